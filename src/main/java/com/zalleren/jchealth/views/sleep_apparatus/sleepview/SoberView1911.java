/*
 * Draws a yellow duration bar on a 0–600 minute scale. init turns the screen width minus fixed
 * margins into pixels per minute. setDataSource caps the value and requests a redraw. onDraw
 * paints a grey rounded track in the bottom dp_15 band and, when the value is nonzero, a yellow
 * fill from the left margin sized by the minutes.
 */
package com.zalleren.jchealth.views.sleep_apparatus.sleepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.ScreenUtils;

public class SoberView1911 extends View {
    /**
     * Yellow fill colour for the value; defaultcolor is the empty-track grey.
     */
    private static final int greencolor = Color.parseColor("#F3C200");
    private static final int defaultcolor = Color.parseColor("#ECECEC");
    float lineheight, linewith;
    float startX = 0, stopX = 0;
    /**
     * Awake minutes, capped at 600; 0 draws only the track.
     */
    int fenzhong = 0;
    Paint back_ground;
    Paint back_groundcc;
    float avgvalue;
    Context context;
    public SoberView1911(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SoberView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SoberView1911(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing waits until the view has a nonzero size.
        if (getWidth() > 0 && getHeight() > 0) {
            // The right end uses screen width minus stopX rather than the view's own width.
            RectF rectF = new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), ScreenUtils.getScreenWidth(context) - stopX, getHeight());
            canvas.drawRoundRect(rectF, context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_ground);
            if (fenzhong != 0) {
                back_groundcc.setColor(greencolor);
                // The fill length is avgvalue * fenzhong plus dp_0_25; with 1.1 px per minute, 120
                // minutes gives 132 px past startX.
                rectF = new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), startX + (avgvalue * fenzhong) + context.getResources().getDimension(R.dimen.dp_0_25), getHeight());
                canvas.drawRoundRect(rectF, context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundcc);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 清醒时长 ，最大600分钟
     */
    public void setDataSource(int fenzhong) {
        // Caps at 600 so the fill never goes past the track's right end, then schedules onDraw.
        this.fenzhong = Math.min(fenzhong, 600);
        invalidate();
    }

    private void init() {
        startX = context.getResources().getDimension(R.dimen.dp_20);
        stopX = context.getResources().getDimension(R.dimen.dp_120);
        linewith = context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight = context.getResources().getDimension(R.dimen.dp_8);
        // Computed once at construction; 600 is the same full-scale value used by the cap in
        // setDataSource.
        avgvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / 600f;
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);
    }

}
