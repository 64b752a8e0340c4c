// Stands in for HelloCharts' lecho.lib.hellocharts.model.Axis (with the setHasAxisLines member of
// the modified library this app was built with).
package lecho.lib.hellocharts.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    public List<AxisValue> values = new ArrayList<>();
    /** Grid lines across the chart at each tick. */
    public boolean hasLines;
    /** The axis line itself along the chart's edge. */
    public boolean hasAxisLines = true;
    /** In sp. */
    public int textSize = 12;
    public int textColor = Color.LTGRAY;

    public Axis setValues(List<AxisValue> values) {
        this.values = values;
        return this;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Axis setHasAxisLines(boolean hasAxisLines) {
        this.hasAxisLines = hasAxisLines;
        return this;
    }

    public Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
