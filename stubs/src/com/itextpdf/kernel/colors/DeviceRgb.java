// Stands in for iText 7's com.itextpdf.kernel.colors.DeviceRgb (iText may not be used here):
// an RGB colour, handed on to OpenPDF as a java.awt.Color.
package com.itextpdf.kernel.colors;

public class DeviceRgb {
    public static final DeviceRgb BLACK = new DeviceRgb(0, 0, 0);

    public final java.awt.Color color;

    public DeviceRgb(int r, int g, int b) {
        color = new java.awt.Color(r, g, b);
    }
}
