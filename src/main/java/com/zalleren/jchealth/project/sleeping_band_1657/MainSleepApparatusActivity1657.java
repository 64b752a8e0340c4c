/*
 * Acts as the main screen for one bound sleep device. It resolves the device from the intent's
 * name extra, shows connection, battery, firmware-update and room temperature/humidity state, and
 * routes taps to history, physiotherapy, settings, firmware update, reset and unbind. Live data
 * comes in three ways: RxBus BleData events for connect, disconnect and raw packets; EventBus
 * messages for heart/breath warnings; and the dataCallback hook for parsed realtime readings. init
 * must run ButterKnife.bind before any bound view is used, and it registers with EventBus and
 * RxBus. onDestroy releases both registrations and the view binding. Public static fields keep the
 * device address and the environment and physiotherapy values at class level, outside any one
 * instance.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.sleeplibrary.SleepDataListener;
import com.zallelin.sleeplibrary.SleepDetail;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BreathRate1911DaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth.project.sleep_apparatus.utils.ResolveData1911;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.FileDownUtils;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.BleCommand;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.utils.bleutils.ResolveUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides layoutId, init and dataCallback from BaseActivity. Also subscribes to EventBus, with
 * onEventMainThread receiving messages on the main thread.
 */
public class MainSleepApparatusActivity1657 extends BaseActivity {
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_share)
    RelativeLayout ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title_img)
    AppCompatImageView titleImg;
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;
    @BindView(R.id.battry)
    TextView battry;
    @BindView(R.id.connect_status)
    TextView connectStatus;
    @BindView(R.id.null_view1)
    View nullView1;
    @BindView(R.id.sleep_img)
    AppCompatImageView sleepImg;
    @BindView(R.id.null_view2)
    View nullView2;
    @BindView(R.id.temp_img)
    AppCompatImageView tempImg;
    @BindView(R.id.temp_value)
    TextView tempValue;
    @BindView(R.id.electrocardiogram_img)
    AppCompatImageView electrocardiogramImg;
    @BindView(R.id.heart_value_tips)
    TextView heartValueTips;
    @BindView(R.id.heart_value_tips_info)
    TextView heartValueTipsInfo;
    @BindView(R.id.null_view3)
    View nullView3;
    @BindView(R.id.heart_min_value_tips)
    TextView heartMinValueTips;
    @BindView(R.id.heart_max_value_tips)
    TextView heartMaxValueTips;
    @BindView(R.id.sleep_status_rt)
    RelativeLayout sleepStatusRt;
    @BindView(R.id.realTimePhy_rt)
    RelativeLayout realTimePhyRt;
    @BindView(R.id.devices_setting_rt)
    RelativeLayout devicesSettingRt;
    @BindView(R.id.have_new_version_setting)
    TextView haveNewVersionSetting;
    @BindView(R.id.devices_setting)
    AppCompatImageView devicesSetting;
    @BindView(R.id.devices_updata_rt)
    RelativeLayout devicesUpdataRt;
    @BindView(R.id.devices_updata)
    AppCompatImageView devicesUpdata;
    @BindView(R.id.devices_reset_rt)
    RelativeLayout devicesResetRt;
    @BindView(R.id.devices_reset)
    AppCompatImageView devicesReset;
    /**
     * Kept so onDestroy can drop the view references that ButterKnife.bind created.
     */
    protected Unbinder unbinder;
    /**
     * Resolved from the device-name intent extra and used afterwards for the MAC address, battery
     * text, device drawable and firmware checks.
     */
    BindDeviceInfo bindDeviceInfo;
    /**
     * These statics belong to the class rather than an instance, so their values survive this
     * activity being finished and recreated within the same process.
     */
    public static float DisplayBedTemp;
    /**
     * MAC address of the bound device; init overwrites it each time the name extra resolves to a
     * device.
     */
    public static String address;
    public static float EnvTemp;
    public static float EnvHumidity;
    /**
     * Display values start as NaN until the first realtime reading; an int cast of NaN in Java
     * yields 0.
     */
    public static float DisplayRoomTempValue;
    public static float DisplayRoomHumValue;
    public static boolean StatusOfHeat;
    public static int HeatTime;
    public static boolean firstTimeInPhy;
    public static float PhyTemp;
    /**
     * RxBus subscription handed over in onSubscribe and disposed in onDestroy.
     */
    private Disposable subscription;
    Disposable disposable = null;
    /**
     * queryDate is today's date and queryDateER is the day before, both formatted as yyyy-MM-dd by
     * UpdataUi.
     */
    String queryDate;
    String queryDateER;
    String version;
    /**
     * Filled on the worker side of UpdataUi and read in its onComplete, which runs only after the
     * query step has finished.
     */
    List<HeartRateData1911> heartRateDataList;
    List<BreathData1911> breatheDataList;
    @BindView(R.id.roomTemp_value)
    TextView roomTempValue;
    @BindView(R.id.roomHum_value)
    TextView roomHumValue;

    static {
        // Runs once when the class is loaded. Any Throwable from loading the native library, such
        // as a link error, is caught and logged, so the statics below are still initialised.
        try {
            System.loadLibrary("sleep1657-lib");
            Log.e("dds", "ok");
        } catch (Throwable e) {
            Log.e("dds", e.toString());
        }
        EnvTemp = 0.0F;
        EnvHumidity = 0.0F;
        // NaN marks that no room reading has arrived yet.
        DisplayRoomTempValue = Float.NaN;
        DisplayRoomHumValue = Float.NaN;
        StatusOfHeat = false;
        HeatTime = 0;
        firstTimeInPhy = true;
        PhyTemp = 0.0F;
    }

    @Override
    public int layoutId() {
        return R.layout.mian_sleep_apparatus1657;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        // The stored index picks the default physiotherapy temperature: 0 gives 45, 1 gives 50 and
        // 2 gives 55. Any other index leaves PhyTemp at its current value, which is 0 on first
        // load.
        int phy1KEY_phyTempPosition = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", 0);
        //夜间物理治疗设置默认温度
        switch (phy1KEY_phyTempPosition) {
            case 0:
                PhyTemp = 45;
                break;
            case 1:
                PhyTemp = 50;
                break;
            case 2:
                PhyTemp = 55;
                break;
        }

        // When the extra is present and lookup fails, the activity finishes and returns before any
        // view or command is touched.
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName") != null) {
            bindDeviceInfo = Utils.setDeviceTypeByName(getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName"));
            if (bindDeviceInfo == null) {
                finish();
                return;
            }
            address = bindDeviceInfo.getMacAddress();
        }
        ivShare.setVisibility(View.VISIBLE);
        sleepImg.setImageResource(bindDeviceInfo.getZallelinDevice().seachDrawableId);
        title.setText(getResources().getString(R.string.device1657_name));
        EventBus.getDefault().register(this);
        // "Connected" and the battery level are shown only when the link is up and the address
        // saved in preferences equals this device's address; any other case shows "--" and
        // "disconnected".
        if (Bleutils.Bleisconted(address)) {
            String spString = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            if (!TextUtils.isEmpty(spString) && spString.equals(address)) {
                battry.setText(bindDeviceInfo.getBattery() + "%");
                connectStatus.setText(getString(R.string.device_connected));
            } else {
                battry.setText("--");
                connectStatus.setText(getString(R.string.device_disconnected));
            }
        } else {
            battry.setText("--");
            connectStatus.setText(getString(R.string.device_disconnected));
        }

        //调用接口启动实时环温和湿度测量
        if (Bleutils.Bleisconted(address))
        {
            // Both enable commands are offered first, and writeValue is called once after them, so
            // they go out in this order.
            BleManager.getInstance().offerValue(SingleDealData.enableRealtimeTempAndHumidity_1911(true));      //启动实时环温和湿度测量
            BleManager.getInstance().offerValue(SingleDealData.enableRealtimeBedTemp_1911());
            BleManager.getInstance().writeValue();

        }

        // Observing on the main thread lets every handler below update views directly.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Storing the Disposable here lets onDestroy cancel the stream.
                MainSleepApparatusActivity1657.this.subscription = d;
                if (Bleutils.Bleisconted(address)) {
                    // After a 1000 ms delay, the version and battery requests are queued and
                    // written; their replies arrive in onNext as packets whose first byte is 39
                    // and 19.
                    connectStatus.postDelayed(() -> {
                        BleManager.getInstance().offerValue(BleCommand.GetVersion());
                        BleManager.getInstance().offerValue(BleCommand.GetBatteryLevel());
                        BleManager.getInstance().writeValue();
                    }, 1000);
                }
            }

            @Override
            public void onNext(BleData bleData) {
                String action = bleData.getAction();
                // A connect event posts Data_Synchronizing only while this activity is the global
                // current activity and the link to this address is up.
                if ("BleConted".equals(action)) {
                    if (MyApplication.getGlobleActivity() instanceof MainSleepApparatusActivity1657
                            && Bleutils.Bleisconted(address)) {
                        EventBus.getDefault().post(new EventMsg(EventBusCode.Data_Synchronizing));
                    }
                    String spString = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    if (spString.equals(address)) {
                        connectStatus.setText(getString(R.string.device_connected));
                        battry.setText(bindDeviceInfo.getBattery() + "%");
                        // A battery value of 20 or less selects the low icon; for example "15" is
                        // low and "80" is normal.
                        if (Float.parseFloat(bindDeviceInfo.getBattery()) <= 20) {
                            battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                        } else {
                            battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                        }
                    } else {
                        connectStatus.setText(getString(R.string.device_disconnected));
                        battry.setText("--");
                        haveNewVersionSetting.setVisibility(View.GONE);
                    }
                } else if ("BleUnConted".equals(action)) {
                    connectStatus.setText(getString(R.string.device_disconnected));
                    battry.setText("--");
                    haveNewVersionSetting.setVisibility(View.GONE);
                } else if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(action)) {
                    // The first byte of the raw packet decides how the rest of it is parsed.
                    byte[] value = bleData.getValue();
                    byte b = value[0];
                    switch (b) {
                        // battery level response
                        case 19:
                            String sp_address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                            // The battery reply is applied only when this activity has an address
                            // and it equals the address saved in preferences.
                            if (!TextUtils.isEmpty(address)) {
                                if (address.equals(sp_address)) {
                                    String deviceBattery = ResolveUtil.getDeviceBattery(value);
                                    // The parsed value is multiplied by 10 and rounded. For
                                    // example, "8.5" becomes 85, shown as "85%" with the normal
                                    // icon, while "1.9" becomes 19, which is 20 or less and shows
                                    // the low icon.
                                    float battery = Math.round(Float.parseFloat(deviceBattery) * 10);
                                    battry.setText(Float.valueOf(battery).intValue() + "%");
                                    if (battery <= 20) {
                                        battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                    } else {
                                        battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                    }
                                }
                            }
                            break;
                        // firmware version response
                        case 39:
                            if (Bleutils.Bleisconted(address)) {
                                // The version is kept in a field so the update button can reuse
                                // it; the HavenewVersion callback shows or hides the new-version
                                // marker.
                                version = ResolveUtil.getDevice1657Version(value);
                                Log.e("Version:", "" + version);
                                Utils.HavenewVersion(MainSleepApparatusActivity1657.this, version, bindDeviceInfo.getZallelinDevice(), isNewVersion -> {
                                    if (isNewVersion) {
                                        haveNewVersionSetting.setVisibility(View.VISIBLE);
                                    } else {
                                        haveNewVersionSetting.setVisibility(View.GONE);
                                    }

                                });
                            }


                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; under RxJava's contract, an errored stream delivers no
                // further BleData, so the screen stops reacting to BLE events.
                Log.e("onError", e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Writes already-rounded integer readings straight into the room temperature and humidity
     * views.
     */
    void showRoomTempAndHum(int EnvTemp, int EnvHum) {
        roomTempValue.setText(String.valueOf(EnvTemp));
        roomHumValue.setText(String.valueOf(EnvHum));
    }

    void showBatteryValue(String battry) {
        this.battry.setText(String.valueOf(battry));
    }

    /**
     * Maps the boolean to the connected or disconnected string.
     */
    void showConnectStatus(boolean status) {
        connectStatus.setText(status ? getString(R.string.device_connected) : getString(R.string.device_disconnected));
    }

    void showSleepTime(String sleepTime) {

    }

    /**
     * Reads stored heart and breath records for the current user and this address on the
     * schedulers chosen by SchedulersTransformer. It then hands them to the sleep library. For a
     * day D, queryDateER is D minus 1 and the upper bound is the day after that, which is D again.
     */
    protected void UpdataUi() {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Without a bound device there is no address to query, so the activity finishes
                // and the emitter never completes.
                if (bindDeviceInfo == null) {
                    finish();
                    return;
                }
                queryDate =
                        DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
                queryDateER = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                String tomorrowDateString = DateUtils.getTomorrowDateString(queryDateER, "yyyy-MM-dd");
                heartRateDataList = HeartRateData1911DaoManager
                        .queryData(NetWorkUtil.getUserId(), queryDateER, tomorrowDateString, MainSleepApparatusActivity1657.address);
                breatheDataList = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(),
                        queryDateER, tomorrowDateString,MainSleepApparatusActivity1657.address);
                // Only completion is emitted, so onNext never receives a value and the results
                // travel through the list fields.
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String value) {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("MianOximeterActivity", e.toString());
            }

            @Override
            public void onComplete() {
                // The sleep library runs only when heart data exists; both lists are converted
                // into float arrays aligned to queryDateER before analysis.
                if (heartRateDataList.size() > 0) {
                    float[] heartFloatArray = ResolveData1911.getHeartFloatArray(heartRateDataList, queryDateER);
                    float[] breatheFloatArray = ResolveData1911.getBreatheFloatArray(breatheDataList, queryDateER);
                    // The listener's callbacks have empty bodies, so results reported through them
                    // are not used on this screen.
                    com.zallelin.sleeplibrary.ResolveUtil mResolveUtil = new com.zallelin.sleeplibrary.ResolveUtil(new SleepDataListener() {
                        @Override
                        public void getHeartDataArray(float[] dataArray) {
                        }

                        @Override
                        public void getBreathDataArray(float[] dataArray) {
                        }

                        @Override
                        public void getSleepDetail(SleepDetail sleepDetail) {
                        }
                    });
                    mResolveUtil.getSleepData(heartFloatArray, breatheFloatArray);
                }
                // queryDate is cleared after each run, and the next run sets it again.
                queryDate = null;
            }
        });
    }


    /**
     * 环境温度、湿度的美化处理
     */
    private void BeautyTempAndHumidity() {
        // Copies the rounded readings into the display values unchanged; init's static defaults
        // apply until this first runs.
        DisplayRoomTempValue = EnvTemp;
        DisplayRoomHumValue = EnvHumidity;
    }

    /**
     * Delivered on the main thread, so the warning status can go straight to a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg eventMsg) {
        switch (eventMsg.getMsgCode()) {
            case EventBusCode.Notify_HeartBreatheWarning1911:                               //app主界面状态响应
                // The message object must be an Integer, since the cast unboxes it.
                int Status = (int) eventMsg.getObject();
                displayPrompt(Status);
                break;
        }
    }
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        switch (state) {
            case CMD_Realtime_Temp_Humidity1911:
                EnvTemp = Math.round((float) map.get("Env_Temp1911"));
                EnvHumidity = Math.round((float) map.get("Env_Humidity1911"));
                BeautyTempAndHumidity();
                roomTempValue.setText((int) DisplayRoomTempValue + "");
                roomHumValue.setText((int) DisplayRoomHumValue + "");
                EventMsg eventMsg = new EventMsg(EventBusCode.UpdateRoomTempHum1911);
                eventMsg.setObject(map);
                EventBus.getDefault().post(eventMsg);
                break;
            default:
                break;
        }
    }
    @OnClick({R.id.back, R.id.sleep_status_rt, R.id.realTimePhy_rt, R.id.devices_setting_rt, R.id.devices_updata_rt, R.id.devices_reset_rt,R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within Utils.isFastClick's window are ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                showPlayAgainPopup(ivShare);
                break;
            case R.id.back:
                finish();
                break;

            case R.id.sleep_status_rt:
                // The history screen receives this device's address as an extra.
                startActivity(SleepMattressHistoryActivity1657.class, "zallelin_jchealthapp_new1devicesaddress", address);
                break;

            case R.id.realTimePhy_rt:
                // Physiotherapy needs a live link. isCurrent is set before starting so that
                // onStart reopens that screen while the flag stays true.
                if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    Toast.makeText(this, R.string.Bluetooth_Disconnected, Toast.LENGTH_SHORT).show();
                    return;
                }
                SleepRealtimePhysiotherapyActivity1657.isCurrent = true;
                startActivity(SleepRealtimePhysiotherapyActivity1657.class);
                break;
            case R.id.devices_setting_rt:
                startActivity(SleepSettingActivity1657.class);
                break;
            case R.id.devices_updata_rt:
                // An update check needs a live link and a version already received from packet 39;
                // when no version has arrived yet, the tap does nothing.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    if (TextUtils.isEmpty(version)){
                        return;
                    }
                    Utils.HavenewVersion(MainSleepApparatusActivity1657.this, version, bindDeviceInfo.getZallelinDevice(), isNewVersion -> {
                        if (isNewVersion) {
                            // DFU starts only when HavenewVersion reports a newer version;
                            // otherwise a toast says the firmware is current.
                            FileDownUtils.DevicesDfu(MainSleepApparatusActivity1657.this, bindDeviceInfo, version);
                        } else {
                            showToast(getResources().getString(R.string.islast_version));
                        }
                    });
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.devices_reset_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    // The reset command is written directly, not queued through offerValue; when
                    // the device is disconnected, the tap does nothing.
                    BleManager.getInstance().writeValue(SingleDealData.reset_1657());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in init, so EventBus stops calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        // Disposing stops RxBus events from reaching views that are about to be unbound.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the flag is true, each return of this screen to the started state reopens the
        // physiotherapy activity.
        if (SleepRealtimePhysiotherapyActivity1657.isCurrent) {
            startActivity(SleepRealtimePhysiotherapyActivity1657.class);
        }
    }

    private void showPlayAgainPopup(View view) {
        View popupView;
        popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_devicesunbind, null);
        // Width wraps the content, height is dp_41, and the true argument makes the popup
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.dp_41), true);

        popupWindow.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The negative x offset, the anchor's measured width plus dp_17, shifts the popup to the
        // left of the share button.
        int xoff = -(view.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.dp_17));
        int yoff = getResources().getDimensionPixelSize(R.dimen.dp_0);
        popupWindow.showAsDropDown(view, xoff, yoff);
        // Any touch reported as outside the popup dismisses it and consumes the event.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        // The popup is dismissed before Dialog1963Utils.Unbind is called with this device's
        // address.
        popupView.findViewById(R.id.devices_unbind).setOnClickListener(view1 -> {
            if (Utils.isFastClick(view1.getId())) {
                return;
            }
            popupWindow.dismiss();
            Dialog1963Utils.Unbind(MainSleepApparatusActivity1657.this,address);
        });
    }

    /**
     * Passes the warning status received from EventBus on to DialogUtils.ShowBlestatus.
     */
    private void displayPrompt(int Status) {
        DialogUtils.ShowBlestatus(Status, this);
    }
}
