// Stands in for iText 7's com.itextpdf.kernel.font.PdfFontFactory: fonts come from OpenPDF, which
// knows the Adobe CJK fonts (such as STSong-Light with UniGB-UCS2-H) and the system font folders.
package com.itextpdf.kernel.font;

import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

public class PdfFontFactory {

    public static PdfFont createFont(String fontProgram, String encoding, boolean embedded) throws IOException {
        return new PdfFont(BaseFont.createFont(fontProgram, encoding, embedded));
    }

    public static int registerSystemDirectories() {
        return FontFactory.registerDirectories();
    }
}
