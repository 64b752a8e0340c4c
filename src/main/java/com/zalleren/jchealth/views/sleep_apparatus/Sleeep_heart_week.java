/*
 * Draws a weekly bar chart in which each entry's max value becomes a rounded bar under its weekday
 * label. setDataHeartSource turns each max into a top y-coordinate and stores the list, then
 * onDraw draws the grid and labels and places each bar at the centre of its label. onTouchEvent
 * sets selectedX to a bar's x when the finger lifts, and the next draw prints that bar's value
 * above it. The static Float sizes are shared by all instances, and each init() writes them again.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly bar chart of each day's max, with day labels, value grid lines and tap-to-show value.
 * Every constructor runs init(), which sets up the paints and sizes
 * that onDraw uses.
 */
public class Sleeep_heart_week extends View {
    private Paint line;
    private Paint textPaint;
    private Paint maxCirclePaint;
    private Paint textallPaint;
    private Path ShaderPath;
    int Xsize;
    int Ysize;
    private double maxvalue;

    private static final int maxCircleColor = Color.parseColor("#FC3053");
    private static final int lineColor = Color.parseColor("#15111111");
    private static final int textColor = Color.parseColor("#666666");

    /**
     * Row labels used only when maxvalue is 0. Entry 0 is also measured to right-align the value
     * labels, and entry 5 is the baseline "0".
     */
    private static final String[] lineYdata = {"150","120","90","60","30","0"};
    /**
     * These are static, so every instance shares them; init() recomputes them from the context
     * each time a view is built.
     */
    private static Float start,dataheight;
    float lastX=0,lastY=0;
    String [] weekdatas;
      private static Float lineStart,lineStop;
    boolean  isbaohan=false;
    private static Float linecount_height,allX;
    int cout=0;
    private  List<DataChartInfo> alldata;
    private Context thiscontext;
    /**
     * onDraw compares this with each bar's x by exact float equality, so only values snapped from
     * a bar's own x show a value.
     */
    float  selectedX;

    public Sleeep_heart_week(Context context) {
        super(context);
        this.thiscontext = context;
        init();
    }

    public Sleeep_heart_week(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thiscontext = context;
        init();
    }

    public Sleeep_heart_week(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.thiscontext = context;
        init();

    }

    private void init(){
        lastX=0;lastY=0;
        lineStart=thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Uses the screen width, not the view width, so the right edge is correct only when the
        // view spans the screen.
        lineStop=ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        //setTextAlign是个很重要的函数，直接影响到第一个参数x的取值，它有三个取值属性：LEFT、RIGHT以及CENTER，默认为LEFT
        //用LEFT的话就表示第一个字符的最左边位于x处，字符不断向右延伸
        //CENTER的话就表示中间的那个字符的中心点位于x处，字符左右分布
        //RIGHT的话就是最后一个字符的最右边位于x处，字符不断向左延伸
        textPaint.setTextAlign(Paint.Align.LEFT);//左对齐
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(maxCircleColor);
        textallPaint = new Paint();
        textallPaint.setDither(true);
        textallPaint.setAntiAlias(true);
        textallPaint.setStyle(Paint.Style.FILL);
        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));
        textallPaint.setColor(Color.parseColor("#70111111"));
        linecount_height=    thiscontext.getResources().getDimension(R.dimen.dp_30);;
        // The baseline sits six rows down; if dp_30 were 30px, bars would stand on y=180.
        dataheight=linecount_height*6;
        // The chart width is split into seven equal slots, one per weekday label.
        allX=ScreenUtils.getScreenWidth(thiscontext)-thiscontext.getResources().getDimension(R.dimen.dp_74);
        start=thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout=0;
    }
    public void setDataHeartSource(List<DataChartInfo> alldatas,double maxValue) {

        alldata = new ArrayList<>();
        this.maxvalue=maxValue;
        for(int i=0;i<alldatas.size();i++){
            // This changes the caller's objects, and alldata holds those same references.
            alldatas.get(i).setIndex(i);
            // A bar's top is dataheight minus the value scaled by dataheight/(maxvalue+dp_5 in
            // pixels), so even the largest value stays below y=0. With dataheight 180, maxvalue
            // 120 and dp_5 = 5px, the scale is 1.44 and a max of 60 gives a top of 93.6. Any max
            // of 180 or more gets a top of 0, which onDraw then skips.
            alldatas.get(i).setTop(alldatas.get(i).getMax()>=180?0f:(float) (dataheight-(dataheight)/(maxvalue+thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5))*(alldatas.get(i).getMax())));
            alldatas.get(i).setBottom(dataheight);
            alldatas.get(i).setMax(alldatas.get(i).getMax());
            alldata.add(alldatas.get(i));
        }
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has been laid out with a height.
        if (0< getHeight()) {
            weekdatas=thiscontext.getResources().getStringArray(R.array.weekdatas);
            // With no max value, six fixed rows are drawn at y=(i+1)*linecount_height, each label
            // dp_7 above its line.
            if(0D==maxvalue){
                for(int i=0;i<lineYdata.length;i++){
                    canvas.drawText(lineYdata[i], lineStop-textPaint.measureText(lineYdata[i]),(i+1)*linecount_height-thiscontext.getResources().getDimension(R.dimen.dp_7),textPaint);
                }
                for(int i=0;i<lineYdata.length;i++){
                    canvas.drawLine(lineStart, linecount_height*(i+1), lineStop-textPaint.measureText(weekdatas[0])/2, linecount_height*(i+1),line);
                }
            }else {
                // Same formula as the bar tops with max=maxvalue, so this line lines up with the
                // tallest bar's top.
                float line3=(float) (dataheight-(dataheight)/(maxvalue+thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5))*maxvalue);
                canvas.drawLine(lineStart, line3, lineStop-textPaint.measureText(weekdatas[0])/2, line3,line);
                canvas.drawLine(lineStart, linecount_height*6, lineStop-textPaint.measureText(weekdatas[0])/2, linecount_height*6,line);
                // The label sits above its line by its own glyph height plus dp_2 and is
                // right-aligned against the width of "150".
                canvas.drawText(Double.valueOf(maxvalue).intValue()+"", lineStop-textPaint.measureText(lineYdata[0]), line3-getTexthight(textPaint,Double.valueOf(maxvalue).intValue()+"")-thiscontext.getResources().getDimension(R.dimen.dp_2),textPaint);
                canvas.drawText(lineYdata[5], lineStop-textPaint.measureText(lineYdata[0]),linecount_height*6-thiscontext.getResources().getDimension(R.dimen.dp_7),textPaint);
                // Half-max line. Because the scale is linear, it lies midway between the baseline
                // and line3.
                float line2=(float) (dataheight-(dataheight)/(maxvalue+thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5))*maxvalue/2);
                canvas.drawLine(lineStart, line2, lineStop-textPaint.measureText(weekdatas[0])/2, line2,line);
                canvas.drawText(Double.valueOf(maxvalue/2).intValue()+"", lineStop-textPaint.measureText(lineYdata[0]), line2-getTexthight(textPaint,Double.valueOf(maxvalue/2).intValue()+"")-thiscontext.getResources().getDimension(R.dimen.dp_2),textPaint);
            }

            // Each label starts dp_16 left of its slot's right edge. With allX 700 the slots are
            // 100px, so label 0 starts at 100 minus dp_16.
            for (int i = 0; i < weekdatas.length; i++) {
                canvas.drawText(weekdatas[i], allX/7*(i+1)-thiscontext.getResources().getDimension(R.dimen.dp_16), dataheight+thiscontext.getResources().getDimension(R.dimen.dp_19_5),textPaint);
            }

            // Grid and weekday labels still draw with no data; only the bars need it.
            if (null == alldata||0==alldata.size()) {
                return;
            }

            // This indexes alldata by weekday count, so alldata must hold at least
            // weekdatas.length entries or get(i) throws. Each x is the centre of its label.
            for (int i = 0; i < weekdatas.length; i++) {
                alldata.get(i).setX_DATA(allX/7*(i+1)-thiscontext.getResources().getDimension(R.dimen.dp_16)+textPaint.measureText(weekdatas[i])/2);
            }
            for (int i = 0; i < alldata.size(); i++) {
                // Bars are 8dp wide with 4dp corners and reach from top down to the baseline.
                if (null!=alldata.get(i).getTop()&&0<alldata.get(i).getTop()) {
                    canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA()-thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA()+thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom()),thiscontext.getResources().getDimension(R.dimen.dp_4),thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                    // The value is shown only for the exactly selected bar and only when its max
                    // is positive.
                    if (selectedX==alldata.get(i).getX_DATA()&&0<alldata.get(i).getMax()) {
                        String text=Double.valueOf(alldata.get(i).getMax()).intValue()+"";

                        // Centred over the bar and raised by dp_5 plus the font height above the
                        // bar's top.
                        canvas.drawText(text, alldata.get(i).getX_DATA()-textallPaint.measureText(text)/2,alldata.get(i).getTop()-(thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5))-(ScreenUtils.getFontHeight(textallPaint)),textallPaint);
                    }

                }

            }
        }
    }
    /**
     * Call only after setDataHeartSource, since alldata is created there. It does not invalidate,
     * so old bars stay visible until the next redraw.
     */
    public void clearView() {
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (null != ShaderPath) {
            ShaderPath = null;
        }
        alldata.clear();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch x is cut to whole pixels before it is compared with bar positions.
        int position = (int) (event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (null == alldata||0==alldata.size()) {
                    return true;
                }
                // Only a release snaps selectedX to a bar's x, which onDraw needs for its exact
                // match.
                for (int i = 0; i < alldata.size(); i++) {

                    // The first two checks do not depend on i, so a tap past the last label or
                    // before the end of the first label settles on the first pass.
                    if (position>=alldata.get(alldata.size()-1).getX_DATA()+textPaint.measureText(weekdatas[weekdatas.length-1])) {
                        selectedX=alldata.get(alldata.size()-1).getX_DATA()  ;
                        break;
                    }else  if (position<=alldata.get(0).getX_DATA()+textPaint.measureText(weekdatas[0])) {
                        selectedX=alldata.get(0).getX_DATA();
                        break;
                    }  else    if (alldata.get(i).getX_DATA()-textPaint.measureText(weekdatas[i])/2<=position&&position<=alldata.get(i).getX_DATA()+textPaint.measureText(weekdatas[i])/2) {
                        selectedX=alldata.get(i).getX_DATA();
                        break;
                    }else{
                        // Otherwise, if the tap lies between bar i and bar i+1, whichever side
                        // wins the offset comparison below is chosen. If neither bar is chosen,
                        // selectedX keeps its old value.
                        int j=i+1;
                        if(j<=alldata.size()-1){
                            if((alldata.get(i).getX_DATA()+textPaint.measureText(weekdatas[i])/2)<position&&position<(alldata.get(j).getX_DATA()+textPaint.measureText(weekdatas[j]))){
                                if((position-alldata.get(i).getX_DATA()+textPaint.measureText(weekdatas[i])/2)<(alldata.get(j).getX_DATA()+textPaint.measureText(weekdatas[i])/2)-position){
                                    selectedX=alldata.get(i).getX_DATA();
                                }else {
                                    selectedX=alldata.get(j).getX_DATA();
                                }
                                break;
                            }
                        }
                    }

                }

                // Redraw so the newly selected bar shows its value.
                invalidate();

                break;

            case MotionEvent.ACTION_MOVE:
                if (null == alldata||0==alldata.size()) {
                    // With no data, the parent may take the gesture, for example to scroll.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // While dragging, the raw finger x rarely equals a bar's x, so the value usually
                // stays hidden until the finger lifts.
                selectedX=position;
                invalidate();
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later move and up
        // events coming to this view.
        return true;
    }
    /**
     * Returns the height of the glyphs' tight bounds, which for digits is about the cap height and
     * not the full line height.
     */
    private static int getTexthight(Paint textPaint, String tipsString){
        textPaint.measureText(tipsString);
        Rect rect = new Rect();
        textPaint.getTextBounds(tipsString, 0, tipsString.length(),rect);
        return rect.height();
    }
}
