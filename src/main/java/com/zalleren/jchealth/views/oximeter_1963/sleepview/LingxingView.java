/*
 * Draws a grey rounded track along the bottom of the view and, when the stored value is nonzero, a
 * teal fill from the left whose length is proportional to that value, capped at 600. init()
 * computes the insets and the pixels per unit once, and setDataSource stores a value and
 * invalidates so onDraw redraws the fill.
 */
package com.zalleren.jchealth.views.oximeter_1963.sleepview;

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

public class LingxingView extends View {
    public LingxingView(Context context) {
        super(context);
        mContext=context;
        init();
    }
    /**
     * Fill colour for the value bar.
     */
    private static final int levelColor = Color.parseColor("#00DEBC");
    private static final int defaultcolor= Color.parseColor("#ECECEC");

    float startX=0;
    float stopX=0;
    /**
     * Pixels per unit: the track width divided by 600. With a 1000 px screen and startX + stopX of
     * 400 px, each unit is 1 px.
     */
    float avgvalue;
    /**
     * Value drawn, at most 600; 0 leaves only the grey track.
     */
    int fenzhong=0;
    Paint back_ground;
    Paint back_groundcc;
    Context mContext;
    float lineheight;
    float linewith;
    public LingxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public LingxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // No drawing until the view has a nonzero laid-out size.
        if (getWidth() > 0 && getHeight() > 0){
            // Track spans startX to screen width minus stopX across the bottom dp_15 of the view.
            canvas.drawRoundRect(new RectF(startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),ScreenUtils.getScreenWidth(mContext)-stopX, getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_ground);
            if (fenzhong!=0){
                back_groundcc.setColor(levelColor);
                // Fill ends at startX + avgvalue * fenzhong + dp_0_25, so at 1 px per unit a value
                // of 300 reaches about 300 px past startX.
                canvas.drawRoundRect(new RectF(startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),startX+(avgvalue)*fenzhong+mContext.getResources().getDimension(R.dimen.dp_0_25),getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_groundcc);
            }
        }
        super.onDraw(canvas);
    }

    public void setDataSource(int zhongshu) {
        // Values above 600 become 600; invalidate() schedules the redraw.
        fenzhong = Math.min(zhongshu, 600);
        invalidate();
    }

    private void init(){
        startX  =mContext.getResources().getDimension(R.dimen.dp_20);
        stopX  =mContext.getResources().getDimension(R.dimen.dp_90);
        linewith= mContext
                .getResources().getDimension(R.dimen.dp_0_5);
        lineheight=mContext.getResources().getDimension(R.dimen.dp_8);
        // Fixed at construction from the screen width, not the view's own width.
        avgvalue= (ScreenUtils.getScreenWidth(mContext)-(startX+stopX))/600f;
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);

        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

    }
    private static int getTextWith(Paint paint,String str) {
        paint.measureText(str);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }
}
