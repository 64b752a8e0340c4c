package com.zalleren.jchealth.views.oximeter_1963;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;

import java.util.List;

/**
 * The week chart: seven weekday bars. A touched day with a value goes to ReadData(info), one without to
 * ReadDataX(index); ReadData() when there is nothing to touch.
 */
public class MS_weekView extends BaseChartView {
    private Xylistener xylistener;

    public interface Xylistener {
        void ReadData(DataChartInfo dataChartInfo);

        void ReadDataX(int index);

        void ReadData();
    }

    public MS_weekView(Context context, AttributeSet attrs) {
        super(context, attrs, WEEK, Color.parseColor("#FF9B3F"));
    }

    public void setDataSourceheart(List<DataChartInfo> alldatas, Xylistener xylistener) {
        this.xylistener = xylistener;
        setData(alldatas);
    }

    @Override
    void onData(DataChartInfo info, int index) {
        xylistener.ReadData(info);
    }

    @Override
    void onEmpty(int index) {
        xylistener.ReadDataX(index);
    }

    @Override
    void onNone() {
        if (xylistener != null) {
            xylistener.ReadData();
        }
    }
}
