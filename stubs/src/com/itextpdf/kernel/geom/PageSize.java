// Stands in for iText 7's com.itextpdf.kernel.geom.PageSize: a page's width and height in points.
package com.itextpdf.kernel.geom;

public class PageSize {
    public static final PageSize A4 = new PageSize(595, 842);

    private final float width;
    private final float height;

    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The same page turned on its side (landscape for A4). */
    public PageSize rotate() {
        return new PageSize(height, width);
    }
}
