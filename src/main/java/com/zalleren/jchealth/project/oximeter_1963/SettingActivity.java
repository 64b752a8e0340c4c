/*
 * Settings screen for one bound device, chosen by the address passed in the launching intent. init
 * binds the views and loads the stored device record. It then subscribes to RxBus for BLE data and
 * reconnection events, wires the radio groups and switches, and asks the device for its settings
 * if it is already connected. Device replies reach dataCallback, which copies the hour format, two
 * on/off states and brightness onto the controls. User changes to those controls are written
 * straight back over BLE, while three other switches are kept only in shared preferences, one set
 * per device address.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.public_activity.CameraActivity;
import com.zalleren.jchealth.public_activity.NotificationSwitchActivity;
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
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Objects;

public  class SettingActivity extends BaseActivity {
    /**
     * Device address read from the launching intent. It also prefixes the shared-preference keys
     * so each device keeps its own switch values, and it is passed on to the watch face screen.
     */
    protected String Address;
    @BindView(R.id.have_updata)
    AppCompatTextView have_updata;
    @BindView(R.id.RadioGroup_brightness)
    RadioGroup RadioGroup_brightness;
    @BindView(R.id.RadioGroup_hour)
    RadioGroup RadioGroup_hour;
    /**
     * Firmware version. It starts as the value stored in the bound-device record and is replaced
     * by the version parsed from each Get_Version reply; an empty value blocks the update action
     * in onViewClicked.
     */
    protected String version;
    @BindView(R.id.find_phone_switch)
    SwitchButton find_phone_switch;
    @BindView(R.id.bleunconted_switch)
    SwitchButton bleunconted_switch;
    @BindView(R.id.weather_reminder_switch)
    SwitchButton weather_reminder_switch;
    @BindView(R.id.light_the_screen_switch)
    SwitchButton light_the_screen_switch;
    @BindView(R.id.social_distance_switch)
    SwitchButton social_distance_switch;
    @BindView(R.id.RadioButton_brightness0)
    RadioButton RadioButton_brightness0;
    @BindView(R.id.RadioButton_brightness1)
    RadioButton RadioButton_brightness1;
    @BindView(R.id.RadioButton_brightness2)
    RadioButton RadioButton_brightness2;
    @BindView(R.id.RadioButton_12)
    RadioButton RadioButton_12;
    @BindView(R.id.RadioButton_24)
    RadioButton RadioButton_24;
    /**
     * Captured in onSubscribe and disposed in onDestroy, so bus events stop reaching this screen
     * once it is destroyed.
     */
    private Disposable subscription;
    /**
     * Set in init; onDestroy calls unbind on it, which nulls every bound view field.
     */
    Unbinder unbinder;

    /**
     * Stored record for this device. Every connection check reads its MAC address, and the update
     * check and firmware transfer use it.
     */
    protected BindDeviceInfo bindDeviceInfo;

    @Override
    public int layoutId() {
        return R.layout.activity_1963setting;
    }

    @Override
    public void dataCallback(DeviceBean data, SendCmdState cmdState) {

    }

    /**
     * Fills the controls from a GET_DEVICE_INFO reply. Each of the four map values must be present
     * and hold a decimal string, otherwise requireNonNull or parseInt throws. The setChecked calls
     * here are not presses, so the radio-group listeners in init ignore them and nothing is
     * written back.
     */
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case GET_DEVICE_INFO:
                int hourState= Integer.parseInt((String) Objects.requireNonNull(map.get("hourState")));
                int handleEnable= Integer.parseInt((String) Objects.requireNonNull(map.get("handleEnable")));
                int KBrightnessLevel= Integer.parseInt((String) Objects.requireNonNull(map.get("KBrightnessLevel")));
                int KWatchDisplay= Integer.parseInt((String) Objects.requireNonNull(map.get("KWatchDisplay")));
                // A value of 1 means 12-hour display; any other value selects 24-hour.
                if (hourState==1){
                    RadioButton_12.setChecked(true);
                    RadioButton_24.setChecked(false);
                }else {
                    RadioButton_12.setChecked(false);
                    RadioButton_24.setChecked(true);
                }
                // A value of 1 turns the switch on and any other value turns it off; KWatchDisplay
                // below follows the same rule.
                if (handleEnable==1){
                    light_the_screen_switch.setToggleOn(false);
                }else {
                    light_the_screen_switch.setToggleOff(false);
                }
                if (KWatchDisplay==1){
                    social_distance_switch.setToggleOn(false);
                }else {
                    social_distance_switch.setToggleOff(false);
                }
                // Brightness bands: below 9 is the first button, 9 up to but not including 15 is
                // the second, and 15 or above is the third. For example, a level of 12 selects the
                // middle button.
                if (KBrightnessLevel<9){
                    RadioButton_brightness0.setChecked(true);
                    RadioButton_brightness1.setChecked(false);
                    RadioButton_brightness2.setChecked(false);
                }else if (KBrightnessLevel>=9&&KBrightnessLevel<15){
                    RadioButton_brightness0.setChecked(false);
                    RadioButton_brightness1.setChecked(true);
                    RadioButton_brightness2.setChecked(false);
                }else {
                    RadioButton_brightness0.setChecked(false);
                    RadioButton_brightness1.setChecked(false);
                    RadioButton_brightness2.setChecked(true);
                }
                break;
        }
    }
    /**
     * Intent action for the system screen where notification listener access is granted.
     */
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    @Override
    public void init() {
        // Must run first so the bound view fields are non-null before the listeners below are
        // attached to them.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        // The address must be read before the device record lookup, which is keyed by it.
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        bindDeviceInfo = Bleutils.GetBindDeviceInfo(Address);
        bindDeviceInfo = Utils.setDeviceType(bindDeviceInfo);
        version = bindDeviceInfo.getDeviceVersion();
        // Events are delivered on the main thread because onNext changes view visibility.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The version request is sent only once the subscription exists, so its
                        // reply cannot arrive before this observer is listening.
                        subscription=d;
                        BleManager.getInstance().writeValue(BleCommand.GetVersion());
                    }

                    @Override
                    public void onNext(BleData data) {
                        String action=data.getAction();
                        if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(action)){
                            byte[] value = data.getValue();
                            // The first byte of the payload identifies the reply type; only
                            // version replies are handled here.
                            switch (value[0]) {
                                // device version response
                                case BleKey.Get_Version:
                                    version = ResolveUtil.getDeviceVersion(value);
                                    // The boolean passed to the callback decides whether the
                                    // update badge is shown or hidden.
                                    Utils.HavenewVersion(SettingActivity.this, version, bindDeviceInfo.getZallelinDevice(),
                                            isnew -> have_updata.setVisibility(isnew ? View.VISIBLE : View.GONE));
                                    break;
                            }
                        }else if ("BleConted".equals(action)){
                            // After a reconnection the device settings are requested again, so the
                            // controls catch up with the device.
                            BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        RadioGroup_brightness.setOnCheckedChangeListener((group, checkedId) -> {
            // Changes not caused by a press, such as the setChecked calls in dataCallback, are
            // ignored so that showing the device's state does not send it back.
            if (!RadioGroup_brightness.findViewById(checkedId).isPressed()) {
                return;
            }
            // Each button sends the lowest level of its band in dataCallback, so a later read-back
            // selects the same button. For example, the middle button sends 9, which falls in the
            // 9 to 14 band.
            switch (checkedId){
                case R.id.RadioButton_brightness0:
                    BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel(0));
                    break;
                case R.id.RadioButton_brightness1:
                    BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel(9));
                    break;
                case R.id.RadioButton_brightness2:
                    BleManager.getInstance().writeValue(SingleDealData.setBrightnessLevel(15));
                    break;
            }
        });
        RadioGroup_hour.setOnCheckedChangeListener((group, checkedId) -> {
            // Same press guard as the brightness group above.
            if (!RadioGroup_hour.findViewById(checkedId).isPressed()) {
                return;
            }
            // True requests 12-hour format and false requests 24-hour, matching hourState 1
            // meaning 12-hour in dataCallback.
            switch (checkedId){
                case R.id.RadioButton_12:
                    BleManager.getInstance().writeValue(SingleDealData.setHour(true));
                    break;
                case R.id.RadioButton_24:
                    BleManager.getInstance().writeValue(SingleDealData.setHour(false));
                    break;
            }
        });

        SettingUi();
        // Settings are requested here only if the device is already connected; otherwise the
        // BleConted event in onNext requests them once the link comes up.
        if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
            BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
        }
    }
    @OnClick({R.id.personalized_dial_rt, R.id.rl_title, R.id.social_reminders_rt, R.id.control_photographing_rt, R.id.devices_updata_rt, R.id.devices_reset_rt})
    public void onViewClicked(View view) {
        // A rapid repeat click on the same view id is dropped.
        if (Utils.isFastClick(Integer.valueOf(view.getId()))) {
            return;
        }
        switch (view.getId()) {
            // The watch face screen needs a live connection and receives the address under the
            // same extra key this screen reads.
            case R.id.personalized_dial_rt:
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    Intent intent=new Intent(SettingActivity.this, WatchFaceStyle1963Activity.class);
                    intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress",Address);
                    startActivity(intent);
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.rl_title:
                finish();
                break;
            case R.id.social_reminders_rt:
                // Without notification listener access, the user is sent to the system settings
                // screen to grant it instead.
                if (Utils.isEnabledNotification(SettingActivity.this)){
                    startActivity(NotificationSwitchActivity.class);
                }else {
                    startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
                }

                break;
            case R.id.control_photographing_rt:
                // Camera permission is requested only while connected, and the camera screen opens
                // only if the permission is granted.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    PermissionsUtils.getPermission_CAMERA(SettingActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            SettingActivity.this.startActivity(CameraActivity.class);
                        }

                        @Override
                        public void onfail() {
                            showToast(SettingActivity.this.getResources().getString(R.string.jurisdiction));
                        }
                    });
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }

                break;
            case R.id.devices_updata_rt:
                // An update needs both a connection and a known version. If either is missing, the
                // same disconnected message is shown.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())&&!TextUtils.isEmpty(version)) {
                    Utils.HavenewVersion(SettingActivity.this, version, bindDeviceInfo.getZallelinDevice(), isnew -> {
                        if (isnew) {
                            // Starts the firmware transfer with the stored device record and the
                            // current version.
                            FileDownUtils.DevicesDfu(SettingActivity.this, bindDeviceInfo, version);
                        } else {
                            showToast(getResources().getString(R.string.islast_version));
                        }
                    });
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.devices_reset_rt:
                // The restore dialog is shown only while connected.
                if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                    DialogUtils.ShowRestore(SettingActivity.this);
                }else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }
                break;
        }
    }

    /**
     * The first three switches persist their state to shared preferences under keys prefixed with
     * the device address, and read as on when nothing is stored. The last two have no stored
     * state: each toggle sends the new value to the device, and their shown state comes from
     * dataCallback.
     */
    private void SettingUi(){
        find_phone_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealthapp_new1KEY_find_phone_switch", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1KEY_find_phone_switch", true)){
            find_phone_switch.toggleOn();
        }else {
            find_phone_switch.toggleOff();
        }
        bleunconted_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealthapp_new1KEY_bluetooth_disconnect_reminder", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1KEY_bluetooth_disconnect_reminder", true)){
            bleunconted_switch.toggleOn();
        }else {
            bleunconted_switch.toggleOff();
        }
        weather_reminder_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealthapp_new1weather_reminder_switch", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1weather_reminder_switch", true)){
            weather_reminder_switch.toggleOn();
        }else {
            weather_reminder_switch.toggleOff();
        }
        light_the_screen_switch.setOnToggleChanged(on -> BleManager.getInstance().writeValue(SingleDealData.screen_switch(on)));
        social_distance_switch.setOnToggleChanged(on -> BleManager.getInstance().writeValue(SingleDealData.social_distance(on)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus subscription is disposed before unbind, so a late BLE event cannot reach view
        // fields that unbind clears.
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
            subscription=null;
        }
        if (Address != null) {
            Address = null;
        }
        if (bindDeviceInfo != null) {
            bindDeviceInfo = null;
        }
        if (version != null) {
            version = null;
        }
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
