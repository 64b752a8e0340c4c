// Stands in for HelloCharts' lecho.lib.hellocharts.view.ColumnChartView: draws column i at x = i
// with its bars side by side, from 0 up to each value (faded towards the foot where the value asks
// for a gradient), and the data's max-step bitmap over the column at maxIndex.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.Viewport;

public class ColumnChartView extends AbstractChartView {
    /** Share of the space between two columns that a column takes. */
    private static final float FILL_RATIO = 0.75f;
    private ColumnChartData data;

    public ColumnChartView(Context context) {
        super(context);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data;
        onChartDataChange();
    }

    @Override
    protected AbstractChartData getChartData() {
        return data;
    }

    @Override
    protected void calculateMaxViewport(Viewport viewport) {
        viewport.left = -0.5f;
        viewport.right = data.columns.size() - 0.5f;
        // The bottom stays at 0 even when a value is negative, so such bars reach below the shown
        // range, whereas HelloCharts lowers the bottom to the smallest value.
        viewport.bottom = 0;
        viewport.top = 0;
        for (Column column : data.columns) {
            for (ColumnValue value : column.values) {
                viewport.top = Math.max(viewport.top, value.value);
            }
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float columnWidth = (toPixelX(1) - toPixelX(0)) * FILL_RATIO;
        float base = toPixelY(0);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.columns.size(); i++) {
            Column column = data.columns.get(i);
            if (column.values.isEmpty()) continue;
            float barWidth = columnWidth / column.values.size();
            float left = toPixelX(i) - columnWidth / 2;
            float top = base;
            for (ColumnValue value : column.values) {
                float y = toPixelY(value.value);
                top = Math.min(top, y);
                if (value.hasGradient) {
                    int faded = Color.argb(0x33, Color.red(value.color), Color.green(value.color), Color.blue(value.color));
                    paint.setShader(new LinearGradient(0, y, 0, base, value.color, faded, Shader.TileMode.CLAMP));
                } else {
                    paint.setShader(null);
                    paint.setColor(value.color);
                }
                canvas.drawRect(left, y, left + barWidth, base, paint);
                left += barWidth;
            }
            paint.setShader(null);
            if (i == data.maxIndex && data.maxStepBitmap != null) {
                canvas.drawBitmap(data.maxStepBitmap, toPixelX(i) - data.maxStepBitmap.getWidth() / 2f,
                        top - data.maxStepBitmap.getHeight(), null);
            }
        }
    }
}
