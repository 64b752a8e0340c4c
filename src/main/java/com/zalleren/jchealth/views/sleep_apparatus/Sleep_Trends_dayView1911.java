/*
 * Draws a noon-to-noon trend chart with up to five series, held in BedTempdata, EnvTempdata,
 * EnvHumidata, Heartdata and Breathedata. Each setter clamps its samples to a maximum given by the
 * caller, stores them in a fresh list, records that maximum and then invalidates the view. onDraw
 * uses the largest recorded maximum as a shared vertical scale. It draws the grid lines and axis
 * labels, then draws each non-empty series as line segments. onSizeChanged reruns init so the
 * chart bounds follow the view size, and clearView empties the series so the next draw shows the
 * no-data text.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.sleep_apparatus.chart.RyanAxis;

import java.util.ArrayList;
import java.util.List;

public class Sleep_Trends_dayView1911 extends View {
    /**
     * Fill colour for maxCirclePaint; grid lines use lineColor and axis text uses textColor.
     */
    private static final int bg1 = Color.parseColor("#32A1EE");
    private static final int lineColor = Color.parseColor("#15111111");
    /**
     * lineColor1 to lineColor3 colour the BedTempdata, EnvTempdata and EnvHumidata lines in that
     * order; lineColor4 and lineColor5 colour the heart and breathing lines and match the two
     * left-axis labels.
     */
    private static final int lineColor1 = Color.parseColor("#FF5704");
    private static final int lineColor2 = Color.parseColor("#FFB350");
    private static final int lineColor3 = Color.parseColor("#24C9E2");
    private static final int lineColor4 = Color.parseColor("#E52234");//心率
    private static final int lineColor5 = Color.parseColor("#22E559");//呼吸率
    private static final int textColor = Color.parseColor("#666666");

    float getbitmapleftbg;

    /**
     * All five series share this one Paint, and onDraw sets its colour before each series; a
     * series drawn without that step would take the colour of the one before it.
     */
    private Paint line;
    private Paint separateLine;//分割线
    private Paint maxCirclePaint;
    private Paint textPaint;
    private Paint textallPaint;

    /**
     * The chart bounds belong to each instance, so views of different sizes keep their own. The
     * paddings are static and shared, but every instance sets them from the same dimensions.
     */
    private float chartStartX;//图形的开始X坐标
    private float chartEndX;//图形的结束X坐标
    private float chartStartY;//图形的开始Y坐标
    private float chartEndY;//图形的结束Y坐标
    private float chartWidth;//图形宽度
    private float chartHeight;//图形高度
    /**
     * mWidth and mHeight stay 0 until onSizeChanged runs, so the bounds init computes when called
     * from a constructor have a negative chartEndX and chartEndY; only the init call from
     * onSizeChanged gives usable bounds.
     */
    private float mWidth;//控件的宽度
    private static float allX;
    private float mHeight;//控件的高度
    private static float linecount_height;
    private static float dataheight;

    //左边距
    private static          float viewLeftPadding;
    //右边距，也就是最后一个数据的右边距离
    private static          float viewRightPadding;
    //上边距
    private static          float viewTopPadding;
    //下边距
    private static          float viewBottomPadding;
    /**
     * yAxis holds the right-hand scale labels, xAxis the time labels under the chart and leftYAxis
     * the two coloured labels on the left; every init call builds all three again.
     */
    private                 List<RyanAxis> yAxis;
    private                 List<RyanAxis> xAxis;
    private                 List<RyanAxis> leftYAxis;

    private Path ShaderPath;//渐变
    /**
     * Minutes in a day (1440); only the x-axis labels are placed against this, while each series
     * places its samples by index over its own list size.
     */
    private float maxIndex;//最大x值

    private Context thiscontext;
    /*
     *体温
     */
    private List<DataChartInfo> BedTempdata;
    /*
     *环境温度
     */
    private List<DataChartInfo> EnvTempdata;
    /*
     *环境湿度
     */
    private List<DataChartInfo> EnvHumidata;
    /*
     *心率
     */
    private List<DataChartInfo> Heartdata;
    /*
     *呼吸率
     */
    private List<DataChartInfo> Breathedata;

    int Xsize;

    int Ysize;

    float lastX = 0;//最后的X坐标
    float lastY = 0;//最后的Y坐标
    int cout = 0;

    /**
     * Shared vertical scale for every series and label; onDraw only ever raises it and nothing
     * resets it, so after a tall series has been set, later smaller ones are still drawn against
     * the old top.
     */
    private float totalMaxValue;
    private float BedTempdataMaxValue;
    private float BreathedataMaxValue;
    private float HeartdataMaxValue;
    private float EnvHumidataMaxValue;
    private float EnvTempdataMaxValue;

    public Sleep_Trends_dayView1911(Context context) {
        super(context);
        this.thiscontext = context;
        init();
    }

    /**
     * Each constructor sets the context and runs init, and the paints and axes used by onDraw
     * come from there.
     */
    public Sleep_Trends_dayView1911(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thiscontext = context;
        init();
    }

    public Sleep_Trends_dayView1911(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.thiscontext = context;
        init();
    }

    private void init() {
        lastX = 0;
        lastY = 0;


        // The paddings are resource dimensions, so they scale with screen density; chartStartX
        // equals the left padding and chartEndX sits the right padding in from mWidth.
        viewLeftPadding = thiscontext.getResources().getDimension(R.dimen.dp_30);
        viewRightPadding = thiscontext.getResources().getDimension(R.dimen.dp_30);
        viewTopPadding = thiscontext.getResources().getDimension(R.dimen.dp_20);
        viewBottomPadding = thiscontext.getResources().getDimension(R.dimen.dp_40);


        chartStartX = viewLeftPadding;
        chartEndX = mWidth - viewRightPadding;
        chartStartY = viewTopPadding;
        chartEndY = mHeight - viewBottomPadding;

        // Example: a 400 by 300 px view with 90 px left and right padding, 60 px top and 120 px
        // bottom gives chartWidth 220 and chartHeight 300 - 120 - 60 = 120.
        chartHeight = chartEndY - chartStartY;
        chartWidth = chartEndX - chartStartX;


        maxIndex = 24 * 60;

        Ysize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);
        Xsize = thiscontext.getResources().getDimensionPixelSize(R.dimen.sp_11);

        line = new Paint();
        line.setDither(true);
        line.setAntiAlias(true);
        line.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        line.setColor(lineColor);

        separateLine = new Paint();
        separateLine.setDither(true);
        separateLine.setAntiAlias(true);
        separateLine.setStrokeWidth(thiscontext.getResources().getDimension(R.dimen.dp_1));
        separateLine.setColor(lineColor);


        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);

        // textPaint starts at sp_11; the left-axis loop in onDraw may shrink it to sp_7 and sets
        // this size again afterwards.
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


        linecount_height = thiscontext.getResources().getDimension(R.dimen.dp_60);
        dataheight = 3 * linecount_height;


        float allW = ScreenUtils.getScreenWidth(thiscontext) - thiscontext.getResources().getDimension(R.dimen.dp_74);
        allX = allW;

        cout = 0;
        generateAxisY();
        generateAxisX();


    }


    /**
     * Runs init again so the chart bounds use the new size; the paints and axis lists are also
     * rebuilt, which drops any colour or size changes made to them.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;

        init();
    }

    /**
     * Right-hand labels at values 0, 30, 60 and 100; onDraw scales their positions by
     * totalMaxValue, so "100" sits at the top edge only when the largest maximum is 100.
     */
    public void generateAxisY() {
        yAxis = new ArrayList<>();


        yAxis.add(new RyanAxis("0", 0f).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)));
        yAxis.add(new RyanAxis("30", 30f).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)));
        yAxis.add(new RyanAxis("60", 60f).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)));
        yAxis.add(new RyanAxis("100", 100f).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)));


        leftYAxis = new ArrayList<>();


        // Both left labels use the same string and sit at values 2 and 30, in the breathing and
        // heart colours; these are the values setBreatheSource and setHeartSource give to zero
        // samples.
        leftYAxis.add(new RyanAxis(getResources().getString(R.string.sleep_history_text12), 2f).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#22E559")));
        leftYAxis.add(new RyanAxis(getResources().getString(R.string.sleep_history_text12), 30f).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#E52234")));


    }

    public void generateAxisX() {
        xAxis = new ArrayList<>();


        // Labels every six hours, with values as minute offsets on the 1440 scale (6 * 60 - 1 =
        // 359, and so on), so the last label at 1439 lands just left of chartEndX.
        xAxis.add(new RyanAxis("12:00", 0).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#666666")));
        xAxis.add(new RyanAxis("18:00", 6 * 60 - 1).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#666666")));
        xAxis.add(new RyanAxis("00:00", 12 * 60 - 1).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#666666")));
        xAxis.add(new RyanAxis("06:00", 18 * 60 - 1).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#666666")));
        xAxis.add(new RyanAxis("12:00", 24 * 60 - 1).setTextMargin(thiscontext.getResources().getDimension(R.dimen.dp_4)).setTextColor(Color.parseColor("#666666")));

    }

    /**
     * 原数据
     *
     * @param list
     */
    public void setBedTempSource(List<DataChartInfo> list, int max) {
        // Works on the caller's DataChartInfo objects themselves: each one has its index set and
        // its max clamped in place. For example, with max 40 a sample of 42 becomes 40 and 35
        // stays 35. The caller's list object is not kept, so clearView does not empty it.
        BedTempdata = new ArrayList<>();


        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);
            list.get(i).setMax(list.get(i).getMax() >= max ? max : list.get(i).getMax());
            BedTempdata.add(list.get(i));
        }

        // The caller's max, not the largest sample, becomes this series' candidate for
        // totalMaxValue.
        BedTempdataMaxValue = max;
        invalidate();
    }

    /**
     * 原数据
     *
     * @param list
     */
    public void setEnvTempSource(List<DataChartInfo> list, int max) {
        // Same clamping as setBedTempSource. Here invalidate runs before the maximum is stored,
        // but the redraw it requests happens later, so it still sees the new maximum.
        EnvTempdata = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);
            list.get(i).setMax(list.get(i).getMax() >= max ? max : list.get(i).getMax());

            EnvTempdata.add(list.get(i));
        }

        invalidate();
        EnvTempdataMaxValue = max;
    }

    /**
     * 原数据
     *
     * @param list
     */
    public void setEnvHumiditySource(List<DataChartInfo> list, int max) {
        EnvHumidata = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);

            list.get(i).setMax(list.get(i).getMax() >= max ? max : list.get(i).getMax());

            EnvHumidata.add(list.get(i));
        }

        EnvHumidataMaxValue = max;
        invalidate();
    }

    /**
     * 原数据
     *
     * @param list
     */
    public void setHeartSource(List<DataChartInfo> list, int max) {
        // After clamping, each zero sample becomes 30, so onDraw's nonzero test no longer skips
        // it; 30 is also the filler value that the jitter step in onDraw looks for.
        Heartdata = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);

            list.get(i).setMax(list.get(i).getMax() >= max ? max : list.get(i).getMax());


            if (list.get(i).getMax() == 0) {
                list.get(i).setMax(30);
            }
            Heartdata.add(list.get(i));
        }
        HeartdataMaxValue = max;
        invalidate();
    }
    /**
     * 原数据
     *
     * @param list
     */
    public void setBreatheSource(List<DataChartInfo> list, int max) {
        // As setHeartSource, but zero samples become 2 instead of 30.
        Breathedata = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i);

            list.get(i).setMax(list.get(i).getMax() >= max ? max : list.get(i).getMax());

            if (list.get(i).getMax() == 0) {
                list.get(i).setMax(2);
            }
            Breathedata.add(list.get(i));
        }
        BreathedataMaxValue = max;
        invalidate();
    }


    /**
     * Steps run in this order: the scale, the empty check, the right labels with grid lines, the
     * time labels, the left labels, then the five series; a later series paints over an earlier
     * one where their lines cross.
     */
    @Override
    public void onDraw(Canvas canvas) {

        // totalMaxValue is raised before the height check, so it is updated even on a draw that
        // does nothing.
        if (totalMaxValue < BedTempdataMaxValue) {///谁大取谁
            totalMaxValue = BedTempdataMaxValue;
        }

        if (totalMaxValue < EnvTempdataMaxValue) {///谁大取谁
            totalMaxValue = EnvTempdataMaxValue;
        }

        if (totalMaxValue < EnvHumidataMaxValue) {///谁大取谁
            totalMaxValue = EnvHumidataMaxValue;
        }

        if (totalMaxValue < HeartdataMaxValue) {///谁大取谁
            totalMaxValue = HeartdataMaxValue;
        }

        if (totalMaxValue < BreathedataMaxValue) {///谁大取谁
            totalMaxValue = BreathedataMaxValue;
        }

        if (getHeight() <= 0) {
            return;
        }

        // Resets the colours because the left-axis loop leaves textPaint in the last label's
        // colour.
        separateLine.setColor(lineColor);
        textPaint.setColor(textColor);

        // Null and empty lists count the same; the grid and labels are drawn only when at least
        // one series has samples.
        if ((BedTempdata == null || BedTempdata.size() == 0) &&
                (EnvTempdata == null || EnvTempdata.size() == 0) &&
                (EnvHumidata == null || EnvHumidata.size() == 0) &&
                (Heartdata == null || Heartdata.size() == 0) &&
                (Breathedata == null || Breathedata.size() == 0)) {
            drawNoData(canvas);
            return;
        }

        if (yAxis != null && yAxis.size() != 0) {
            for (int i = 0; i < yAxis.size(); i++) {
                // Example: with chartHeight 120 and totalMaxValue 120, the label 60 lands at y 60;
                // its baseline moves down by half the glyph height so the text centres on the
                // line.
                float finalPosY = calculateYByValue(yAxis.get(i).getValue(), totalMaxValue);

                canvas.drawText(yAxis.get(i).getText(), chartEndX + yAxis.get(i).getTextMargin(), finalPosY + getTextHeight(textPaint, yAxis.get(i).getText()) / 2, textPaint);
                canvas.drawLine(chartStartX, finalPosY, chartEndX, finalPosY, separateLine);
            }
        }

        //画x轴刻度
        if (xAxis != null && xAxis.size() != 0) {
            for (int i = 0; i < xAxis.size(); i++) {

                // Centres each label on its minute position by subtracting half its glyph width,
                // so the label at 0 starts left of chartStartX.
                Float xPosXStart = calculateXByIndex(xAxis.get(i).getValue(), maxIndex) - getTextWidth(textPaint, xAxis.get(i).getText()) / 2;

                // The baseline sits below chartEndY by the text height plus the margin, inside the
                // bottom padding.
                canvas.drawText(xAxis.get(i).getText(), xPosXStart, chartEndY + getTextHeight(textPaint, xAxis.get(i).getText()) + xAxis.get(i).getTextMargin(), textPaint);
            }
        }

        if (leftYAxis != null && leftYAxis.size() != 0) {
            for (int i = 0; i < leftYAxis.size(); i++) {

                Float YPosY = calculateYByValue(leftYAxis.get(i).getValue(), totalMaxValue);

                textPaint.setColor(leftYAxis.get(i).getTextColor());

                // When Utils.isZh reports a non-Chinese locale, the left labels use sp_7; the size
                // goes back to sp_11 after the loop so later text keeps its size.
                if (!Utils.isZh(getContext())) {
                    textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_7));
                }

                // Right-aligned to chartStartX minus the margin, using the measured text width.
                canvas.drawText(leftYAxis.get(i).getText(), chartStartX - leftYAxis.get(i).getTextMargin() - getTextWidth(textPaint, leftYAxis.get(i).getText()), YPosY - getTextHeight(textPaint, leftYAxis.get(i).getText()) / 2 + leftYAxis.get(i).getTextMargin(), textPaint);
            }
            textPaint.setTextSize(thiscontext.getResources().getDimension(R.dimen.sp_11));

        }

        //画体温时间点
        if (BedTempdata != null && BedTempdata.size() != 0) {
            new Path();
            line.setColor(lineColor1);

            // first_temp is the index of the last nonzero sample drawn, and 0 also means none, so
            // a nonzero sample at index 0 is drawn but never linked to the next one.
            int first_temp = 0;

            for (int i = 0; i < BedTempdata.size(); i++) {

                float startX = 0, endX = 0, startY = 0, endY = 0;

                // Links this sample to the last drawn one when it lies within 30 samples, bridging
                // runs of zeros. For example, nonzero samples at 5 and 21 with zeros between give
                // one segment from x(5) to x(21); once a zero run reaches index 36 the link is
                // dropped. Linked points divide by the list size, flat ones by size + 1.
                if (first_temp != 0 && i - first_temp <= 30) {
                    startX = calculateXByIndex(first_temp, BedTempdata.size());
                    endX = calculateXByIndex(i, BedTempdata.size());
                    startY = calculateYByValue(Math.round(BedTempdata.get(first_temp).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(BedTempdata.get(i).getMax()), totalMaxValue);
                } else {
                    // Without a link, the sample is drawn as a flat segment one slot wide at its
                    // own value; with 100 samples that spans 1/101 of chartWidth.
                    startX = calculateXByIndex(i, BedTempdata.size() + 1);
                    endX = calculateXByIndex(i + 1, BedTempdata.size() + 1);
                    startY = calculateYByValue(Math.round(BedTempdata.get(i).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(BedTempdata.get(i).getMax()), totalMaxValue);
                    first_temp = 0;
                }

                if ((startY) < (endY)) {
                    thiscontext.getResources().getDimension(R.dimen.dp_0_1);
                    thiscontext.getResources().getDimension(R.dimen.dp_0_1);

                } else if ((startY) > (endY)) {
                    thiscontext.getResources().getDimension(R.dimen.dp_0_1);
                    thiscontext.getResources().getDimension(R.dimen.dp_0_1);
                }
                // Zero samples draw nothing and leave first_temp unchanged within the window, so
                // they show as a gap only when the next nonzero sample is more than 30 past the
                // last one drawn.
                if (BedTempdata.get(i).getMax() != 0) {
                    canvas.drawLine(startX, startY, endX, endY, line);
                    first_temp = i;
                }
            }
        }


        //画环境温度时间点
        if (EnvTempdata != null && EnvTempdata.size() != 0) {
            new Path();
            line.setColor(lineColor2);

            int first_temp = 0;

            for (int i = 0; i < EnvTempdata.size(); i++) {

                float startX = 0, endX = 0, startY = 0, endY = 0;

                if (first_temp != 0 && i - first_temp <= 30) {
                    startX = calculateXByIndex(first_temp, EnvTempdata.size());
                    endX = calculateXByIndex(i, EnvTempdata.size());
                    startY = calculateYByValue(Math.round(EnvTempdata.get(first_temp).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(EnvTempdata.get(i).getMax()), totalMaxValue);
                } else {
                    startX = calculateXByIndex(i, EnvTempdata.size() + 1);
                    endX = calculateXByIndex(i + 1, EnvTempdata.size() + 1);
                    startY = calculateYByValue(Math.round(EnvTempdata.get(i).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(EnvTempdata.get(i).getMax()), totalMaxValue);
                    first_temp = 0;
                }

                if (EnvTempdata.get(i).getMax() != 0) {
                    canvas.drawLine(startX, startY, endX, endY, line);
                    first_temp = i;
                }


            }
        }

        //画环境湿度时间点
        if (EnvHumidata != null && EnvHumidata.size() != 0) {
            new Path();
            line.setColor(lineColor3);

            int first_temp = 0;

            for (int i = 0; i < EnvHumidata.size(); i++) {

                float startX = 0, endX = 0, startY = 0, endY = 0;

                // Humidity links across up to 50 samples instead of 30.
                if (first_temp != 0 && i - first_temp <= 50) {
                    startX = calculateXByIndex(first_temp, EnvHumidata.size());
                    endX = calculateXByIndex(i, EnvHumidata.size());
                    startY = calculateYByValue(Math.round(EnvHumidata.get(first_temp).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(EnvHumidata.get(i).getMax()), totalMaxValue);
                } else {
                    startX = calculateXByIndex(i, EnvHumidata.size() + 1);
                    endX = calculateXByIndex(i + 1, EnvHumidata.size() + 1);
                    startY = calculateYByValue(Math.round(EnvHumidata.get(i).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(EnvHumidata.get(i).getMax()), totalMaxValue);
                    first_temp = 0;
                }

                if (EnvHumidata.get(i).getMax() != 0) {
                    canvas.drawLine(startX, (startY), endX, (endY), line);
                    first_temp = i;
                }


            }
        }

        //画心率时间点
        if (Heartdata != null && Heartdata.size() != 0) {
            line.setColor(lineColor4);
            new Path();
            // before holds the last drawn heart sample. Because setHeartSource turns zeros into
            // 30, usually every sample is drawn and before becomes i at each step.
            int before = 0;
            for (int i = 0; i < Heartdata.size(); i++) {
                float startX = 0, endX = 0, startY = 0, endY = 0;
                if (before != 0 && i - before <= 50) {
                    startX = calculateXByIndex(before, Heartdata.size());   //得出X
                    endX = calculateXByIndex(i, Heartdata.size());
                    startY = calculateYByValue(Math.round(Heartdata.get(before).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);
                } else if (before == 0) {
                    if (i == 0) {
                        startX = calculateXByIndex(i, Heartdata.size() + 1);
                        startY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);
                        endX = calculateXByIndex(i + 1, Heartdata.size() + 1);
                        endY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);
                    } else {
                        startY = calculateYByValue(Math.round(30), totalMaxValue);
                        startX = calculateXByIndex(i - 1, Heartdata.size() + 1);
                        endX = calculateXByIndex(i, Heartdata.size() + 1);
                        endY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);
                    }

                } else {

                    startX = calculateXByIndex(i, Heartdata.size() + 1);
                    endX = calculateXByIndex(i + 1, Heartdata.size() + 1);
                    startY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);
                }


                // Jitter step: a sample equal to the filler 30 may be replaced by the earlier
                // drawn value plus a random offset. This needs the earlier value not to be 30, the
                // gap to be under 10 samples, and ValidCheck to find a real reading ahead. The new
                // value is written into the shared DataChartInfo, so it persists and is not
                // jittered again on later draws.
                if (Heartdata.get(i).getMax() != 0) {
                    //进行数据随机浮动
                    if (Heartdata.get(i).getMax() == 30 && !(Heartdata.get(before).getMax() == 30) && i - before < 10) {
                        //如果是30  且 上一个不是
                        if (ValidCheck(Heartdata, i, 30, 10)) {
                            // Math.random() * 10 % 5 lies in [0, 5), and values above 2 are folded
                            // negative, giving an offset in (-3, 2]. Example: 0.37 gives 3.7,
                            // which folds to -1.7, so an earlier 72 gives 70.3.
                            double rand = Math.random() * 10 % 5;
                            if (rand > 2) {
                                rand = -(rand - 2);
                            }

                            Heartdata.get(i).setMax(Heartdata.get(before).getMax() + rand);
                            // Only the end point moves, because startY already came from the
                            // earlier sample.
                            endY = calculateYByValue(Math.round(Heartdata.get(i).getMax()), totalMaxValue);

                        }
                    }

                    canvas.drawLine(startX, startY, endX, endY, line);
                    before = i;
                }


            }

        }
        new Path();
        //画呼吸率时间点
        if (Breathedata != null && Breathedata.size() != 0) {
            line.setColor(lineColor5);

            // Same scheme as the heart loop, with 2 as the filler value.
            int before = 0;
            for (int i = 0; i < Breathedata.size(); i++) {

                float startX = 0, endX = 0, startY = 0, endY = 0;
                if (before != 0 && i - before <= 50) {
                    startX = calculateXByIndex(before, Breathedata.size());
                    endX = calculateXByIndex(i, Breathedata.size());
                    startY = calculateYByValue(Math.round(Breathedata.get(before).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);
                } else if (before == 0) {
                    if (i == 0) {
                        startX = calculateXByIndex(i, Breathedata.size() + 1);
                        startY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);
                        endX = calculateXByIndex(i + 1, Breathedata.size() + 1);
                        endY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);
                    } else {
                        // Starts from the filler value 2 on the slot before.
                        startY = calculateYByValue(Math.round(2f), totalMaxValue);
                        startX = calculateXByIndex(i - 1, Breathedata.size() + 1);
                        endX = calculateXByIndex(i, Breathedata.size() + 1);
                        endY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);
                    }

                } else {
                    startX = calculateXByIndex(i, Breathedata.size() + 1);
                    endX = calculateXByIndex(i + 1, Breathedata.size() + 1);
                    startY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);
                    endY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);
                }


                // Same jitter rule as for heart rate, keyed on 2.0 with the same (-3, 2] offset,
                // so an earlier 14 can become anything from just over 11 up to 16.
                if (Breathedata.get(i).getMax() != 0) {
                    //进行数据随机浮动
                    if (Breathedata.get(i).getMax() == 2.0 && !(Breathedata.get(before).getMax() == 2.0) && i - before < 10) {
                        //如果是2  且 上一个不是
                        if (ValidCheck(Breathedata, i, 2, 10)) {
                            double rand = Math.random() * 10 % 5;
                            if (rand > 2) {
                                rand = -(rand - 2);
                            }

                            Breathedata.get(i).setMax(Breathedata.get(before).getMax() + rand);
                            endY = calculateYByValue(Math.round(Breathedata.get(i).getMax()), totalMaxValue);

                        }
                    }

                    canvas.drawLine(startX, startY, endX, endY, line);
                    before = i;
                }

            }
        }
    }

    /**
     * 无数据
     *
     * @param canvas
     */
    private void drawNoData(Canvas canvas) {
        // Moves the origin to the view centre and draws the text as a one-line StaticLayout
        // exactly as wide as the measured text; save and restore keep the translation from
        // reaching later drawing.
        canvas.save();
        String noText = getResources().getString(R.string.ease_list_no_data_text);
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setDither(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.sp_14));
        mTextPaint.setColor(Color.parseColor("#86878C"));
        mTextPaint.setStyle(Paint.Style.FILL);

        int noTextWidth = (int) mTextPaint.measureText(noText);
        StaticLayout staticLayout = new StaticLayout(noText, mTextPaint, noTextWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        staticLayout.draw(canvas);
        canvas.restore();
    }


    /**
     * 根据值计算出在坐标轴所在的Y值
     *
     * @param value 值
     * @return 根据值计算出在坐标轴所在的Y值
     */
    public float calculateYByValue(float value, float totalMaxValue) {
        // A zero value is nudged to 0.01 so it maps just above the bottom, and totalMaxValue must
        // be nonzero for a finite result. Example: chartHeight 120, total 100 and value 30 give
        // 120 * 0.7 = 84. The result counts from the canvas top and does not add chartStartY.
        if (value == 0) {
            value = 0.01f;
        }
        return chartHeight * (1.0f - value / totalMaxValue);
    }

    /**
     * 根据一天24小时内的index计算在坐标轴所在的X值
     *
     * @param index   在图表里面的位置
     * @param maxSize 最大的index值
     * @return 在坐标轴所在的X值
     */
    public float calculateXByIndex(float index, float maxSize) {

        // Maps index / maxSize linearly onto chartStartX..chartEndX; for example, index 719 of
        // 1440 with chartWidth 220 and start 90 gives about 199.8.
        return chartStartX + chartWidth * (index / maxSize);
    }

    /**
     * 判断从start开始的PeriodNumber个数据中是否有既不等于value也不为0的数据
     */
    private boolean ValidCheck(List<DataChartInfo> Heartdata, int start, int value, int PeriodNumber) {
        // Returns true only when start + PeriodNumber is still inside the list and one of the
        // PeriodNumber samples from start is neither value nor 0. With 100 samples, start 95 and
        // period 10, it returns false without checking, because 105 is past the end.
        if (start <= Heartdata.size() - 1) {
            if (start + PeriodNumber < Heartdata.size()) {
                for (int j = start; j < start + PeriodNumber; j++) {
                    if (Heartdata.get(j).getMax() != value && Heartdata.get(j).getMax() != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empties the view's own series lists in place, so the caller's lists keep their items. The
     * recorded maxima and totalMaxValue stay, and postInvalidate makes the next draw show the
     * no-data text.
     */
    public void clearView() {
        line.setShader(null);
        textPaint.setShader(null);
        maxCirclePaint.setShader(null);
        if (ShaderPath != null) {
            ShaderPath = null;
        }
        if (BedTempdata != null) {
            BedTempdata.clear();
        }
        if (EnvTempdata != null) {
            EnvTempdata.clear();
        }
        if (EnvHumidata != null) {
            EnvHumidata.clear();
        }
        if (Heartdata != null) {
            Heartdata.clear();
        }
        if (Breathedata != null) {
            Breathedata.clear();
        }
        postInvalidate();
    }

    /**
     * Uses the ink bounds of the actual glyphs, so the height varies between strings, for example
     * digits against letters with descenders.
     */
    private static int getTextHeight(Paint paint, String str) {
        paint.measureText(str);
        //获得文字的高度
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    //计算文字的  宽
    private static int getTextWidth(Paint paint, String str) {
        // getTextBounds gives the tight ink width, which can be narrower than the advance that
        // measureText reports.
        paint.measureText(str);
        //获得文字的边界
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
