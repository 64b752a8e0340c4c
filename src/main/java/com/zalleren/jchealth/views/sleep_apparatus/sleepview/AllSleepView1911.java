/*
 * Draws one horizontal duration bar for a minute count on a fixed 0 to 600 minute scale, with two
 * marked points labelled "5.5" and "9". init turns dimension resources into the bar's insets and a
 * pixels-per-minute factor and builds the paints once. setDataSource stores the clamped count and
 * requests a redraw. onDraw then paints the grey track, the coloured filled part, and two ticks
 * with labels whose colours depend on which thresholds the count has reached. The tick and label
 * paints are shared state whose colours are reassigned on every pass, so they never carry over
 * from an earlier value.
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

public class AllSleepView1911 extends View {
    Context context;
    float startX=0;
    float stopX=0;
    //时长
   int fenzhong=0;
   float linewith;
   float lineheight;
   /**
    * Pixels per minute, the track width divided by 600, so a count of 600 fills the whole track.
    */
   float avgvalue;
   float allvalue;
    //base表色
   private static final   int greencolor= Color.parseColor("#00ADDF");
    //默认
    private static final  int  defaultcolor= Color.parseColor("#ECECEC");
    //文字颜色
    private static final   int  textcolor= Color.parseColor("#555555");
    public AllSleepView1911(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public AllSleepView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public AllSleepView1911(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Clearing any shader each pass makes every paint draw with its plain colour.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        viewPaint.setShader(null);
        back_groundcc.setShader(null);

        // Nothing is drawn until layout has given the view a nonzero size.
        if(getWidth()>0&&getHeight()>0){
            // The grey track runs from startX to the screen width minus stopX, using the screen
            // width rather than getWidth(). It fills the bottom dp_15 of the view, with corners
            // rounded by dp_9.
            canvas.drawRoundRect(new RectF((int)startX,getHeight()-context.getResources().getDimension(R.dimen.dp_15), (int)(ScreenUtils.getScreenWidth(context)- stopX),getHeight()),context.getResources().getDimension(R.dimen.dp_9),context.getResources().getDimension(R.dimen.dp_9),back_ground);
            //具体时长
            if(fenzhong!=0){
                back_groundcc.setColor(greencolor);
                // Right edge = startX + avgvalue*fenzhong + dp_0_25. For example, with startX 60
                // px, avgvalue 1.1 px and 400 minutes, the fill ends at 500 px plus the dp_0_25
                // extra.
                canvas.drawRoundRect(new RectF(startX,getHeight()-context.getResources().getDimension(R.dimen.dp_15), startX+avgvalue*fenzhong+context.getResources().getDimension(R.dimen.dp_0_25),getHeight()),context.getResources().getDimension(R.dimen.dp_9),context.getResources().getDimension(R.dimen.dp_9),back_groundcc);
                //文字
               if(fenzhong>=5.5*60&&fenzhong<9*60) {
                   linePaint.setColor(greencolor);
                   textPaint.setColor(greencolor);
                   textPaint2.setColor(textcolor);
                   linePaint2.setColor(textcolor);
               }else if(fenzhong>=9*60){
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
                linePaint.setColor(textcolor);
                linePaint2.setColor(textcolor);
                textPaint.setColor(textcolor);
                textPaint2.setColor(textcolor);
            }
            linePaint.setStrokeWidth(linewith);
            linePaint2.setStrokeWidth(linewith);
            // The ticks stand at minutes 315 and 525 and rise lineheight above the top edge of the
            // track.
            canvas.drawLine(startX+avgvalue*315,getHeight()-context.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+avgvalue*315,getHeight()-context.getResources().getDimension(R.dimen.dp_15),linePaint);
            canvas.drawLine(startX+avgvalue*525,getHeight()-context.getResources().getDimension(R.dimen.dp_15)-lineheight,startX+avgvalue*525,getHeight()-context.getResources().getDimension(R.dimen.dp_15),linePaint2);
            // Each label is centred on its tick by subtracting half its bounds width. Its baseline
            // sits dp_8_5/2 + dp_4 below the view's top, above the bar. Both text paints share the
            // sp_11 size, so measuring with textPaint also fits the second label.
            canvas.drawText("5.5",startX+( avgvalue*315- getTextWith(textPaint, "5.5") / 2f),context.getResources().getDimension(R.dimen.dp_8_5)/2+context.getResources().getDimension(R.dimen.dp_4), textPaint);
            canvas.drawText("9",startX+( avgvalue*525- getTextWith(textPaint, "9") / 2f),context.getResources().getDimension(R.dimen.dp_8_5)/2+context.getResources().getDimension(R.dimen.dp_4), textPaint2);
        }
        super.onDraw(canvas);

    }
    public void setDataSource(int fenzhong){
      // Only the upper end is clamped: counts above 600 become 600, so the fill never passes the
      // track's end. invalidate schedules onDraw with the new value.
      this.fenzhong= Math.min(fenzhong, 10*60);
      invalidate();
    }

    Paint back_ground,back_groundcc,linePaint,linePaint2,textPaint,textPaint2,viewPaint;
    private void init() {
        startX=context.getResources().getDimension(R.dimen.dp_20);
        stopX=context.getResources().getDimension(R.dimen.dp_120);
        linewith=context.getResources().getDimension(R.dimen.dp_0_5);
        lineheight=context.getResources().getDimension(R.dimen.dp_8);
        // Track width in pixels, read from the screen width once at construction. Spread over 600
        // minutes, a 660 px track gives 1.1 px per minute.
        allvalue=ScreenUtils.getScreenWidth(context)-(startX+stopX);
        avgvalue=(ScreenUtils.getScreenWidth(context)-(startX+stopX))/(10*60);
        //背景
        back_ground = new Paint();
        back_ground.setColor(Color.parseColor("#ECECEC"));
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);
        //具体时长
        back_groundcc = new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);
        //线
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ECECEC"));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        //线
        linePaint2 = new Paint();
        linePaint2.setColor(Color.parseColor("#ECECEC"));
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);
        //背景(默认)
        viewPaint = new Paint();
        viewPaint.setColor(defaultcolor);
        linePaint2.setDither(true);
        viewPaint.setAntiAlias(true);
        //文字左边
        textPaint = new Paint();
        textPaint.setColor(textcolor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));
        //文字右边
        textPaint2 = new Paint();
        textPaint2.setColor(textcolor);
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(context.getResources().getDimension(R.dimen.sp_11));
    }

    /**
     * Returns the integer width of the text's tight bounds from getTextBounds; the labels are
     * centred with this width.
     */
    private static int getTextWith(Paint paint, String str) {
        paint.measureText(str);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
