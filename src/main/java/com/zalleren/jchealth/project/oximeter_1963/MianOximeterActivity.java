/*
 * Home screen of one bound watch. It finds the device by the name passed in the intent, shows its
 * connection state and battery, fills in today's steps, distance and calories plus the latest
 * stored health values, and opens the screen for each feature. Two streams keep it current: RxBus
 * BLE events update status, battery and version, and an EventBus message with code 10 reruns
 * Loding. Loding reads the database inside an Observable and writes the views in onComplete. Both
 * subscriptions are kept in fields and disposed in onDestroy, where the EventBus registration is
 * also removed.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodPressureMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.HeartRateVariabilityMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.MentalStressMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth.public_activity.CameraActivity;
import com.zalleren.jchealth.public_activity.NotificationSwitchActivity;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home of the 1963 watch, opened from the device list with the device name. It shows connection,
 * battery and today's values from the database, and leads to the histories, the watch settings,
 * alarms, automatic measurement, goals, watch faces, the remote camera and the notification
 * switches. The "⋯" popup unbinds the watch or updates its firmware.
 */
public class MianOximeterActivity extends BaseActivity {
    Button title;
    View iv_share;
    TextView connect_status, battry, have_new_version;
    TextView Steps_value, kilometre_value, Kcal_value, heart_value, spo2_value, bp_value, hrv_value, ms_value, temp_value;
    BindDeviceInfo bindDeviceInfo;
    /**
     * MAC address of the bound device; every history and settings screen receives it as the
     * devices-address extra, and isThisDevice compares it with the stored address.
     */
    String Address;
    /**
     * Starts as the stored device version and is replaced by the watch's Get_Version reply; the
     * firmware update needs it non-empty.
     */
    String version;
    List<StepDetailData> list;
    HeartData heartData;
    Spo2Data spo2Data;
    HealthData healthData;
    TemperatureHistoryData temperatureData;
    /**
     * RxBus BLE event subscription, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Subscription of the latest Loding run; each run overwrites it.
     */
    Disposable disposable = null;

    /**
     * Every entry and the screen it opens with the device address. Entries that talk to the watch
     * need it connected.
     */
    private static final int[] ENTRIES = {R.id.back, R.id.iv_share, R.id.step_rt, R.id.sleep_rt, R.id.spo2_rt, R.id.bp_rt,
            R.id.hrv_rt, R.id.ms_rt, R.id.temp_rt, R.id.devices_setting_rt, R.id.clock_rt, R.id.auto_rt, R.id.goal_rt,
            R.id.watch_face_rt, R.id.camera_rt, R.id.notify_rt};

    @Override
    public int layoutId() {
        return R.layout.activity_mian_oximeter;
    }

    @Override
    public void init() {
        // Registered before the early finish() below, so onDestroy's unregister always has a
        // matching registration.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title = findViewById(R.id.title);
        iv_share = findViewById(R.id.iv_share);
        connect_status = findViewById(R.id.connect_status);
        battry = findViewById(R.id.battry);
        have_new_version = findViewById(R.id.have_new_version_setting);
        Steps_value = findViewById(R.id.Steps_value);
        kilometre_value = findViewById(R.id.kilometre_value);
        Kcal_value = findViewById(R.id.Kcal_value);
        heart_value = findViewById(R.id.heart_value);
        spo2_value = findViewById(R.id.spo2_value);
        bp_value = findViewById(R.id.bp_value);
        hrv_value = findViewById(R.id.hrv_value);
        ms_value = findViewById(R.id.ms_value);
        temp_value = findViewById(R.id.temp_value);
        // Every entry is routed through onViewClicked, which also applies the fast-click filter.
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        bindDeviceInfo = Utils.setDeviceTypeByName(getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName"));
        // No bound device of that name: nothing to show.
        if (bindDeviceInfo == null) {
            finish();
            return;
        }
        Address = bindDeviceInfo.getMacAddress();
        version = bindDeviceInfo.getDeviceVersion();
        title.setText(bindDeviceInfo.getDeviceName());
        // BLE events arrive through RxBus and are handled on the main thread, because the handlers
        // write to views.
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData data) {
                        // A new connection refreshes the status line and asks the watch again for
                        // battery and version.
                        if ("BleConted".equals(data.getAction())) {
                            showConnect();
                            askDevice();
                        } else if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(data.getAction()) && isThisDevice()) {
                            byte[] value = data.getValue();
                            switch (value[0]) {
                                case BleKey.Get_BatteryLevel:
                                    // E.g. a battery reading of 80 is shown as 80%.
                                    battry.setText(ResolveUtil.getDeviceBattery(value) + "%");
                                    break;
                                case BleKey.Get_Version:
                                    version = ResolveUtil.getDeviceVersion(value);
                                    // The update badge appears only when HavenewVersion reports
                                    // newer firmware than the version just received.
                                    Utils.HavenewVersion(MianOximeterActivity.this, version, bindDeviceInfo.getZallelinDevice(),
                                            hasnew -> have_new_version.setVisibility(hasnew ? View.VISIBLE : View.GONE));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The initial state is drawn and requested at once rather than waiting for the next BLE
        // event.
        showConnect();
        askDevice();
        Loding();
    }

    /**
     * Connected means the BLE link is up and the app's current device is this watch.
     */
    private boolean isThisDevice() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        // Address is non-null here because init returns before subscribing when no device is
        // found; an empty stored address counts as not connected.
        return BleManager.isConnected() && !TextUtils.isEmpty(address) && Address.equals(address);
    }

    private void showConnect() {
        boolean conted = isThisDevice();
        connect_status.setText(getString(conted ? R.string.device_connected : R.string.device_disconnected));
        // The battery stored with the binding is shown until the watch's own reply replaces it;
        // without a connection or a stored value the field shows --.
        battry.setText(conted && !TextUtils.isEmpty(bindDeviceInfo.getBattery()) ? bindDeviceInfo.getBattery() + "%" : "--");
    }

    /**
     * Battery and version are asked for while connected; the replies come through RxBus.
     */
    private void askDevice() {
        if (isThisDevice()) {
            BleManager.getInstance().offerValue(BleCommand.GetBatteryLevel());
            BleManager.getInstance().offerValue(BleCommand.GetVersion());
            // Both commands are offered first and then a single writeValue() follows, the same
            // pattern AlarmSetActivity uses for chunked writes.
            BleManager.getInstance().writeValue();
        }
    }

    /**
     * Today's steps, distance and kcal, and the latest heart rate, SpO2, blood pressure, HRV,
     * stress and temperature of this watch.
     */
    protected void Loding() {
        // The queries fill fields and onComplete reads them; the Observable emits no items, so
        // only onComplete does any work.
        Observable.create((ObservableEmitter<String> emitter) -> {
            String userId = NetWorkUtil.getUserId();
            // Step details are limited to today's date in yyyy-MM-dd form; the other values are
            // the latest record, whatever its date.
            list = StepDetailDataDaoManager.queryDayData(userId, Address, DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd"));
            heartData = HeartDataDaoManager.getLastHeartData(userId, Address);
            spo2Data = Spo2DataDaoManager.getLastSpo2Data(userId, Address);
            healthData = HealthDataDaoManager.getLastHealthData(userId, Address);
            temperatureData = TempHistoryDataDaoManager.getLastTemperatureHistoryData(userId, Address);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        NumberFormat numberFormat = NumberFormat.getNumberInstance();
                        // At most two decimals, e.g. 10 km shown in miles is 6.21, and 1.5 stays
                        // 1.5.
                        numberFormat.setMaximumFractionDigits(2);
                        // Steps, distance and kcal are totals over today's StepDetailData records,
                        // computed by Utils.
                        Steps_value.setText(String.valueOf(Utils.GetAllStepData(list)));
                        // Kilometres, or miles (x 0.621) when the app is set to English units.
                        boolean Is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
                        // Is_China defaults to true, so without a stored choice the distance stays
                        // in kilometres.
                        kilometre_value.setText(numberFormat.format(Is_China ? Utils.GetAlljuliData(list) : Utils.GetAlljuliData(list) * 0.621));
                        Kcal_value.setText(numberFormat.format(Utils.GetAllkaluliData(list)));
                        // A null record means none is stored for this user and device, and the
                        // field shows --.
                        heart_value.setText(heartData != null ? String.valueOf(heartData.getHeart()) : "--");
                        spo2_value.setText(spo2Data != null ? spo2Data.getSpoValue() + "%" : "--");
                        // Blood pressure is shown as high/low, e.g. 120/80; HRV and stress come
                        // from the same record.
                        bp_value.setText(healthData != null ? healthData.getHighBloodPressure() + "/" + healthData.getLowBloodPressure() : "--");
                        hrv_value.setText(healthData != null ? String.valueOf(healthData.getHrv()) : "--");
                        ms_value.setText(healthData != null ? String.valueOf(healthData.getPressure()) : "--");
                        temp_value.setText(temperatureData != null ? String.valueOf(temperatureData.getTempValue()) : "--");
                    }
                });
    }

    public void onViewClicked(View view) {
        // Repeated taps on the same id within the fast-click window of Utils are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_share) {
            showPlayAgainPopup(iv_share);
        } else if (id == R.id.step_rt) {
            Intent intent = new Intent(this, SportActivity.class);
            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
            // SportActivity also gets TYPE 0; the other history screens receive only the address.
            intent.putExtra("zallelin_jchealthapp_new1TYPE", 0);
            startActivity(intent);
        } else if (id == R.id.sleep_rt) {
            // The report opens on the night of the last sleep record, as from the Health tab.
            Intent intent = new Intent(this, SleepActivity.class);
            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
            intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", SleepDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(), Address));
            startActivity(intent);
        } else if (id == R.id.spo2_rt) {
            toAddress(BloodOxygenMianActivity.class);
        } else if (id == R.id.bp_rt) {
            toAddress(BloodPressureMianActivity.class);
        } else if (id == R.id.hrv_rt) {
            toAddress(HeartRateVariabilityMianActivity.class);
        } else if (id == R.id.ms_rt) {
            toAddress(MentalStressMianActivity.class);
        } else if (id == R.id.temp_rt) {
            toAddress(Temp1963MianActivity.class);
        } else if (id == R.id.notify_rt) {
            // Without notification access the system listener settings open instead.
            if (Utils.isEnabledNotification(this)) {
                startActivity(NotificationSwitchActivity.class);
            } else {
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        } else if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
            // The rest talk to the watch.
            showToast(getString(R.string.Bluetooth_Disconnected));
        } else if (id == R.id.devices_setting_rt) {
            toAddress(SettingActivity.class);
        } else if (id == R.id.clock_rt) {
            toAddress(ClockMianActivity.class);
        } else if (id == R.id.auto_rt) {
            toAddress(AutoSettingActivity.class);
        } else if (id == R.id.goal_rt) {
            toAddress(Steps_and_Sleep_SettingActivity.class);
        } else if (id == R.id.watch_face_rt) {
            toAddress(WatchFaceStyle1963Activity.class);
        } else if (id == R.id.camera_rt) {
            // The camera screen opens only after the camera permission is granted; a refusal shows
            // the permission toast.
            PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    MianOximeterActivity.this.startActivity(CameraActivity.class);
                }

                @Override
                public void onfail() {
                    showToast(getString(R.string.jurisdiction));
                }
            });
        }
    }

    private void toAddress(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
        startActivity(intent);
    }

    /**
     * The "⋯" popup: unbind, and firmware update while connected with a known version.
     */
    private void showPlayAgainPopup(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_1963, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shifted left by the anchor's width plus dp_17, so the menu's left edge starts that far
        // left of the anchor's left edge, with no vertical offset.
        popupWindow.showAsDropDown(view, -(view.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.dp_17)), getResources().getDimensionPixelSize(R.dimen.dp_0));
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                // Outside touches close the popup and are consumed; all other touches pass on.
                return true;
            }
            return false;
        });
        popupView.findViewById(R.id.devices_unbind).setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            popupWindow.dismiss();
            // Unbinding is handed to Dialog1963Utils with the address; this screen does not finish
            // itself here.
            Dialog1963Utils.Unbind(MianOximeterActivity.this, Address);
        });
        popupView.findViewById(R.id.devices_updata).setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            popupWindow.dismiss();
            // An update needs a live link and a known version, taken from the binding or from a
            // Get_Version reply.
            if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress()) || TextUtils.isEmpty(version)) {
                showToast(getString(R.string.Bluetooth_Disconnected));
                return;
            }
            // Firmware download and DFU start only when a newer version exists; otherwise the
            // already-latest toast is shown.
            Utils.HavenewVersion(this, version, bindDeviceInfo.getZallelinDevice(), hasnew -> {
                if (hasnew) {
                    FileDownUtils.DevicesDfu(MianOximeterActivity.this, bindDeviceInfo, version);
                } else {
                    showToast(getString(R.string.islast_version));
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        // Code 10: new data was synced from the device.
        if (msg.getMsgCode() == 10) {
            // Reloading rereads every value and replaces disposable with the new run.
            Loding();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus and database callbacks from writing to views after destruction.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
