/*
 * Draws a purple-filled bar whose length follows one integer given to setDataSource, capped at
 * 600, over a grey rounded track along the bottom of the view, with ticks labelled "1.2" and
 * "2.5". init() computes the track insets, the pixels per unit and the paints once. Each onDraw
 * rebuilds the track and fill from the stored value, then colours the two ticks and labels by
 * whether the value has reached 72 or 150.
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

public class DeepSleepView  extends View {
    public DeepSleepView(Context context) {
        super(context);
        mContext=context;
        init();
    }
    /**
     * Fill colour, also given to each tick and label once its threshold is reached.
     */
    private static final int levelColor = Color.parseColor("#9031EF");
    private static final int defaultcolor= Color.parseColor("#ECECEC");
    private static final int textcolor= Color.parseColor("#555555");

    /**
     * Left edge of the track and origin of the fill and tick positions.
     */
    float startX=0;
    /**
     * Subtracted from the screen width to place the track's right end.
     */
    float stopX=0;
    /**
     * Pixels per unit: track width divided by 600. With a 900 px screen and startX + stopX of 300
     * px this is 1 px per unit, so a value of 150 fills 150 px.
     */
    float avgvalue;
    /**
     * The first tick and "1.2" use level_line_paint and level_line_textPaint; the second tick and
     * "2.5" use level_line_forward and level_line_textPaint2.
     */
    Paint  level_line_forward,level_line_paint,level_line_textPaint,level_line_textPaint2;
    /**
     * Value shown, at most 600 after setDataSource; 0 draws no fill.
     */
    int fenzhong=0;
    Paint back_ground;
    Paint back_groundcc;
    Context mContext;
    float lineheight;
    float linewith;
    /**
     * Every constructor sets mContext and runs init(). The paints used in onDraw come from
     * there.
     */
    public DeepSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public DeepSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Clears any shader so the solid colours set below are the ones painted.
        back_ground.setShader(null);
        level_line_forward.setShader(null);
        level_line_paint.setShader(null);
        level_line_textPaint.setShader(null);
        level_line_textPaint2.setShader(null);
        back_groundcc.setShader(null);
        // Skips drawing until the view has a laid-out, nonzero size.
        if (getWidth() > 0 && getHeight() > 0){
            // Track spans startX to screen width minus stopX in the bottom dp_15 of the view,
            // corners rounded by dp_9.
            canvas.drawRoundRect(new RectF((int) startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),(int)((ScreenUtils.getScreenWidth(mContext)-stopX)), getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_ground);
            if (fenzhong!=0){
                back_groundcc.setColor(levelColor);
                // Fill ends at startX + avgvalue * fenzhong + dp_0_25; the extra dp_0_25 keeps a
                // visible sliver for very small values.
                canvas.drawRoundRect(new RectF(startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),startX+(avgvalue)*fenzhong+mContext.getResources().getDimension(R.dimen.dp_0_25),getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_groundcc);

                // Example: a value of 100 falls in 72 to 149, so only the first tick and "1.2"
                // turn purple; 150 or more turns both purple; 1 to 71 leaves both grey.
                if (fenzhong>=72&&fenzhong<150){
                    level_line_paint.setColor(levelColor);
                    level_line_textPaint.setColor(levelColor);
                    level_line_forward.setColor(textcolor);
                    level_line_textPaint2.setColor(textcolor);
                }else if (fenzhong>=150){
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
                level_line_textPaint.setColor(textcolor);
                level_line_forward.setColor(textcolor);
                level_line_textPaint2.setColor(textcolor);
            }
            level_line_paint.setStrokeWidth(linewith);
            level_line_forward.setStrokeWidth(linewith);
            // Ticks sit 57 and 135 units along the track, each rising lineheight above the track
            // top.
            canvas.drawLine(startX+(avgvalue)*57, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+(avgvalue)*57, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),level_line_paint);
            canvas.drawLine(startX+(avgvalue)*135, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+(avgvalue)*135, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),level_line_forward);


            // Labels are centred on their ticks by half their measured width, on a baseline fixed
            // from the view top rather than its height.
            canvas.drawText("1.2",startX+((avgvalue)*57-getTextWith(level_line_textPaint,"1.2")/2f),mContext.getResources().getDimension(R.dimen.dp_8_5)/2+mContext.getResources().getDimension(R.dimen.dp_4), level_line_textPaint);
            canvas.drawText("2.5",startX+((avgvalue)*135-getTextWith(level_line_textPaint,"2.5")/2f),mContext.getResources().getDimension(R.dimen.dp_8_5)/2+mContext.getResources().getDimension(R.dimen.dp_4), level_line_textPaint2);
        }

        super.onDraw(canvas);
    }

    public void setDataSource(int zhongshu) {

        // Values above 600 are cut to 600; lower ones, including negatives, are kept. invalidate()
        // schedules a redraw that reads the new value.
        fenzhong = Math.min(zhongshu, 600);
        invalidate();
    }

    private void init(){

        startX  =mContext.getResources().getDimension(R.dimen.dp_20);
        stopX  =mContext.getResources().getDimension(R.dimen.dp_90);
        linewith= mContext.getResources().getDimension(R.dimen.dp_0_5);
        lineheight=mContext.getResources().getDimension(R.dimen.dp_8);
        // Uses the screen width at construction; the measured view width plays no part.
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


        // Starts grey-light; onDraw always assigns its real colour before drawing text.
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
     * Measures the text's tight bounding box and returns its width in pixels, used to centre a
     * label.
     */
    private static int getTextWith(Paint paint,String str) {
        paint.measureText(str);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }
}
