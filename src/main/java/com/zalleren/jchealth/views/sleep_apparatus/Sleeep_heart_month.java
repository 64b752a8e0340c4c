/*
 * Draws a bar chart of DataChartInfo values on a fixed grid and lets the user pick a bar by touch.
 * setDataHeartSource stores the items and turns each item's max into a bar top in pixels. onDraw
 * then places each item along X, writes its X label and bar, and writes the value over the
 * selected bar. A drag sets the selection to the raw finger X, and lifting the finger snaps it to
 * the nearest bar center. Layout sizes are set in init and kept in static fields, so every
 * instance shares them.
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
 * Nothing is drawn until setDataHeartSource supplies a non-empty list and the view has a height.
 */
public class Sleeep_heart_month extends View {
    //Y轴刻度线画笔
    private Paint line;
    //Y轴刻度字画笔
    private Paint textPaint;
    //柱状图画笔
    private Paint maxCirclePaint;
    //柱状图上方数值的画笔
    private Paint textallPaint;
    //Y轴刻度线颜色
    private static final int lineColor = Color.parseColor("#15111111");
    //Y轴刻度字颜色
    private static final int textColor = Color.parseColor("#666666");
    //柱状图颜色
    private static final int bg1 = Color.parseColor("#FC3053");
    //Y轴刻度数据
    private static final String[] lineYdata = new String[]{"150", "120", "90", "60", "30", "0"};
    //周数据文字，用于计算刻度线终点
    String[] weekdatas ;

    private Context thiscontext;
    private Path ShaderPath;
    //数据区的总宽度
    private static Float allX;
    //数据容器
    private List<DataChartInfo> alldata;
    boolean isbaohan=false;
    //Y轴、X轴刻度字大小
    int Ysize, Xsize;
    //最终数据图表的总高度
    private static Float dataheight;
    //刻度线与X轴文字的起点
    private static Float start;
    //刻度线起点与终点
    private static Float lineStart, lineStop;
    //每条刻度线（包括最底下的X轴线）的高度是一样的，这里是最终每条线之间的间距值
    private static Float linecount_height;
    /**
     * Scale maximum passed with the data; 0 makes onDraw draw the fixed six-label grid (150 down
     * to 0) instead of the three scaled lines.
     */
    private double maxvalue = 0;
    //getbitmapleftbg为当前选中点的X轴坐标
    float lastX = 0, lastY = 0,getbitmapleftbg;
    int cout = 0;

    public Sleeep_heart_month(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    /**
     * Every constructor stores the context and calls init, which creates the paints and sizes
     * that onDraw and the touch handling use.
     */
    public Sleeep_heart_month(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Sleeep_heart_month(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thiscontext = context;
        init();
    }

    /**
     * Reads every size from dimension resources; lineStop and allX come from the full screen
     * width, not the view's measured width, so the layout assumes the chart spans the screen.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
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
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(bg1);
        textallPaint = new Paint();
        textallPaint.setDither(true);
        textallPaint.setAntiAlias(true);
        textallPaint.setStyle(Paint.Style.FILL);
        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));
        textallPaint.setColor(Color.parseColor("#70111111"));
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);
        // Six rows tall; row six is the baseline, where every bar ends (setBottom) and where the 0
        // label goes.
        dataheight = linecount_height * 6;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);
        start = thiscontext.getResources().getDimension(R.dimen.dp_15);
        cout = 0;
    }

    /**
     * Changes the passed items in place (index, top, bottom) and keeps them in this view's list.
     */
    public void setDataHeartSource(List<DataChartInfo> data,double maxvalue) {
        // A fresh list is made on each call, so an earlier data set is dropped.
        alldata = new ArrayList<>();
        this.maxvalue = maxvalue;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIndex(i);
            // Top is dataheight minus the value times dataheight/(maxvalue + dp_5 in px), so
            // maxvalue lands slightly below the chart top. Example: dataheight 180, maxvalue 100,
            // padding 5 gives scale 180/105 ≈ 1.71, so a value of 70 gets top 180 − 120 = 60.
            // Values of 180 or more get top 0, which the bar loops in onDraw skip.
            data.get(i).setTop(data.get(i).getMax() >= 180 ? 0 : (float) ((dataheight) - (dataheight) / (this.maxvalue + thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5)) * data.get(i).getMax()));
            data.get(i).setBottom(dataheight);
            data.get(i).setMax(data.get(i).getMax());
            alldata.add(data.get(i));
        }
        // Redraw so the new tops appear.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() > 0&&alldata!=null&&alldata.size()!=0) {
            // Only the first entry's width is used, to shorten each grid line at its right end.
            weekdatas=thiscontext.getResources().getStringArray(R.array.weekdatas);

            // With maxvalue 0 there is no scale, so six evenly spaced fixed lines are drawn, each
            // with its label just above it at the right end.
            if (0 == this.maxvalue) {
                for (int i = 0; i < lineYdata.length; i++) {
                    canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), (i + 1) * linecount_height - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
                }
                for (int j = 0; j < lineYdata.length; j++) {
                    canvas.drawLine(start, linecount_height * (j + 1), lineStop -
                            textPaint.measureText(weekdatas[0]) / 2, linecount_height * (j + 1), line);
                }
            } else {
                // Y pixels of maxvalue and maxvalue/2 by the same formula as the bar tops, so
                // these lines line up with bars of those values.
                float max = (float) ((dataheight) - (dataheight) / (maxvalue + thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5)) * maxvalue);
                float min = (float) ((dataheight) - (dataheight) / (maxvalue + thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5)) * maxvalue / 2);
                //中间线
                canvas.drawLine(lineStart, min, lineStop - textPaint.measureText(weekdatas[0]) / 2, min, line);
                // The integer part of maxvalue/2 is drawn above its line, lifted by its own text
                // height plus dp_2.
                canvas.drawText(Double.valueOf(maxvalue / 2).intValue() + "", lineStop - textPaint.measureText(lineYdata[0]), min - getTexthight(textPaint, Double.valueOf(maxvalue / 2).intValue() + "") - thiscontext.getResources().getDimension(R.dimen.dp_2), textPaint);
                //最高线
                canvas.drawLine(lineStart, max, lineStop - textPaint.measureText(weekdatas[0]) / 2, max, line);
                // Baseline at dataheight, the bottom of every bar.
                canvas.drawLine(lineStart, linecount_height * 6, lineStop - textPaint.measureText(weekdatas[0]) / 2, linecount_height * 6, line);
                canvas.drawText(Double.valueOf(maxvalue).intValue() + "", lineStop - textPaint.measureText(lineYdata[0]), max - getTexthight(textPaint, Double.valueOf(maxvalue).intValue() + "") - thiscontext.getResources().getDimension(R.dimen.dp_2), textPaint);
                canvas.drawText(lineYdata[5], lineStop - textPaint.measureText(lineYdata[0]), linecount_height * 6 - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }
            //数据座标
            for (int i = 0; i < alldata.size(); i++) {
                // Item i sits at the right end of its slot of width allX/n, moved left by dp_16.
                // Example: allX 300 and 30 items give 10 px slots, so item 2 gets x = 30 − dp_16.
                Float x = allX / alldata.size() * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                // X_DATA, the bar center, is rewritten on every draw and read by the bar loops and
                // onTouchEvent.
                alldata.get(i).setX_DATA(start + x + thiscontext.getResources().getDimension(R.dimen.dp_6));
                // Labels equal to "0" are hidden, and one-character labels get a leading 0, so 5
                // shows as 05.
                if (!"0".equals(alldata.get(i).getXtext()))
                    canvas.drawText(alldata.get(i).getXtext().length() == 1 ? "0" + alldata.get(i).getXtext() : alldata.get(i).getXtext(), start + x, (dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5)), textPaint);
            }
            //柱状图
            for (int i = 0; i < alldata.size(); i++) {
                // Only items with a positive top get a bar, dp_8 wide with a dp_4 corner radius.
                if (alldata.get(i).getTop()!=null&&alldata.get(i).getTop() > 0) {
                    RectF rect1 = new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom());
                    canvas.drawRoundRect(rect1, thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                }
            }
            //getbitmapleftbg与该点中心X轴坐标相同时，将该点最大值绘制在该点上方
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getTop()!=null&&alldata.get(i).getTop() > 0) {
                    RectF rect1 = new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom());
                    canvas.drawRoundRect(rect1, thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                    // The value shows only when the selection equals this bar's center exactly;
                    // ACTION_UP ensures this by copying X_DATA, while the whole-pixel finger X set
                    // during a drag matches only by chance.
                    if (getbitmapleftbg == alldata.get(i).getX_DATA()&&alldata.get(i).getMax() > 0) {
                        // Centered on the bar, placed dp_5 plus one font height above its top.
                        canvas.drawText(Double.valueOf(alldata.get(i).getMax()).intValue() + "", alldata.get(i).getX_DATA() - textallPaint.measureText(Double.valueOf(alldata.get(i).getMax()).intValue() + "") / 2, alldata.get(i).getTop() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5) - ScreenUtils.getFontHeight(textallPaint), textallPaint);
                    }
                }
            }

        }
    }

    /**
     * Removes shaders and data; afterwards onDraw draws nothing until new data arrives, though no
     * redraw is requested here.
     */
    public void clearView() {
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null)
            ShaderPath = null;
        // This throws a NullPointerException if no data has been set.
        alldata.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncated to int; ACTION_UP compares this whole-pixel X with the float bar centers.
        int currentX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Without data, the parent is allowed to intercept the gesture again, for example
                // to scroll.
                if (alldata == null || alldata.size() == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }

                // While dragging, the selection follows the finger and is not snapped.
                getbitmapleftbg = currentX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Snapping: past the last bar plus one label width picks the last bar, before the
                // first plus one label width picks the first, within half a label width of bar j
                // picks j, and between j and j+1 picks whichever is nearer.
                if (alldata != null && alldata.size() != 0) {
                    for (int j = 0; j < alldata.size(); j++) {
                    // Both end checks run on every pass but use the width of label j, so their
                    // thresholds shift as j advances.
                    if (currentX >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext())) {
                        getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                        break;
                    }
                    if (currentX <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext())) {
                        getbitmapleftbg = alldata.get(0).getX_DATA();
                        break;
                    }

                    if (currentX >= alldata.get(j).getX_DATA() - textPaint.measureText(alldata.get(j).getXtext()) / 2 && currentX <= alldata.get(j).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext()) / 2) {
                        getbitmapleftbg = alldata.get(j).getX_DATA();
                        break;
                    } else if (j + 1 <= alldata.size() - 1 && alldata.get(j).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext()) / 2 < currentX && currentX < alldata.get(j + 1).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext())) {
                        // Compares the distance to bar j with the distance to bar j+1, each
                        // adjusted by half a label width; on a tie bar j+1 wins.
                        if (currentX - alldata.get(j).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext()) / 2 < alldata.get(j + 1).getX_DATA() + textPaint.measureText(alldata.get(j + 1).getXtext()) / 2 - currentX) {
                            getbitmapleftbg = alldata.get(j).getX_DATA();
                        } else {
                            getbitmapleftbg = alldata.get(j + 1).getX_DATA();
                        }
                        break;
                    }
                }
                    this.invalidate();
                }
                break;
        }
        // Returning true consumes every event, including ACTION_DOWN, so the later MOVE and UP
        // events reach this view.
        return true;
    }

    /**
     * Returns the height in pixels of the text's tight bounds for the given paint, used to lift Y
     * labels above their lines.
     */
    private static int getTexthight(Paint paint, String text) {
        paint.measureText(text);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
