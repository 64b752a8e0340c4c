// Stands in for iText 7's com.itextpdf.kernel.pdf.PdfPage: the page that OpenPDF is drawing on.
package com.itextpdf.kernel.pdf;

import com.lowagie.text.pdf.PdfContentByte;

public class PdfPage {
    public final PdfContentByte content;

    PdfPage(PdfContentByte content) {
        this.content = content;
    }
}
