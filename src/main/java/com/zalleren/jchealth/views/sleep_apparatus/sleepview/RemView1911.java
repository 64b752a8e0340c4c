/*
 * Draws a duration bar on a 0–600 minute scale, filled in orange, with two marker ticks labelled
 * "3.2" and "4.2". init builds six Paints and the pixels-per-minute factor. setDataSource caps the
 * minutes and triggers a redraw. On each draw, onDraw recolours the two tick/label pairs from the
 * current value, then draws the track, the fill, the ticks and the centred labels. The paints are
 * shared between frames, so each branch has to set every marker colour again.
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

public class RemView1911 extends View {

    /**
     * Despite its name this is the orange fill and highlight colour; textcolor is the grey used
     * for markers that are not highlighted.
     */
    private static final int greencolor =Color.parseColor("#FC7B3A");
    private static final int defaultcolor = Color.parseColor("#ECECEC");
    private static final int textcolor =Color.parseColor("#555555");

    float lineheight, linewith;
    float startX = 0, stopX = 0;
    /**
     * Minutes shown, capped at 600; 0 means no fill and grey markers.
     */
    int fenzhong = 0;

    Paint back_ground;
    Paint back_groundvalue;
    /**
     * linePaint and textPaint style the "3.2" marker; linePaint2 and textPaint2 style the "4.2"
     * marker, so each marker can be coloured on its own.
     */
    Paint linePaint;
    Paint linePaint2;
    Paint textPaint;
    Paint textPaint2;
    /**
     * Pixels per minute; it positions the fill end and both ticks. allvalue is not read here.
     */
    float avgvalue;
    float allvalue;
    Context context;

    public RemView1911(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RemView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public RemView1911(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }

    public RemView1911(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            //底色
            RectF rectF = new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15),ScreenUtils.getScreenWidth(context) - stopX, getHeight());
            // The grey track spans startX to screen width minus stopX in the bottom dp_15 band,
            // the same geometry as the sibling bar views.
            canvas.drawRoundRect(rectF, context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_ground);
            //数据
            if (fenzhong != 0) {
                back_groundvalue.setColor(greencolor);
                // The fill ends at startX + avgvalue * fenzhong + dp_0_25, so 600 minutes reaches
                // the track's right end.
                rectF = new RectF(startX, getHeight() - context.getResources().getDimension(R.dimen.dp_15), startX + (avgvalue * fenzhong)+ context.getResources().getDimension(R.dimen.dp_0_25), getHeight());
                canvas.drawRoundRect(rectF, context.getResources().getDimension(R.dimen.dp_9), context.getResources().getDimension(R.dimen.dp_9), back_groundvalue);

                // These thresholds are 192 and 252 minutes, while the ticks are drawn at minutes
                // 177 and 237. For example, 200 lights only "3.2", 260 lights both, and 150 leaves
                // both grey.
                if(fenzhong>=192&&fenzhong<252)
                {
                    // 192-251分钟：高亮3.2
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);

                    textPaint2.setColor(textcolor);
                    linePaint2.setColor(textcolor);
                }else if(fenzhong>=252)
                {
                    // 252分钟及以上：高亮3.2和4.2
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(greencolor);
                    textPaint2.setColor(greencolor);
                }else
                {
                    linePaint.setColor(textcolor);
                    linePaint2.setColor(textcolor);
                    textPaint.setColor(textcolor);
                    textPaint2.setColor(textcolor);
                }
            }else{
                // With no value both markers return to grey. Without this reset they would keep a
                // highlight from an earlier frame.
                linePaint.setColor(textcolor);
                textPaint.setColor(textcolor);
                linePaint2.setColor(textcolor);
                textPaint2.setColor(textcolor);
            }
            //分隔线
            linePaint.setStrokeWidth(linewith);
            linePaint2.setStrokeWidth(linewith);
            // Each tick is a vertical line of length lineheight standing on top of the track, at x
            // = startX + avgvalue * 177; at 1.1 px per minute and startX 60 this is 254.7 px.
            canvas.drawLine(startX + avgvalue * (177), getHeight() - context.getResources().getDimension(R.dimen.dp_15)-lineheight, startX + avgvalue * (177),getHeight() - context.getResources().getDimension(R.dimen.dp_15) , linePaint);

            canvas.drawLine(startX + avgvalue * (237), getHeight() - context.getResources().getDimension(R.dimen.dp_15)-lineheight, startX + avgvalue * (237),getHeight() - context.getResources().getDimension(R.dimen.dp_15) , linePaint2);
            // Subtracting half the text's bounds width centres the label over its tick.
            float x = startX + avgvalue * (177) - getTextWith(textPaint, "3.2") / 2f;

            // The y value is the text baseline, measured from the top of the view (half of dp_8_5
            // plus dp_4), so labels sit near the top while the bar sits at the bottom.
            canvas.drawText("3.2", x, context.getResources().getDimension(R.dimen.dp_8_5)/2 + context.getResources().getDimension(R.dimen.dp_4), textPaint);

            // textPaint is used to measure "4.2" as well; both text paints are set to the same
            // sp_11 size, so the width comes out the same.
            float x2 = startX + avgvalue * (237) - getTextWith(textPaint, "4.2") / 2f;
            canvas.drawText("4.2", x2, context.getResources().getDimension(R.dimen.dp_8_5)/2 + context.getResources().getDimension(R.dimen.dp_4), textPaint2);
        }

    }


    /**
     * 时长 ，最大600分钟
     */
    public void setDataSource(int fenzhong) {
        // Values above 600 are capped at 600, the scale used by avgvalue; invalidate requests a
        // redraw that also recomputes the marker colours.
        this.fenzhong = Math.min(fenzhong, 600);
        invalidate();
    }

    private void init() {
        startX = context.getResources().getDimension(R.dimen.dp_20);
        stopX = context.getResources().getDimension(R.dimen.dp_120);
        linewith = context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight = context.getResources().getDimension(R.dimen.dp_8);
        // The usable width divided across 600 minutes; the tick positions 177 and 237 are on this
        // same scale.
        avgvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / 600f;
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);

        back_groundvalue = new Paint();
        back_groundvalue.setColor(defaultcolor);
        back_groundvalue.setDither(true);
        back_groundvalue.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(defaultcolor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        // The label size comes from the sp_11 dimension resource, in pixels.
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));


        linePaint = new Paint();
        linePaint.setColor(defaultcolor);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);

        linePaint2 = new Paint();
        linePaint2.setColor(defaultcolor);
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);


        textPaint2 = new Paint();
        textPaint2.setColor(defaultcolor);
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(context.getResources().getDimension(R.dimen.sp_11));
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
        // Tight glyph-bounds width, used for horizontal centring only.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
