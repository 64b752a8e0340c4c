/*
 * Draws a horizontal progress bar for a duration in minutes on a 0–600 scale. init converts the
 * drawable width into pixels per minute once. setDataSource stores the capped value and requests a
 * redraw. onDraw paints a grey rounded track in the bottom dp_15 band of the view, then overlays a
 * teal fill whose length is proportional to the stored minutes.
 */
package com.zalleren.jchealth.views.sleep_apparatus.sleepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.ScreenUtils;

public class LingxingView1911 extends View {
    /**
     * Fill colour for the value bar; the track below it uses defaultcolor.
     */
    private static final int greencolor = Color.parseColor("#00DEBC");
    private static final int defaultcolor = Color.parseColor("#ECECEC");
    float lineheight, linewith;
    float startX = 0, stopX = 0;
    /**
     * Minutes to show, already capped at 600 by setDataSource; 0 means only the empty track is
     * drawn.
     */
    int fenzhong = 0;
    Paint back_ground;
    Paint back_groundcc;
    /**
     * Pixels per minute, set once in init from the screen width, so it does not follow later view
     * resizes.
     */
    float avgvalue;
    Context context;

    public LingxingView1911(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LingxingView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LingxingView1911(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before layout gives the view a size.
        if (getWidth() > 0 && getHeight() > 0) {
            // The track's right end comes from the screen width minus stopX, not from getWidth(),
            // so it matches the view only when the view spans the screen.
            RectF rectF = new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), ScreenUtils.getScreenWidth(context) - stopX, getHeight());
            canvas.drawRoundRect(rectF, context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_ground);
            if (fenzhong != 0) {
                back_groundcc.setColor(greencolor);
                // The fill always starts at startX and ends at startX + avgvalue * fenzhong +
                // dp_0_25; for example, at 1.1 px per minute, 300 minutes gives 330 px plus that
                // small extra.
                rectF = new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), startX + (avgvalue * fenzhong) + context.getResources().getDimension(R.dimen.dp_0_25), getHeight());
                canvas.drawRoundRect(rectF, context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundcc);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 时长 ，最大600分钟
     */
    public void setDataSource(int fenzhong) {
        // Values above 600 become 600, which makes the fill reach the track's right end exactly;
        // invalidate schedules onDraw with the new value.
        this.fenzhong = Math.min(fenzhong, 600);
        invalidate();
    }

    private void init() {
        startX = context.getResources().getDimension(R.dimen.dp_20);
        stopX = context.getResources().getDimension(R.dimen.dp_120);
        linewith = context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight = context.getResources().getDimension(R.dimen.dp_8);
        // For example, a 1080 px screen with 60 px and 360 px margins leaves 660 px, so each
        // minute is 1.1 px.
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

    /**
     * 计算文字宽度
     *
     * @param paint 画笔
     * @param str   字符串
     * @return 宽度
     */
    private static int getTextWith(Paint paint, String str) {
        paint.measureText(str);
        Rect rect = new Rect();
        // Returns the width of the tight glyph bounds from getTextBounds, which can be narrower
        // than the advance width measureText gives.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
