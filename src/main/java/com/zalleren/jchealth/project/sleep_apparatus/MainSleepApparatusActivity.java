/*
 * Shows the main screen for one bound sleep device: it resolves the device from the launching
 * intent, shows connection, battery and firmware-update state, and links to AI mode, real-time
 * physiotherapy, reset, update, settings and history screens. Link events and raw notification
 * frames arrive through an RxBus subscription. Parsed real-time readings arrive through
 * dataCallback and are re-posted on EventBus, while warning codes arriving on EventBus open a
 * dialog. The bed temperature shown is smoothed toward the reading in 0.5 steps and snapped to the
 * physiotherapy setpoint when close. Much live state is public static and shared with other
 * screens, and init must run first because it sets the address and device info that the callbacks
 * use.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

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
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSleepApparatusActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.iv_share)
    RelativeLayout ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.title_img)
    AppCompatImageView titleImg;
    @BindView(R.id.have_new_version_setting)
    TextView haveNewVersionSetting;
    @BindView(R.id.battry)
    TextView battry;
    @BindView(R.id.connect_status)
    TextView connectStatus;
    @BindView(R.id.electrocardiogram_img)
    AppCompatImageView electrocardiogramImg;
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;
    /**
     * Firmware version string, filled only when a type-39 frame arrives while connected; the
     * update button does nothing while it is still empty.
     */
    String version;
    private Disposable subscription;
    BindDeviceInfo bindDeviceInfo;
    /**
     * Public static, so the MAC address of the most recently opened device is shared with other
     * screens and outlives this instance.
     */
    public static String address;


    @BindView(R.id.aiMode_rt)
    RelativeLayout aiModeRt;
    @BindView(R.id.realTimePhy_rt)
    RelativeLayout realTimePhyRt;
    @BindView(R.id.devices_reset_rt)
    RelativeLayout devicesResetRt;
    @BindView(R.id.devices_updata_rt)
    RelativeLayout devicesUpdataRt;
    @BindView(R.id.devices_setting_rt)
    RelativeLayout devicesSettingRt;
    @BindView(R.id.null_view1)
    View nullView1;
    @BindView(R.id.devices_reset)
    AppCompatImageView devicesReset;
    @BindView(R.id.devices_updata)
    AppCompatImageView devicesUpdata;
    @BindView(R.id.null_view2)
    View nullView2;
    @BindView(R.id.null_view3)
    View nullView3;
    @BindView(R.id.devices_setting)
    AppCompatImageView devicesSetting;

    @BindView(R.id.temp_img)
    AppCompatImageView tempImg;

    @BindView(R.id.temp_value)
    TextView tempValue;

    @BindView(R.id.heart_max_value_tips)
    TextView heartMaxValueTips;
    @BindView(R.id.heart_value_tips)
    TextView heartValueTips;
    @BindView(R.id.heart_min_value_tips)
    TextView heartMinValueTips;

    @BindView(R.id.heart_value_tips_info)
    TextView heartValueTipsInfo;

    @BindView(R.id.sleep_status_rt)
    RelativeLayout sleepStatusRt;
    @BindView(R.id.sleep_img)
    AppCompatImageView sleepImg;
    @BindView(R.id.sleep_status)
    AppCompatImageView sleepStatus;
    @BindView(R.id.sleep_time)
    TextView sleepTime;

@BindView(R.id.bedTemp_value)
TextView bedTempValue;
@BindView(R.id.roomTemp_value)
TextView roomTempValue;
@BindView(R.id.roomHum_value)
TextView roomHumValue;





    @Override
    public int layoutId() {
        return R.layout.mian_sleep_apparatus;
    }

    /**
     * Order matters: the view binding comes first, then the setpoint and device lookup, then the
     * EventBus registration, then the initial status, then the real-time push enable, then the
     * RxBus subscription, and finally the database-backed sleep summary.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);

        //根据保存的档位设定理疗温度
        int phyTempPosition = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", 0);
        // Maps the saved gear index to a setpoint: 0→45, 1→50, 2→55. Any other index leaves
        // PhyTemp at its previous static value, which is 0 on a fresh process.
        switch (phyTempPosition) {
            case 0:
                PhyTemp = 45;
                break;
            case 1:
                PhyTemp = 50;
                break;
            case 2:
                PhyTemp = 55;
                break;
            default:
                break;
        }

        // When the device-name extra is present, the device info is looked up by name, and an
        // unknown name closes the screen before any view is filled.
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName") != null) {
            bindDeviceInfo = Utils.setDeviceTypeByName(getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName"));
            if (bindDeviceInfo == null) {
                this.finish();
                return;
            }
            // Stored in the static field so the RxBus observer, the click handler and the history
            // screen extra all use the same MAC.
            address = bindDeviceInfo.getMacAddress();
        }
        ivShare.setVisibility(View.VISIBLE);


        sleepImg.setImageResource(bindDeviceInfo.getZallelinDevice().seachDrawableId);

        title.setText(getResources().getString(R.string.device1911_name));

        //绑定EventBus
        EventBus.getDefault().register(this);

        //连接状态
        if (Bleutils.Bleisconted(address)) {
            String sp_address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            if (!TextUtils.isEmpty(sp_address) && sp_address.equals(address)) {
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

        //打开实时数据推送
        if (Bleutils.Bleisconted(address)) {
            // Both enable commands are offered first and then sent by one writeValue call, so the
            // device starts pushing room temperature/humidity and bed temperature that later reach
            // dataCallback.
            BleManager.getInstance().offerValue(SingleDealData.enableRealtimeTempAndHumidity_1911(true));
            BleManager.getInstance().offerValue(SingleDealData.enableRealtimeBedTemp_1911());
            BleManager.getInstance().writeValue();

        }


        //蓝牙状态
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the subscription and stop updates reaching a
                // destroyed activity.
                subscription = d;
                if (Bleutils.Bleisconted(address)) {
                    // After a one-second delay the version and battery requests are queued and
                    // sent together; their replies come back as data frames handled under types 19
                    // and 39 below.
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
                if ("BleConted".equals(action)) {
                    // The synchronising event is posted only while this screen is the app's global
                    // activity, so a reconnect seen from another screen does not trigger it here.
                    if (MyApplication.getGlobleActivity() instanceof MainSleepApparatusActivity) {
                        if (Bleutils.Bleisconted(address))
                            EventBus.getDefault().post(new EventMsg(EventBusCode.Data_Synchronizing));
                    }
                    String sp_address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    // Same rule as in init: the status reads connected only when the saved address
                    // matches this device; otherwise the update badge is hidden too.
                    if (!TextUtils.isEmpty(sp_address) && sp_address.equals(address)) {
                        connectStatus.setText(getString(R.string.device_connected));
                        battry.setText(bindDeviceInfo.getBattery() + "%");

                        // A battery of 20 or less switches to the low-battery icon, so exactly 20
                        // already shows as low.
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
                    byte[] data = bleData.getValue();
                    // The first byte of the frame selects the parser.
                    byte type = data[0];
                    switch (type) {
                        case 19:
                            String sp_address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                            // Battery frames are applied only when this screen's device is the
                            // saved one, so a frame from another device does not overwrite the
                            // display.
                            if (!TextUtils.isEmpty(address) && address.equals(sp_address)) {
                                String data_battery = ResolveUtil.getDeviceBattery(data);
                               // The parsed value is multiplied by 10 and rounded, e.g. "7.3" →
                               // 73.0 → "73%"; the ≤20 icon check then uses that scaled value.
                               float batteryValue = Math.round(Float.parseFloat(data_battery)*10);
                                battry.setText(new Float(batteryValue).intValue() + "%");

                                if (batteryValue <= 20) {
                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                } else {

                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                }

                            }

                            break;
                        case 39:
                            if (Bleutils.Bleisconted(address)) {
                                version = ResolveUtil.getDevice1911Version(data);
                                Log.e("Version:",""+version);
                                // The version check runs asynchronously and only toggles the
                                // update badge; the actual download happens from the update
                                // button.
                                Utils.HavenewVersion(MainSleepApparatusActivity.this, version, bindDeviceInfo.getZallelinDevice(), havenewVersion -> {
                                    if (havenewVersion) {
                                        haveNewVersionSetting.setVisibility(View.VISIBLE);
                                    } else {
                                        haveNewVersionSetting.setVisibility(View.GONE);
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", e.toString());

            }

            @Override
            public void onComplete() {
            }
        });

        // Shows the static last bed temperature right away, e.g. "0.0" on a fresh process or the
        // previous instance's value when the screen is reopened.
        bedTempValue.setText(RealtimeBedTemp + "");
        UpdataUi();
    }


    /**
     * 更新睡眠数据
     */
    String queryDate;
    List<HeartRateData1911> heartRateDataList;
    List<BreathData1911> breatheDataList;
    String queryDateER;

    Disposable disposable = null;

    /**
     * Loads stored heart-rate and breath rows for this user and device, then feeds them to the
     * sleep library, which reports total sleep time back through a listener.
     */
    protected void UpdataUi() {
        // The source emits no items and only completes, so onNext is never called; the results
        // travel through the fields instead.
        Observable.create(e -> {
            if (bindDeviceInfo == null) {
                this.finish();
                return;
            }
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
            // The window starts the day before the current date, and DateIter is the day after
            // that start; both bounds plus the user id and MAC filter the two DAO queries.
            queryDateER = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");

            String DateIter = DateUtils.getTomorrowDateString(queryDateER, "yyyy-MM-dd");
            heartRateDataList = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), queryDateER, DateIter, address);
            breatheDataList = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), queryDateER, DateIter, address);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String o) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("MianOximeterActivity", e.toString());
            }

            @Override
            public void onComplete() {
                // Without heart-rate rows the sleep time label is left unchanged; breath rows are
                // not checked separately.
                if (heartRateDataList.size() > 0) {
                    // Both series are built against the same start date so their samples line up
                    // when passed together to getSleepData.
                    float[] heart = ResolveData1911.getHeartFloatArray(heartRateDataList, queryDateER);
                    float[] breathe = ResolveData1911.getBreatheFloatArray(breatheDataList, queryDateER);
                    com.zallelin.sleeplibrary.ResolveUtil resolveUtil = new com.zallelin.sleeplibrary.ResolveUtil(new SleepDataListener() {
                        @Override
                        public void getHeartDataArray(float[] heartdata) {
                        }

                        @Override
                        public void getBreathDataArray(float[] breathData) {
                        }
                        @Override
                        public void getSleepDetail(SleepDetail sleepDetail) {

                            // Sleep time is split into hours and minutes by the two DateUtils
                            // helpers and joined with localized unit strings.
                            sleepTime.setText(DateUtils.formatHour(sleepDetail.getSleepTime()) + getString(R.string.hour) + DateUtils.formatMinte(sleepDetail.getSleepTime()) + getString(R.string.m));
                        }
                    });
                    resolveUtil.getSleepData(heart, breathe);

                }
                queryDate=null;

            }
        });
    }



    @OnClick({R.id.back, R.id.iv_share, R.id.aiMode_rt, R.id.realTimePhy_rt, R.id.devices_reset_rt, R.id.devices_updata_rt, R.id.devices_setting_rt, R.id.sleep_status_rt})
    public void onViewClicked(View view) {
        // A repeated tap on the same view within the fast-click window is ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_share:
                showPlayAgainPopup(ivShare);
                break;
            case R.id.aiMode_rt:
                // AI mode and real-time physiotherapy require a live link; otherwise a toast is
                // shown and nothing opens.
                if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    Toast.makeText(this, R.string.Bluetooth_Disconnected, Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(AiModeActivity.class);

                break;

            case R.id.realTimePhy_rt:
                if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    Toast.makeText(this, R.string.Bluetooth_Disconnected, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The flag is set before launch; onStart reopens the physiotherapy screen whenever
                // this screen starts again while the flag is still true.
                SleepRealtimePhysiotherapyActivity.isCurrent = true;
                startActivity(SleepRealtimePhysiotherapyActivity.class);

                break;
            case R.id.devices_reset_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    // Reset is sent only when connected and gives no feedback when disconnected.
                    BleManager.getInstance().writeValue(SingleDealData.reset());
                }
                break;

            case R.id.devices_updata_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    // The update path needs the version reported by a type-39 frame; if none has
                    // arrived yet the tap is ignored.
                    if (TextUtils.isEmpty(version)) {
                        return;
                    }
                    Utils.HavenewVersion(MainSleepApparatusActivity.this, version, bindDeviceInfo.getZallelinDevice(), havenewVersion -> {
                        if (havenewVersion) {
                            // When a newer firmware exists, DFU is started with the current
                            // version; otherwise a toast says the firmware is already the latest.
                            FileDownUtils.DevicesDfu(MainSleepApparatusActivity.this, bindDeviceInfo, version);
                        } else {
                            showToast(getResources().getString(R.string.islast_version));
                        }
                    });
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }

                break;

            case R.id.devices_setting_rt:
                startActivity(SleepSettingActivity.class);
                break;
            case R.id.sleep_status_rt:
                // History receives this screen's static address as an extra.
                startActivity(SleepMattressHistoryActivity.class, "zallelin_jchealthapp_new1devicesaddress", address);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, and the RxBus subscription is disposed so no more
        // BLE events reach this instance.
        EventBus.getDefault().unregister(this);
        //关闭观察者
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes returning to this screen reopen real-time physiotherapy as long as the flag set in
        // the click handler remains true.
        if (SleepRealtimePhysiotherapyActivity.isCurrent) {
            startActivity(SleepRealtimePhysiotherapyActivity.class);
        }

    }


    /**
     * Opens a small drop-down beside the share button with an unbind action.
     */
    private void showPlayAgainPopup(View view) {
        // 下拉弹窗
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_devicesunbind, null);
        // The popup is focusable and its height is fixed to the dp_41 dimension while its width
        // wraps its content.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.dp_41), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The negative x offset is the anchor width plus dp_17, so the popup opens to the left of
        // the anchor instead of under it.
        popupWindow.showAsDropDown(view,
                -(view.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.dp_17)),
                getResources().getDimensionPixelSize(R.dimen.dp_0));
        // A touch outside the popup is consumed and dismisses it; all other touches are passed on.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        View unbind = popView.findViewById(R.id.devices_unbind);
        unbind.setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            // A still-open physiotherapy screen held in the static reference is closed and cleared
            // before unbinding.
            if (SleepRealtimePhysiotherapyActivity.SleepRealtimeAcitivityObj != null) {
                SleepRealtimePhysiotherapyActivity.SleepRealtimeAcitivityObj.finish();
                SleepRealtimePhysiotherapyActivity.SleepRealtimeAcitivityObj = null;
            }

            popupWindow.dismiss();
            // Unbinding goes through the shared dialog with this screen's static address.
            Dialog1963Utils.Unbind(this, address);

        });
    }

    void showBedTemp(int bedTemp) {
        bedTempValue.setText(String.valueOf(bedTemp));
    }

    void showRoomTempAndHum(int roomTemp,int roomHum) {
        roomTempValue.setText(String.valueOf(roomTemp));
        roomHumValue.setText(String.valueOf(roomHum));
    }

    void showBatteryValue(String batteryValue) {
        battry.setText(String.valueOf(batteryValue));
    }

    void showSleepTime(String sleepTimeValue) {
        sleepTime.setText(sleepTimeValue);
    }

    /**
     * Picks the connected or disconnected string from a single flag and does not look at the saved
     * address.
     */
    void showConnectStatus(boolean isConnected){
        connectStatus.setText(getString(isConnected ? R.string.device_connected : R.string.device_disconnected));
    }

    /**
     * func:将实时环境温湿度更新为展示值
     */
    private void BeautyTempAndHumidity () {
        // Display values are copied straight from the rounded readings with no smoothing, unlike
        // the bed temperature.
        DisplayRoomTempValue = EnvTemp;
        DisplayRoomHumValue = EnvHumidity;
    }

    /**
     * Moves DisplayBedTemp toward RealtimeBedTemp by at most 0.5 per reading and snaps readings
     * near the setpoint onto it. Example with PhyTemp 50 and display 45: a reading of 48.5 lies
     * inside (47, 53) and becomes 50; since 50 > 46 the display becomes 45.5.
     */
    private void BeautyBedTemp() {
        // The first reading sets the display directly, before snapping, so the display starts from
        // the raw value. This class only clears the flag.
        if (firstTimeInPhy) {
            firstTimeInPhy = false;
            DisplayBedTemp = RealtimeBedTemp;
        }
        // Both bounds are strict, so with setpoint 50 a reading of exactly 47 or 53 is not
        // snapped.
        if (RealtimeBedTemp > (PhyTemp-3) && RealtimeBedTemp < (PhyTemp+3)) RealtimeBedTemp = PhyTemp;
        if (RealtimeBedTemp > (DisplayBedTemp+1)) {
            DisplayBedTemp = DisplayBedTemp + 0.5f;
        }
        else if (RealtimeBedTemp < (DisplayBedTemp-1)) {
            DisplayBedTemp = DisplayBedTemp - 0.5f;
        }
        else {
            // Within 1 degree of the display value the display jumps straight to the reading.
            DisplayBedTemp = RealtimeBedTemp;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg event) {
        switch (event.getMsgCode()) {
            case EventBusCode.Notify_HeartBreatheWarning1911:
                // The event object must hold an Integer warning code, which is passed to the
                // status dialog.
                displayPrompt((Integer) event.getObject());
                break;

            default:
                break;
        }
    }

    /**
     * Handles parsed real-time frames: environment frames update the room readings, physiotherapy
     * frames update heating state and the bed temperature, and both re-post the raw map on
     * EventBus for other screens.
     */
    @Override
    public void dataCallback(Map<String, Object> dataMap, SendCmdState cmd) {
        if (cmd==SendCmdState.CMD_Realtime_Temp_Humidity1911)
        {
            // The map values are floats, rounded to whole numbers here and then cast to int for
            // display, e.g. 23.6 → 24.0 → "24".
            EnvTemp = (float)Math.round((float)dataMap.get("Env_Temp1911"));
            EnvHumidity = (float)Math.round((float)dataMap.get("Env_Humidity1911"));
            BeautyTempAndHumidity();
            showRoomTempAndHum((int)DisplayRoomTempValue,(int)DisplayRoomHumValue);
            EventMsg EventMsgOfRealtimeData = new EventMsg(EventBusCode.UpdateRoomTempHum1911);
            EventMsgOfRealtimeData.setObject(dataMap);
            EventBus.getDefault().post(EventMsgOfRealtimeData);
        }
        else if (cmd==SendCmdState.CMD_Realtime_Phy1911)
        {
            // Only mode value 2 counts as heating; every other value clears the flag.
            if ((int) dataMap.get("CurrentHeatMode1911")==2) StatusOfHeat = true;
            else StatusOfHeat = false;
            // HeatTime is the difference between the two map entries and is updated only while
            // heating; otherwise it keeps its last value.
            if (StatusOfHeat) HeatTime = (int) dataMap.get("PhySettingTemp1911") - (int) dataMap.get("PhyRemindTime1911");
            RealtimeBedTemp = (float) dataMap.get("Temp1911");
            byte[] RealTimeData = (byte[])dataMap.get("RawData1911");
            // 第5到9字节全为0xFF时视为无有效床温
            if ((((RealTimeData[5]&0xff)==0xff)&&((RealTimeData[6]&0xff)==0xff)&&((RealTimeData[7]&0xff)==0xff)&&((RealTimeData[8]&0xff)==0xff)&&((RealTimeData[9]&0xff)==0xff))) {
                RealtimeBedTemp=0;
            }
            else {
                BeautyBedTemp();
            }
            // Zero means no value, so "--" is shown; any other value shows the smoothed display
            // value as a float string such as "50.0".
            if (RealtimeBedTemp==0)  bedTempValue.setText("--");
            else bedTempValue.setText(DisplayBedTemp+"");
            EventMsg EventMsgOfRealtimeData = new EventMsg(EventBusCode.UpdatePhy1911);
            EventMsgOfRealtimeData.setObject(dataMap);
            EventBus.getDefault().post(EventMsgOfRealtimeData);
        }
    }

    private void displayPrompt(int MsgCode) {
        DialogUtils.ShowBlestatus(MsgCode, this);
    }

    static {
        try {
            System.loadLibrary("sleep1657-lib");
            Log.e("dds", "ok");
        } catch (Throwable e) {
            Log.e("dds", e.toString());
        }
    }//加载原生库

    /**
     * Public static state shared with other screens; it survives this activity being destroyed and
     * is read again on the next init.
     */
    public static float RealtimeBedTemp=0;//床体温度的实时值
    public static float EnvTemp=0;//环境温度和湿度的实时更新值
    public static float EnvHumidity=0;//环境温度和湿度的实时更新值
    /**
     * NaN until the first environment frame arrives.
     */
    public static float DisplayRoomTempValue = Float.NaN;//环境温度和湿度的展示值
    public static float DisplayRoomHumValue = Float.NaN;//环境温度和湿度的展示值
    public static boolean StatusOfHeat = false;//是否处于加热模式
    public static int HeatTime = 0;//加热时间
    public static boolean firstTimeInPhy = true;//是否为首次收到床温数据
    public static float PhyTemp = 0;//理疗设定温度
    /**
     * Starts at 0 and is first set from the raw reading by BeautyBedTemp.
     */
    public static float DisplayBedTemp;//用来刷新显示的床体温度值
}
