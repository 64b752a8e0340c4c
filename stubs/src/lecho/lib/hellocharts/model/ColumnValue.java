// Stands in for ColumnValue of the modified HelloCharts library this app was built with (the served
// 1.5.8 has SubcolumnValue instead): one bar of a column.
package lecho.lib.hellocharts.model;

public class ColumnValue {
    public final float value;
    public final int color;
    /** Fades the bar towards its foot instead of filling it with one colour. */
    public boolean hasGradient;

    public ColumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public ColumnValue setHasGradient(boolean hasGradient) {
        this.hasGradient = hasGradient;
        return this;
    }
}
