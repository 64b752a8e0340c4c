// Stands in for HelloCharts' lecho.lib.hellocharts.model.AxisValue: a tick of an axis and its label.
package lecho.lib.hellocharts.model;

public class AxisValue {
    public final float value;
    /** Shown at the tick; null shows the value itself. */
    public char[] label;

    public AxisValue(float value) {
        this.value = value;
    }

    public AxisValue setLabel(char[] label) {
        this.label = label;
        return this;
    }
}
