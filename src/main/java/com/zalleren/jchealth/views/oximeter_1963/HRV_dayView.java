package com.zalleren.jchealth.views.oximeter_1963;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;

import java.util.List;

/**
 * The day chart: 24 hourly bars. A touched hour goes to ReadData(info) (null when the hour has no
 * value) and ReadData(hour); ReadData() when there is nothing to touch.
 */
public class HRV_dayView extends BaseChartView {
    private Xylistener xylistener;

    public interface Xylistener {
        void ReadData(DataChartInfo dataChartInfo);

        void ReadData(int index);

        void ReadData();
    }

    public HRV_dayView(Context context, AttributeSet attrs) {
        super(context, attrs, DAY, Color.parseColor("#12C6A5"));
    }

    public void setDataSourceheart(List<DataChartInfo> alldatas, Xylistener xylistener) {
        this.xylistener = xylistener;
        setData(alldatas);
    }

    @Override
    void onData(DataChartInfo info, int index) {
        xylistener.ReadData(info);
        xylistener.ReadData(index);
    }

    @Override
    void onEmpty(int index) {
        xylistener.ReadData((DataChartInfo) null);
        xylistener.ReadData(index);
    }

    @Override
    void onNone() {
        if (xylistener != null) {
            xylistener.ReadData();
        }
    }
}
