/*
 * Draws a horizontal bar whose filled length follows one integer given to setDataSource, capped at
 * 600, over a grey rounded track along the bottom of the view, with two tick marks and the labels
 * "5.5" and "9" above it. init() fixes all geometry and paints once, from dimension resources and
 * the screen width. setDataSource stores the value and invalidates, and onDraw reads it to size
 * the fill and to pick tick and label colours from two thresholds.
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

public class AllSleepView extends View {
    public AllSleepView(Context context) {
        super(context);
        mContext=context;
        init();
    }
    /**
     * Fill colour, and the colour a tick and its label take once the value reaches that tick's
     * threshold.
     */
    private static final int levelColor = Color.parseColor("#00ADDF");
    private static final int defaultcolor= Color.parseColor("#ECECEC");
    /**
     * Grey for ticks and labels whose threshold has not been reached.
     */
    private static final int textcolor= Color.parseColor("#555555");

    float startX=0;
    /**
     * Right inset, taken from the screen width rather than the view width to find where the track
     * ends.
     */
    float stopX=0;
    float allvalue;
    /**
     * Pixels per unit of value: the track width split into 600 steps, so the capped maximum of 600
     * fills the track end to end. Example: a 1000 px screen with startX + stopX of 400 px gives
     * 600 / 600 = 1 px per unit.
     */
    float avgvalue;
    /**
     * level_line_paint and level_line_textPaint colour the first tick and its label;
     * level_line_forward and level_line_textPaint2 colour the second.
     */
    Paint  level_line_forward,level_line_paint,level_line_textPaint,level_line_textPaint2,level_line_viewPaint;
    /**
     * Current value, at most 600 after setDataSource; 0 means no fill is drawn.
     */
    int fenzhong=0;
    Paint back_ground;
    Paint back_groundcc;
    Context mContext;
    float lineheight;
    float linewith;
    /**
     * Every constructor stores mContext and calls init(). onDraw depends on the paints and the
     * scale that init() creates.
     */
    public AllSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public AllSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();

    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Clears any shader so each paint draws with the flat colour assigned below.
        back_ground.setShader(null);
        level_line_forward.setShader(null);
        level_line_paint.setShader(null);
        level_line_textPaint.setShader(null);
        level_line_textPaint2.setShader(null);
        level_line_viewPaint.setShader(null);
        back_groundcc.setShader(null);
        // Nothing is drawn until layout has given the view a nonzero size.
        if (getWidth() > 0 && getHeight() > 0){
            // Grey track from startX to screen width minus stopX, covering the bottom dp_15 of the
            // view with corner radius dp_9; the int casts drop the fractional pixel at both ends.
            canvas.drawRoundRect(new RectF((int) startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),(int)((ScreenUtils.getScreenWidth(mContext)-stopX)), getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_ground);
            if (fenzhong!=0){
                back_groundcc.setColor(levelColor);
                // Fill runs from startX to startX + avgvalue * fenzhong, plus dp_0_25 so a small
                // value still shows a sliver; at 1 px per unit a value of 330 ends about 330 px
                // right of startX.
                canvas.drawRoundRect(new RectF(startX, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),startX+(avgvalue)*fenzhong+mContext.getResources().getDimension(R.dimen.dp_0_25),getHeight()),mContext.getResources().getDimension(R.dimen.dp_9),mContext.getResources().getDimension(R.dimen.dp_9),back_groundcc);

                // Bands: 330 to 539 colours the first tick and "5.5" only, 540 and up colours both
                // ticks and labels, and 1 to 329 leaves all of them grey.
                if (fenzhong>=330&&fenzhong<540){
                    level_line_paint.setColor(levelColor);
                    level_line_textPaint.setColor(levelColor);
                    level_line_textPaint2.setColor(textcolor);
                    level_line_forward.setColor(textcolor);
                }else if (fenzhong>=540){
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
            // Ticks stand 315 and 525 units along the track and rise lineheight above its top
            // edge.
            canvas.drawLine(startX+(avgvalue)*315, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+(avgvalue)*315, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),level_line_paint);
            canvas.drawLine(startX+(avgvalue)*525, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+(avgvalue)*525, getHeight()- mContext.getResources().getDimension(R.dimen.dp_15),level_line_forward);

            // Each label is centred on its tick by subtracting half its measured width. Its
            // baseline is a fixed offset from the top of the view and does not follow the view
            // height.
            canvas.drawText("5.5",startX+((avgvalue)*315-getTextWith(level_line_textPaint,"5.5")/2f),mContext.getResources().getDimension(R.dimen.dp_8_5)/2+mContext.getResources().getDimension(R.dimen.dp_4), level_line_textPaint);
            canvas.drawText("9",startX+((avgvalue)*525-getTextWith(level_line_textPaint,"9")/2f),mContext.getResources().getDimension(R.dimen.dp_8_5)/2+mContext.getResources().getDimension(R.dimen.dp_4), level_line_textPaint2);
        }

        super.onDraw(canvas);
    }

    /**
     * A value above 600 becomes 600; smaller values are stored unchanged. invalidate() makes
     * onDraw run again with the new value.
     */
    public void setDataSource(int zhongshu) {

        fenzhong = Math.min(zhongshu, 600);
        invalidate();
    }

    private void init(){

        // getDimension returns pixels, so every size here is already scaled for screen density.
        startX  =mContext.getResources().getDimension(R.dimen.dp_20);
        stopX  =mContext.getResources().getDimension(R.dimen.dp_90);
        linewith= mContext.getResources().getDimension(R.dimen.dp_0_5);
        lineheight=mContext.getResources().getDimension(R.dimen.dp_8);
        allvalue= ScreenUtils.getScreenWidth(mContext)-(startX+stopX);
        // Computed once here from the screen width; the view's own measured width is not used.
        avgvalue= (ScreenUtils.getScreenWidth(mContext)-(startX+stopX))/600f;
        back_ground = new Paint();
        back_ground.setColor(Color.parseColor("#ECECEC"));
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);

        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

        level_line_paint = new Paint();
        level_line_paint.setColor(Color.parseColor("#ECECEC"));
        level_line_paint.setDither(true);
        level_line_paint.setAntiAlias(true);

        level_line_forward = new Paint();
        level_line_forward.setColor(Color.parseColor("#ECECEC"));
        level_line_forward.setDither(true);
        level_line_forward.setAntiAlias(true);

        level_line_viewPaint = new Paint();
        level_line_viewPaint.setColor(defaultcolor);
        level_line_forward.setDither(true);
        level_line_viewPaint.setAntiAlias(true);

        level_line_textPaint = new Paint();
        level_line_textPaint.setColor((textcolor));
        level_line_textPaint.setDither(true);
        level_line_textPaint.setAntiAlias(true);
        level_line_textPaint.setStyle(Paint.Style.FILL);
        level_line_textPaint.setTextSize(mContext.getResources().getDimension(R.dimen.sp_11));

        level_line_textPaint2 = new Paint();
        level_line_textPaint2.setColor((textcolor));
        level_line_textPaint2.setDither(true);
        level_line_textPaint2.setAntiAlias(true);
        level_line_textPaint2.setStyle(Paint.Style.FILL);
        level_line_textPaint2.setTextSize(mContext.getResources().getDimension(R.dimen.sp_11));
    }
    /**
     * Returns the pixel width of the text's tight bounds from getTextBounds, which onDraw halves
     * to centre a label on its tick.
     */
    private static int getTextWith(Paint paint,String str) {
        paint.measureText(str);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }
}
