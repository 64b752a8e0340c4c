/*
 * Looks up one stored ECG/PPG measurement by user, device address and start time, where address
 * and start time come from intent extras. Its figures and waveforms are written into the bound
 * views once, in init. If no record matches, init returns and the views keep their layout
 * defaults. The back button finishes the page after a fast-click check, and onDestroy releases the
 * ButterKnife bindings.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.ecg_stick_1791.EcgWaveView;
import com.zalleren.jchealth.views.ecg_stick_1791.PpgWaveView;

/**
 * 一次心电 血氧(PPG) 测量的详细报告: time span, heart rate average/min/max, HRV, mental stress,
 * fatigue, excitement and the recorded ECG and PPG waves.
 */
public class DataAllActivity extends BaseActivity {
    @BindView(R.id.measuring_time_value)
    TextView measuring_time_value;
    @BindView(R.id.heart_value)
    TextView heart_value;
    @BindView(R.id.heart_min_value)
    TextView heart_min_value;
    @BindView(R.id.heart_max_value)
    TextView heart_max_value;
    @BindView(R.id.heartrate_variability_value)
    TextView heartrate_variability_value;
    @BindView(R.id.mental_pressure_value)
    TextView mental_pressure_value;
    @BindView(R.id.physical_fatigue_value)
    TextView physical_fatigue_value;
    @BindView(R.id.excited_index_value)
    TextView excited_index_value;
    @BindView(R.id.ecg_view)
    EcgWaveView ecg_view;
    @BindView(R.id.ppg_view)
    PpgWaveView ppg_view;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_data_all;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        String startTime = getIntent().getStringExtra("zallelin_jchealthapp_new1EcgPpg_dta");
        String address = getIntent().getStringExtra("zallelin_jchealthapp_new1devicesaddress");
        // Start time and address come straight from the extras; a missing extra reaches the query
        // as null.
        HistoryData data = HistoryDaoManager.findForBegindate(NetWorkUtil.getUserId(), address, startTime);
        if (data == null) {
            return;
        }
        // The end keeps only its clock time, so the text reads the start's date and time, a "-",
        // then the end's time alone, e.g. "… 10:00:00-10:00:30".
        measuring_time_value.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(data.getStartTime()), "yyyy-MM-dd HH:mm:ss") + "-" + DateUtils.getFormatTimeString(DateUtils.getDateLong(data.getEndTime()), "HH:mm:ss"));
        // Appending "" turns each number into text; an int passed to setText would be taken as a
        // string resource id.
        heart_value.setText(data.getAvgHeart() + "");
        heart_min_value.setText(data.getMinHeart() + "");
        heart_max_value.setText(data.getMaxHeart() + "");
        heartrate_variability_value.setText(data.getBianyi() + "");
        mental_pressure_value.setText(data.getJingsheng() + "");
        physical_fatigue_value.setText(data.getShengtipibei() + "");
        excited_index_value.setText(data.getXingfeng() + "");
        // ecg_view and ppg_view get the stored sample data as-is; nothing here scales or trims it.
        ecg_view.setData(data.getEcgData());
        ppg_view.setData(data.getPpgData());
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Utils.isFastClick, keyed by view id, drops any click it reports as too fast.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs before init has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
