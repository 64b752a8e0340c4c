/*
 * Shows and edits the alert settings for one BLE device, whose address arrives in the launching
 * intent and prefixes every preference key. init binds the views, fills the text fields from
 * stored values, sends the device a do-not-disturb command with argument 2, and subscribes to
 * RxBus for BleData events. A reply with the do-not-disturb key sets that switch until the user
 * toggles it, which sets iswrete. The other switches write their flags to preferences, and the
 * ECG/PPG switch also sends two commands to the device. Taps on the rows open picker dialogs from
 * DialogUtils, and onDestroy disposes the RxBus subscription and unbinds the views.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.BleCommand;
import com.zalleren.jchealth.utils.bleutils.BleKey;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevicesSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.heart_switch)
    SwitchButton heart_switch;
    @BindView(R.id.temp_switch)
    SwitchButton temp_switch;
    @BindView(R.id.ecgppg_switch)
    SwitchButton ecgppg_switch;
    @BindView(R.id.donot_disturb_switch)
    SwitchButton donot_disturb_switch;
    @BindView(R.id.heartrate_value)
    TextView heartrate_value;
    @BindView(R.id.maxandmin_temp)
    TextView maxandmin_temp;
    @BindView(R.id.temp_time_value)
    TextView temp_time_value;
    /**
     * Choices for the interval picker, in minutes; the default of 30 used in init is one of them.
     */
    private static final String[] data = {"5", "10", "15", "20", "25", "30"};
    protected Unbinder unbinder;
    protected String Address;
    private Disposable subscription;
    /**
     * Set once the user toggles do-not-disturb; after that, device replies no longer move the
     * switch.
     */
    boolean iswrete = false;

    @Override
    public int layoutId() {
        return R.layout.mian_ecg_deviessetting;
    }

    /**
     * Option lists for the heart rate and temperature pickers; init replaces both before any
     * dialog can be opened.
     */
    List<String> Heart = new ArrayList<>();
    List<String> temp = new ArrayList<>();

    @Override
    public void init() {
        // If the extra is absent, Address is null and every key below begins with the text "null".
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        // Must run before any view field is used, because the fields stay null until they are
        // bound.
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.devices_setting));
        Heart.clear();
        Heart = DialogUtils.getListData(45, 221);
        temp.clear();
        temp = DialogUtils.getDoubleListData(35.0, 42.0);
        // The stored heart rate threshold defaults to 100 when absent, and the text shows that
        // number plus the bpm suffix; only a stored 0 shows DialogUtils.postion(Heart, 100)
        // instead.
        heartrate_value.setText(SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1Heartrate_warning_value", 100) == 0 ? DialogUtils.postion(Heart, 100) + getResources().getString(R.string.bpm_min) :
                SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1Heartrate_warning_value", 100) + getResources().getString(R.string.bpm_min));
        // The temperature threshold follows the same pattern: it defaults to 37.0, and a stored
        // 0.0 is shown as DialogUtils.postionFloat(temp, 37.0f).
        maxandmin_temp.setText(SharedPreferenceUtils.getFloat(Address + "zallelin_jchealthapp_new1Temp_warning_value", 37.0F) == 0.0f ? DialogUtils.postionFloat(temp, 37.0f) + getResources().getString(R.string.sehshidu) :
                SharedPreferenceUtils.getFloat(Address + "zallelin_jchealthapp_new1Temp_warning_value", 37.0F) + getResources().getString(R.string.sehshidu));
        // %02d pads to two digits: a stored 5 shows as "05" and the default 30 shows as "30", each
        // followed by the minute suffix.
        temp_time_value.setText(String.format("%02d", SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1EcgPPGTemp", 30)) + getResources().getString(R.string.time_minute));
        // The device's answer is handled in onNext below, which sets the do-not-disturb switch
        // from the reply's second byte.
        BleManager.getInstance().writeValue(BleCommand.Do_not_disturb_mode(2));
        /**
         * 监听蓝牙广播
         */
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose it; otherwise later events would keep reaching
                // this destroyed screen's views.
                subscription = d;
            }

            @Override
            public void onNext(BleData bleData) {
                String action = bleData.getAction();
                if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(action)) {//发送数据回调
                    byte[] value = bleData.getValue();
                    // Assumes the payload has at least two bytes. A second byte of 0x00 turns the
                    // switch off, and any other value turns it on.
                    if (value[0] == BleKey.Do_not_disturb_mode && !iswrete) {
                        if (value[1] == 0x00) {
                            donot_disturb_switch.setToggleOff(false);
                        } else {
                            donot_disturb_switch.setToggleOn(false);
                        }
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
        // Each switch starts from its stored flag, which defaults to true (on) for a device that
        // has never been set.
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1heartrate_warning", true)) {
            heart_switch.setToggleOn(false);
        } else {
            heart_switch.setToggleOff(false);
        }
        // Each toggle saves the new state under the same per-address key that is read above.
        heart_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealthapp_new1heartrate_warning", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1Temp_warning", true)) {
            temp_switch.setToggleOn(false);
        } else {
            temp_switch.setToggleOff(false);
        }
        temp_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealthapp_new1Temp_warning", on));
        if (SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1EcgPpg_warning", true)) {
            ecgppg_switch.setToggleOn(false);
        } else {
            ecgppg_switch.setToggleOff(false);
        }
        // Every change saves the flag and sends two commands, both with the stored interval
        // (minutes, default 30) in seconds and 60.
        ecgppg_switch.setOnToggleChanged(on -> {
            SharedPreferenceUtils.setSpBoolean(Address + "zallelin_jchealthapp_new1EcgPpg_warning", on);
            // With a stored interval of 15, both commands receive 15 * 60 = 900, then 60.
            BleManager.getInstance().writeValue(BleCommand.Automatic_temperature(on, SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1EcgPPGTemp", 30) * 60, 60));
            BleManager.getInstance().writeValue(BleCommand.Temperature_and_time_interval(on, on, SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1EcgPPGTemp", 30) * 60, 60));
        });
        // iswrete is set before the write, so the reply to this command cannot flip the switch
        // back.
        donot_disturb_switch.setOnToggleChanged(on -> {
            iswrete = true;
            // The switch state is sent as 1 for on and 0 for off.
            BleManager.getInstance().writeValue(BleCommand.Do_not_disturb_mode(on ? 1 : 0));
        });
    }

    @OnClick({R.id.back,R.id.heartrate_warning_rt, R.id.temp_rtmian, R.id.temp_rt})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.heartrate_warning_rt:
                // One dialog method serves both thresholds: 0 is passed with the heart rate list
                // and 1 with the temperature list, along with the text view to update and the
                // address.
                DialogUtils.Showheartrate(this, Heart, heartrate_value, 0,Address);
                break;
            case R.id.temp_rtmian:
                DialogUtils.Showheartrate(this, temp, maxandmin_temp, 1,Address);
                break;
            case R.id.temp_rt:
                // Arrays.asList wraps the shared static array as a fixed-size list rather than
                // copying it.
                DialogUtils.ShowTime(this, Arrays.asList(data), temp_time_value,Address);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onSubscribe ran, and the isDisposed check avoids
        // disposing twice.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (unbinder != null)
            unbinder.unbind();
    }
}
