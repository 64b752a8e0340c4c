/*
 * Shows today's health summary for the saved bound device and opens the matching history screen
 * when a row is tapped. init binds the views and calls UpUi. UpUi resolves the device type from
 * the stored bind info, runs the database queries inside an RxJava Observable and fills the text
 * views in onComplete. Query results pass from the Observable body to onComplete through instance
 * fields, which are cleared and nulled once shown. UpUi and every row tap except back first
 * require the static DevicesFragment.devicesMianAdapter to hold at least one item.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TempDaoManager;
import com.zalleren.jchealth.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.SleepData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth.project.ecg_stick_1791.TempMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth.public_fragment.DevicesFragment;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.Bleutils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state sits in fields shared by three places: UpUi's query body, its onComplete callback
 * and onDestroy, which cancels the query and releases the bound views.
 */
public class MydataActivity extends BaseActivity {
    /**
     * View references injected by ButterKnife.bind in init; they are usable only after that call
     * and until unbind runs in onDestroy.
     */
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.step_value)
    TextView step_value;
    @BindView(R.id.kaluli_value)
    TextView kaluli_value;
    @BindView(R.id.sleep_value)
    TextView sleep_value;
    @BindView(R.id.heartrate_value)
    TextView heartrate_value;
    @BindView(R.id.distance_value)
    TextView distance_value;
    @BindView(R.id.niaosuan_value)
    TextView niaosuan_value;
    @BindView(R.id.temp_value)
    TextView temp_value;
    @BindView(R.id.xietang_value)
    TextView xietang_value;
    @BindView(R.id.taixin_value)
    TextView taixin_value;
    @BindView(R.id.xiezhi_value)
    TextView xiezhi_value;
    @BindView(R.id.oxy_value)
    TextView oxy_value;
    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    protected Unbinder unbinder;
    /**
     * Handle for the running UpUi query, captured in onSubscribe so onDestroy can cancel it; it
     * stays null when UpUi returns before subscribing.
     */
    Disposable disposable = null;
    /**
     * Query results handed from the Observable body to onComplete. Each one is filled only for the
     * device type that needs it and is set to null after its values are shown.
     */
    List<SleepData> sleepDataList;

    List<HealthData> healthDatalast;
    List<HeartData> listHeart;
    List<Spo2Data> spo2list;
    List<StepDetailData> stepslist1963;
    List<Temp> list;
    List<TemperatureHistoryData> list1963;
    List<HeartData> listHeart1963;
    /**
     * Day string from DateUtils.getdayDate, set in the query body and read again in onComplete to
     * pick the same sleep start day.
     */
    String queryDate;

    /**
     * Layout resource id supplied to BaseActivity for this screen.
     */
    @Override
    public int layoutId() {
        return R.layout.activity_mydata;
    }

    /**
     * ButterKnife.bind must run before title is set and before UpUi, since both write to bound
     * views.
     */
    @Override
    public void init() {
        //状态栏的颜色以及沉浸式
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.my_data));
        UpUi();

    }


    /**
     * Every row shares one guard: if the device list is missing or empty, the tap shows
     * not_devices_my. Rows that open a screen also need the saved address and a supported type
     * from MyApplication.getZallelinDevice().
     */
    @OnClick({R.id.back, R.id.data_step_Rt, R.id.data_sleep_Rt, R.id.data_heart_Rt, R.id.data_distance_Rt,
            R.id.data_niaosuan_Rt, R.id.data_temp_Rt, R.id.data_xietang_Rt,
            R.id.ddata_taixin_Rt, R.id.data_xiezhi_Rt, R.id.data_oxy_Rt, R.id.data_kaluli_Rt})
    public void onViewClicked(View view) {
        // Utils.isFastClick is keyed by the view id, so a rapid repeat on the same row is ignored
        // before any branch runs.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.data_step_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                // Address saved under this preference key; an empty value ends the tap silently,
                // without a toast.
                String deviceaddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceaddress))
                    return;
                if (MyApplication.getZallelinDevice() instanceof Device1791 ||
                        MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    // Steps, distance and kaluli all open SportActivity, and the TYPE extra tells
                    // it which one: 0 here, 1 for distance, 2 for kaluli.
                    Intent intent = new Intent(this, SportActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceaddress);
                    intent.putExtra("zallelin_jchealthapp_new1TYPE", 0);
                    startActivity(intent);
                } else {
                    // Types other than Device1791 and Device1963YH get the devices_unsupport
                    // toast.
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            case R.id.data_sleep_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                String deviceaddressder = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceaddressder))
                    return;
                // Sleep history is offered only for Device1963YH, and the sleep time extra is
                // passed as an empty string.
                if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    Intent intent = new Intent(this, SleepActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceaddressder);
                    intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", "");
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            case R.id.data_distance_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                String deviceaddress_ll = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceaddress_ll))
                    return;
                if (MyApplication.getZallelinDevice() instanceof Device1791 ||
                        MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    Intent intent = new Intent(this, SportActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceaddress_ll);
                    intent.putExtra("zallelin_jchealthapp_new1TYPE", 1);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            // The niaosuan, xietang, taixin and xiezhi rows have no screen: once the device-list
            // check passes, they always show devices_unsupport.
            case R.id.data_niaosuan_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                showToast(getString(R.string.devices_unsupport));
                break;
            case R.id.data_temp_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                String deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceAddress))
                    return;
                // Temperature picks its screen by device type: TempMianActivity for Device1791,
                // Temp1963MianActivity for Device1963YH. Any other type leaves the tap with no
                // toast.
                if (MyApplication.getZallelinDevice() instanceof Device1791) {
                    Intent intent = new Intent(this, TempMianActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceAddress);
                    startActivity(intent);
                } else if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    Intent intent = new Intent(this, Temp1963MianActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceAddress);
                    startActivity(intent);
                }
                break;
            case R.id.data_xietang_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                showToast(getString(R.string.devices_unsupport));
                break;
            case R.id.ddata_taixin_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                showToast(getString(R.string.devices_unsupport));
                break;
            case R.id.data_xiezhi_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                showToast(getString(R.string.devices_unsupport));
                break;
            case R.id.data_heart_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                String deviceaddress_heart = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceaddress_heart))
                    return;
                // Both supported types share HeartMianActivity; any other type leaves the tap with
                // no toast.
                if (MyApplication.getZallelinDevice() instanceof Device1791 ||
                        MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    Intent intent = new Intent(this, HeartMianActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceaddress_heart);
                    startActivity(intent);
                }
                break;
            case R.id.data_kaluli_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                String deviceaddress_kll = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceaddress_kll))
                    return;
                if (MyApplication.getZallelinDevice() instanceof Device1791 ||
                        MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    Intent intent = new Intent(this, SportActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceaddress_kll);
                    intent.putExtra("zallelin_jchealthapp_new1TYPE", 2);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
            case R.id.data_oxy_Rt:
                if (DevicesFragment.devicesMianAdapter==null||DevicesFragment.devicesMianAdapter.getItemCount()<=0){
                    showToast(getString(R.string.not_devices_my));
                    return;
                }
                String deviceaddress_o = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(deviceaddress_o))
                    return;
                // Blood oxygen history is offered only for Device1963YH; other types get
                // devices_unsupport.
                if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    Intent intent = new Intent(this, BloodOxygenMianActivity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", deviceaddress_o);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.devices_unsupport));
                }
                break;
        }
    }

    /**
     * 更新UI数据
     */
    private void UpUi() {
        // Same guards as the taps. With no device in the list or no saved address, no query is
        // started and the summary views keep their current text.
        if (DevicesFragment.devicesMianAdapter == null||DevicesFragment.devicesMianAdapter.getItemCount()<=0) {
            return;
        }
        String deviceaddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        if (TextUtils.isEmpty(deviceaddress)) {
            return;
        }
        // The device type for the summary comes from the stored bind info for this address. The
        // click handler checks MyApplication.getZallelinDevice() instead, so the two can disagree.
        BindDeviceInfo bindDeviceInfo = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(deviceaddress));
        // The Observable body emits no items and only completes. An exception thrown in it reaches
        // onError instead of onComplete, so no view is updated. Today's date is formatted as
        // yyyy-MM-dd at each query call.
        Observable.create(emitter -> {
            if (bindDeviceInfo.getZallelinDevice() instanceof Device1791) {
                // Device1791 loads today's heart, temperature and step rows; the spo2, sleep and
                // health fields stay unset for this type.
                listHeart = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), deviceaddress, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                list = TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), deviceaddress, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                stepslist1963 = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), deviceaddress, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
            } else if(bindDeviceInfo.getZallelinDevice() instanceof Device1963YH){
                // Device1963YH loads today's heart rows, temperature history, spo2 rows, all
                // health rows and step rows. TempHistoryDataDaoManager.queryDayData takes the date
                // before the address, unlike the other queries.
                listHeart1963 = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), deviceaddress, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                list1963 = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(),DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), deviceaddress);
                spo2list = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), deviceaddress, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                healthDatalast = HealthDataDaoManager.queryAllData(NetWorkUtil.getUserId(), deviceaddress);
                stepslist1963 = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), deviceaddress, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                //获取睡眠数据
                queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
                // The sleep window runs from startDay to the day after it. When DateUtils.iSapm()
                // is true, startDay moves back one day, so the window covers the day before
                // queryDate up to queryDate. Otherwise it covers queryDate up to the next day.
                String startDay = queryDate;
                if (DateUtils.iSapm()) {
                    startDay = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                }
                String nextDay = DateUtils.getTomorrowDateString(startDay, "yyyy-MM-dd");
                sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), startDay, nextDay, deviceaddress);
            }
            // Completion is the only signal this source sends; onNext is never called.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the subscription if the activity closes before the
                // query finishes.
                disposable = d;
            }

            @Override
            public void onNext(String value) {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the views keep their previous text.
                Log.e("aasfa", e.toString());
            }

            @Override
            public void onComplete() {
                // onComplete checks the same bindDeviceInfo again, so it reads only the fields
                // that the body filled for that type.
                if (bindDeviceInfo.getZallelinDevice() instanceof Device1791)
                {
                    //心率
                    if (listHeart != null && listHeart.size() > 0) {
                        // Utils.GetAvgHeart averages the rows for today's date. intValue
                        // truncates, so an average of 72.8 shows as 72.
                        double heartAvg = Utils.GetAvgHeart(listHeart, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                        int avg = Double.valueOf(heartAvg).intValue();
                        heartrate_value.setText(avg + getString(R.string.bpm_min));
                        // Clearing and nulling the field drops the rows once their summary is
                        // shown.
                        listHeart.clear();
                        listHeart = null;
                    }
                    //体温
                    if (list != null && list.size() > 0) {
                        double avgTemp = Utils.GetTempAvgdata(list);
                        // The preference defaults to true, which shows the average with at most
                        // two decimals: 36.456 becomes 36.46 in a locale using a period. False
                        // converts it with Utils.centigrade2Fahrenheit, passing 1 as the second
                        // argument, and adds the huashi_du suffix.
                        boolean b = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true);
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        // 保留两位小数
                        nf.setMaximumFractionDigits(2);
                        temp_value.setText((b?(nf.format(avgTemp) + getString(R.string.sehshidu)):(Utils.centigrade2Fahrenheit(avgTemp, 1) + getString(R.string.huashi_du))));
                        list.clear();
                        list = null;
                    }
                    //计步
                    if (stepslist1963.size() > 0) {
                        int allStepData = Utils.GetAllStepData(stepslist1963);
                        step_value.setText(allStepData + getString(R.string.Steps_unit));
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        double kaluli = Utils.GetAllkaluliData(stepslist1963);
                        kaluli_value.setText(nf.format(kaluli) +getString(R.string.Kcal));
                        // The flag defaults to true, which shows GetAlljuliData with the kilometre
                        // suffix. False multiplies it by 0.621 and adds the mile suffix, so 10
                        // becomes 6.21.
                        boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
                        if (is_China_enlish){
                            distance_value.setText(nf.format(Utils.GetAlljuliData(stepslist1963))+getString(R.string.kilometre));
                        }else{
                            double juli = Utils.GetAlljuliData(stepslist1963);
                            distance_value.setText(nf.format(juli*0.621)+getString(R.string.mile));
                        }
                        stepslist1963.clear();
                        stepslist1963 = null;
                    }
                }else if(bindDeviceInfo.getZallelinDevice() instanceof Device1963YH)
                {
                    //心率处理
                    if (listHeart1963 != null && listHeart1963.size() > 0) {
                        double heartAvg = Utils.GetAvgHeart(listHeart1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                        int avg = Double.valueOf(heartAvg).intValue();
                        heartrate_value.setText(avg + getString(R.string.bpm_min));
                        listHeart1963.clear();
                        listHeart1963 = null;
                    }
                    //体温
                    if (list1963 != null && list1963.size() > 0) {
                        // Same display rule as the Device1791 branch, but the average comes from
                        // Utils.GetTempAvgdataHis over the temperature history rows.
                        double avgTemp = Utils.GetTempAvgdataHis(list1963);
                        boolean b = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true);
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        // 保留两位小数
                        nf.setMaximumFractionDigits(2);
                        temp_value.setText((b?(nf.format(avgTemp) + getString(R.string.sehshidu)):(Utils.centigrade2Fahrenheit(avgTemp, 1) + getString(R.string.huashi_du))));
                        list1963.clear();
                        list1963 = null;
                    }
                    //获取血氧时间最新的值
                    if (spo2list != null && spo2list.size() > 0) {
                        // spo2list only gates this block; the newest stored reading from
                        // Spo2DataDaoManager.getLastSpo2Data fixes the time. That time is parsed
                        // and reformatted as yyyy-MM-dd HH:mm:ss, then passed with spo2list to
                        // Utils.GetAvgSpo2 on each of up to 24 passes.
                        List<DataChartInfo> infos = new ArrayList<>();
                        Spo2Data spo2Data = Spo2DataDaoManager.getLastSpo2Data(NetWorkUtil.getUserId(), deviceaddress);
                        for (int i = 0; i < 24; i++) {
                            DataChartInfo info = new DataChartInfo();
                            String formatTimeString = DateUtils.getFormatTimeString(DateUtils.getDateLong(spo2Data.getTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                            double GetAvgSpo2 = Utils.GetAvgSpo2(spo2list, formatTimeString, 0);
                            info.setDataer(GetAvgSpo2);
                            // An average of exactly 0.0 counts as no data, so it is not added to
                            // infos.
                            if (0.0 == GetAvgSpo2) {
                                continue;
                            }
                            infos.add(info);
                        }
                        // Only the last non-zero entry is shown, truncated to an int with no unit
                        // suffix. When every average is 0.0, the view keeps its previous text.
                        if (infos.size() > 0) {
                            int int_lastOxydata = Double.valueOf(infos.get(infos.size() - 1).getDataer()).intValue();
                            oxy_value.setText(String.valueOf(int_lastOxydata));
                        }
                        spo2list.clear();
                        spo2list = null;
                    }
                    //计步
                    if (stepslist1963.size() > 0) {
                        int allStepData = Utils.GetAllStepData(stepslist1963);
                        step_value.setText(allStepData + getString(R.string.Steps_unit));
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        double kaluli = Utils.GetAllkaluliData(stepslist1963);
                        kaluli_value.setText(nf.format(kaluli) +getString(R.string.Kcal));
                        boolean is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
                        if (is_China_enlish){
                            distance_value.setText(nf.format(Utils.GetAlljuliData(stepslist1963))+getString(R.string.kilometre));
                        }else{
                            double juli = Utils.GetAlljuliData(stepslist1963);
                            distance_value.setText(nf.format(juli*0.621)+getString(R.string.mile));
                        }
                        stepslist1963.clear();
                        stepslist1963 = null;
                    }
                    //睡眠数据
                    if (sleepDataList.size() > 0) {
                        String sleepDate = queryDate;
                        if (DateUtils.iSapm()) {
                            sleepDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                        }
                        List<List<Sleepfordata>> listdata = Utils.Getdata(sleepDataList, sleepDate);
                        // Utils.GetSleepCount totals the grouped data. DateUtils.formatHour and
                        // formatMinte split that count into the hour and minute parts shown.
                        int sleepCount = Utils.GetSleepCount(listdata);
                        String hour = DateUtils.formatHour(sleepCount);
                        String minte = DateUtils.formatMinte(sleepCount);
                        sleep_value.setText(hour+getString(R.string.hour)+minte+getString(R.string.m));
                        listdata.clear();
                        sleepDataList.clear();
                        sleepDataList = null;
                    }
                }
            }
        });
    }

    /**
     * Both release steps are null-checked: UpUi may have returned before subscribing, leaving
     * disposable null, and unbinder is set only once init has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the pending query so it cannot touch views after unbinding
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (unbinder != null)
            unbinder.unbind();
    }
}
