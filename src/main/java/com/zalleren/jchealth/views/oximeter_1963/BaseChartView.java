/*
 * Subclasses fix the mode, which sets the slot count, and the bar colour. They supply the three
 * touch hooks and may override value(). setData copies the list, stamps each entry with its index
 * and clears the selection. onDraw derives the scale and bar geometry from the entries, and
 * onTouchEvent maps the finger's x to a column, stores it in selected and calls a hook.
 */
package com.zalleren.jchealth.views.oximeter_1963;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar chart the day, week and month views of the 1963 watch share: one bar per entry (hour,
 * weekday or day of month) over three grid lines, the scale's top being the largest value and at
 * least 100. A bar runs from 0 to its value, or from min to max where an entry has a range.
 * Touching the chart selects the nearest column and reports it: onData when it has a value,
 * onEmpty when it has none, onNone when the chart holds no entries.
 */
abstract class BaseChartView extends View {
    static final int DAY = 0, WEEK = 1, MONTH = 2;
    private static final int lineColor = Color.parseColor("#15111111");
    private static final int textColor = Color.parseColor("#666666");
    private static final int selectedColor = Color.parseColor("#FC3053");
    private final int mode;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barColor;
    private final float left, right, bottomSpace;
    List<DataChartInfo> alldata = new ArrayList<>();
    /**
     * Index of the highlighted column, or -1 when none is highlighted; setData and clearView reset
     * it.
     */
    int selected = -1;

    BaseChartView(Context context, AttributeSet attrs, int mode, int barColor) {
        super(context, attrs);
        this.mode = mode;
        this.barColor = barColor;
        line.setColor(lineColor);
        line.setStrokeWidth(getResources().getDimension(R.dimen.dp_0_5));
        textPaint.setColor(textColor);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dp_10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        left = getResources().getDimension(R.dimen.dp_20);
        right = getResources().getDimension(R.dimen.dp_30);
        bottomSpace = getResources().getDimension(R.dimen.dp_20);
    }

    void setData(List<DataChartInfo> data) {
        // Only the list is copied, so setIndex writes into the caller's entry objects.
        alldata = new ArrayList<>(data);
        for (int i = 0; i < alldata.size(); i++) {
            alldata.get(i).setIndex(i);
        }
        selected = -1;
        invalidate();
    }

    public void clearView() {
        alldata.clear();
        selected = -1;
        invalidate();
    }

    /**
     * The value a bar shows; the max unless a view reads another field.
     */
    double value(DataChartInfo info) {
        return info.getMax();
    }

    abstract void onData(DataChartInfo info, int index);

    abstract void onEmpty(int index);

    abstract void onNone();

    private float columnWidth() {
        // Divides the plot width by at least the slot count (24, 7 or 31), so a short list keeps
        // full slot widths starting from the left. For example, a width of 350 with left 20 and
        // right 30 gives 300 / 24 = 12.5 per hour.
        return (getWidth() - left - right) / Math.max(alldata.size(), mode == DAY ? 24 : mode == WEEK ? 7 : 31);
    }

    private float columnX(int i) {
        // Column centre: in that example, hour 3 sits at 20 + 12.5 × 3.5 = 63.75.
        return left + columnWidth() * (i + 0.5f);
    }

    private String xLabel(int i) {
        if (mode == DAY) {
            // Labels only hours 0, 6, 12, 18 and 23, zero-padded, as in 06:00.
            return i % 6 == 0 || i == 23 ? (i < 10 ? "0" + i : "" + i) + ":00" : null;
        }
        if (mode == WEEK) {
            String[] weekdatas = getResources().getStringArray(R.array.weekdatas);
            return i < weekdatas.length ? weekdatas[i] : null;
        }
        String xtext = alldata.get(i).getXtext();
        return xtext == null || "0".equals(xtext) ? null : xtext;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float chartBottom = getHeight() - bottomSpace;
        // Leaves two text heights above the plot for the selected bar's value.
        float chartTop = textPaint.getTextSize() * 2;
        double top = 100;
        for (DataChartInfo info : alldata) {
            top = Math.max(top, value(info));
        }
        // Rounds the top of the scale up to tens. For example, a largest value of 123 gives 130,
        // with grid labels 0, 65 and 130.
        top = Math.ceil(top / 10) * 10;
        for (int i = 0; i <= 2; i++) {
            float y = chartBottom - (chartBottom - chartTop) * i / 2;
            canvas.drawLine(left, y, getWidth() - right, y, line);
            canvas.drawText(String.valueOf((int) (top * i / 2)), getWidth() - right / 2, y, textPaint);
        }
        float halfBar = Math.min(columnWidth() / 3, getResources().getDimension(R.dimen.dp_5));
        for (int i = 0; i < alldata.size(); i++) {
            DataChartInfo info = alldata.get(i);
            float x = columnX(i);
            String label = xLabel(i);
            if (label != null) {
                canvas.drawText(label, x, getHeight() - textPaint.descent(), textPaint);
            }
            double v = value(info);
            // Labels are still drawn for empty entries; only their bars are skipped.
            if (v <= 0) {
                continue;
            }
            double min = info.getMin();
            // min starts the bar only when it lies between 0 and the value; otherwise the bar
            // starts at 0.
            double from = min > 0 && min < v ? min : 0;
            float yTop = (float) (chartBottom - (chartBottom - chartTop) * v / top);
            float yBottom = (float) (chartBottom - (chartBottom - chartTop) * from / top);
            barPaint.setColor(i == selected ? selectedColor : barColor);
            // The bottom is kept at least halfBar below the top, so even a tiny bar shows its
            // rounded end.
            canvas.drawRoundRect(new RectF(x - halfBar, yTop, x + halfBar, Math.max(yBottom, yTop + halfBar)), halfBar, halfBar, barPaint);
            if (i == selected) {
                canvas.drawText(String.valueOf((int) v), x, yTop - textPaint.descent() * 2, textPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Stops a parent scroll view from taking the gesture while the finger is down, and
            // releases it when the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            if (alldata.isEmpty()) {
                onNone();
                return true;
            }
            // Clamps to the first or last column when the finger is outside the plot. For example,
            // x 5 with left 20 and a column width of 12.5 gives -1, which is clamped to 0.
            int index = Math.max(0, Math.min(alldata.size() - 1, (int) ((event.getX() - left) / columnWidth())));
            // Hooks fire on each press and then only when the finger moves into another column,
            // not on every move.
            if (index != selected || action == MotionEvent.ACTION_DOWN) {
                selected = index;
                invalidate();
                if (value(alldata.get(index)) > 0) {
                    onData(alldata.get(index), index);
                } else {
                    onEmpty(index);
                }
            }
        }
        // Every event is consumed, including those outside the three actions handled above.
        return true;
    }
}
