// Stands in for the JS-PDF helper com.demon.js_pdf.WebViewHelper (a pdf.js viewer in a WebView).
// A PDF renderer is not rebuilt here: this plain stand-in hands the report file to the WebView.
package com.demon.js_pdf;

import android.net.Uri;
import android.webkit.WebView;

import java.io.File;

public class WebViewHelper {

    public static void WebViewLoadPDF(WebView webView, String path) {
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(Uri.fromFile(new File(path)).toString());
    }
}
