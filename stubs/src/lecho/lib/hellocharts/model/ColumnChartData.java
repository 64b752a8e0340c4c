// Stands in for HelloCharts' lecho.lib.hellocharts.model.ColumnChartData (with the setMaxIndex and
// setMaxStepBitmap members of the modified library this app was built with). Column i stands at x = i.
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.List;

public class ColumnChartData extends AbstractChartData {
    public final List<Column> columns;
    /** The column over which maxStepBitmap is drawn. */
    public int maxIndex;
    public Bitmap maxStepBitmap;
    /** In sp. */
    public int valueLabelTextSize = 12;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setMaxStepBitmap(Bitmap maxStepBitmap) {
        this.maxStepBitmap = maxStepBitmap;
    }

    public void setValueLabelTextSize(int valueLabelTextSize) {
        this.valueLabelTextSize = valueLabelTextSize;
    }
}
