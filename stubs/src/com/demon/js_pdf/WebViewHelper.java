// Stands in for the JS-PDF helper com.demon.js_pdf.WebViewHelper: like it, shows a PDF file in a
// WebView through pdf.js. The page assets/js_pdf/viewer.html draws the file with the pdfjs-dist
// files beside it.
package com.demon.js_pdf;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

public class WebViewHelper {

    public static void WebViewLoadPDF(WebView webView, String path) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.loadUrl("file:///android_asset/js_pdf/viewer.html?file=" + Uri.encode(Uri.fromFile(new File(path)).toString()));
    }
}
