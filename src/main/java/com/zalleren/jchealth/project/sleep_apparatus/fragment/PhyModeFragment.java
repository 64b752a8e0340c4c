/*
 * Shows and edits a sleep-mode setting made of an enable switch, a start time, a duration and a
 * temperature, each persisted through SharedPreferenceUtils. init reads the stored values and
 * fills the labels. The start time defaults to 22:00, and the duration and temperature default to
 * index 0. A click on a label opens a picker dialog; its callback stores the choice, refreshes the
 * label and calls syncToDevice. Duration and temperature are kept as zero-based positions into
 * phyTimeArray and phyTempArray and are sent to the device as position plus one. syncToDevice runs
 * only while the stored address is connected and sends three setAiPhy writes spaced 200 ms apart.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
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

import java.util.Arrays;
import java.util.List;

public class PhyModeFragment extends BaseFragment {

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
     * Holds the binding made in onCreateView; onDestroyView releases it and sets it to null.
     */
    Unbinder unbinder;

    /**
     * SleepStartTime and SleepEndTime are only compared with each other as dialog type tags.
     * showWarnDialog uses the tag to pick which hour and minute keys to read, and its callback
     * uses the returned tag to pick which keys to write.
     */
    private static final int SleepStartTime = 0x01A3;

    private static final String KEY_PhyModeEnable = "KEY_PhyModeEnable";
    private static final String KEY_PhyStartHour = "KEY_PhyStartHour";
    private static final String KEY_PhyStartMin = "KEY_PhyStartMin";
    private static final String KEY_PhyEndHour = "KEY_PhyEndHour";
    private static final String KEY_PhyEndMin = "KEY_PhyEndMin";
    /**
     * KEY_PhyTime and KEY_PhyTemp store zero-based positions into phyTimeArray and phyTempArray,
     * not the displayed values.
     */
    private static final String KEY_PhyTime = "KEY_AIPhyTime";
    private static final String KEY_PhyTempValue = "KEY_PhyTempValue";
    private static final String KEY_PhyTemp = "KEY_AIPhyTemp";
    private static final int SleepEndTime = 0x012e;


    /**
     * showPhyTime and showTempValue index these arrays directly, so any stored position must be
     * below the array length.
     */
    @BindArray(R.array.phySettingTime_array)
    String[] phyTimeArray;
    @BindArray(R.array.phySettingTemp_array)
    String[] phyTempArray;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiphymode, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }


    String address;

    /**
     * Must run after ButterKnife.bind, because every show method writes to bound views. It also
     * caches the device address that syncToDevice checks.
     */
    private void init() {
        address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        showWarnEnable(aiSleepModeSwitch, KEY_PhyModeEnable);
        int phyTempDefault = SharedPreferenceUtils.getInteger(KEY_PhyTempValue, 32);
        int startHour = SharedPreferenceUtils.getInteger(KEY_PhyStartHour, 22);
        int startMin = SharedPreferenceUtils.getInteger(KEY_PhyStartMin, 00);
        int endHour = SharedPreferenceUtils.getInteger(KEY_PhyEndHour, 7);
        int endMin = SharedPreferenceUtils.getInteger(KEY_PhyEndMin, 00);

        int phyTime = SharedPreferenceUtils.getInteger(KEY_PhyTime, 0);
        int phyTemp = SharedPreferenceUtils.getInteger(KEY_PhyTemp, 0);

        showTempValue(phyTemp);
        showGoBedTime(startHour, startMin);
        showPhyTime(phyTime);


    }

    /**
     * Restores the switch from the stored boolean, then makes each later toggle persist the new
     * state and push the whole setting to the device.
     */
    void showWarnEnable(SwitchButton switchView, final String key) {
        if (SharedPreferenceUtils.getSpBoolean(key))
            switchView.setToggleOn(false);
        else
            switchView.setToggleOff(false);
        // The listener is attached only after the initial state is applied, so restoring the
        // switch does not write the preference or call syncToDevice.
        switchView.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                SharedPreferenceUtils.setSpBoolean(key, on);
                syncToDevice();
            }
        });
    }


    @OnClick({R.id.tv_aiSleepGoBedTime, R.id.tv_aiSleepUpBedTime, R.id.tv_sleepTempValue})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_aiSleepGoBedTime:
                showWarnDialog(SleepStartTime);
                break;
            // The up-bed label opens the duration picker, not the end-time picker, seeded with the
            // stored duration position.
            case R.id.tv_aiSleepUpBedTime:
                int phyTime = SharedPreferenceUtils.getInteger(KEY_PhyTime, 0);
                showPhyTimeDialog(phyTime);
                break;
            case R.id.tv_sleepTempValue:
                showPhyTempDialog();

                break;
        }
    }

    /**
     * Maps a stored number to its picker position by formatting it with two digits and searching
     * the list. For example, 7 becomes "07", and if the list holds "07" at position 7 the result
     * is 7. A value not found in the list falls back to position 0, the first entry.
     */
    private int getSelectedPosition(int value, List<String> data) {
        String item = String.format("%02d", value);
        int selfPosistion = 0;
        selfPosistion = data.indexOf(item);
        if (selfPosistion == -1)
            selfPosistion = 0;
        return selfPosistion;
    }

    /**
     * Seeds the picker with the stored time for the given tag. The tag travels through newInstance
     * and comes back in the callback, which then chooses the keys to write.
     */
    private void showWarnDialog(final int limitType) {
        int hour;
        int min;
        if (limitType == SleepStartTime) {
            hour = SharedPreferenceUtils.getInteger(KEY_PhyStartHour, 22);
            min = SharedPreferenceUtils.getInteger(KEY_PhyStartMin, 00);
        } else {
            hour = SharedPreferenceUtils.getInteger(KEY_PhyEndHour, 7);
            min = SharedPreferenceUtils.getInteger(KEY_PhyEndMin, 00);
        }

        List<String> hourList = DialogUtils.getListData(0, 24);

        List<String> minList = DialogUtils.getListData(0, 60);

        int hourValue = getSelectedPosition(hour, hourList);
        int minValue = getSelectedPosition(min, minList);

        // The dialog receives positions, not raw values, so the lists set below must be the same
        // ones getSelectedPosition searched.
        final SleepTimeDialog dialog = SleepTimeDialog.newInstance(limitType, hourValue, minValue);
        dialog.setTitle(getString(limitType == SleepStartTime ? R.string.ai_phyMode_StartTime : R.string.ai_phyMode_EndTime));
        dialog.setData(hourList, minList);
        dialog.setLimitValueListener(new SleepTimeDialog.LimitValueListener() {
            @Override
            public void limitValueCallBack(int type, int hour, int min) {
                // The start branch stores, refreshes and syncs. The end branch stores and
                // refreshes tvAiSleepUpBedTime but does not call syncToDevice.
                if (type == SleepStartTime) {
                    SharedPreferenceUtils.setSpInteger(KEY_PhyStartHour, hour);
                    SharedPreferenceUtils.setSpInteger(KEY_PhyStartMin, min);
                    showGoBedTime(hour, min);
                    syncToDevice();
                } else if (type == SleepEndTime) {
                    SharedPreferenceUtils.setSpInteger(KEY_PhyEndHour, hour);
                    SharedPreferenceUtils.setSpInteger(KEY_PhyEndMin, min);
                    showUpBedTime(hour, min);
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
        // been saved, where a plain commit would throw.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, "Time");
        transaction.commitAllowingStateLoss();
    }

    /**
     * The callback value is treated as a position into phyTempArray, both when stored and when
     * passed to showTempValue.
     */
    private void showPhyTempDialog() {
        int phyTempDefault = SharedPreferenceUtils.getInteger(KEY_PhyTemp, 0);
        List<String> dataList = Arrays.asList(phyTempArray);
        final SleepTempDialog dialog = SleepTempDialog.newInstance(phyTempDefault);
        dialog.setTitle(getString(R.string.dialog_phyTemp_title));
        dialog.setSuffix("℃");
        dialog.setData(dataList);
        dialog.setLimitValueListenerForIndex(new SleepTempDialog.TempValueListenerForIndex() {
            @Override
            public void tempValueCallBack(int value) {
                SharedPreferenceUtils.setSpInteger(KEY_PhyTemp, value);
                showTempValue(value);
                syncToDevice();
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, "Time");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as the temperature picker, but over phyTimeArray. The chosen position is stored
     * under KEY_PhyTime.
     */
    private void showPhyTimeDialog(int phyTime) {
        List<String> dataList = Arrays.asList(phyTimeArray);
        final SleepTempDialog dialog = SleepTempDialog.newInstance(phyTime);
        dialog.setTitle(getString(R.string.sleep_realtime_phy_text13));
        dialog.setData(dataList);
        dialog.setSuffix(getResources().getString(R.string.sleep_history_text15));
        dialog.setLimitValueListenerForIndex(new SleepTempDialog.TempValueListenerForIndex() {
            @Override
            public void tempValueCallBack(int value) {
                SharedPreferenceUtils.setSpInteger(KEY_PhyTime, value);
                showPhyTime(value);
                syncToDevice();
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, "Time");
        transaction.commitAllowingStateLoss();
    }

    void showGoBedTime(int hour, int min) {
        tvAiSleepGoBedTime.setText(getTimeFormatString(hour, min));
    }

    void showUpBedTime(int hour, int min) {
        tvAiSleepUpBedTime.setText(getTimeFormatString(hour, min));
    }

    /**
     * Shows the array entry followed by a suffix string. For example, position 2 shows
     * phyTimeArray[2] with the sleep_history_text15 text appended.
     */
    void showPhyTime(int phyTime) {
        tvAiSleepUpBedTime.setText(phyTimeArray[phyTime] + getResources().getString(R.string.sleep_history_text15));
    }

    void showTempValue(int phyTemp) {
        tvSleepTempValue.setText(phyTempArray[phyTemp]);
    }

    /**
     * Zero-pads both parts; for example, hour 7 and minute 5 give "07:05".
     */
    String getTimeFormatString(int hour, int min) {
        return String.format("%02d", hour) + ":" + String.format("%02d", min);
    }


    /**
     * Start hour, start minute, duration and temperature are read once, before any write is
     * posted. A change made within the next 400 ms is therefore not included, except the enable
     * flag, which is read again just before the last write.
     */
    void syncToDevice() {
        if (Bleutils.Bleisconted(address)) {
            int hour = SharedPreferenceUtils.getInteger(KEY_PhyStartHour, 22);
            int min = SharedPreferenceUtils.getInteger(KEY_PhyStartMin, 0);
            int phyTime = SharedPreferenceUtils.getInteger(KEY_PhyTime, 0);
            int phyTemp = SharedPreferenceUtils.getInteger(KEY_PhyTemp, 0);

            // The first write uses command code 0x99 with every other field zero or false. The
            // next two writes follow it in a fixed order.
            BleManager.getInstance().writeValue(SingleDealData.setAiPhy(0x99, false, 0, 0, 0, 0, 0));

            // Posting on the main looper spaces the writes 200 ms and then another 200 ms apart
            // instead of sending them back to back.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both later writes send positions plus one. For example, temperature position
                    // 0 goes out as 1, and duration position 3 goes out as 4.
                    BleManager.getInstance().writeValue(SingleDealData.setAiPhy(0x16, false, hour, min, 0xFF, phyTemp + 1, phyTime + 1));

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean enable = SharedPreferenceUtils.getBoolean(KEY_PhyModeEnable, false);
                            // The final write uses command code 0x00 and carries the enable flag,
                            // which is read here from KEY_PhyModeEnable with a default of false.
                            BleManager.getInstance().writeValue(SingleDealData.setAiPhy(0x00, enable, hour, min, 0xFF, phyTemp + 1, phyTime + 1));
                        }
                    }, 200);
                }
            }, 200);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps unbind from running twice, because the binding's unbind throws once
        // its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
