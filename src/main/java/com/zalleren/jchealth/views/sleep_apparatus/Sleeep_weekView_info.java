/*
 * Draws a seven-column weekly bar chart over six fixed gridlines labelled 10 down to 0, with every
 * bar in the single colour bg1. setDataSource writes each item's pixel top against a full scale of
 * 720 onto the caller's own item. onDraw lays out labels, gridlines and day names, gives each item
 * its column x, then draws the bars and a duration label over the selected one. onTouchEvent
 * tracks a selected x during a drag and snaps it to the nearest column on release. Layout metrics
 * are static fields, so every instance uses those set by the most recently built one.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class Sleeep_weekView_info extends View {


    private final static int bg1 = Color.parseColor("#00D7EA");//青色
    private final static int lineColor = Color.parseColor("#15111111");
    private static final int textColor = Color.parseColor("#666666");
    /**
     * Fixed axis labels from the top of the grid; there are six, matching the six spacings in
     * dataheight, so "0" sits just above the bar baseline.
     */
    private static final String[] lineYdata = new String[]{"10", "8", "6", "4", "2", "0"};
    private Path ShaderPath;
    private Paint line;
    private Paint textPaint;
    private Paint textallPaint;
    private Paint maxCirclePaint;

    /**
     * Day names, reloaded on every draw; touch snapping reads the array left by the last onDraw
     * and pairs its indexes with those of alldata.
     */
    String[] weekdatas;
    /**
     * The caller's item objects, holding the pixel top, bottom and column x that this view writes.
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
     * Selected x: a whole-pixel touch x while dragging and a column x after release; onDraw labels
     * only a bar whose column x equals it exactly.
     */
    float getbitmapleftbg;

    int cout = 0;

    public Sleeep_weekView_info(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    public Sleeep_weekView_info(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Sleeep_weekView_info(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Metrics come from resources and the full screen width, not the measured view size, and
        // each construction overwrites the static copies.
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
        maxCirclePaint.setColor(bg1);
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL); //实心
        textallPaint = new Paint();
        textallPaint.setDither(true);
        textallPaint.setAntiAlias(true);
        textallPaint.setStyle(Paint.Style.FILL); //实心
        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));
        textallPaint.setColor(Color.parseColor("#70111111"));

        // With dp_30 spacing, dataheight is 6 × 30 = 180dp, the height a value of 720 fills.
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);//30
        dataheight = linecount_height * 6;

        // Day columns start at allX/7*(i+1) minus dp_16, so they are allX/7 apart.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);

        cout = 0;
    }


    /**
     * Builds a new list over the given items, writing each one's index and pixel top and bottom
     * onto it, then requests a redraw; the list must not be null.
     */
    public void setDataSource(List<DataChartInfo> data) {

        alldata = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Worked scale: with dataheight 180, a max of 360 gives 180 - 180/720*360 = 90, half
            // height, and 540 gives 45; any max of 720 or more is set straight to 0, a full bar.
            data.get(i).setIndex(i);
            //满720及以上时顶部为0,柱状条画满高度
            data.get(i).setTop(data.get(i).getMax() >= 720 ? 0.0F : (float) (dataheight - dataheight / 720 * data.get(i).getMax()));
            data.get(i).setBottom(dataheight);
            data.get(i).setMax(data.get(i).getMax());

            alldata.add(data.get(i));
        }

        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has a height; coordinates are absolute pixels.
        if (getHeight() > 0) {

            //画纵坐标刻度文字
            for (int j = 0; j < lineYdata.length; j++) {

                // Each label is right-aligned at lineStop, dp_7 above gridline j+1.
                canvas.drawText(lineYdata[j],
                        lineStop - textPaint.measureText(lineYdata[j]),
                        linecount_height * (j + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7),
                        textPaint);

            }


            //横坐标数据
            weekdatas=thiscontext.getResources().getStringArray(R.array.weekdatas);

            //画横坐标间隔线
            for (int j = 0; j < lineYdata.length; j++) {
                // Six lines at linecount_height*(j+1), the last at dataheight; each ends half a
                // day-name width short of lineStop.
                canvas.drawLine(lineStart, linecount_height * (j + 1),
                        lineStop - textPaint.measureText(weekdatas[0]) / 2, linecount_height * (j + 1), line);
            }
            //画横坐标
            for (int i = 0; i < weekdatas.length; i++) {

                // Day name i is drawn left-aligned from this x, dp_19_5 below the baseline.
                Float x = allX / 7 * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                canvas.drawText(weekdatas[i], x,
                        dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);

            }
            if (alldata != null && alldata.size() != 0) {
                // Column x is the day name's start plus half its width, centring the bar under the
                // name; one item is read per day name, at the same index.
                for (int h = 0; h < weekdatas.length; h++) {
                    //先算出X轴坐标点
                    Float x_b = allX / 7 * (h + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16) + textPaint.measureText(weekdatas[h]) / 2;
                    // Kept on the item so onTouchEvent can snap to it after this draw.
                    alldata.get(h).setX_DATA(x_b);
                }



                // Bars are dp_8 wide and centred on the column x, with dp_4 corners; a selected
                // bar whose max is above 0 also gets an hours-and-minutes label, raised dp_5 plus
                // one font height above its top.
                for (int h = 0; h < alldata.size(); h++) {

                    // Null tops are skipped; top 0 (max at or above 720) is a full-height bar. Bars
                    // end at dataheight directly rather than at getBottom.
                    if (alldata.get(h).getTop() != null && alldata.get(h).getTop() >= 0) {
                        //柱状条
                        canvas.drawRoundRect(new RectF(alldata.get(h).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(h).getTop(),
                                        alldata.get(h).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), dataheight),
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
     * Every event is consumed; returning true even for the ignored DOWN keeps the gesture's MOVE
     * and UP events coming here.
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
                        // Both sides add the same half width, so this compares xP - x_i with
                        // x_{i+1} - xP; columns at 100 and 200 with xP 140 give 40 against 60,
                        // selecting 100.
                        if (xP - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) - xP) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                        } else {
                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                        }
                        break;
                    }

                }
                // If no branch matched, the earlier selection, possibly a raw drag x, is kept.
                invalidate();
                break;

            default:

                break;
        }
        return true;
    }


    /* 清理图形 */
    public void clearView() {
        // Removes the paint shaders and drops the bar items, so later draws show only axes and
        // labels until setDataSource runs again.
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null)
            ShaderPath = null;
        // This clears only this instance's data.
        alldata.clear();
    }
}
