/*
 * Shows and edits a sleep-mode screen: two switches, a temperature value and bed-in and wake-up
 * times, all stored in shared preferences and sent to a Bluetooth device when one is connected at
 * the saved address. On creation, init reads the stored values, with defaults of 32, 22:00 and
 * 07:00, into the views. Switch toggles and dialog results always update preferences first or
 * alongside the device write. Device packets go out only while Bleutils reports the address
 * connected. Turning sleep mode on or off also re-sends both times and the temperature through
 * syncToDevice.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.project.sleep_apparatus.SleepTempDialog;
import com.zalleren.jchealth.project.sleep_apparatus.SleepTimeDialog;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

import java.util.List;

public class SleepModeFragment1657 extends BaseFragment {
    @BindView(R.id.tv_sleepMode_describe)
    TextView tvSleepModeDescribe;
    @BindView(R.id.iv_sleepMode_bed)
    ImageView ivSleepModeBed;
    @BindView(R.id.tv_sleepModeEnable)
    TextView tvSleepModeEnable;
    @BindView(R.id.aiSleepModeSwitch)
    SwitchButton aiSleepModeSwitch;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.tv_sleepLongTimeHeatEnable)
    TextView tvSleepTempEnable;
    @BindView(R.id.sh_sleepLongTimeHeatSwitch)
    SwitchButton aiTempSwitch;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.tv_sleepTempSet)
    TextView tvSleepTempSet;
    @BindView(R.id.tv_sleepTempValue)
    TextView tvSleepTempValue;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.iv_sleepStart)
    ImageView ivSleepStart;
    @BindView(R.id.tv_aiSleepGoBedTime)
    TextView tvAiSleepGoBedTime;
    @BindView(R.id.view_divider4)
    View viewDivider4;
    @BindView(R.id.iv_sleepEnd)
    ImageView ivSleepEnd;
    @BindView(R.id.tv_aiSleepUpBedTime)
    TextView tvAiSleepUpBedTime;
    /**
     * Set in onCreateView and released in onDestroyView; it must be non-null only while views are
     * bound.
     */
    Unbinder unbinder;
    /**
     * Device address read once at view creation; every connection check in this fragment uses it.
     */
    String address;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aisleepmode, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before init, since init and the toggle listeners check the connection with this
        // address.
        address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        init();
        return view;
    }


    private void init() {
        showWarnEnable(aiSleepModeSwitch, "zallelin_jchealthapp_new1SleepModeEnable");
        showWarnEnable(aiTempSwitch, "zallelin_jchealthapp_new1LongTimeHeatEnable");
        // The temperature switch is locked only when connected with sleep mode off. When
        // disconnected it stays enabled whatever the stored flag.
        if (Bleutils.Bleisconted(address) && !SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1SleepModeEnable"))
            aiTempSwitch.setEnabled(false);
        int SleepTempValue = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 32);
        int SleepStartHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepStartHour", 22);
        int SleepStartMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", 0);
        int SleepEndHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", 7);
        int SleepEndMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", 0);

        showTempValue(SleepTempValue);
        showGoBedTime(SleepStartHour, SleepStartMin);
        showUpBedTime(SleepEndHour, SleepEndMin);
    }

    void showGoBedTime(int hour, int min) {
        tvAiSleepGoBedTime.setText(getTimeFormatString(hour, min));
    }

    void showUpBedTime(int hour, int min) {
        tvAiSleepUpBedTime.setText(getTimeFormatString(hour, min));
    }

    void showTempValue(int TempValue) {
        tvSleepTempValue.setText(String.valueOf(TempValue));
    }

    String getTimeFormatString(int hour, int min) {
        // Pads each part to two digits, so 7 and 5 give "07:05".
        return (String.format("%02d", hour)) + ":" + (String.format("%02d", min));
    }


    /**
     * Sets the switch from the stored boolean under key, then attaches a listener shared by both
     * switches that branches on key.
     */
    void showWarnEnable(SwitchButton warn_switch, final String key) {
        if (SharedPreferenceUtils.getSpBoolean(key))
            warn_switch.setToggleOn(false);
        else warn_switch.setToggleOff(false);
        warn_switch.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The preference is saved even when disconnected, so the switch state survives
                // without a device.
                SharedPreferenceUtils.setSpBoolean(key, on);
                // This if has no braces, so the whole if/else below runs only while connected. The
                // else pairs with the key check, not with this connection check.
                if (Bleutils.Bleisconted(address))
                    if (key.equals("zallelin_jchealthapp_new1SleepModeEnable")) {
                        if (on) {
                            aiTempSwitch.setEnabled(true);
                        } else {
                            // Turning sleep mode off also switches the long-heat switch off if it
                            // was on. It sends that switch's off byte and clears its flag, so the
                            // two stay consistent before the switch is disabled.
                            BleManager.getInstance().writeValue(SingleDealData.setTemp_1911(6, 0));
                            if (aiTempSwitch.toggleOn) {
                                aiTempSwitch.setToggleOff();
                                BleManager.getInstance().writeValue(SingleDealData.setLongTimeHeat_1911((byte) 0x80));
                                SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1LongTimeHeatEnable", false);
                            }
                            aiTempSwitch.setEnabled(false);
                        }
                        // Runs for both on and off, re-sending stored times and temperature after
                        // the mode change.
                        syncToDevice();

                    } else
                        if (on) {
                            BleManager.getInstance().writeValue(SingleDealData.setLongTimeHeat_1911((byte) 0x81));
                        } else {
                            BleManager.getInstance().writeValue(SingleDealData.setLongTimeHeat_1911((byte) 0x80));
                        }
            }
        });
    }


    @OnClick({R.id.tv_aiSleepGoBedTime, R.id.tv_aiSleepUpBedTime, R.id.tv_sleepTempValue})
    public void onViewClicked(View view) {
        // Repeated fast clicks on the same view are dropped before any dialog opens.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_aiSleepGoBedTime:
                showWarnDialog(SleepStartTime);
                break;
            case R.id.tv_aiSleepUpBedTime:
                showWarnDialog(SleepEndTime);
                break;
            case R.id.tv_sleepTempValue:
                showTempDialog();
                break;
        }
    }

    /**
     * Finds the stored number as a zero-padded string in the list. With padded entries, 7 matches
     * "07". A value not in the list falls back to index 0, the first entry.
     */
    private int getSelectedPosition(int data, List list) {
        int position = list.indexOf(String.format("%02d", data));
        return position == -1 ? 0 : position;
    }

    /**
     * 显示弹窗
     */
    private void showWarnDialog(int startActivity) {
        int hour;
        int min;
        if (startActivity == SleepStartTime) {
            hour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepStartHour", 22);
            min = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", 0);
        } else {
            hour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", 7);
            min = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", 0);
        }

        List<String> display_data_hour = DialogUtils.getListData(0, 24);//显示小时
        List<String> display_data_min = DialogUtils.getListData(0, 60);//显示分钟

        SleepTimeDialog sleepTimeDialog = SleepTimeDialog.newInstance(startActivity, getSelectedPosition(hour, display_data_hour), getSelectedPosition(min, display_data_min));
        sleepTimeDialog.setTitle(getString(startActivity == SleepStartTime ? R.string.ai_sleepMode_GoBedTime : R.string.ai_sleepMode_UpBedTime));
        sleepTimeDialog.setData(display_data_hour, display_data_min);

        // Saves the chosen time, writes it to the device only if connected with selector 0x01 for
        // bed-in or 0x02 for wake-up, then updates the matching label.
        sleepTimeDialog.setLimitValueListener(new SleepTimeDialog.LimitValueListener() {
            @Override
            public void limitValueCallBack(int type, int hour, int min) {
                if (type == SleepStartTime) {
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1SleepStartHour", hour);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", min);
                    if (Bleutils.Bleisconted(address)) {
                        BleManager.getInstance().writeValue(SingleDealData.setSleepTime_1911((byte) 0x01, hour, min));
                    }
                    showGoBedTime(hour, min);
                } else if (type == SleepEndTime) {
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", hour);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", min);
                    if (Bleutils.Bleisconted(address)) {
                        BleManager.getInstance().writeValue(SingleDealData.setSleepTime_1911((byte) 0x02, hour, min));
                    }
                    showUpBedTime(hour, min);
                }
            }
        });

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(sleepTimeDialog, "Time");
        // Allows committing after the host state is saved, avoiding an IllegalStateException. The
        // dialog may then be lost on state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 显示弹窗
     */
    private void showTempDialog() {
        int SleepTempValue = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 32);

        // Same lookup as for times, so a stored temperature outside this list preselects the first
        // entry.
        List<String> display_data_hour = DialogUtils.getListData(15, 45);//显示温度

        SleepTempDialog sleepTimeDialog = SleepTempDialog.newInstance(getSelectedPosition(SleepTempValue, display_data_hour));
        sleepTimeDialog.setTitle(getString(R.string.dialog_sleepTemp_title));
        sleepTimeDialog.setData(display_data_hour);

        sleepTimeDialog.setTempValueListener(new SleepTempDialog.TempValueListener() {
            @Override
            public void tempValueCallBack(int temp) {
                // Unlike the time dialog, the device write comes before saving, but both happen
                // for a connected device.
                if (Bleutils.Bleisconted(address)) {
                    BleManager.getInstance().writeValue(SingleDealData.setSleepTemp_1911(temp));
                }
                SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1SleepTempValue", temp);
                showTempValue(temp);
            }
        });

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(sleepTimeDialog, "Time");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Re-reads all stored values and, only when connected, queues three packets with offerValue,
     * then flushes them with a single writeValue call. Does nothing when disconnected.
     */
    private void syncToDevice() {
        int SleepStartHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepStartHour", 22);
        int SleepStartMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", 0);
        int SleepEndHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", 7);
        int SleepEndMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", 0);
        int SleepTempValue = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 32);
        if (Bleutils.Bleisconted(address)) {
            BleManager.getInstance().offerValue(SingleDealData.setSleepTime_1911((byte) 0x01, SleepStartHour, SleepStartMin));
            BleManager.getInstance().offerValue(SingleDealData.setSleepTime_1911((byte) 0x02, SleepEndHour, SleepEndMin));
            BleManager.getInstance().offerValue(SingleDealData.setSleepTemp_1911(SleepTempValue));
            BleManager.getInstance().writeValue();

        }
    }


    /**
     * Arbitrary distinct codes that tell the shared time dialog and its callback which time is
     * being edited.
     */
    private final static int SleepStartTime = 419;
    private final static int SleepEndTime = 302;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from calling unbind again, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
