/*
 * Draws a pink-violet bar whose length follows one integer given to setDataSource, capped at 600,
 * over a grey rounded track along the bottom of the view, with ticks labelled "2.5" and "4.8".
 * init() fixes the track insets, a pixel-per-unit scale and all paints once. onDraw sizes the fill
 * from the stored value and lights each tick and label once the value reaches 150 or 288.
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

public class LightSleepView  extends View {
    public LightSleepView(Context context) {
        super(context);
        mContext=context;
        init();
    }
    /**
     * Fill colour, and the colour a tick and label take once their threshold is met.
     */
    private static final int levelColor = Color.parseColor("#CD47EE");
    private static final int defaultcolor= Color.parseColor("#ECECEC");
    /**
     * Grey for ticks and labels not yet reached.
     */
    private static final int textcolor= Color.parseColor("#555555");

    float startX=0;
    float stopX=0;
    float allvalue;
    /**
     * Pixels per unit: track width over 600, so 600 fills the whole track. Example: 1200 px
     * screen, startX + stopX of 600 px, 1 px per unit.
     */
    float avgvalue;
    /**
     * First tick and "2.5" draw with level_line_paint and level_line_textPaint; second tick and
     * "4.8" with level_line_forward and level_line_textPaint2.
     */
    Paint  level_line_forward,level_line_paint,level_line_textPaint,level_line_textPaint2;
    /**
     * Stored value, capped at 600; 0 means no fill.
     */
    int fenzhong=0;
    Paint back_ground;
    Paint back_groundcc;
    Context mContext;
    float lineheight;
    float linewith;
    /**
     * init() runs from every constructor. onDraw uses the paints it builds.
     */
    public LightSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public LightSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Draws nothing until the view has been laid out with a nonzero width and height.
        if (getWidth() > 0 && getHeight() > 0){
            // Track from startX to screen width minus stopX over the bottom dp_15 of the view,
            // corner radius dp_9, kept as float coordinates.
            canvas.drawRoundRect(new RectF(startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),ScreenUtils.getScreenWidth(mContext)-stopX, getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_ground);
            if (fenzhong!=0){
                back_groundcc.setColor(levelColor);
                // Fill right edge is startX + avgvalue * fenzhong + dp_0_25; at 1 px per unit a
                // value of 200 reaches about 200 px past startX.
                canvas.drawRoundRect(new RectF(startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),startX+(avgvalue)*fenzhong+mContext.getResources().getDimension(R.dimen.dp_0_25),getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_groundcc);

                // A value of 200 lies in 150 to 287, so the first tick and "2.5" take the fill
                // colour while the second stays grey; 288 and up colours both; 1 to 149 colours
                // neither.
                if (fenzhong>=150&&fenzhong<288){
                    level_line_paint.setColor(levelColor);
                    level_line_textPaint.setColor(levelColor);
                    level_line_forward.setColor(textcolor);
                    level_line_textPaint2.setColor(textcolor);
                }else if (fenzhong>=288){
                    level_line_paint.setColor(levelColor);
                    level_line_textPaint.setColor(levelColor);
                    level_line_forward.setColor(levelColor);
                    level_line_textPaint2.setColor(levelColor);
                }else{
                    level_line_paint.setColor(textcolor);
                    level_line_forward.setColor(textcolor);
                    level_line_textPaint.setColor(textcolor);
                    level_line_textPaint2.setColor(textcolor);
                }
            }else{
                level_line_paint.setColor(textcolor);
                level_line_forward.setColor(textcolor);
                level_line_textPaint.setColor(textcolor);
                level_line_textPaint2.setColor(textcolor);
            }
            level_line_paint.setStrokeWidth(linewith);
            level_line_forward.setStrokeWidth(linewith);
            // Ticks stand 135 and 273 units along the track, each lineheight tall above the track
            // top.
            canvas.drawLine(startX+(avgvalue)*135, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+(avgvalue)*135, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),level_line_paint);
            canvas.drawLine(startX+(avgvalue)*273, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+(avgvalue)*273, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),level_line_forward);


            // Each label is centred on its tick using half its measured width; its baseline is
            // fixed relative to the view top.
            canvas.drawText("2.5",startX+((avgvalue)*135-getTextWith(level_line_textPaint,"2.5")/2f),mContext.getResources().getDimension(R.dimen.dp_8_5)/2+mContext.getResources().getDimension(R.dimen.dp_4), level_line_textPaint);
            canvas.drawText("4.8",startX+((avgvalue)*273-getTextWith(level_line_textPaint,"4.8")/2f),mContext.getResources().getDimension(R.dimen.dp_8_5)/2+mContext.getResources().getDimension(R.dimen.dp_4), level_line_textPaint2);
        }

    }

    public void setDataSource(int zhongshu) {

        // Anything above 600 is stored as 600, other values unchanged; invalidate() triggers a
        // redraw with the new value.
        fenzhong = Math.min(zhongshu, 600);
        invalidate();
    }

    private void init(){
        startX  =mContext.getResources().getDimension(R.dimen.dp_20);
        stopX  =mContext.getResources().getDimension(R.dimen.dp_90);
        linewith= mContext
                .getResources().getDimension(R.dimen.dp_0_5);
        lineheight=mContext.getResources().getDimension(R.dimen.dp_8);
        allvalue= ScreenUtils.getScreenWidth(mContext)-(startX+stopX);
        // Taken from the screen width once at construction, not from the view's measured width.
        avgvalue= (ScreenUtils.getScreenWidth(mContext)-(startX+stopX))/600f;
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);

        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

        level_line_paint = new Paint();
        level_line_paint.setColor(defaultcolor);
        level_line_paint.setDither(true);
        level_line_paint.setAntiAlias(true);

        level_line_forward = new Paint();
        level_line_forward.setColor(defaultcolor);
        level_line_forward.setDither(true);
        level_line_forward.setAntiAlias(true);


        level_line_textPaint = new Paint();
        level_line_textPaint.setColor((defaultcolor));
        level_line_textPaint.setDither(true);
        level_line_textPaint.setAntiAlias(true);
        level_line_textPaint.setStyle(Paint.Style.FILL);
        level_line_textPaint.setTextSize(mContext.getResources().getDimension(R.dimen.sp_11));

        level_line_textPaint2 = new Paint();
        level_line_textPaint2.setColor((defaultcolor));
        level_line_textPaint2.setDither(true);
        level_line_textPaint2.setAntiAlias(true);
        level_line_textPaint2.setStyle(Paint.Style.FILL);
        level_line_textPaint2.setTextSize(mContext.getResources().getDimension(R.dimen.sp_11));
    }
    /**
     * Returns the width of the text's tight bounds in pixels, halved by onDraw to centre a label.
     */
    private static int getTextWith(Paint paint,String str) {
        paint.measureText(str);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }
}
