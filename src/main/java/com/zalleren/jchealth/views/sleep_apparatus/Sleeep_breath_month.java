/*
 * Draws a bar chart of breathing values on a grid scaled to a given maximum, and lets a touch pick
 * a bar whose value is then printed above it. setDataBearthSource stores the items and gives each
 * one a pixel top and bottom. onDraw computes each item's X_DATA, then draws the grid, axis labels
 * and bars. onTouchEvent snaps the selected X to a bar's X_DATA and redraws. Because X_DATA is
 * written only in onDraw, touch selection works from the positions of the most recent draw.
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
 * Bar chart of breathing values. Layout sizes are static, so all instances share them, and the
 * last construction sets them.
 */
public class Sleeep_breath_month extends View {
    private Paint line;
    private Context thiscontext;
    private Paint textPaint;
    private Paint textallPaint;
    private Paint maxCirclePaint;
    private static final int bg1 = Color.parseColor("#00D07B");//第一种颜色
    private static final int lineColor = Color.parseColor("#15111111");//表格
    private static final int textColor = Color.parseColor("#666666");//表格文字

    /**
     * Built fresh by setDataBearthSource and null before the first call. The items are the
     * caller's own objects, so setIndex, setTop and setX_DATA change them as well.
     */
    private List<DataChartInfo> alldata;

    String[] weekdatas;
    private static Float start;
    private static Float lineStart;
    private static Float lineStop;
    private static Float allX;
    private static Float dataheight;
    private static Float linecount_height;
    /**
     * Default Y labels, used only when maxvalue is 0 and drawn from top to bottom on six grid
     * lines.
     */
    private static final String[] lineYdata = {"25", "20", "15", "10", "5", "0"};
    private Path ShaderPath;
    int Xsize, Ysize;

    float lastX = 0;
    float lastY = 0;
    boolean isbaohan = false;
    /**
     * X of the selected bar. A value label appears only where this exactly equals a bar's X_DATA,
     * so while it holds a raw drag X, usually no label shows.
     */
    float getbitmapleftbg;
    /**
     * When this is 0, onDraw uses the fixed six-line grid; otherwise it scales both the grid and
     * the bar tops.
     */
    private double maxvalue;
    int cout = 0;

    public Sleeep_breath_month(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    /**
     * Every constructor runs init, which sets up the paints and sizes onDraw uses.
     */
    public Sleeep_breath_month(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Sleeep_breath_month(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext = context;
        init();
    }

    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);//表格起始位置
        //表格结束位置
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        line = new Paint(); //画线的笔
        line.setDither(true);//辅助未设置区域
        line.setAntiAlias(true);//去锯齿

        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);

        //YX坐标
        textPaint = new Paint(); //画字的笔
        textPaint.setDither(true);//辅助未设置区域
        textPaint.setAntiAlias(true);//去锯齿
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL); //充满
        textPaint.setColor(textColor);//颜色
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));//字号

        //绘制柱状条
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);//辅助未设置区域
        maxCirclePaint.setAntiAlias(true);//去锯齿
        maxCirclePaint.setStyle(Paint.Style.FILL);

        maxCirclePaint.setColor(bg1);

        //绘制选中柱的数值
        textallPaint = new Paint();
        textallPaint.setDither(true);//辅助未设置区域
        textallPaint.setAntiAlias(true);//去锯齿
        textallPaint.setStyle(Paint.Style.FILL);

        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));

        textallPaint.setColor(Color.parseColor("#70111111"));

        //每一格的高度
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);

        // The chart is six cells tall; bars rest on this line and the bottom grid line is drawn
        // along it.
        dataheight = linecount_height * 6;
        //图表绘制区域宽度
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);

        start = thiscontext.getResources().getDimension(R.dimen.dp_15);//图表X轴起始位置
        cout = 0;


    }


    /**
     * 设置呼吸数据
     */
    public void setDataBearthSource(List<DataChartInfo> dataChartInfolist, double maxvalue) {
        alldata = new ArrayList<>();
        this.maxvalue = maxvalue;
        for (int i = 0; i < dataChartInfolist.size(); i++) {
            dataChartInfolist.get(i).setIndex(i);
            // Leaves 5 units of headroom above maxvalue. With dataheight 540, maxvalue 20 and
            // value 10, top = 540 - 540 / 25 * 10 = 324. Values of maxvalue + 5 or more get top 0,
            // and onDraw draws only bars with top > 0.
            dataChartInfolist.get(i).setTop(dataChartInfolist.get(i).getMax() >= this.maxvalue + 5 ? 0 : (float) (dataheight - (dataheight / (this.maxvalue + 5)) * dataChartInfolist.get(i).getMax()));
            dataChartInfolist.get(i).setBottom(dataheight);
            dataChartInfolist.get(i).setMax(dataChartInfolist.get(i).getMax());
            alldata.add(dataChartInfolist.get(i));
        }
        invalidate();
    }

    /**
     * 绘制图表
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the grid, while the view has no height or no data.
        if (getHeight() > 0) {
            //没值

            if (alldata == null) {
                return;
            }
            if (alldata.size() == 0) {
                return;
            }

            // Only the width of the first entry is used, and only to shorten the grid lines.
            weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
            // With a maximum of 0, six evenly spaced lines are labelled 25 down to 0; these lines
            // begin at start, whereas the scaled grid begins at lineStart.
            if (0 == this.maxvalue) {
                for (int i = 0; i < lineYdata.length; i++) {
                    canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), linecount_height * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
                }

                for (int i = 0; i < lineYdata.length; i++) {
                    canvas.drawLine(start, (linecount_height) * (i + 1), lineStop - textPaint.measureText(weekdatas[0]) / 2, (linecount_height) * (i + 1), line);
                }
            } else {
                //按最大值绘制刻度线
                float y = (float) (dataheight - dataheight / (this.maxvalue + 5) * this.maxvalue);
                float halfY = (float) (dataheight - dataheight / (this.maxvalue + 5) * this.maxvalue / 2);
                canvas.drawLine(lineStart, y, lineStop - textPaint.measureText(weekdatas[0]) / 2, y, line);
                canvas.drawLine(lineStart, halfY, lineStop - textPaint.measureText(weekdatas[0]) / 2, halfY, line);
                canvas.drawLine(lineStart, linecount_height * 6, lineStop - textPaint.measureText(weekdatas[0]) / 2, linecount_height * 6, line);

                // Each label sits above its line by its text height plus dp_2. Its X uses the
                // width of "25", so two-digit labels line up. Values are cut to int, so a maxvalue
                // of 15 gives a half label of 7.
                canvas.drawText((Double.valueOf(this.maxvalue).intValue()) + "", lineStop - textPaint.measureText(lineYdata[0]), y - getTexthight(textPaint, (Double.valueOf(this.maxvalue).intValue()) + "") - thiscontext.getResources().getDimension(R.dimen.dp_2), textPaint);
                canvas.drawText(Double.valueOf(this.maxvalue / 2).intValue() + "", lineStop - textPaint.measureText(lineYdata[0]), halfY - getTexthight(textPaint, (Double.valueOf(this.maxvalue / 2).intValue() + "")) - thiscontext.getResources().getDimension(R.dimen.dp_2), textPaint);
                canvas.drawText(lineYdata[5], lineStop - textPaint.measureText(lineYdata[0]), linecount_height * 6 - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
            }
            for (int i = 0; i < alldata.size(); i++) {
                //计算每根柱的X坐标并绘制X轴文字
                Float k = (allX / alldata.size()) * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                alldata.get(i).setX_DATA(start + k + thiscontext.getResources().getDimension(R.dimen.dp_6));
                // Items labelled "0" get no X label, and a one-character label gets a leading
                // zero, so "5" is shown as "05".
                if (!"0".equals(alldata.get(i).getXtext())) {//只显示几格
                    canvas.drawText(alldata.get(i).getXtext().length() == 1 ? "0" + alldata.get(i).getXtext() : alldata.get(i).getXtext(), start + k, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);

                }
            }
            // Each bar is 2·dp_4 wide around X_DATA with a corner radius of dp_4 and runs from top
            // down to dataheight. Items with a null top, or a top of 0 (values at or above
            // maxvalue + 5), are not drawn.
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getTop() != null) {
                    if (alldata.get(i).getTop() > 0) {
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                    }

                }

            }

            // A second pass draws the same bars and adds the value above the selected one.
            for (int i = 0; i < alldata.size(); i++) {
                if (alldata.get(i).getTop() != null) {
                    if (alldata.get(i).getTop() > 0) {
                        canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        if (getbitmapleftbg == alldata.get(i).getX_DATA()) {//选中柱上方显示数值
                            if (alldata.get(i).getMax() > 0) {//最大值
                                String maxText = Double.valueOf(alldata.get(i).getMax()).intValue() + "";
                                // The value is cut to int, centred on the bar, and raised above
                                // its top by dp_5 plus the font height.
                                canvas.drawText(maxText, alldata.get(i).getX_DATA() - textallPaint.measureText(maxText) / 2, alldata.get(i).getTop() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5) - ScreenUtils.getFontHeight(textallPaint), textallPaint);
                            }


                        }
                    }


                }
            }

        }
    }


    /**
     * 清除画面
     */
    public void clearView() {
        // Empties only the view's list, not the caller's, and does not invalidate, so the old bars
        // stay on screen until the next redraw, which then draws nothing.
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
        // The touch X is cut to a whole pixel.
        float getnowbitmap = (int) event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            // During a drag with no data, the parent may take over the gesture; otherwise the
            // selection follows the finger.
            case MotionEvent.ACTION_MOVE:
                if (alldata == null || alldata.size() == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getbitmapleftbg = getnowbitmap;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:


                // On release the selection snaps to a bar. For each i, with w the width of item
                // i's X label: at or past the last bar's X + w picks the last bar; at or before
                // the first bar's X + w picks the first; within w/2 of bar i picks i; between bar
                // i's right edge and bar i+1's X + w picks the nearer bar. If no case matches, the
                // selection is left unchanged.
                if (alldata != null && alldata.size() != 0) {
                    for (int i = 0; i < alldata.size(); i++) {
                        //最后一个显示的值
                        if (getnowbitmap >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else {
                            if (getnowbitmap <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                getbitmapleftbg = alldata.get(0).getX_DATA();
                                break;
                            } else {
                                if (alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= getnowbitmap && getnowbitmap <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) {
                                    getbitmapleftbg = alldata.get(i).getX_DATA();
                                    break;
                                } else {
                                    // Example: bars at 115 and 215 with w 30 and a touch at 200.
                                    // The touch is not ≤ 145 and not within 100–130, but it does
                                    // lie between 130 and 245. The distances 200 − 115 + 15 = 100
                                    // and 215 + 15 − 200 = 30 then choose the bar at 215.
                                    if (i + 1 <= alldata.size() - 1 && alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < getnowbitmap && getnowbitmap < (alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()))) {
                                        if (getnowbitmap - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < alldata.get(i + 1).getX_DATA() + textPaint.measureText(alldata.get(i + 1).getXtext()) / 2 - getnowbitmap) {
                                            getbitmapleftbg = alldata.get(i).getX_DATA();
                                        } else {
                                            getbitmapleftbg = alldata.get(i + 1).getX_DATA();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so this view keeps receiving the whole gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Returns the pixel height of the text's tight bounds; it is used to lift the Y labels above
     * their grid lines.
     */
    private static int getTexthight(Paint paint, String text) {
        paint.measureText(text);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }


}
