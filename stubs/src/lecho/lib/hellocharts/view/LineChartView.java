// Stands in for HelloCharts' lecho.lib.hellocharts.view.LineChartView: draws each line through its
// points (smoothed when cubic), its fill down to the chart's bottom, its points, and the max/min
// bitmaps over the highest and lowest point.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

public class LineChartView extends AbstractChartView {
    private LineChartData data;
    private final Path path = new Path();

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLineChartData(LineChartData data) {
        this.data = data;
        onChartDataChange();
    }

    @Override
    protected AbstractChartData getChartData() {
        return data;
    }

    @Override
    protected void calculateMaxViewport(Viewport viewport) {
        viewport.left = viewport.bottom = Float.MAX_VALUE;
        viewport.right = viewport.top = -Float.MAX_VALUE;
        for (Line line : data.lines) {
            for (PointValue point : line.values) {
                viewport.left = Math.min(viewport.left, point.x);
                viewport.right = Math.max(viewport.right, point.x);
                viewport.bottom = Math.min(viewport.bottom, point.y);
                viewport.top = Math.max(viewport.top, point.y);
            }
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (Line line : data.lines) {
            if (line.values.isEmpty()) continue;
            path.reset();
            PointValue max = line.values.get(0);
            PointValue min = max;
            float prevX = 0, prevY = 0;
            for (int i = 0; i < line.values.size(); i++) {
                PointValue point = line.values.get(i);
                if (point.y > max.y) max = point;
                if (point.y < min.y) min = point;
                float x = toPixelX(point.x);
                float y = toPixelY(point.y);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (line.cubic) {
                    // Each segment here leaves and enters its points with horizontal tangents,
                    // whereas HelloCharts shapes the curve from the neighbouring points, so the
                    // smoothed line can look different.
                    float midX = (prevX + x) / 2;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }

            paint.setShader(null);
            if (line.filled) {
                Path fill = new Path(path);
                fill.lineTo(prevX, contentRect.bottom);
                fill.lineTo(toPixelX(line.values.get(0).x), contentRect.bottom);
                fill.close();
                int[] colors = line.gradientColor != null
                        ? line.gradientColor
                        : new int[]{Color.argb(0x40, Color.red(line.color), Color.green(line.color), Color.blue(line.color))
                        , Color.argb(0x40, Color.red(line.color), Color.green(line.color), Color.blue(line.color))};
                paint.setShader(new LinearGradient(0, contentRect.bottom, 0, contentRect.top, colors, null, Shader.TileMode.CLAMP));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(fill, paint);
                paint.setShader(null);
            }

            paint.setColor(line.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.strokeWidth));
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            if (line.hasPoints) {
                for (PointValue point : line.values) {
                    // The point radius here is twice the stroke width, which gives 6 dp at the
                    // default 3 dp. HelloCharts takes the radius from the line's own point radius,
                    // 6 dp by default, whatever the stroke width.
                    canvas.drawCircle(toPixelX(point.x), toPixelY(point.y), dp(line.strokeWidth) * 2, paint);
                }
            }
            drawOver(canvas, line.maxBitmap, max);
            drawOver(canvas, line.minBitmap, min);
        }
    }

    /** Centres the bitmap above the point. */
    private void drawOver(Canvas canvas, Bitmap bitmap, PointValue point) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, toPixelX(point.x) - bitmap.getWidth() / 2f, toPixelY(point.y) - bitmap.getHeight(), null);
        }
    }
}
