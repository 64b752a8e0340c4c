package com.zalleren.jchealth.views.public_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of the time spent in the five heart-rate zones (warm-up, fat burning, aerobic, anaerobic,
 * limit), in the zone colours PregressView uses. An empty pie is a grey disc.
 */
public class PiebinView extends View {
    static final int[] zoneColors = {Color.parseColor("#4FC3F7"), Color.parseColor("#66BB6A"),
            Color.parseColor("#FFCA28"), Color.parseColor("#FF7043"), Color.parseColor("#E53935")};
    private static final int emptyColor = Color.parseColor("#ECECEC");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] counts = new int[0];

    public PiebinView(Context context) {
        super(context);
    }

    public PiebinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * counts[i] is the number of readings in zone i.
     */
    public void setColors(int[] counts) {
        this.counts = counts;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        RectF rectF = new RectF(0, 0, size, size);
        int all = 0;
        for (int count : counts) {
            all += count;
        }
        if (all == 0) {
            paint.setColor(emptyColor);
            canvas.drawArc(rectF, 0, 360, true, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < counts.length && i < zoneColors.length; i++) {
            float sweep = 360f * counts[i] / all;
            paint.setColor(zoneColors[i]);
            canvas.drawArc(rectF, start, sweep, true, paint);
            start += sweep;
        }
    }
}
