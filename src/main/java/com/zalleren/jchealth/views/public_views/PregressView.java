package com.zalleren.jchealth.views.public_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar showing one heart-rate zone's share: a grey track filled to the percentage in the
 * zone's colour.
 */
public class PregressView extends View {
    private static final int backColor = Color.parseColor("#ECECEC");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;
    private int type;

    public PregressView(Context context) {
        super(context);
    }

    public PregressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * percent 0 to 100; type is the zone, 0 to 4, as in PiebinView.
     */
    public void setDataSource(int percent, int type) {
        this.percent = percent;
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        paint.setColor(backColor);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        if (percent > 0) {
            paint.setColor(PiebinView.zoneColors[type]);
            canvas.drawRoundRect(new RectF(0, 0, getWidth() * Math.min(percent, 100) / 100f, getHeight()), radius, radius, paint);
        }
    }
}
