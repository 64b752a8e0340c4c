// Stands in for HelloCharts' lecho.lib.hellocharts.model.Line (with the setGradientColor,
// setMaxBitmap and setMinBitmap members of the modified library this app was built with).
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Line {
    public List<PointValue> values = new ArrayList<>();
    public int color = Color.DKGRAY;
    /** In dp. */
    public int strokeWidth = 3;
    public boolean hasPoints = true;
    public boolean cubic;
    /** Fills the area between the line and the chart's bottom. */
    public boolean filled;
    /** Fill colours from the bottom up; null fills with the line colour, faded. */
    public int[] gradientColor;
    /** Drawn over the highest and the lowest point; null draws nothing there. */
    public Bitmap maxBitmap;
    public Bitmap minBitmap;

    public Line setValues(List<PointValue> values) {
        this.values = values;
        return this;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public Line setGradientColor(int[] gradientColor) {
        this.gradientColor = gradientColor;
        return this;
    }

    public Line setMaxBitmap(Bitmap maxBitmap) {
        this.maxBitmap = maxBitmap;
        return this;
    }

    public Line setMinBitmap(Bitmap minBitmap) {
        this.minBitmap = minBitmap;
        return this;
    }
}
