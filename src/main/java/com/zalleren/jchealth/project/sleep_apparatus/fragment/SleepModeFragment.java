/*
 * Shows and edits the sleep settings of a connected device: a sleep-mode switch, a long-time heat
 * switch, a temperature value and the go-to-bed and get-up times. SharedPreferences hold every
 * setting. init fills the screen from them, and each edit is saved back there. When Bleutils
 * reports the device at the stored address as connected, the matching command is also sent through
 * the BleManager singleton. Both time entries share one picker path and are told apart by an
 * identity constant that the dialog hands back in its callback. Turning sleep mode off also
 * switches long-time heat off and locks its switch.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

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

public class SleepModeFragment extends BaseFragment {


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
    Unbinder unbinder;
    /**
     * Device address read from preferences in onCreateView. Every device write below is gated on
     * Bleutils reporting this address as connected, so it must be set before init runs.
     */
    String address;
    /**
     * These two constants serve only as identities. showWarnDialog passes one to SleepTimeDialog,
     * and the callback compares it to pick the preference keys and the device slot (1 or 2). The
     * values only need to differ from each other.
     */
    private static final int SleepStartTime = 0x1A3;
    private static final int SleepEndTime = 0x12E;

    /*************************ACTIVITY CYCLE*************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aisleepmode, container, false);
        // Binding must come before init, because init touches the bound switches and text views.
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(SleepModeFragment.this, view);
        address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        init();
        return view;
    }


    /*************************INIT*************************/

    private void init() {
        showWarnEnable(aiSleepModeSwitch, "zallelin_jchealthapp_new1SleepModeEnable");
        showWarnEnable(aiTempSwitch, "zallelin_jchealthapp_new1LongTimeHeatEnable");
        // The heat switch is locked only while connected with sleep mode off. When disconnected it
        // stays enabled, whatever the stored state.
        if (Bleutils.Bleisconted(address) && !SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1SleepModeEnable"))
            aiTempSwitch.setEnabled(false);
        // Defaults when nothing is stored are 32 for temperature, 22:00 to bed and 07:00 up.
        // showWarnDialog and syncToDevice read the same keys with the same defaults, so all three
        // agree.
        int sleepTempValue = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 32);
        int sleepStartHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepStartHour", 22);
        int sleepStartMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", 0);
        int sleepEndHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", 7);
        int sleepEndMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", 0);
        showTempValue(sleepTempValue);
        showGoBedTime(sleepStartHour, sleepStartMin);
        showUpBedTime(sleepEndHour, sleepEndMin);
    }


    /*************************SET UI*************************/

    void showGoBedTime(int hour, int min) {
        tvAiSleepGoBedTime.setText(getTimeFormatString(hour, min));
    }

    void showUpBedTime(int hour, int min) {
        tvAiSleepUpBedTime.setText(getTimeFormatString(hour, min));
    }

    void showTempValue(int value) {
        tvSleepTempValue.setText(String.valueOf(value));
    }

    String getTimeFormatString(int hour, int min) {
        // Zero-pads both parts to two digits, so hour 7 and minute 5 become "07:05".
        return String.format("%02d", hour) + ":" + String.format("%02d", min);
    }

    /**
     * The switch is set from the stored flag before the listener is attached, so restoring the
     * state cannot reach this listener. One listener body serves both switches and branches on the
     * key it was given.
     */
    void showWarnEnable(SwitchButton button, String key) {
        boolean enable = SharedPreferenceUtils.getSpBoolean(key);
        if (enable) {
            button.setToggleOn(false);
        } else {
            button.setToggleOff(false);
        }

        button.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                // The new state is saved even when disconnected; only the device commands below
                // depend on the connection.
                SharedPreferenceUtils.setSpBoolean(key, b);
                if (Bleutils.Bleisconted(address)) {
                    if (key.equals("zallelin_jchealthapp_new1SleepModeEnable")) {
                        if (b) {
                            aiTempSwitch.setEnabled(true);
                        } else {
                            // Turning sleep mode off sends setTemp_1911(6, 0). If long-time heat
                            // is on, it also turns that switch off, sends the 0x80 heat command
                            // and clears its stored flag. Finally it locks the heat switch so it
                            // cannot be turned on without sleep mode.
                            BleManager.getInstance().writeValue(SingleDealData.setTemp_1911(6, 0));
                            if (aiTempSwitch.toggleOn) {
                                aiTempSwitch.setToggleOff();
                                BleManager.getInstance().writeValue(SingleDealData.setLongTimeHeat_1911((byte) 0x80));
                                SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1LongTimeHeatEnable", false);
                            }
                            aiTempSwitch.setEnabled(false);
                        }
                        // Reached for both on and off, so the stored times and temperature are
                        // re-sent to the device whenever sleep mode changes while connected.
                        syncToDevice();
                    } else {
                        // Any other key, which here is only the long-time heat switch, sends 0x81
                        // when turned on and 0x80 when turned off.
                        if (b) {
                            BleManager.getInstance().writeValue(SingleDealData.setLongTimeHeat_1911((byte) 0x81));
                        } else {
                            BleManager.getInstance().writeValue(SingleDealData.setLongTimeHeat_1911((byte) 0x80));
                        }
                    }

                }

            }
        });
    }


    /*************************CLICK*************************/

    @OnClick({R.id.tv_aiSleepGoBedTime, R.id.tv_aiSleepUpBedTime, R.id.tv_sleepTempValue})
    public void onViewClicked(View view) {
        // Returns early when Utils.isFastClick flags this view id, before any dialog is built.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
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
     * Finds a stored value's index in a picker list by formatting it as a two-digit string; for
     * example, hour 7 looks up "07". A value with no matching entry falls back to index 0, the
     * first entry.
     */
    private int getSelectedPosition(int curValue, List<String> data) {
        int position = data.indexOf(String.format("%02d", curValue));
        if (position == -1) {
            position = 0;
        }

        return position;
    }

    private void showWarnDialog(final int dialogIdentity) {

        // The picker starts at the stored time for whichever label was clicked, using the same
        // defaults as init.
        int hour;
        int min;
        if (dialogIdentity == SleepStartTime) {
            hour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepStartHour", 22);
            min = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", 0);
        } else {
            hour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", 7);
            min = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", 0);
        }

        // The hour and minute entries must match the "%02d" strings that getSelectedPosition
        // searches for; otherwise the picker opens at the first entry.
        List<String> hourData = DialogUtils.getListData(0, 24);
        List<String> minData = DialogUtils.getListData(0, 60);

        int hourSelectedPosition = getSelectedPosition(hour, hourData);
        int minSelectedPosition = getSelectedPosition(min, minData);

        final SleepTimeDialog dialog = SleepTimeDialog.newInstance(dialogIdentity, hourSelectedPosition, minSelectedPosition);
        dialog.setTitle(getString(dialogIdentity == SleepStartTime ? R.string.ai_sleepMode_GoBedTime : R.string.ai_sleepMode_UpBedTime));
        dialog.setData(hourData, minData);
        dialog.setLimitValueListener(new SleepTimeDialog.LimitValueListener() {
            @Override
            public void limitValueCallBack(int identify, int hour, int min) {
                // The identity returned by the dialog decides the slot: the go-to-bed time is
                // saved and sent as slot 1, the get-up time as slot 2. The preferences and the
                // label update even when disconnected.
                if (identify == SleepStartTime) {
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1SleepStartHour", hour);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", min);
                    if (Bleutils.Bleisconted(address)) {
                        BleManager.getInstance().writeValue(SingleDealData.setSleepTime_1911((byte) 1, hour, min));
                    }
                    showGoBedTime(hour, min);
                } else if (identify == SleepEndTime) {
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", hour);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", min);
                    if (Bleutils.Bleisconted(address)) {
                        BleManager.getInstance().writeValue(SingleDealData.setSleepTime_1911((byte) 2, hour, min));
                    }
                    showUpBedTime(hour, min);
                }
            }
        });
        // The dialog is added through the child fragment manager. commitAllowingStateLoss lets the
        // commit go through even after the fragment's state is saved, but the transaction may then
        // be lost on restore. Both dialogs use the tag "Time".
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, "Time");
        transaction.commitAllowingStateLoss();
    }

    private void showTempDialog() {

        // 0x20 equals the default of 32 used in init and syncToDevice.
        int curTempValue = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 0x20);
        // Temperature choices come from DialogUtils.getListData(15, 45); a stored value missing
        // from that list opens the picker at its first entry.
        List<String> tempData = DialogUtils.getListData(15, 45);
        int curValueSelectedPosition = getSelectedPosition(curTempValue, tempData);
        final SleepTempDialog dialog = SleepTempDialog.newInstance(curValueSelectedPosition);
        dialog.setTitle(getString(R.string.dialog_sleepTemp_title));
        dialog.setData(tempData);
        dialog.setTempValueListener(new SleepTempDialog.TempValueListener() {
            @Override
            public void tempValueCallBack(int temp) {
                // Unlike the time callback, the device write comes before saving. Either way, the
                // preference and label are updated regardless of the connection.
                if (Bleutils.Bleisconted(address)) {
                    BleManager.getInstance().writeValue(SingleDealData.setSleepTemp_1911(temp));
                }
                SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1SleepTempValue", temp);
                showTempValue(temp);
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, "Time");
        transaction.commitAllowingStateLoss();
    }


    /*************************COMMON*************************/
    private void syncToDevice() {
        // Times and temperature are re-read from preferences rather than from the screen, so the
        // device receives the stored values.
        int sleepStartHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepStartHour", 22);
        int sleepStartMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepStartMin", 0);
        int sleepEndHour = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndHour", 7);
        int sleepEndMin = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_SleepEndMin", 0);
        int sleepTempValue = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 0x20);

        // When connected, the start-time, end-time and temperature packets are offered to
        // BleManager in that order. The no-argument writeValue is called after all three, unlike
        // the single-packet writeValue calls elsewhere.
        if (Bleutils.Bleisconted(address)) {
            BleManager.getInstance().offerValue(SingleDealData.setSleepTime_1911((byte) 1, sleepStartHour, sleepStartMin));
            BleManager.getInstance().offerValue(SingleDealData.setSleepTime_1911((byte) 2, sleepEndHour, sleepEndMin));
            BleManager.getInstance().offerValue(SingleDealData.setSleepTemp_1911(sleepTempValue));
            BleManager.getInstance().writeValue();
        }
    }



    /*************************ACTIVITY CYCLE*************************/

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never bound. unbind clears the view fields and
        // click listeners, so none of the bound views may be used after this.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
