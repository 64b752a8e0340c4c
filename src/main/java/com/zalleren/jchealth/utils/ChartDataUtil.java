/*
 * Static helpers for hellocharts views used in history reports. initDataChartView pins a chart to
 * fixed axis bounds, and settingXAnimator then reveals it by growing the visible viewport. The
 * other two methods build the data models: a filled cubic line with max and min marker icons for
 * heart rate, and a one-bar-per-entry column chart with a marked maximum for steps.
 */
package com.zalleren.jchealth.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.zalleren.jchealth.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;

public class ChartDataUtil {
    /**
     * The given bounds become both the maximum and the current viewport, so the chart opens fully
     * zoomed out on exactly this rectangle and cannot scroll or zoom beyond it.
     */
    public static void initDataChartView(AbstractChartView mChartView, float left, float top, float right, float bottom) {

        Viewport port = mChartView.getCurrentViewport();
        //set chart yAxis and xAxis Params
        port.top = top;
        port.bottom = bottom;
        port.left = left;
        port.right = right;
        mChartView.setScrollEnabled(true);
        mChartView.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        // Automatic viewport calculation is turned off so that setting chart data later does not
        // replace these fixed bounds.
        mChartView.setViewportCalculationEnabled(false);
        mChartView.setMaximumViewport(port);
        mChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        mChartView.setCurrentViewport(port, false);
    }

    /**
     * Shared by all charts, so a second call replaces the reference while the first animator keeps
     * running.
     */
    private static ValueAnimator progressAnimator;

    public static void settingXAnimator(final AbstractChartView mChartView, final int type) {
        // Works on a copy so the chart's maximum viewport stays unchanged. With type 0 the bottom
        // edge slides from the top down to the real bottom over 1200 ms; any other type slides the
        // right edge from 0 out to the maximum right.
        final Viewport viewport = new Viewport(mChartView.getMaximumViewport());
        if (type == 0) {
            progressAnimator = ValueAnimator.ofFloat(viewport.top, viewport.bottom);
        } else {
            progressAnimator = ValueAnimator.ofFloat(0, viewport.right);
        }
        progressAnimator.setDuration(1200);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (type == 0) {
                    viewport.bottom = (float) animation.getAnimatedValue();
                    mChartView.setCurrentViewport(viewport, true);
                } else {
                    viewport.right = (float) animation.getAnimatedValue();
                    mChartView.setCurrentViewport(viewport, true);
                }
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still points to this animator, so an older animation
                // ending does not drop the reference to a newer one.
                if (progressAnimator == animation) {
                    progressAnimator = null;
                }
            }
        });
        progressAnimator.start();
    }

    public static LineChartData getTrackHistoryHeartChart(Context context, List<PointValue> mValues) {
        Axis axisX = new Axis();  //X轴
        Axis axisY = new Axis();  //Y轴
        axisX.setTextSize(11);
        axisY.setTextSize(11);
        List<AxisValue> mBottomValues = new ArrayList<>();
        // Fixed Y-axis labels 30, 60, 90, 120, 150 and 180, independent of the data.
        for (int i = 0; i < 6; ++i) {
            mBottomValues.add(new AxisValue(30 * (i + 1)));
        }

        List<AxisValue> mBottomxValues = new ArrayList<>();
        // One X-axis label per point: index i is labelled i+1, so points 0 to 2 show "1", "2",
        // "3".
        for (int i = 0; i < mValues.size(); i++) {
            mBottomxValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        axisY.setValues(mBottomValues);
        axisY.setHasLines(false);
        axisY.setHasAxisLines(false);
        axisX.setValues(mBottomxValues);

        List<Line> lines = new ArrayList<Line>();   //保存所有的线
        //add pointer&data
        Line line = new Line();
        line.setCubic(true);
        // Both marker icons are scaled to the dp_14 by dp_12 dimension size before being handed to
        // the line.
        Bitmap max_heart=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.report_his_maxheart), context.getResources().getDimensionPixelSize(R.dimen.dp_14), context.getResources().getDimensionPixelSize(R.dimen.dp_12), false);
        Bitmap min_heart=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.report_his_minheart), context.getResources().getDimensionPixelSize(R.dimen.dp_14), context.getResources().getDimensionPixelSize(R.dimen.dp_12), false);
        line.setMaxBitmap(max_heart);
        line.setMinBitmap(min_heart);

        line.setColor(Color.parseColor("#aaFF0000")).setHasPoints(false).setStrokeWidth( context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        line.setValues(mValues);
        line.setFilled(true);
        line.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});
        lines.add(line);

        LineChartData mChartData = new LineChartData(lines);
        axisX.setHasAxisLines(false);
        mChartData.setAxisXBottom(axisX);
        mChartData.setAxisYLeft(axisY);
        return mChartData;
    }

    public static  ColumnChartData getTrackStepColumnChart(Context context, float  totaltime, List<Integer> mValues){
        Axis axisX = new Axis();  //X轴
        Axis axisY = new Axis();  //Y轴
        axisX.setTextSize(11);
        axisY.setTextSize(11);

        List<AxisValue> mBottomxValues = new ArrayList<>();
        // The label count is totaltime/60 plus one, truncated; e.g. totaltime 150 gives 3.5, so 3
        // labels "1" to "3". It is not tied to the number of columns.
        int size=(int)(totaltime/60f+1f);
        for (int i = 0; i < size; i++) {
            mBottomxValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }

        axisX.setValues(mBottomxValues);


        List<Column> columns = new ArrayList<Column>();
        List<ColumnValue> values;
        int maxIndex=0,maxValue=0;
        int color = Color.parseColor("#FF8400");
        values=new ArrayList<ColumnValue>();
        // Records the first index holding the strict maximum; ties keep the earliest, and an
        // all-zero or empty list leaves maxIndex at 0.
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i) > maxValue) {
                maxValue = mValues.get(i);
                maxIndex = i;
            }
            // Each entry gets its own list and Column, so every value is drawn as a separate bar.
            values = new ArrayList<>();
            // Zero is drawn as height 2 so empty entries still show a small bar; e.g. [0, 5] draws
            // bars of 2 and 5.
            values.add(new ColumnValue((mValues.get(i) == 0) ? 2 : mValues.get(i), color).setHasGradient(true));

            columns.add(new Column(values));
        }
        Bitmap max_step=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.max_step), context.getResources().getDimensionPixelSize(R.dimen.dp_7), context.getResources().getDimensionPixelSize(R.dimen.dp_10), false);

        ColumnChartData mChartData = new ColumnChartData(columns);
        axisX.setTextSize(11);
        mChartData.setMaxIndex(maxIndex);
        mChartData.setValueLabelTextSize(10);
        mChartData.setMaxStepBitmap(max_step);
        mChartData.setAxisXBottom(axisX.setHasAxisLines(false).setTextColor(Color.parseColor("#54231815")));
        mChartData.setAxisYLeft(axisY.setHasAxisLines(false));

        return mChartData;
    }
}
