/*
 * Draws a bar chart of sleep minutes per entry on six horizontal guide lines labelled 10 down to
 * 0, and lets the user pick one bar by touch. setDataSource turns each entry's max minutes into a
 * bar top, on a scale where 720 minutes fills the chart height dataheight. onDraw then gives each
 * entry an evenly spaced X_DATA and draws the bars. onTouchEvent tracks the finger X in
 * getbitmapleftbg and snaps it to a bar's X_DATA on release. onDraw shows a duration label only
 * above the bar whose X_DATA equals that value exactly.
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

/**
 * @Description：睡眠历史记录方块图
 */

public class Sleeep_monthView_info extends View {
    /**
     * 柱状图颜色
     */
    private static final int bg1 = Color.parseColor("#00D7EA");

    /**
     * 辅助线颜色
     */
    private static final int lineColor = Color.parseColor("#15111111");
    /**
     * 文字颜色
     */
    private static final int textColor = Color.parseColor("#666666");
    /**
     * 辅助线数值
     */
    private final static String[] lineYdata = {"10", "8", "6", "4", "2", "0"};
    /**
     * 辅助线paint
     */
    private Paint line;
    /**
     * 画上面刻度值的paint
     */
    private Paint textPaint;
    /**
     * maxCirclePaint fills the bars, and textallPaint draws the duration label of the selected
     * bar.
     */
    private Paint maxCirclePaint;
    private Paint textallPaint;
    private Context thiscontext;
    private Path ShaderPath;


    /**
     * Each view keeps its own data; the layout values below are static and shared.
     */
    private List<DataChartInfo> alldata;


    /**
     * Loaded on every onDraw; only the width of its first entry is used, to shorten the guide
     * lines.
     */
    String[] weekdatas;

    /**
     * 图表左边
     */
    private static Float lineStart;
    /**
     * 图表右边
     */
    private static Float lineStop;

    /**
     * 每个小刻度高度
     */
    private static Float linecount_height;

    /**
     * Six tick heights; it is both the bar baseline and the height that 720 minutes maps to.
     */
    private static Float dataheight;
    /**
     * 所有X轴范围
     */
    private static Float allX;
    /**
     * 开始画的位置
     */
    private static Float start;
    /**
     * The selected X. While the finger moves it holds the raw finger X, so a label shows only on
     * an exact match with a bar's X_DATA; after release it holds a snapped X_DATA.
     */
    float getbitmapleftbg;

    float lastX = 0;
    float lastY = 0;
    int Ysize, Xsize;

    /**
     * 判断是否在所有数据X范围内移动
     */
    boolean isbaohan = false;

    int cout = 0;


    public Sleeep_monthView_info(Context context) {
        super(context);
        thiscontext = context;
        init();
    }

    /**
     * Every constructor sets the context and runs init().
     */
    public Sleeep_monthView_info(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext = context;
        init();
    }

    public Sleeep_monthView_info(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thiscontext = context;
        init();
    }

    /**
     * 初始化尺寸和画笔
     */
    private void init() {
        lastX = 0;
        lastY = 0;
        lineStart = thiscontext.getResources().getDimension(R.dimen.dp_29);
        // Measured from the screen width, not the view width, so the right edge assumes a view as
        // wide as the screen.
        lineStop = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_50);

        /**
         * 这个是文字的大小，方便以后只修改这里
         */
        Ysize = (thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11));
        Xsize = (thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11));
        // 画笔属性设置
        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_0_5));
        line.setColor(lineColor);
        // 画文字画笔
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));


        // 画柱状图画笔
        maxCirclePaint = new Paint();
        maxCirclePaint.setDither(true);
        maxCirclePaint.setAntiAlias(true);
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(bg1);
        //当前值
        textallPaint = new Paint();
        textallPaint.setDither(true);
        textallPaint.setAntiAlias(true);
        textallPaint.setStyle(Paint.Style.FILL);
        textallPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_9));
        textallPaint.setColor(Color.parseColor("#70111111"));

        //计算出每个小刻度高度
        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_30);

        // Guide lines sit at tick heights 1 to 6, so the last one lies at dataheight, exactly
        // under the bar bottoms.
        dataheight = linecount_height * 6;

        // This width is split into equal slots, one per entry, in onDraw.
        allX = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);

        start = thiscontext.getResources().getDimension(R.dimen.dp_15);
        cout = 0;
    }

    /**
     * 数据源（）
     */
    public void setDataSource(List<DataChartInfo> datas) {
        // A fresh list is built each call, but it holds the caller's own entry objects, which are
        // changed in place; a null argument throws NullPointerException at datas.size().
        alldata = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // The top scales linearly. For example, 360 minutes gives dataheight -
            // dataheight/720*360 = dataheight/2, a half-height bar, and 0 minutes gives top =
            // dataheight, a bar of zero height.
            datas.get(i).setIndex(i);
            // 720分钟（12小时）及以上时柱子顶端为0
            datas.get(i).setTop(datas.get(i).getMax() >= 720 ? 0 : (float) (dataheight - (dataheight / 720f) * datas.get(i).getMax()));
            // Every bar ends at the chart baseline; setMax writes back the value it just read.
            datas.get(i).setBottom(dataheight);
            datas.get(i).setMax(datas.get(i).getMax());
            alldata.add(datas.get(i));
        }
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        //如果没有值了就不绘制
        if (getHeight() <= 0 || alldata == null || alldata.size() == 0) {
            // X_DATA is assigned only below, so touch snapping depends on at least one draw after
            // setDataSource.
            return;
        }

        // 画刻度数字
        for (int i = 0; i < lineYdata.length; i++) {
            // Each label is right-aligned to lineStop by subtracting its width. Label i is drawn
            // just above guide line i+1, so "10" sits on the top line and "0" on the baseline.
            canvas.drawText(lineYdata[i], lineStop - textPaint.measureText(lineYdata[i]), linecount_height * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_7), textPaint);
        }
        //画辅助线
        weekdatas = thiscontext.getResources().getStringArray(R.array.weekdatas);
        // Six lines, one per label, each ending half the first weekday-label width short of
        // lineStop.
        for (int i = 0; i < lineYdata.length; i++) {
            //画辅助线
            canvas.drawLine(
                    start, linecount_height * (i + 1),
                    lineStop - textPaint.measureText(weekdatas[0]) / 2, linecount_height * (i + 1), line);
        }
        //计算每个数据的X坐标并画X轴文字
        for (int i = 0; i < alldata.size(); i++) {
            // With allX = 300 and 5 entries, each slot is 60, so entry i lands at 60*(i+1) minus
            // the dp_16 offset. X_DATA then adds start and dp_6.
            float smalloX = (allX / alldata.size()) * (i + 1) - thiscontext.getResources().getDimension(R.dimen.dp_16);
            alldata.get(i).setX_DATA(start + smalloX + thiscontext.getResources().getDimension(R.dimen.dp_6));
            // An Xtext of "0" draws no label, and a one-character text is zero-padded, so "5"
            // becomes "05".
            if(!"0".equals(alldata.get(i).getXtext())){
                canvas.drawText(alldata.get(i).getXtext().length()==1?"0"+alldata.get(i).getXtext():alldata.get(i).getXtext(), start + smalloX, dataheight + thiscontext.getResources().getDimension(R.dimen.dp_19_5), textPaint);
            }
        }
        //画数据柱状图
        for (int i = 0; i < alldata.size(); i++) {
            // Only a non-null, non-negative top is drawn. A top of 0, set for 720 minutes or more,
            // draws a full-height bar.
            if (alldata.get(i).getTop() != null && alldata.get(i).getTop() >= 0) {
                // The bar is 2*dp_4 wide and centred on X_DATA, with corner radius dp_4, running
                // from its top down to dataheight.
                canvas.drawRoundRect(new RectF(alldata.get(i).getX_DATA() - thiscontext.getResources().getDimension(R.dimen.dp_4), alldata.get(i).getTop(), alldata.get(i).getX_DATA() + thiscontext.getResources().getDimension(R.dimen.dp_4), dataheight), thiscontext.getResources().getDimension(R.dimen.dp_4), thiscontext.getResources().getDimension(R.dimen.dp_4), maxCirclePaint);
                //画头部基础详情
                if (getbitmapleftbg == alldata.get(i).getX_DATA()) {
                    // A zero-minute bar gets no label. The text joins hours and minutes with their
                    // unit strings, and is centred on the bar and raised above its top by dp_5
                    // plus the font height.
                    if (alldata.get(i).getMax() > 0) {
                        //画头部详情
                        String im = DateUtils.formatHour((int) alldata.get(i).getMax()) + thiscontext.getString(R.string.sleep_history_text16) + DateUtils.formatMinte((int) alldata.get(i).getMax()) + thiscontext.getString(R.string.sleep_history_text15);
                        canvas.drawText(im, alldata.get(i).getX_DATA() - textallPaint.measureText(im) / 2, alldata.get(i).getTop() - thiscontext.getResources().getDimensionPixelSize(R.dimen.dp_5) - ScreenUtils.getFontHeight(textallPaint), textallPaint);
                    }
                }
            }
        }

    }


    /**
     * 假删除
     */
    public void clearView() {
        // Shaders are dropped and the list is emptied; alldata is null until setDataSource runs,
        // so calling this earlier throws.
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }

        // Only the internal list is emptied; the caller's list keeps its entries, and the next
        // draw returns early on the empty list.
        alldata.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //直接获取到
        int getX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing is selected on press; returning true below is what keeps MOVE and UP
                // events coming.
                break;
            case MotionEvent.ACTION_MOVE:
                if (alldata == null || alldata.size() == 0) {
                    // With no data, the parent may take over the gesture, for example for
                    // scrolling.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //选中位置跟随移动
                    getbitmapleftbg = getX;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (alldata != null && alldata.size() != 0) {
                    // Each pass first clamps to the last or first bar when the finger is past the
                    // ends, using the width of label i as margin. It then tests bar i's hit zone
                    // of half its label width on each side, then the gap up to bar i+1, choosing
                    // the nearer of the two. If no case matches, the raw X stays selected.
                    for (int i = 0; i < alldata.size(); i++) {
                        if (getX >= alldata.get(alldata.size() - 1).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(alldata.size() - 1).getX_DATA();
                            break;
                        } else if (getX <= alldata.get(0).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                            getbitmapleftbg = alldata.get(0).getX_DATA();
                            break;
                        } else {
                            //如果在X轴上的坐标上的话，就画到那个X轴上
                            if (alldata.get(i).getX_DATA() - textPaint.measureText(alldata.get(i).getXtext()) / 2 <= getX && getX <= alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2) {
                                getbitmapleftbg = alldata.get(i).getX_DATA();
                                break;
                            } else {
                                int endre = i + 1;
                                if (endre <= alldata.size() - 1 && alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < getX && getX < alldata.get(endre).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext())) {
                                    //计算出该数据属于那个X轴上面
                                    //getX小于中位数且大于等于上一位数的中位数  X轴上一位置
                                    //getX大于中位数且小于下一位数的中位数  X轴下一位置
                                    if (getX - alldata.get(i).getX_DATA() + textPaint.measureText(alldata.get(i).getXtext()) / 2 < alldata.get(endre).getX_DATA() + textPaint.measureText(alldata.get(endre).getXtext()) / 2 - getX) {
                                        //上一位置
                                        getbitmapleftbg = alldata.get(i).getX_DATA();
                                        break;
                                    } else {
                                        //下一位置
                                        getbitmapleftbg = alldata.get(endre).getX_DATA();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Redraws so the label appears above the snapped bar.
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Consumes every event, including those with no data, so this view keeps receiving the
        // rest of each gesture.
        return true;
    }

}
