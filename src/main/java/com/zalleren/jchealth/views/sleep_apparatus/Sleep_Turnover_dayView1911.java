/*
 * Draws a bar chart of per-item values under horizontal rows, one row per label in a string array,
 * with item labels along the bottom and a value label over the bar the user picks by touch.
 * setDataHeartSource turns each DataChartInfo into bar geometry (clamped max, top, bottom and the
 * value for the label) and keeps the items. onDraw then spreads the bars across the width and
 * writes each item's X_DATA back into it. onTouchEvent reads those X_DATA values, so snapping
 * depends on an earlier onDraw with data, and it stores the chosen x in getbitmapleftbg for the
 * next onDraw. With no data or a zero height, onDraw shows the no-data text instead.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

//日翻身统计
public class Sleep_Turnover_dayView1911 extends View {
    /**
     * Several fields below are static, so the layout sizes are shared by every instance of this
     * view; the last instance built overwrites them for all.
     */
    private Paint line, textPaint, maxCirclePaint, textallPaint;
    /**
     * Fill colour of every bar.
     */
    private static final int bg1 = Color.parseColor("#32A1EE");
    /**
     * Eight hex digits are read as alpha first, so the grid lines are drawn faint.
     */
    private static final int lineColor = Color.parseColor("#15111111");
    private static final int textColor = Color.parseColor("#666666");
    private static Float start, lineStart, lineStop, allX, dataheight, linecount_height;
    private Path ShaderPath;
    /**
     * Items from the last setDataHeartSource; onDraw writes each one's X_DATA, which onTouchEvent
     * then reads back.
     */
    private List<DataChartInfo> alldata;
    /**
     * Row labels, drawn top to bottom, one per horizontal line.
     */
    String[] weekdatas;
    int Xsize, Ysize;
    float lastX = 0, lastY = 0;
    private Context thiscontext;
    boolean isbaohan = false;
    /**
     * Selected x: the raw finger x while moving, or a bar's X_DATA after ACTION_UP; onDraw labels
     * the bar whose X_DATA equals it.
     */
    float getbitmapleftbg;

    int cout = 0;

    public Sleep_Turnover_dayView1911(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    /**
     * Each constructor stores the context and runs init(), which creates the paints and sizes
     * that onDraw and onTouchEvent use.
     */
    public Sleep_Turnover_dayView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Sleep_Turnover_dayView1911(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thiscontext = context;
        init();
    }

    /**
     * Needs thiscontext to be set first, as every constructor does before calling it.
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);
        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = (thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11));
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
        weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatasfansheng);
        // Widest row label, from glyph bounds; it is taken off allX so the bars leave room for the
        // labels at the right.
        float maxLengh = 0;
        for (String weekdata : weekdatas) {
            if (maxLengh < getTextWidth(textPaint, weekdata)) {
                maxLengh = getTextWidth(textPaint, weekdata);
            }
        }
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_60);
        // Bars stand on this line, and the item labels are drawn dp_19_5 below it.
        dataheight = linecount_height * 3;//总高度
        // With a screen 1080 px wide, dp_74 equal to 222 px and a widest label of 60 px, allX is
        // 798 px for all the bars.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74) - maxLengh;//总宽度
        start = thiscontext.getResources().getDimension(R.dimen.dp_15);
        cout = 0;
    }


    /**
     * Measures the no-data string and sizes the StaticLayout to exactly that width so it stays on
     * one line, then draws it after moving the origin to the view's centre; save and restore keep
     * that move out of later drawing.
     */
    private void drawNoData(Canvas canvas) {
        canvas.save();
        TextPaint mInfoPaint = new TextPaint();
        mInfoPaint.setDither(true);
        mInfoPaint.setAntiAlias(true);
        mInfoPaint.setStrokeWidth(1);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(getResources().getDimension(R.dimen.sp_14));
        mInfoPaint.setColor(Color.parseColor("#86878C"));
        mInfoPaint.setStyle(Paint.Style.FILL);
        String mInfo = getResources().getString(R.string.ease_list_no_data_text);
        int mInfoWidth = (int) mInfoPaint.measureText(mInfo);
        StaticLayout layout =
                new StaticLayout(mInfo, mInfoPaint, mInfoWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        canvas.translate((float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Changes the caller's items in place and replaces this view's list. index is the top of the
     * scale: values at or above it are drawn full height, while data keeps the unclamped value,
     * cut to an int, for the label.
     */
    public void setDataHeartSource(List<DataChartInfo> data, int index) {
        // data must not be null, since toString and size are called on it.
        Log.e("jdkajdaj", data.toString());
        alldata = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {//有用的数据

            data.get(i).setIndex(i);
            // Keeps the value, cut to an int, before the clamp below, so the label above the bar
            // shows the real count.
            data.get(i).setData((int) data.get(i).getMax());
            if (data.get(i).getMax() >= index) {
                data.get(i).setMax(index);
            } else {
                data.get(i).setMax(data.get(i).getMax());
            }

            if (data.get(i).getMax() >= index + 1) {
                data.get(i).setTop(0f);
            } else {
                // Scales max from 0 to index + 1 over dataheight; with index 2 and dataheight 540,
                // a max of 1 gives top 360, and a value of 5, clamped to 2, gives top 180.
                data.get(i).setTop((float) (dataheight - (dataheight / (index + 1)) * data.get(i).getMax()));
            }

            // Every bar starts at the chart's base line, so a max of 0 gives top equal to bottom
            // and a bar of no height.
            data.get(i).setBottom(dataheight);
            data.get(i).setMax(data.get(i).getMax());
            alldata.add(data.get(i));
        }
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // A zero height, as before layout, shows the no-data text even when data is set.
        if (getHeight() > 0) {
            if (alldata != null && alldata.size() != 0) {
                for (int i = 0; i < weekdatas.length; i++) {
                    // Right-aligns each label at lineStop and puts it dp_7 above its line.
                    canvas.drawText(weekdatas[i], lineStop - textPaint.measureText(weekdatas[i]), linecount_height * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
                    canvas.drawLine(start, linecount_height * (i + 1), lineStop - textPaint.measureText(weekdatas[0]) / 2, linecount_height * (i + 1), line);
                }
                for (int i = 0; i < alldata.size(); i++) {//画X坐标
                    // Divides allX into equal slots; with allX 800 and 10 items, item 0 sits at 80
                    // minus dp_16 and item 9 at 800 minus dp_16, then dp_6 further right for the
                    // bar centre.
                    Float xdata = allX / alldata.size() * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
                    alldata.get(i).setX_DATA(start + xdata + thiscontext.getResources().getDimension(R.dimen.dp_6));
                    // A label of "0" is left out, and one-character labels get a leading zero, so
                    // "7" is drawn as "07".
                    if (!"0".equals(alldata.get(i).getXtext())) {
                        canvas.drawText((alldata.get(i).getXtext().length() == 1 ? "0" + alldata.get(i).getXtext() : alldata.get(i).getXtext()), start + xdata, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
                    }

                }
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).getTop() != null) {
                        if (alldata.get(i).getTop() > 0) {
                            canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                        }
                    }
                }
                // Draws the bars again, and above the selected one, if its max is above zero, its
                // value, raised by one font height over the bar top.
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).getTop() != null) {
                        if (alldata.get(i).getTop() > 0) {
                            canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getBottom()), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                            // Exact float match: a raw ACTION_MOVE x seldom hits it, so the label
                            // mostly appears once ACTION_UP has snapped to a bar.
                            if (getbitmapleftbg == alldata.get(i).getX_DATA() && alldata.get(i).getMax() > 0) {
                                String date = Double.valueOf(alldata.get(i).getData()).intValue() + "";
                                canvas.drawText(date, alldata.get(i).getX_DATA() - textallPaint.measureText(date) / 2, alldata.get(i).getTop() - ScreenUtils.getFontHeight(textallPaint), textallPaint);
                            }
                        }
                    }
                }
            } else {
                drawNoData(canvas);
            }
        } else {
            drawNoData(canvas);
        }
    }

    /**
     * Empties this view's list, so its next onDraw shows the no-data text; this
     * call does not itself redraw.
     */
    public void clearView() {
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        // alldata is only created in setDataHeartSource, so that must run before this.
        alldata.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (alldata != null && alldata.size() != 0) {
                    getbitmapleftbg = x;
                    invalidate();
                } else {
                    // With nothing to select, lets the parent take over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (alldata != null && alldata.size() != 0) {
                    // Stops at the first item that decides the bar; if none does, getbitmapleftbg
                    // keeps the x set during ACTION_MOVE.
                    for (int i = 0; i < alldata.size(); i++) {//遍历数组数据,找到点击点的区间
                        // Both edge tests are run on each pass, with item i's label width as the
                        // margin.
                        if (x >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {//如果手指位置大于数组最后一个数据,则显示最后一个数据
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (x <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {//如果手指位置小于数组第一个数据,则显示第一个数据
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        }
                        //判断第一种情况
                        if (alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= x && x <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) {//如果手指位置和数组中正有点重合,则显示此点
                            getbitmapleftbg = alldata.get(i).getX_DATA();
                            break;
                        }
                        //判断第二种情况
                        int j = i + 1;
                        if (j > alldata.size() - 1) {
                            continue;
                        } else if (alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < x && x < alldata.get(j).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {//如果手指位置在数组中两个点中间,就判断哪个离的近,并选择进的那一个显示
                            // With X_DATA 100 and 140, label widths 20 and x 125: left gives 125 -
                            // 100 + 10 = 35, right gives 140 + 10 - 125 = 25, so bar j wins.
                            if (x - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < alldata.get(j).getX_DATA() + textPaint.measureText(alldata.get(j).getXtext()) / 2 - x) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                            } else {
                                getbitmapleftbg = alldata.get(j).getX_DATA();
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

    private static int getTexthight(Paint p, String string) {
        Rect rect = new Rect();
        p.getTextBounds(string, 0, string.length(), rect);
        return rect.height();
    }

    /**
     * Width of the glyph bounds, which can be narrower than measureText, the width onDraw uses.
     */
    private static int getTextWidth(Paint p, String string) {
        Rect rect = new Rect();
        p.getTextBounds(string, 0, string.length(), rect);
        return rect.width();
    }

}
