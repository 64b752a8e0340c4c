/*
 * Draws each segment as a bar on its level's row and maps touches back to the segment under the
 * finger. setDataSource flattens the groups into segments and stores myduration, which both onDraw
 * and onTouchEvent use as the scale from minutes to width. onTouchEvent writes selected and onDraw
 * reads it, so the highlight and the listener report follow the same index. Segments are laid out
 * only by running count, so their order in the list sets their position.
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
import com.zalleren.jchealth.model.oximeter_1963.Sleepfordata;

import java.util.ArrayList;
import java.util.List;

/**
 * One night's sleep as stage bars: each segment spans its minutes across the width, on the row of
 * its level (0 deep, 1 light, 2 awake, 3 REM, 4 lingxing). Groups follow one another in order.
 * Touching a segment reports it to Xylistener; touching no segment, or lifting the finger,
 * reports null.
 */
public class SleepView extends View {
    private static final int[] lineColor = {Color.parseColor("#7B4DFF"), Color.parseColor("#B18CFF"),
            Color.parseColor("#F3C200"), Color.parseColor("#52C7F9"), Color.parseColor("#D6D6D6")};
    /**
     * Row of each level from the top: awake, REM, light, deep, lingxing.
     */
    private static final int[] row = {3, 2, 0, 1, 4};
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Sleepfordata> segments = new ArrayList<>();
    private Xylistener xylistener;
    /**
     * Scale for both drawing and touch; at zero or below nothing is drawn and touches are
     * swallowed.
     */
    private int myduration;
    /**
     * Index into segments of the touched segment, -1 for none; set by onTouchEvent and reset
     * whenever the data changes.
     */
    private int selected = -1;

    public interface Xylistener {
        void ReadData(Sleepfordata bean);
    }

    public SleepView(Context context) {
        super(context);
    }

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * myduration is the total of all counts, in minutes.
     */
    public void setDataSource(List<List<Sleepfordata>> value, Xylistener listener, int myduration) {
        segments.clear();
        for (List<Sleepfordata> group : value) {
            segments.addAll(group);
        }
        this.xylistener = listener;
        this.myduration = myduration;
        // Reset so an index into the old list cannot highlight or report a segment of the new one.
        selected = -1;
        invalidate();
    }

    public void clearView() {
        segments.clear();
        selected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (myduration <= 0) {
            return;
        }
        // Example: width 600 and myduration 480 give 1.25 px per minute, so a 40-minute segment is
        // 50 px wide.
        float perMinute = (float) getWidth() / myduration;
        float rowHeight = getHeight() / 5f;
        float radius = getResources().getDimension(R.dimen.dp_4);
        float x = 0;
        for (int i = 0; i < segments.size(); i++) {
            Sleepfordata time = segments.get(i);
            float stopX = x + time.getCount() * perMinute;
            int index = time.getIndex();
            linePaint.setColor(lineColor[index]);
            // While a segment is selected, every other segment is dimmed to alpha 110.
            linePaint.setAlpha(selected == -1 || selected == i ? 255 : 110);
            canvas.drawRoundRect(new RectF(x, rowHeight * row[index], stopX, rowHeight * (row[index] + 1)), radius, radius, linePaint);
            x = stopX;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (segments.isEmpty() || myduration <= 0) {
            return true;
        }
        int action = event.getAction();
        int found = -1;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking the drag, so the finger can slide across
            // segments.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Converts x back to minutes; the loop picks the first segment whose running end
            // passes it, e.g. counts 100 and 200 with minute 240 give index 1. Past the last
            // segment, found stays -1.
            float minute = event.getX() * myduration / getWidth();
            int sum = 0;
            for (int i = 0; i < segments.size(); i++) {
                sum += segments.get(i).getCount();
                if (minute < sum) {
                    found = i;
                    break;
                }
            }
        } else {
            // Up or cancel leaves found at -1, which clears the highlight and reports null.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Reports only on change, so moving within one segment does not repeat the callback.
        if (found != selected) {
            selected = found;
            invalidate();
            if (xylistener != null) {
                xylistener.ReadData(found == -1 ? null : segments.get(found));
            }
        }
        return true;
    }
}
