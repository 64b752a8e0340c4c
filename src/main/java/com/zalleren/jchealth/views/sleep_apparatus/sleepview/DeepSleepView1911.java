/*
 * Draws a duration bar for a minute count on a 0 to 600 minute scale, with ticks labelled "1.2"
 * and "2.5". init fixes the insets, the pixels-per-minute factor and the paints once, from
 * dimension resources and the screen width. setDataSource caps the count and invalidates. onDraw
 * draws the grey track, a purple-coloured fill proportional to the count, and two ticks whose
 * colour shows whether the count has reached each threshold. Every paint starts as defaultcolor,
 * and onDraw assigns the tick and text colours before each use.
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

public class DeepSleepView1911 extends View {
    Context context;
    float startX=0;
    float stopX=0;
    //时长
   int fenzhong=0;
   float linewith;
   float lineheight;
   /**
    * Pixels per minute across the track: (screen width - startX - stopX) / 600.
    */
   float avgvalue;
    //base表色
   private static final   int greencolor= Color.parseColor("#9031EF");
    //默认
    private static final  int  defaultcolor= Color.parseColor("#ECECEC");
    //文字颜色
    private static final   int  textcolor= Color.parseColor("#555555");
    public DeepSleepView1911(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public DeepSleepView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public DeepSleepView1911(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Shaders are cleared each pass so only the flat colours set below apply.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        back_groundcc.setShader(null);

        // A zero width or height means the view is not laid out yet, so drawing is skipped.
        if(getWidth()>0&&getHeight()>0){
            // The track ends at the screen width minus stopX, not at getWidth(), and occupies the
            // bottom dp_15 with dp_9 corner radii.
            canvas.drawRoundRect(new RectF((int)startX,getHeight()-context.getResources().getDimension(R.dimen.dp_15), (int)(ScreenUtils.getScreenWidth(context)- stopX),getHeight()),context.getResources().getDimension(R.dimen.dp_9),context.getResources().getDimension(R.dimen.dp_9),back_ground);
            //具体时长
            if(fenzhong!=0){
                back_groundcc.setColor(greencolor);
                // The fill width is proportional to the count plus a small dp_0_25 extra. With
                // avgvalue 1.1 px and 100 minutes, it spans 110 px plus that extra from startX.
                canvas.drawRoundRect(new RectF(startX,getHeight()-context.getResources().getDimension(R.dimen.dp_15), startX+avgvalue*fenzhong+context.getResources().getDimension(R.dimen.dp_0_25),getHeight()),context.getResources().getDimension(R.dimen.dp_9),context.getResources().getDimension(R.dimen.dp_9),back_groundcc);
                //文字
               if(fenzhong>=72&&fenzhong<150) {
                   linePaint.setColor(greencolor);
                   textPaint.setColor(greencolor);
                   linePaint2.setColor(textcolor);
                   textPaint2.setColor(textcolor);
               }else if(fenzhong>=150){
                   linePaint.setColor(greencolor);
                   textPaint.setColor(greencolor);
                   linePaint2.setColor(greencolor);
                   textPaint2.setColor(greencolor);
               }else {
                   linePaint.setColor(textcolor);
                   linePaint2.setColor(textcolor);
                   textPaint.setColor(textcolor);
                   textPaint2.setColor(textcolor);
               }
            }else {
                // With a zero count there is no fill, and both markers show textcolor.
                linePaint.setColor(textcolor);
                textPaint.setColor(textcolor);
                linePaint2.setColor(textcolor);
                textPaint2.setColor(textcolor);

            }
            linePaint.setStrokeWidth(linewith);
            linePaint2.setStrokeWidth(linewith);
            // The ticks sit at minutes 57 and 135, lineheight tall, rising from the track's top
            // edge.
            canvas.drawLine(startX+avgvalue*57,getHeight()-context.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+avgvalue*57,getHeight()-context.getResources().getDimension(R.dimen.dp_15),linePaint);
            canvas.drawLine(startX+avgvalue*135,getHeight()-context.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+avgvalue*135,getHeight()-context.getResources().getDimension(R.dimen.dp_15),linePaint2);
            // The label x is the tick x minus half the label's bounds width, which centres it. Its
            // baseline sits dp_8_5/2 + dp_4 from the view's top.
            canvas.drawText("1.2",startX+( avgvalue*57- getTextWith(textPaint, "1.2") / 2f),context.getResources().getDimension(R.dimen.dp_8_5)/2+context.getResources().getDimension(R.dimen.dp_4), textPaint);

            // The width is measured with textPaint but drawn with textPaint2; both use sp_11, so
            // the centring still holds.
            canvas.drawText("2.5",startX+( avgvalue*135- getTextWith(textPaint, "2.5") / 2f),context.getResources().getDimension(R.dimen.dp_8_5)/2+context.getResources().getDimension(R.dimen.dp_4), textPaint2);


        }
        super.onDraw(canvas);

    }
    public void setDataSource(int fenzhong){
      // Values over 600 are reduced to 600; smaller values, including negatives, pass through
      // unchanged.
      this.fenzhong= Math.min(fenzhong, 10*60);
      invalidate();
    }

    Paint back_ground,back_groundcc,linePaint,linePaint2,textPaint,textPaint2;
    private void init() {
        startX=context.getResources().getDimension(R.dimen.dp_20);
        stopX=context.getResources().getDimension(R.dimen.dp_120);
        linewith=context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight=context.getResources().getDimension(R.dimen.dp_8);
        // The track width is fixed here from the screen width at construction. For example, 1080 -
        // 60 - 360 = 660 px gives 1.1 px per minute.
        avgvalue=(ScreenUtils.getScreenWidth(context)-(startX+stopX))/(10*60);
        //背景
        back_ground = new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        //具体时长
        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);
        //线
        linePaint = new Paint();
        linePaint.setColor(defaultcolor);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        //线
        linePaint2 = new Paint();
        linePaint2.setColor(defaultcolor);
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);
        //文字左边
        textPaint = new Paint();
        textPaint.setColor(defaultcolor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));
        //文字右边
        textPaint2 = new Paint();
        textPaint2.setColor(defaultcolor);
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(context.getResources().getDimension(R.dimen.sp_11));
    }

    /**
     * The width comes from getTextBounds, the tight rectangle around the drawn glyphs, truncated
     * to int.
     */
    private static int getTextWith(Paint paint, String str) {
        paint.measureText(str);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
