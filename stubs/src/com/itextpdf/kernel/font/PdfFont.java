// Stands in for iText 7's com.itextpdf.kernel.font.PdfFont: holds the OpenPDF font it was made from.
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

public class PdfFont {
    public final BaseFont baseFont;

    PdfFont(BaseFont baseFont) {
        this.baseFont = baseFont;
    }
}
