// Stands in for iText 7's com.itextpdf.kernel.pdf.PdfDocument, handing on to an OpenPDF document
// that writes to the PdfWriter's file.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;

public class PdfDocument {
    private final Document document = new Document();
    private final com.lowagie.text.pdf.PdfWriter writer;
    /** Background of the pages added from now on; null leaves them unpainted. */
    public java.awt.Color background;

    public PdfDocument(PdfWriter writer) {
        this.writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
    }

    public PdfPage addNewPage(PageSize pageSize) {
        Rectangle rectangle = new Rectangle(pageSize.getWidth(), pageSize.getHeight());
        if (background != null) {
            rectangle.setBackgroundColor(background);
        }
        document.setPageSize(rectangle);
        if (document.isOpen()) {
            document.newPage();
        } else {
            document.open();
        }
        return new PdfPage(writer.getDirectContent());
    }

    /** Writes out the last page and closes the file; a second call does nothing. */
    public void close() {
        if (document.isOpen()) {
            document.close();
        }
    }
}
