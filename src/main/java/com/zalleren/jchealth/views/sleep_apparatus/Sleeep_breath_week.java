/*
 * Draws a week bar chart with grid lines and Y-axis labels on the right, weekday labels along the
 * bottom, one rounded bar per day, and the value above whichever bar the user has touched. init()
 * loads paints, sizes and the weekday labels. setDataBearthSource() turns each day's value into a
 * bar top and bottom, then requests a redraw. onDraw() places each bar under its weekday label and
 * writes that center x back into the data item. onTouchEvent() stores a touch x in getbitmapleftbg
 * and snaps it to a bar center on release; onDraw shows a value only for the bar whose center
 * equals it.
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

public class Sleeep_breath_week extends View {


    float getbitmapleftbg;//选中柱子的x坐标


    /**
     * Each view keeps its own data and context; the axis positions below are static and shared.
     */
    private List<DataChartInfo> alldata;
    /**
     * Weekday labels from the weekdatas string array. X positions split allX into sevenths, and
     * the position loop in onDraw reads one data item per label, so the list passed to
     * setDataBearthSource needs at least as many items as there are labels.
     */
    String[] weekdatas;
    private Path ShaderPath;
    private Context thiscontext;

    float lastX = 0, lastY = 0;

    private static final int bg1 = Color.parseColor("#00D07B");//区域的背景颜色
    private static final String[] lineYdata = new String[]{"25", "20", "15", "10", "5", "0"};//Y轴的数据
    private static final int lineColor = Color.parseColor("#15111111");//横向的线的颜色
    private static final int textColor = Color.parseColor("#666666");//字体的颜色


    private static Float lineStart; //横纵轴开始的位置
    private static Float lineStop;//横轴结束的位置
    private static Float start;//横轴开始的位置
    private static Float allX;//画布x轴的长度
    boolean isbaohan = false;
    private static Float dataheight;//画布的总高度
    private static Float linecount_height;//总共总共6个单位数值的高度，用于换算数据位置
    private Paint line;
    private Paint textPaint;
    private Paint textallPaint;
    private Paint maxCirclePaint;
    /**
     * When this is exactly 0.0, onDraw draws the fixed 0 to 25 scale from lineYdata; any other
     * value draws three grid lines, at maxvalue, at half of it and at 0.
     */
    private double maxvalue;//总共最大值
    int cout = 0;

    int Ysize, Xsize;

    public Sleeep_breath_week(Context context) {
        super(context);
        thiscontext = context;
        init();

    }

    /**
     * Every constructor runs init(), and onDraw depends on the paints and sizes that init()
     * sets.
     */
    public Sleeep_breath_week(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();

    }

    public Sleeep_breath_week(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext = context;
        init();
    }

    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Right end of the grid lines and the anchor for the right-side Y labels; it comes from
        // the screen width, not the view's measured width.
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        line = new Paint();//线的画笔初始化
        line.setDither(true);
        line.setAntiAlias(true);

        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        textPaint = new Paint();//字体的画笔初始化
        textPaint.setDither(true);// 设置防抖动
        textPaint.setAntiAlias(true);// 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.LEFT);// 文字左对齐
        textPaint.setStyle(Paint.Style.FILL);// 设置填充
        textPaint.setColor(textColor);// 字体颜色
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        maxCirclePaint = new Paint();//柱子的画笔初始化
        maxCirclePaint.setDither(true);// 设置防抖动
        maxCirclePaint.setAntiAlias(true);// 设置抗锯齿
        maxCirclePaint.setStyle(Paint.Style.FILL);// 设置填充
        maxCirclePaint.setColor(bg1);// 柱子颜色

        textallPaint = new Paint();//字体的画笔初始化
        textallPaint.setDither(true);// 设置防抖动
        textallPaint.setAntiAlias(true);// 设置抗锯齿
        textallPaint.setStyle(Paint.Style.FILL);// 设置填充
        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));
        textallPaint.setColor(Color.parseColor("#70111111"));// 字体颜色

        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);//每个单位数值的高度，用于换算数据位置
        // The plot area runs from y = 0 down to six units; bars stand on dataheight and weekday
        // labels sit dp_19_5 below it.
        dataheight = linecount_height * 6;
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);
        start = thiscontext.getResources().getDimension(R.dimen.dp_29);
        cout = 0;
        weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);

    }

    /**
     * The caller's DataChartInfo objects are changed in place (index, top, bottom), not copied.
     */
    public void setDataBearthSource(List<DataChartInfo> datas, double mpaxdata) {
        // Replaces any earlier list, so data from a previous call is dropped.
        alldata = new ArrayList<>();
        this.maxvalue = mpaxdata;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setIndex(i);
            // Values of maxvalue + 5 or more get a top of 0, and onDraw only draws bars whose top
            // is above 0, so those bars are not drawn. Otherwise the top is scaled against
            // maxvalue + 5: with maxvalue 20 and a day of 10, top = dataheight - dataheight / 25 *
            // 10 = 0.6 * dataheight. A day of 0 gives top = dataheight, a bar of zero height.
            datas.get(i).setTop(datas.get(i).getMax() >= maxvalue + 5 ? 0f : (float) (dataheight - (dataheight / (maxvalue + 5) * datas.get(i).getMax())));
            datas.get(i).setBottom(dataheight);
            datas.get(i).setMax(datas.get(i).getMax());
            alldata.add(datas.get(i));
        }

        // Bar x positions are not set here; the redraw this schedules assigns them in onDraw.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getHeight() > 0) {//获取到高度再绘制

            //画纵轴对应的数据
            if (0.0d == maxvalue) {
                // Fixed scale: label i sits dp_7 above grid line i + 1, so 25 is at one unit and 0
                // at six units (dataheight), each right-aligned to lineStop.
                for (int i = 0; i < lineYdata.length; i++) {
                    canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), linecount_height * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
                }
                // 画line
                weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
                for (int i = 0; i < lineYdata.length; i++) {
                    // Grid lines stop half the first weekday label's width left of lineStop.
                    canvas.drawLine(lineStart, linecount_height * (i + 1), lineStop - (textPaint.measureText(weekdatas[0]) / 2), linecount_height * (i + 1), line);

                }
            } else {

                // Uses the same scale as the bar tops. With maxvalue 20 and dataheight 180,
                // yHeight = 180 - 180 / 25 * 20 = 36 and eryHeight = 180 - 180 / 25 * 10 = 108, so
                // a day equal to maxvalue reaches the top grid line.
                float yHeight = (float) (dataheight - (dataheight / (maxvalue + 5) * maxvalue));
                float eryHeight = (float) (dataheight - (dataheight / (maxvalue + 5) * maxvalue / 2));
                // 画line
                canvas.drawLine(lineStart, yHeight, lineStop - (textPaint.measureText(weekdatas[0]) / 2), yHeight, line);
                canvas.drawLine(lineStart, eryHeight, lineStop - (textPaint.measureText(weekdatas[0]) / 2), eryHeight, line);
                canvas.drawLine(lineStart, linecount_height * 6, lineStop - (textPaint.measureText(weekdatas[0]) / 2), linecount_height * 6, line);
                //画字
                canvas.drawText("" + Double.valueOf(maxvalue).intValue(), lineStop - textPaint.measureText(lineYdata[0]), yHeight - getTexthight(textPaint, "" + Double.valueOf(maxvalue).intValue()) - thiscontext.getResources().getDimension(R.dimen.dp_2), textPaint);
                canvas.drawText("" + Double.valueOf((maxvalue / 2)).intValue(), lineStop - textPaint.measureText(lineYdata[0]), eryHeight - getTexthight(textPaint, "" + Double.valueOf((maxvalue / 2)).intValue()) - thiscontext.getResources().getDimension(R.dimen.dp_2), textPaint);
                canvas.drawText(lineYdata[5], lineStop - textPaint.measureText(lineYdata[0]), linecount_height * 6 - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }

//画X轴的数据
            for (int i = 0; i < weekdatas.length; i++) {
                // Label i starts at allX / 7 * (i + 1) minus dp_16. With allX 700 and dp_16 = 32,
                // the first label starts at 68 and the fourth at 368.
                Float xwidthDistance = allX / 7 * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                canvas.drawText(weekdatas[i], xwidthDistance, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }

            if (alldata != null && alldata.size() != 0) {
                //完善数据
                for (int i = 0; i < weekdatas.length; i++) {
                    Float xwidthDistance2 = allX / 7 * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                    // Each bar's x is the center of its label and is stored on the shared data
                    // item. onTouchEvent relies on these values, which exist only after a draw
                    // with data.
                    alldata.get(i).setX_DATA(xwidthDistance2 + textPaint.measureText(weekdatas[i]) / 2);

                }
                //画数据
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).getTop() != null && alldata.get(i).getTop() > 0) {//只画顶部大于0的
                        // The bar is dp_8 wide, centered on X_DATA, runs from its top down to
                        // dataheight and has a dp_4 corner radius.
                        RectF rectF = new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom());
                        canvas.drawRoundRect(rectF, thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        // This is an exact float comparison, so the number appears once ACTION_UP
                        // has snapped getbitmapleftbg to a bar center, or when a raw move x equals
                        // one. Days with value 0 show no number.
                        if (getbitmapleftbg == alldata.get(i).getX_DATA() && alldata.get(i).getMax() > 0) {
                            String s1 = "" + Double.valueOf(alldata.get(i).getMax()).intValue();
                            // The text is centered on the bar, with its baseline dp_5 plus one
                            // font height above the bar top.
                            canvas.drawText(s1, (alldata.get(i).getX_DATA() - textallPaint.measureText(s1) / 2), alldata.get(i).getTop() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5) - ScreenUtils.getFontHeight(textallPaint), textallPaint);
                        }
                    }
                }
            }

        }
    }


    /**
     * Drops the shaders, the path and the data, so the next draw shows only the axes. alldata must
     * already exist, meaning setDataBearthSource has been called first.
     */
    public void clearView() {
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        alldata.clear();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //简单的滑动时间监听
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (alldata == null || alldata.size() == 0) {
                    // With no data, the parent is allowed to intercept the drag again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // While dragging, the raw x is stored without snapping, so the value label
                    // shows only if x equals a bar center.
                    getbitmapleftbg = x;
                    invalidate();

                }
                break;
            case MotionEvent.ACTION_UP:
                if (alldata != null && alldata.size() != 0) {
                    // The first two checks don't depend on i, so they settle on the first pass;
                    // later passes test only bar i and the gap after it. If nothing matches,
                    // getbitmapleftbg keeps the last move x. weekdatas is indexed by bar index, so
                    // the label count must cover every bar.
                    for (int i = 0; i < alldata.size(); i++) {
                        // 在最后面
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(weekdatas[weekdatas.length - 1])) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        }

                        // 在最前面
                        if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(weekdatas[0])) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        }

                        // 点击点在某个地方
                        if (x >= alldata.get(i).getX_DATA() - textPaint.measureText(weekdatas[i]) / 2 && x <= (alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2)) {
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        }

                        // 两个点的中间
                        if ((i + 1 <= alldata.size() - 1) && ((alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2) < x) && (x < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i + 1])))) {
                            // The w_i / 2 terms on both sides cancel, leaving x - X_i < X_(i+1) -
                            // x, so the nearer center wins. With centers 100 and 150, x = 120
                            // gives 20 < 30 and picks bar i, while x = 130 picks bar i + 1.
                            if (x - alldata.get(i).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 < alldata.get(i + 1).getX_DATA() + textPaint.measureText(weekdatas[i]) / 2 - x) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            } else {
                                getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                            }

                            break;
                        }

                    }

                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Returns the pixel height of the text's bounds; onDraw uses it to lift the max and half-max
     * labels above their grid lines.
     */
    private static int getTexthight(Paint paint, String text) {
        paint.measureText(text);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
