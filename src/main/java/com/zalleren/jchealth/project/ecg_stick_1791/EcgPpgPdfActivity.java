/*
 * Builds a PDF report for one stored recording and shows it full screen in a WebView, with a
 * button to share the file. init reads the report type, the recording's start time and the device
 * address from the intent, sets up the WebView and starts createFile. createFile looks up the
 * HistoryData record, writes the PDF under ImageUtils.pdfPath, and on completion loads the file
 * into the WebView. The progress dialog opened at the start closes when the page reaches 100
 * percent or when creation fails. Path is shared between creation, loading and sharing.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.demon.js_pdf.WebViewHelper;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseHorizontalActivity;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PdfUtils;
import com.zalleren.jchealth.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class EcgPpgPdfActivity extends BaseHorizontalActivity {


    /**
     * Set inside createFile before the PDF is written; until then it is null, and the share button
     * does nothing.
     */
    String Path;
    @BindView(R.id.history_webview)
    WebView webView;
    /**
     * 0 selects the ECG data and file name; any other value selects PPG.
     */
    int type;
    private Disposable disposablePdf;
    HistoryData historyData;
    String startTime;
    String address;

    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_ecgppg_pdf;
    }

    @Override
    public void init() {
        // A missing type extra gives 0, so the report defaults to ECG.
        type = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        startTime = getIntent().getStringExtra("zallelin_jchealthapp_new1EcgPpg_dta");
        address = getIntent().getStringExtra("zallelin_jchealthapp_new1devicesaddress");
        unbinder = ButterKnife.bind(this);
        WebviewSetting();
        createFile();
        // Page progress, not PDF creation, closes the dialog on success, so it stays up until the
        // WebView finishes loading.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //加载完成的时候执行一些操作
                    disMissProgressDialog();
                }
            }
        });
    }


    /**
     * 创建pdf
     */
    private void createFile() {
        showProgressDialog(getString(R.string.loding));
        // An exception thrown in this block, for example from a null historyData, reaches onError,
        // which closes the dialog, and the WebView is not loaded.
        Observable.create(emitter -> {
            // The record is found by user id, device address and start time, the same three values
            // that identify one recording.
            historyData = HistoryDaoManager.findForBegindate(NetWorkUtil.getUserId(), address, startTime);

            File file = new File(ImageUtils.pdfPath);
            // mkdirs also creates any missing parent directories of the report folder.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (type == 0) {
                // For a start time S, ECG writes pdfPath + S + ".pdf" and PPG writes pdfPath + S +
                // "ppg.pdf", so both reports for one recording can exist side by side.
                Path = ImageUtils.pdfPath + startTime + ".pdf";
            } else {
                Path = ImageUtils.pdfPath + startTime + "ppg.pdf";
            }
            // The record's start time is parsed with the pattern yyyy-MM-dd HH:mm:ss into a long
            // and passed as a string, along with the ECG or PPG samples chosen by type.
            PdfUtils.createFile(Path, type == 0 ? historyData.getEcgData() : historyData.getPpgData(), DateUtils.getDateLong(historyData.getStartTime(), "yyyy-MM-dd HH:mm:ss") + "", this, historyData.getAddress(), historyData, type);
            // Completes without emitting an item, so onNext is never called and only onComplete
            // matters.
            emitter.onComplete();
        }).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose it; otherwise onComplete could load into the
                // WebView of a destroyed screen.
                disposablePdf = d;
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                disMissProgressDialog();
            }

            @Override
            public void onComplete() {
                // The dialog is not closed here; the chrome client closes it when this load
                // reaches 100.
                WebViewHelper.WebViewLoadPDF(webView, Path);
            }
        });
    }


    @OnClick({R.id.back_eegrt, R.id.report})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back_eegrt:
                finish();
                break;
            case R.id.report:
                // Sharing is skipped while Path is empty, before createFile has set it.
                if (!TextUtils.isEmpty(Path)) {
                    Utils.sharePdfByPhone(this, Path);
                }
                break;

        }
    }

    /**
     * webview setting
     */
    private void WebviewSetting() {
        WebSettings settings = webView.getSettings();
        // JavaScript and file access are enabled because WebViewHelper renders a local PDF file
        // inside the page; access from file URLs to other origins stays disabled.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        // Software rendering is used for this view instead of hardware layers.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.WHITE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyData != null) {
            historyData = null;
        }
        // Disposing stops a PDF still being built from calling back into this screen, and nulling
        // the field prevents a second dispose.
        if (disposablePdf != null && !disposablePdf.isDisposed()) {
            disposablePdf.dispose();
            disposablePdf = null;
        }
        if (unbinder != null)
            unbinder.unbind();
    }


}
