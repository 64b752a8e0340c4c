package com.zalleren.jchealth.views.watch_for_the_elderly_2032;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;

/**
 * A 12-hour dial with the night's sleep as an arc from the fall-asleep to the wake-up time, a
 * knob at each end, and the length in hours and minutes in the middle.
 */
public class CirclePicker extends View {
    private static final int trackColor = Color.parseColor("#ECECEC");
    private static final int arcColor = Color.parseColor("#7B4DFF");
    private static final int textColor = Color.parseColor("#333333");
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startAngle, endAngle;
    private String hour = "0", minute = "0";

    public CirclePicker(Context context) {
        this(context, null);
    }

    public CirclePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_20));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.dp_20));
    }

    /**
     * start and end are dial angles in degrees, half a degree per minute from 12 o'clock (a value
     * past 360 is on the second turn); hour and minute are the length shown in the middle.
     */
    public void setInitialTime(float start, float end, String hour, String minute) {
        this.startAngle = start % 360;
        this.endAngle = end % 360;
        this.hour = hour;
        this.minute = minute;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float c = size / 2;
        float r = c - half;
        RectF rectF = new RectF(half, half, size - half, size - half);
        ringPaint.setColor(trackColor);
        canvas.drawArc(rectF, 0, 360, false, ringPaint);
        ringPaint.setColor(arcColor);
        float sweep = (endAngle - startAngle + 360) % 360;
        canvas.drawArc(rectF, startAngle - 90, sweep, false, ringPaint);
        paint.setColor(Color.WHITE);
        for (float angle : new float[]{startAngle, endAngle}) {
            double rad = Math.toRadians(angle - 90);
            canvas.drawCircle(c + (float) (r * Math.cos(rad)), c + (float) (r * Math.sin(rad)), half * 0.8f, paint);
        }
        paint.setColor(textColor);
        String text = hour + getContext().getString(R.string.hour) + minute + getContext().getString(R.string.min_labeler);
        canvas.drawText(text, c, c - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
