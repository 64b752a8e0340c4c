/*
 * Shows the privacy policy, kept as an HTML string resource, in a WebView, with a back control
 * that closes the screen.
 */
package com.zalleren.jchealth.public_activity;

import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * The full privacy policy, opened from the title of the consent screen. Records no choice.
 */
public class ProvicyAboutActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.webview)
    WebView webView;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_provicy_about;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        btGoalBack.setText(getString(R.string.provicy_about_title));
        // The HTML comes from a string resource with no base URL, so nothing is fetched from the
        // network.
        webView.loadDataWithBaseURL(null, getString(R.string.provicy), "text/html", "utf-8", null);
    }

    /**
     * Only iv_back is bound to a click. bt_goal_back just shows the title.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
