// Stands in for iText 7's com.itextpdf.kernel.pdf.canvas.PdfCanvas: each call writes the same PDF
// operator through OpenPDF's PdfContentByte of the page.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfPage;
import com.lowagie.text.pdf.PdfContentByte;

public class PdfCanvas {
    private final PdfContentByte content;

    public PdfCanvas(PdfPage page) {
        content = page.content;
    }

    public PdfCanvas beginText() {
        content.beginText();
        return this;
    }

    public PdfCanvas endText() {
        content.endText();
        return this;
    }

    public PdfCanvas setFontAndSize(PdfFont font, float size) {
        content.setFontAndSize(font.baseFont, size);
        return this;
    }

    /**
     * Coordinates are narrowed from double to float for OpenPDF, so they lose precision that iText
     * 7 keeps when it writes them; lineTo and moveTo do the same.
     */
    public PdfCanvas moveText(double x, double y) {
        content.moveText((float) x, (float) y);
        return this;
    }

    public PdfCanvas showText(String text) {
        content.showText(text);
        return this;
    }

    public PdfCanvas moveTo(double x, double y) {
        content.moveTo((float) x, (float) y);
        return this;
    }

    public PdfCanvas lineTo(double x, double y) {
        content.lineTo((float) x, (float) y);
        return this;
    }

    public PdfCanvas stroke() {
        content.stroke();
        return this;
    }

    public PdfCanvas setLineWidth(float width) {
        content.setLineWidth(width);
        return this;
    }

    public PdfCanvas setStrokeColor(DeviceRgb color) {
        content.setColorStroke(color.color);
        return this;
    }

    /** fill true sets the fill (text) colour, false the stroke colour. */
    public PdfCanvas setColor(DeviceRgb color, boolean fill) {
        if (fill) {
            content.setColorFill(color.color);
        } else {
            content.setColorStroke(color.color);
        }
        return this;
    }
}
