// Stands in for iText 7's com.itextpdf.layout.Document: here it only sets the page background and
// closes the PdfDocument (this app draws its pages itself on a PdfCanvas, each added with its size).
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;

public class Document {
    private final PdfDocument pdfDocument;

    public Document(PdfDocument pdfDoc, PageSize pageSize) {
        pdfDocument = pdfDoc;
    }

    public Document setBackgroundColor(DeviceRgb color) {
        pdfDocument.background = color.color;
        return this;
    }

    public void close() {
        pdfDocument.close();
    }
}
