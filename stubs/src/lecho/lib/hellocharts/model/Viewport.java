// Stands in for HelloCharts' lecho.lib.hellocharts.model.Viewport: the data range that a chart shows.
package lecho.lib.hellocharts.model;

public class Viewport {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Viewport() {
    }

    public Viewport(Viewport v) {
        left = v.left;
        top = v.top;
        right = v.right;
        bottom = v.bottom;
    }
}
