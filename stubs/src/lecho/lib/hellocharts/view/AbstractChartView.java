// Stands in for HelloCharts' lecho.lib.hellocharts.view.AbstractChartView: maps the current viewport
// onto the view, draws the bottom and left axes, and lets a finger drag the viewport within the
// maximum one. Subclasses draw the data.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Viewport;

public abstract class AbstractChartView extends View {
    protected final Viewport currentViewport = new Viewport();
    protected final Viewport maximumViewport = new Viewport();
    /** Where the data is drawn, inside the padding and the axis labels. */
    protected final Rect contentRect = new Rect();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean viewportCalculationEnabled = true;
    private boolean scrollEnabled = true;
    private boolean containerScrollEnabled;
    private float lastTouchX;

    public AbstractChartView(Context context) {
        super(context);
    }

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract AbstractChartData getChartData();

    /** The range that holds all the data, used while viewport calculation is on. */
    protected abstract void calculateMaxViewport(Viewport viewport);

    protected abstract void drawData(Canvas canvas);

    /** Called by the subclasses when new data is set. */
    protected void onChartDataChange() {
        if (viewportCalculationEnabled) {
            calculateMaxViewport(maximumViewport);
            currentViewport.left = maximumViewport.left;
            currentViewport.top = maximumViewport.top;
            currentViewport.right = maximumViewport.right;
            currentViewport.bottom = maximumViewport.bottom;
        }
        invalidate();
    }

    public Viewport getCurrentViewport() {
        return new Viewport(currentViewport);
    }

    public Viewport getMaximumViewport() {
        return new Viewport(maximumViewport);
    }

    public void setMaximumViewport(Viewport viewport) {
        maximumViewport.left = viewport.left;
        maximumViewport.top = viewport.top;
        maximumViewport.right = viewport.right;
        maximumViewport.bottom = viewport.bottom;
        invalidate();
    }

    /**
     * Shows the given range, kept within the maximum viewport. The chart shows it at once, also when
     * animate is true (the app animates by calling this for each frame).
     */
    public void setCurrentViewport(Viewport viewport, boolean animate) {
        currentViewport.left = Math.max(viewport.left, maximumViewport.left);
        currentViewport.right = Math.min(viewport.right, maximumViewport.right);
        currentViewport.top = Math.min(viewport.top, maximumViewport.top);
        currentViewport.bottom = Math.max(viewport.bottom, maximumViewport.bottom);
        invalidate();
    }

    public void setViewportCalculationEnabled(boolean isEnabled) {
        viewportCalculationEnabled = isEnabled;
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        scrollEnabled = isScrollEnabled;
    }

    /** Lets a scrolling parent take gestures that go mainly the given way. */
    public void setContainerScrollEnabled(boolean isContainerScrollEnabled, ContainerScrollType containerScrollType) {
        // The scroll type is ignored here: while container scroll is on, ACTION_DOWN lets the
        // parent intercept every gesture, whatever its direction, whereas HelloCharts lets the
        // parent take only gestures that go mainly the given way.
        containerScrollEnabled = isContainerScrollEnabled;
    }

    /** This chart does not zoom, so the type has no effect. */
    public void setZoomType(ZoomType zoomType) {
    }

    protected float toPixelX(float x) {
        return contentRect.left + (x - currentViewport.left) * contentRect.width() / (currentViewport.right - currentViewport.left);
    }

    protected float toPixelY(float y) {
        return contentRect.bottom - (y - currentViewport.bottom) * contentRect.height() / (currentViewport.top - currentViewport.bottom);
    }

    protected float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private static String label(AxisValue value) {
        return value.label != null ? new String(value.label) : String.valueOf((int) value.value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AbstractChartData data = getChartData();
        if (data == null) {
            return;
        }
        Axis axisX = data.axisXBottom;
        Axis axisY = data.axisYLeft;
        float gap = dp(4);
        float left = getPaddingLeft();
        if (axisY != null) {
            paint.setTextSize(sp(axisY.textSize));
            float widest = 0;
            for (AxisValue value : axisY.values) {
                widest = Math.max(widest, paint.measureText(label(value)));
            }
            left += widest + gap;
        }
        float bottom = getHeight() - getPaddingBottom();
        if (axisX != null) {
            paint.setTextSize(sp(axisX.textSize));
            bottom -= paint.getFontSpacing() + gap;
        }
        contentRect.set((int) left, getPaddingTop(), getWidth() - getPaddingRight(), (int) bottom);
        if (contentRect.width() <= 0 || contentRect.height() <= 0
                || currentViewport.right <= currentViewport.left || currentViewport.top <= currentViewport.bottom) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(1));
        if (axisY != null) {
            paint.setColor(axisY.textColor);
            paint.setTextSize(sp(axisY.textSize));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (AxisValue value : axisY.values) {
                float y = toPixelY(value.value);
                if (y < contentRect.top || y > contentRect.bottom) continue;
                canvas.drawText(label(value), contentRect.left - gap, y - (paint.ascent() + paint.descent()) / 2, paint);
                if (axisY.hasLines) canvas.drawLine(contentRect.left, y, contentRect.right, y, paint);
            }
            if (axisY.hasAxisLines) canvas.drawLine(contentRect.left, contentRect.top, contentRect.left, contentRect.bottom, paint);
        }
        if (axisX != null) {
            paint.setColor(axisX.textColor);
            paint.setTextSize(sp(axisX.textSize));
            paint.setTextAlign(Paint.Align.CENTER);
            for (AxisValue value : axisX.values) {
                float x = toPixelX(value.value);
                if (x < contentRect.left || x > contentRect.right) continue;
                canvas.drawText(label(value), x, contentRect.bottom + gap - paint.ascent(), paint);
                if (axisX.hasLines) canvas.drawLine(x, contentRect.top, x, contentRect.bottom, paint);
            }
            if (axisX.hasAxisLines) canvas.drawLine(contentRect.left, contentRect.bottom, contentRect.right, contentRect.bottom, paint);
        }

        canvas.save();
        canvas.clipRect(contentRect);
        drawData(canvas);
        canvas.restore();
    }

    /** A horizontal drag moves the current viewport sideways within the maximum one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger horizontal drags are handled, unlike HelloCharts, which also scrolls
        // vertically, flings and zooms by pinch or double tap. A drag moves nothing while the
        // current viewport is as wide as the maximum one.
        if (!scrollEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(!containerScrollEnabled);
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = currentViewport.right - currentViewport.left;
                float shift = (lastTouchX - event.getX()) * width / Math.max(1, contentRect.width());
                lastTouchX = event.getX();
                float newLeft = Math.max(maximumViewport.left, Math.min(currentViewport.left + shift, maximumViewport.right - width));
                currentViewport.left = newLeft;
                currentViewport.right = newLeft + width;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
