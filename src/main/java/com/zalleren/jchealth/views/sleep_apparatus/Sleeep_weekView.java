/*
 * Turns a list of per-day values into a seven-column bar chart. setDataSourceheart writes a pixel
 * top and bottom onto each of the caller's own items and keeps them in a list. onDraw draws the
 * status labels, gridlines and day names, then gives each item its day column's x and draws its
 * bar. onTouchEvent shares the selected x with onDraw through getbitmapleftbg: a drag stores the
 * raw touch x, and releasing snaps it to the nearest column. Only onDraw sets the column
 * positions, so touch snapping depends on an earlier draw.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly sleep bar chart with seven day columns. Each column has a rounded bar whose height is
 * scaled against 900, coloured by band. Layout metrics are static, so every instance shares the
 * values from the last instance built.
 */
public class Sleeep_weekView extends View {


    private final static int bg1 = Color.parseColor("#00CC26");
    private final static int lineColor = Color.parseColor("#15111111"); //线条颜色
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Band colours, used twice: colors[j] tints the j-th status label, and each bar takes one of
     * them by its value, with the highest band at index 0.
     */
    private static final int[] colors = new int[]{
            Color.parseColor("#23D600"),
            Color.parseColor("#0B78FF"),
            Color.parseColor("#FFC80B"),
            Color.parseColor("#FF7E0B"),};

    private Path ShaderPath;
    private Paint line;
    private Paint textPaint;
    private Paint textallPaint;
    private Paint maxCirclePaint;

    /**
     * Day names, reloaded from resources on every draw; touch handling reads the array left by the
     * last onDraw and pairs its indexes with those of alldata.
     */
    String[] weekdatas;
    private static String[] lineYdata=null;
    /**
     * The items passed to setDataSourceheart, the caller's own objects, carrying the index, pixel
     * top, bottom and column x that this view writes into them.
     */
    private List<DataChartInfo> alldata;

    //定义一个上下文对象
    private Context thiscontext;

    private static Float allX;//线总长度

    private static Float start;

    private static Float dataheight;//线所占的高度

    private static Float linecount_height;//线间距
    private static Float lineStart;//线左边距
    private static Float lineStop;//线右边距

    int Xsize;
    int Ysize;

    float lastX = 0;
    float lastY = 0;
    boolean isbaohan = false;

    /**
     * Selected x shared by touch and draw: a whole-pixel touch x during a drag, a column x after
     * release; onDraw labels only the bar whose column x equals it exactly.
     */
    float getbitmapleftbg;

    int cout = 0;

    public Sleeep_weekView(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    public Sleeep_weekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Sleeep_weekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        // Metrics come from dimension resources and the full screen width rather than the view's
        // measured size, and each construction overwrites the static copies.
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);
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
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL); //实心
        textallPaint = new Paint();
        textallPaint.setDither(true);
        textallPaint.setAntiAlias(true);
        textallPaint.setStyle(Paint.Style.FILL); //实心
        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));
        textallPaint.setColor(Color.parseColor("#70111111"));

        // With dp_37 spacing, dataheight is 5 × 37 = 185dp.
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_37);
        dataheight = linecount_height * 5;

        // Column i starts at allX/7*(i+1) minus dp_16, so day columns are allX/7 apart; with allX
        // of 700 px they start at 100, 200, … 700 px, each less dp_16.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);

        cout = 0;
    }


    /**
     * Builds a new list over the given items, writing each one's index and pixel top and bottom
     * onto it, then requests a redraw; the list must not be null, since it is logged first.
     */
    public void setDataSourceheart(List<DataChartInfo> data) {
        Log.e("bsvdna",data.toString());
        alldata = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Worked scale: with dataheight 185, a max of 450 gives 185 - 185/900*450 = 92.5, a
            // half-height bar; a max of 1000 computes to about -20.6 and is clamped to 0.
            data.get(i).setIndex(i);
            //超出刻度时顶部取0,柱状条画满高度
            data.get(i).setTop((float) Math.max(0, dataheight - dataheight / 900 * data.get(i).getMax()));
            data.get(i).setBottom(dataheight);
            data.get(i).setMax(data.get(i).getMax());

            alldata.add(data.get(i));
        }

        // The redraw assigns each item its column x, which touch snapping needs.
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has a height; all y values are absolute pixels from the
        // view's top.
        if (getHeight() > 0) {
            // Label j is right-aligned at lineStop, dp_7 above gridline j+1, in colors[j].
            lineYdata=thiscontext.getResources().getStringArray(R.array.sleeep_status);
            //画纵坐标刻度文字
            for (int j = 0; j < lineYdata.length; j++) {
                textPaint.setColor(colors[j]);
                canvas.drawText(lineYdata[j],
                        lineStop - textPaint.measureText(lineYdata[j]),
                        linecount_height * (j + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7),
                        textPaint);

            }
            //横坐标数据
            weekdatas=thiscontext.getResources().getStringArray(R.array.weekdatas);

            //画横坐标间隔线
            for (int j = 0; j < lineYdata.length + 1; j++) {
                // Draws one more line than there are status labels, at y = linecount_height*(j+1);
                // with four labels the fifth lands on 5 spacings, the bar baseline.
                canvas.drawLine(lineStart, linecount_height * (j + 1),
                        lineStop - textPaint.measureText(weekdatas[0]) / 2, linecount_height * (j + 1), line);
            }

            //画横坐标
            for (int i = 0; i < weekdatas.length; i++) {

                // Day name i is drawn left-aligned from this x, dp_19_5 below the baseline; the
                // colour is reset because the status loop left textPaint on a band colour.
                Float x = allX / 7 * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                textPaint.setColor(Color.parseColor("#666666"));
                canvas.drawText(weekdatas[i], x,
                        dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);

            }
            if (alldata != null && alldata.size() != 0) {
                // Column x is the day name's start plus half its width, which centres the bar
                // under the name; one item is read per day name, at the same index.
                for (int h = 0; h < weekdatas.length; h++) {
                    //先算出X轴坐标点
                    Float x_b = allX / 7 * (h + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16) + textPaint.measureText(weekdatas[h]) / 2;
                    // Stored on the item so that onTouchEvent can snap to it later.
                    alldata.get(h).setX_DATA(x_b);
                }

                for (int h = 0; h < alldata.size(); h++) {

                    // Null tops are skipped; top 0 (max at or above 900) is a full-height bar. A
                    // max of 0 gives top equal to dataheight, a bar of zero height.
                    if (alldata.get(h).getTop() != null && alldata.get(h).getTop() >= 0) {

                        // Bands: at least 720 takes colors[0], at least 540 colors[1], at least
                        // 360 colors[2], and anything lower colors[3]; a max of 600 is drawn in
                        // colors[1].
                        if (alldata.get(h).getMax() >= 720){
                            maxCirclePaint.setColor(colors[0]);
                        }else if (alldata.get(h).getMax() < 720 && alldata.get(h).getMax() >= 540){
                            maxCirclePaint.setColor(colors[1]);
                        }else if (alldata.get(h).getMax() < 540 && alldata.get(h).getMax() >= 360){
                            maxCirclePaint.setColor(colors[2]);
                        }else{
                            maxCirclePaint.setColor(colors[3]);
                        }
                        //柱状条
                        canvas.drawRoundRect(new RectF(alldata.get(h).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(h).getTop(),
                                        alldata.get(h).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(h).getBottom()),
                                thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4),
                                maxCirclePaint);

                        //最大值文本
                        if (getbitmapleftbg == alldata.get(h).getX_DATA() && alldata.get(h).getMax() > 0)
                            canvas.drawText(DateUtils.formatHour((int) (alldata.get(h).getMax())) + thiscontext.getString(R.string.sleep_history_text16) +  DateUtils.formatMinte((int) (alldata.get(h).getMax())) + thiscontext.getString(R.string.sleep_history_text15),
                                    alldata.get(h).getX_DATA() - textallPaint.measureText(DateUtils.formatHour((int) (alldata.get(h).getMax())) + thiscontext.getString(R.string.sleep_history_text16) +  DateUtils.formatMinte((int) (alldata.get(h).getMax())) + thiscontext.getString(R.string.sleep_history_text15)) / 2,
                                    alldata.get(h).getTop() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5) - ScreenUtils.getFontHeight(textallPaint),
                                    textallPaint);
                    }

                }
            }


        }
    }

    /**
     * Every event is consumed; DOWN does nothing, but returning true for it keeps the MOVE and UP
     * of the same gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int xP = (int) event.getX();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                // With no data the parent may intercept the drag; otherwise the raw x becomes the
                // selection and the chart redraws.
                if (alldata == null || alldata.size() == 0) {
                    //允许父控件拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {

                    getbitmapleftbg = xP;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                if (alldata == null || alldata.size() == 0)
                    break;

                //抬起时选中最近的柱状条
                for (int i = 0; i < alldata.size(); i++) {
                    // Tests in order: past the last column x plus a full day-name width picks the
                    // last bar; at or left of the first column x plus a full width picks the
                    // first; within half a width of column i picks i; between that edge and i+1's
                    // x plus a full width picks the nearer one.
                    if (xP >= alldata.get(alldata.size() - 1).getX_DATA()+textPaint.measureText(weekdatas[weekdatas.length-1])) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                        break;
                    } else if (xP <= alldata.get(0).getX_DATA()+textPaint.measureText(weekdatas[0])) {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    } else if (alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 <= xP && xP <= alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) {
                        getbitmapleftbg = alldata.get(i).getX_DATA();
                        break;
                    } else if (i + 1 <= alldata.size() - 1 && (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) < xP && xP < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1]))) {
                        // The half-width term is on both sides, so this compares xP - x_i with
                        // x_{i+1} - xP and ties go to i+1: columns at 100 and 200 with xP 150 give
                        // 50 against 50, which selects 200.
                        if (xP - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) - xP) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                        } else {
                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                        }
                        break;
                    }

                }
                // If no branch matched, the previous selection stays, possibly a raw drag x.
                invalidate();
                break;

            default:

                break;
        }
        return true;
    }


    /* 清理图形 */
    public void clearView() {
        // Removes the shaders from the three paints and drops the bar items, so the next draw
        // shows only axes and labels until data is set again.
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null)
            ShaderPath = null;
        // This clears only this instance's data.
        alldata.clear();
    }
}
