// Stands in for the JS-PDF helper com.demon.js_pdf.WebViewHelper (which shows a PDF in a WebView
// through pdf.js): here Android's own PdfRenderer draws each page, and the WebView shows the pages
// as images, one under the other, with pinch zoom.
package com.demon.js_pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class WebViewHelper {

    public static void WebViewLoadPDF(WebView webView, String path) {
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#ddd\">");
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Twice the page's size in points, so the text stays sharp when zoomed.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                    html.append("<img style=\"width:100%;display:block;margin-bottom:4px\" src=\"data:image/png;base64,")
                            .append(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).append("\"/>");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        html.append("</body></html>");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
