package com.zalleren.jchealth.project.integrated_machine;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.network.api.ZallelinApi;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * Results page of an integrated machine: the H5 page of the machine whose IMEI the device list
 * passes, shown in a WebView.
 */
public class MianIntegratedMachineActivity extends BaseActivity {
    WebView webView;

    @Override
    public int layoutId() {
        return R.layout.mian_integrated_machine;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        ((TextView) findViewById(R.id.title)).setText(R.string.device_item_name_integrated_machine);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.yitiji_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links of the page open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ZallelinApi.H5Urlsyitiji + "imei=" + getIntent().getStringExtra("zallelin_jchealthapp_new1IMEI"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
