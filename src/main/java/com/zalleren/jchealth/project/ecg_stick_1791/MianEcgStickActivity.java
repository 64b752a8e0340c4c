/*
 * Home screen for one bound ECG stick device. Loding turns the device name passed in the intent
 * into a BindDeviceInfo, loads today's step and heart records, and fills the step, distance,
 * calorie, heart, connection and battery views. init also subscribes to RxBus BleData events,
 * which update connection state, battery, temperature and firmware version, and which react to the
 * device's ECG/PPG replies. Clicks open detail screens keyed by the device address, or queue BLE
 * commands on BleManager with offerValue and send them with writeValue. bindDeviceInfo, Address
 * and version are set by Loding and read by the click handlers and the RxBus observer; an EventBus
 * message with code 10 reruns Loding.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.FileDownUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.BleCommand;
import com.zalleren.jchealth.utils.bleutils.BleKey;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth.utils.dialog.DialogMian;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MianEcgStickActivity extends BaseActivity {
    /**
     * The views below are injected by ButterKnife.bind in init, so they stay null until init has
     * run, and any code that touches them must run after it.
     */
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.battery_horizontal)
    AppCompatImageView battery_horizontal;
    @BindView(R.id.battry)
    TextView battry;
    @BindView(R.id.connect_status)
    TextView connect_status;
    @BindView(R.id.ecg_img)
    AppCompatImageView ecg_img;
    @BindView(R.id.temp_value)
    TextView temp_value;
    @BindView(R.id.Steps_value)
    TextView Steps_value;
    @BindView(R.id.kilometre_value_tips)
    TextView kilometre_value_tips;
    @BindView(R.id.kilometre_value)
    TextView kilometre_value;
    @BindView(R.id.Kcal_value)
    TextView Kcal_value;
    @BindView(R.id.heart_value)
    TextView heart_value;
    @BindView(R.id.heart_max_value)
    TextView heart_max_value;
    @BindView(R.id.heart_min_value)
    TextView heart_min_value;
    @BindView(R.id.heart_value_tips_info)
    TextView heart_value_tips_info;
    /**
     * Handle returned by ButterKnife.bind; onDestroy releases it last, after the subscriptions
     * that write to these views have been disposed.
     */
    protected Unbinder unbinder;
    /**
     * Resolved in Loding from the intent's device name and set to null in onDestroy; the click
     * handlers read its MAC address directly.
     */
    BindDeviceInfo bindDeviceInfo;
    /**
     * Firmware version string, first taken from the stored device info in Loding and then replaced
     * by the device's Get_Version reply; the update button does nothing while it is empty.
     */
    String version;
    /**
     * MAC of this screen's device. It is compared with the stored connected address to decide
     * whether live battery and connection data belong here, and it is passed to every child
     * screen.
     */
    String Address;
    /**
     * Today's day key in yyyy-MM-dd form; it filters the step and heart queries and is the prefix
     * for the 24 hourly timestamps built in Loding.
     */
    String queryDate;
    @BindView(R.id.have_new_version_setting)
    TextView have_new_version_setting;
    /**
     * Most recent heart record for this user and device; its heart value is shown as the current
     * reading.
     */
    HeartData historyData;
    /**
     * Only entry 0 of this array is used, as the heart tip text.
     */
    @BindArray(R.array.title_name_four)
    String[] title_name_four_array;
    /**
     * Today's step detail records; they are cleared once the three totals are computed, and a new
     * Loding call assigns a fresh query result.
     */
    List<StepDetailData> list;
    /**
     * Today's heart records, from which the day's maximum and minimum are taken.
     */
    List<HeartData> heartlist;
    @OnClick({R.id.back, R.id.ecgppg_rt, R.id.temp_rt, R.id.step_rt, R.id.hr_rt, R.id.iv_share, R.id.electrocardiogram_rt, R.id.devices_setting_rt, R.id.devices_updata_rt, R.id.devices_reset_rt, 2131298467})
    public void onViewClicked(View view) {
        // Utils.isFastClick is keyed by view id, so a quick repeat tap on the same control is
        // dropped before any navigation or BLE work.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            // The temperature, heart and sport screens read the address under the
            // "Item_devicesaddress" key, but the ECG report screen below gets it under a key
            // without "Item", so each target must read its own key.
            case R.id.temp_rt:
                intent = new Intent(this, TempMianActivity.class);
                intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.hr_rt:
                intent = new Intent(this, HeartMianActivity.class);
                intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.ecgppg_rt:
                intent = new Intent(this, DataReportMianActivity.class);
                intent.putExtra("zallelin_jchealthapp_new1devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.step_rt:
                intent = new Intent(this, SportActivity.class);
                intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
                // The sport screen also receives a TYPE extra of 0.
                intent.putExtra("zallelin_jchealthapp_new1TYPE", 0);
                startActivity(intent);
                break;
            case R.id.iv_share:
                showPlayAgainPopup(iv_share);
                break;
            // Starting an ECG checks its conditions in order: location permission, then location
            // services, then Bluetooth, then a live connection. A missing setting opens its system
            // screen (request code 0 for location, 1 for Bluetooth), and a missing connection
            // shows a toast. Only when every check passes does it flag cango and send the start
            // commands.
            case R.id.electrocardiogram_rt: {
                PermissionsUtils.getPermission_Location(MianEcgStickActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        if (!Utils.isLocationEnable(MianEcgStickActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        } else {
                            if (!BleManager.getInstance().isBleEnable()) {
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(intent, 1);
                            } else {
                                // Re-checks both the location and Bluetooth conditions right
                                // before the device is touched.
                                if (Utils.isLocationEnable(MianEcgStickActivity.this) && BleManager.getInstance().isBleEnable()) {
                                    if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                                        // cango records that this screen asked for the
                                        // measurement, so the device's Start_Ecg_PPG reply opens
                                        // CountDownActivity exactly once.
                                        cango = true;
                                        start(true);
                                    } else {
                                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            }
            // Settings, firmware update and reset all require this device to be connected;
            // otherwise a toast is shown and the click ends here.
            case R.id.devices_setting_rt:
                if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    return;
                }
                intent = new Intent(this, DevicesSettingActivity.class);
                intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
                startActivity(intent);
                break;
            case R.id.devices_updata_rt:
                if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    return;
                }
                // With no known version the tap is ignored silently; version comes from Loding or
                // from a later Get_Version reply.
                if (TextUtils.isEmpty(version)) {
                    return;
                }
                // HavenewVersion checks this version for the device type and calls back with
                // hasnew. True starts the DFU download and flash through FileDownUtils with the
                // bound device info; false tells the user the firmware is current.
                Utils.HavenewVersion(this, version, bindDeviceInfo.getZallelinDevice(), hasnew -> {
                    if (hasnew) {
                        FileDownUtils.DevicesDfu(MianEcgStickActivity.this, bindDeviceInfo, version);
                    } else {
                        showToast(getResources().getString(R.string.islast_version));
                    }
                });
                break;
            case R.id.devices_reset_rt:
                if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    return;
                }
                DialogUtils.ShowRestore(MianEcgStickActivity.this);
                break;
        }
    }

    /**
     * Queues the heart-channel switch first and the ECG/PPG start or stop second, then writeValue
     * sends the queue. For example, start(true) queues Ecg_isOpen_heart(true) and then
     * Start_Ecg_PPG before one write.
     */
    private void start(boolean isopen) {
        BleManager.getInstance().offerValue(BleCommand.Ecg_isOpen_heart(isopen));
        BleManager.getInstance().offerValue(isopen ? BleCommand.Start_Ecg_PPG() : BleCommand.Stop_Ecg_PPG());
        BleManager.getInstance().writeValue();
    }

    @Override
    public int layoutId() {
        return R.layout.mian_ecg_stick;
    }

    private void showPlayAgainPopup(View view) {
        // 创建一个PopupWindow
        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_devicesunbind, null);
        // The popup is focusable and sized to wrap its content width and a fixed dp_41 height.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_41), true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets taps outside the popup
        // reach it, so they can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 显示PopupWindow
        popupWindow.showAsDropDown(view, -(view.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.dp_17)), getResources().getDimensionPixelSize(R.dimen.dp_0));
        // An ACTION_OUTSIDE touch closes the popup and is consumed; every other touch is passed on
        // to the popup's own views.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        // The popup is dismissed before Dialog1963Utils.Unbind opens, so the unbind dialog for
        // this address is not drawn under it.
        popupView.findViewById(R.id.devices_unbind).setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            popupWindow.dismiss();
            Dialog1963Utils.Unbind(MianEcgStickActivity.this, Address);
        });
    }

    /**
     * Set true only in the ECG click path; it is cleared when the countdown screen opens, and
     * again in onDestroy.
     */
    boolean cango = false;
    /**
     * RxBus BleData subscription created in init and disposed in onDestroy.
     */
    private Disposable subscription;

    @Override
    public void init() {
        // Binding must come first, because the following lines already write to iv_share and
        // title.
        unbinder = ButterKnife.bind(this);
        // Registration lets onEventMainThread receive code-10 messages that trigger a reload.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        iv_share.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.device_item_name2));
        // Data loading and BLE listening happen only when the intent carries a device name;
        // without one, bindDeviceInfo stays null and the screen only shows its title.
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName") != null) {
            Loding();
            // observeOn hands each BleData to the main thread, so onNext can update views
            // directly.
            RxBus.getInstance().toObservable(BleData.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BleData>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            subscription = d;
                        }

                        @Override
                        public void onNext(@NonNull BleData data) {
                            String action = data.getAction();
                            // On a connect event, the stored connected address decides the
                            // display. If it matches Address, the screen shows connected and the
                            // stored battery, with the low icon at 20 or below (for example "20"
                            // is low and "21" is normal); otherwise it shows disconnected and
                            // "--".
                            if ("BleConted".equals(action)) {
                                String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                                if (Address != null && Address.equals(address)) {
                                    connect_status.setText(getResources().getString(R.string.device_connected));
                                    if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                                        battry.setText(bindDeviceInfo.getBattery() + "%");
                                        if (Integer.parseInt(bindDeviceInfo.getBattery()) <= 20) {
                                            battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                        } else
                                            battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                    } else battry.setText("--");
                                } else {
                                    connect_status.setText(getString(R.string.device_disconnected));
                                    battry.setText("--");
                                }
                                // Sync is requested only while this activity is the app's current
                                // global activity and its device is connected, so a connect event
                                // that arrives while another screen is on top does not start it
                                // from here.
                                if (MyApplication.getGlobleActivity() instanceof MianEcgStickActivity && bindDeviceInfo != null && Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                                    EventBus.getDefault().post(new EventMsg(EventBusCode.Data_Synchronizing));
                                }
                            } else if ("BleUnConted".equals(action)) {
                                connect_status.setText(getString(R.string.device_disconnected));
                                battry.setText("--");
                            } else if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(action)) {
                                // value[0] selects the message type; the ECG status case also
                                // reads a subcode from value[1].
                                byte[] value = data.getValue();
                                switch (value[0]) {
                                    case BleKey.Real_Time_Temperature_Data:
                                        // The reading at offset 1 is in hundredths. For example,
                                        // raw 3675 becomes 36.75, and "##.#" formats it as 36.8
                                        // (DecimalFormat rounds half-even). A reading of 32.00 or
                                        // below, such as raw 3200, shows temp_error instead.
                                        DecimalFormat df = new DecimalFormat("##.#");
                                        if (32 < (ResolveUtil.getInt(value, 1) / 100.0)) {
                                            temp_value.setText(df.format((ResolveUtil.getInt(value, 1) / 100.0)) + "℃");
                                        } else {
                                            temp_value.setText(getString(R.string.temp_error));
                                        }
                                        // The alarm threshold is stored per device under Address
                                        // plus a fixed key and defaults to 37.0. Any frame whose
                                        // reading is at or above it opens warning dialog type 1,
                                        // so a run of such frames opens the dialog each time.
                                        float temp_warning = SharedPreferenceUtils.getFloat(Address + "zallelin_jchealthapp_new1Temp_warning_value", 37.0f);
                                        if (temp_warning <= (ResolveUtil.getInt(value, 1) / 100.0)) {
                                            DialogMian.HeartRate_and_TemperatureWarning(MianEcgStickActivity.this, 1);
                                        }
                                        break;
                                    case BleKey.Start_Ecg_PPG:
                                        // The countdown screen opens only if this screen requested
                                        // the ECG and is in front; clearing cango keeps repeated
                                        // replies from opening it again.
                                        if (cango && MyApplication.getGlobleActivity() instanceof MianEcgStickActivity) {
                                            startActivity(CountDownActivity.class);
                                            cango = false;
                                        }
                                        break;
                                    case BleKey.Get_BatteryLevel:
                                        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                                        // Live battery frames are shown only when the stored
                                        // connected address is non-empty and equals this device's
                                        // address.
                                        if (!TextUtils.isEmpty(address) && Address.equals(address)) {
                                            String deviceBattery = ResolveUtil.getDeviceBattery(value);
                                            battry.setText(deviceBattery + "%");
                                            if (Integer.parseInt(deviceBattery) <= 20) {
                                                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                            } else
                                                battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                                        }
                                        break;
                                    case BleKey.Ecg_PPG_Status:
                                        // Subcode 0x1 restarts the measurement with stop then
                                        // start, which queues four commands. 0x2 and 0x4 open
                                        // status dialogs 2 and 4, 0x3 and 0x5 both open dialog 3,
                                        // and any other subcode is ignored.
                                        switch (value[1]) {
                                            case 0x1:
                                                start(false);
                                                start(true);
                                                break;
                                            case 0x2:
                                                DialogUtils.ShowBlestatus(2, MianEcgStickActivity.this);
                                                break;
                                            case 0x3:
                                            case 0x5:
                                                DialogUtils.ShowBlestatus(3, MianEcgStickActivity.this);
                                                break;
                                            case 0x4:
                                                DialogUtils.ShowBlestatus(4, MianEcgStickActivity.this);
                                                break;
                                        }
                                        break;
                                    case BleKey.Get_Version:
                                        // The live version replaces the stored one, so the update
                                        // button checks against what the device reports, and the
                                        // new-version badge is shown or hidden to match.
                                        version = ResolveUtil.getDeviceVersion(value);
                                        Utils.HavenewVersion(MianEcgStickActivity.this, version, bindDeviceInfo.getZallelinDevice(), hasnew -> {
                                            if (hasnew) {
                                                have_new_version_setting.setVisibility(View.VISIBLE);
                                            } else {
                                                have_new_version_setting.setVisibility(View.GONE);
                                            }
                                        });
                                        break;
                                }
                            }
                        }

                        // Under RxJava rules an error ends this subscription, and no later BLE
                        // events reach this screen; errors are otherwise ignored.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Subscription for the most recent Loding run; each call overwrites it, and onDestroy disposes
     * whichever is current.
     */
    Disposable disposable = null;

    /**
     * The create block only fills fields (device info, address, date, step list, last heart
     * record, heart list) and then completes; all view updates wait for onComplete. If the device
     * name resolves to nothing, the activity finishes and the block returns without completing, so
     * onComplete never runs for that call.
     */
    protected void Loding() {
        Observable.create((ObservableEmitter<String> emitter) -> {
            bindDeviceInfo = Utils.setDeviceTypeByName(getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName"));
            if (bindDeviceInfo == null) {
                finish();
                return;
            }
            version = bindDeviceInfo.getDeviceVersion();
            Address = bindDeviceInfo.getMacAddress();
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
            list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);
            historyData = HeartDataDaoManager.getLastHeartData(NetWorkUtil.getUserId(), Address);
            heartlist = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
            Log.e("hbabbb", queryDate + "***" + Address + "***" + list.size());
            // No items are emitted, only completion, which is why onNext is empty.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String data) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // These first two lines use Bleutils.Bleisconted; the block below then
                        // overwrites both views using the stricter test that BleManager is
                        // connected and the stored address matches.
                        connect_status.setText(Bleutils.Bleisconted(bindDeviceInfo.getMacAddress()) ? getString(R.string.device_connected) : getString(R.string.device_disconnected));
                        battry.setText(Bleutils.Bleisconted(bindDeviceInfo.getMacAddress()) ? bindDeviceInfo.getBattery() + "%" : "--");
                        heart_value_tips_info.setText(title_name_four_array[0]);
                        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                        if (BleManager.getInstance().isConnected() && !TextUtils.isEmpty(address) && Address.equals(address)) {
                            if (!TextUtils.isEmpty(bindDeviceInfo.getBattery())) {
                                battry.setText(bindDeviceInfo.getBattery() + "%");
                                if (Integer.parseInt(bindDeviceInfo.getBattery()) <= 20) {
                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal_low);
                                } else
                                    battery_horizontal.setBackgroundResource(R.mipmap.battery_horizontal);
                            } else battry.setText("--");
                            connect_status.setText(getString(R.string.device_connected));
                        } else {
                            battry.setText("--");
                            connect_status.setText(getString(R.string.device_disconnected));
                        }
                        // After 500 ms, if the device is still connected, GetVersion and real-time
                        // temperature-on are queued and sent. Their replies come back through the
                        // RxBus observer as Get_Version and Real_Time_Temperature_Data frames.
                        connect_status.postDelayed(() -> {
                            if (bindDeviceInfo != null && Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                                BleManager.getInstance().offerValue(BleCommand.GetVersion());
                                BleManager.getInstance().offerValue(BleCommand.Real_Time_Temperature(true));
                                BleManager.getInstance().writeValue();
                            }
                        }, 500);
                        List<DataChartInfo> Dlist = new ArrayList<>();
                        // Each of the three loops builds 24 hourly entries. Hour i builds
                        // "queryDate i:00:00", which is parsed and reformatted with zero padding,
                        // so hour 7 becomes "… 07:00:00". The last argument of GetAvgStepData then
                        // picks the figure: 0 feeds the step count, 1 the distance and 2 the
                        // calories.
                        if (list.size() > 0) {
                            NumberFormat numberFormat = NumberFormat.getNumberInstance();
                            numberFormat.setMaximumFractionDigits(2);
                            Dlist.clear();
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo info = new DataChartInfo();
                                info.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + i + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 0));
                                Dlist.add(info);
                            }
                            // The GetALL total is truncated to an int for display, for example
                            // 1234.9 shows as 1234.
                            Steps_value.setText(Double.valueOf(Utils.GetALL(Dlist)).intValue() + "");
                            Dlist.clear();
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo info = new DataChartInfo();
                                info.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + i + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 1));
                                Dlist.add(info);
                            }
                            // Kilometres are the default. When the flag is false, the total is
                            // multiplied by 0.621 and labelled in miles, for example 10 becomes
                            // 6.21, shown with at most two decimal places.
                            boolean Is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
                            kilometre_value_tips.setText(getString(Is_China ? R.string.kilometre : R.string.mile));
                            kilometre_value.setText(numberFormat.format(Is_China ? (Utils.GetALL(Dlist)) : (Utils.GetALL(Dlist) * 0.621)));
                            Dlist.clear();
                            for (int i = 0; i < 24; i++) {
                                DataChartInfo info = new DataChartInfo();
                                info.setDataer(Utils.GetAvgStepData(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(queryDate + " " + i + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0, 2));
                                Dlist.add(info);
                            }
                            Kcal_value.setText(numberFormat.format(Utils.GetALL(Dlist)));
                            Dlist.clear();
                            // Clearing the list after the totals are computed leaves it empty
                            // until the next Loding assigns a new query result.
                            list.clear();
                        }
                        // The last heart record is not filtered to today, so an older reading may
                        // be shown; without any record, the view keeps its previous text.
                        if (historyData != null) {
                            Log.e("dddhhdhdhd", historyData.toString());
                            heart_value.setText(String.valueOf(historyData.getHeart()));
                        }
                        // Mode 0 gives the day's maximum and mode 1 the minimum; with no records
                        // today, both views keep their previous text.
                        if (heartlist.size() > 0) {
                            int maxsigns = Utils.GetHeartdatavalue(heartlist, queryDate, 0, false);
                            int minsigns = Utils.GetHeartdatavalue(heartlist, queryDate, 1, false);
                            heart_max_value.setText(String.valueOf(maxsigns));
                            heart_min_value.setText(String.valueOf(minsigns));
                        }
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        // Code 10 reloads the device info and today's summaries; ThreadMode.MAIN lets Loding's
        // view work start on the main thread.
        if (msg.getMsgCode() == 10) {
            Loding();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both Rx subscriptions are disposed so their callbacks stop writing to views that are
        // about to be unbound.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (null != historyData) {
            historyData = null;
        }
        if (null != bindDeviceInfo) {
            bindDeviceInfo = null;
        }
        EventBus.getDefault().unregister(this);
        // cango is reset so a pending Start_Ecg_PPG reply cannot be tied to this closed screen.
        cango = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
