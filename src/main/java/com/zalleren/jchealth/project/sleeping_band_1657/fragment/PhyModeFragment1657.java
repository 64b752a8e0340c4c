/*
 * Shows and edits a sleeping-band mode's settings: an enable switch, a temperature choice, a start
 * time and a duration choice, all kept in SharedPreferences. onCreateView binds the views and then
 * calls init, which reads the stored values and fills the text rows. Tapping a row opens a child
 * dialog. Its callback stores the result, redraws the row and calls syncToDevice. syncToDevice
 * sends three BLE writes, 200 ms apart, but only when the stored address is connected.
 * onDestroyView releases the binding.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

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

public class PhyModeFragment1657 extends BaseFragment{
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
     * Holds the binding created in onCreateView; onDestroyView releases it and nulls it so it is
     * not released twice.
     */
    protected Unbinder unbinder;
    /**
     * The hour and minute keys store clock values, while KEY_PhyTemp and KEY_PhyTime store 0-based
     * positions into phyTempArray and phyTimeArray rather than displayed values.
     */
    private static final String KEY_PhyModeEnable = "KEY_PhyModeEnable";
    private static final String KEY_PhyTempValue = "KEY_PhyTempValue";
    private static final String KEY_PhyStartHour = "KEY_PhyStartHour";
    private static final String KEY_PhyStartMin = "KEY_PhyStartMin";
    private static final String KEY_PhyEndHour = "KEY_PhyEndHour";
    private static final String KEY_PhyEndMin = "KEY_PhyEndMin";
    private static final String KEY_PhyTemp = "KEY_AIPhyTemp";
    private static final String KEY_PhyTime = "KEY_AIPhyTime";
    
    /**
     * Read from preferences in init; syncToDevice writes only when Bleutils.Bleisconted reports
     * this address connected.
     */
    String address;

    /**
     * Type tags handed to SleepTimeDialog and returned in its callback, so one listener can tell
     * which time was being picked.
     */
    private static final int SleepStartTime = 0x01A3;
    private static final int SleepEndTime = 0x012E;
    
    /**
     * Filled from resources by the generated binder; their lengths bound the indexes stored under
     * KEY_PhyTemp and KEY_PhyTime.
     */
    @BindArray(R.array.phySettingTemp_array) String[] phyTempArray;
    @BindArray(R.array.phySettingTime_array) String[] phyTimeArray;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiphymode,container,false);
        // Binding must run before init, because init writes into the bound switch and text views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        showWarnEnable(aiSleepModeSwitch,KEY_PhyModeEnable);
        SharedPreferenceUtils.getInteger(KEY_PhyTempValue,32);
        // Only the start time and the two stored indexes feed the display; with nothing saved the
        // defaults are 22:00 and index 0.
        int startHour = SharedPreferenceUtils.getInteger(KEY_PhyStartHour,22);
        int startMin = SharedPreferenceUtils.getInteger(KEY_PhyStartMin,00);
        SharedPreferenceUtils.getInteger(KEY_PhyEndHour,7);
        SharedPreferenceUtils.getInteger(KEY_PhyEndMin,00);
        int phyTime = SharedPreferenceUtils.getInteger(KEY_PhyTime,0);
        int phyTemp = SharedPreferenceUtils.getInteger(KEY_PhyTemp,0);
        showTempValue(phyTemp);
        showGoBedTime(startHour,startMin);
        // The lower row shows the duration choice, so it is filled from the index rather than from
        // an end time.
        showPhyTime(phyTime);
    }

    void showWarnEnable(SwitchButton switchButton,final String key){
        // The switch is set from the stored flag before the listener is attached, so this initial
        // state cannot trigger a device write.
        if (SharedPreferenceUtils.getSpBoolean(key)) {
            switchButton.setToggleOn(false);
        } else {
            switchButton.setToggleOff(false);
        }
        switchButton.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The new state is persisted first, because syncToDevice reads the flag back from
                // preferences when its last write runs.
                SharedPreferenceUtils.setSpBoolean(key, on);
                syncToDevice();
            }
        });
    }


    @OnClick({R.id.tv_aiSleepGoBedTime, R.id.tv_aiSleepUpBedTime, R.id.tv_sleepTempValue})
    public void onViewClicked(View view) {
        // A repeated tap that Utils.isFastClick flags for the same view id is dropped, so a second
        // dialog is not stacked on the first.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_aiSleepGoBedTime:
                showWarnDialog(SleepStartTime);
                break;
            case R.id.tv_aiSleepUpBedTime:

                // This row edits the duration, not an end time, and the dialog opens at the
                // currently stored index.
                int phyTime = SharedPreferenceUtils.getInteger(KEY_PhyTime,0);
                showPhyTimeDialog(phyTime);
                break;
            case R.id.tv_sleepTempValue:
                showPhyTempDialog();
                break;
        }
    }

    private int getSelectedPosition(int value, List<String> list) {
        // Looks the value up in zero-padded form, e.g. 7 becomes "07"; if the list has no such
        // entry the dialog starts at position 0.
        int position = list.indexOf(String.format("%02d",value));
        return position != -1 ? position : 0;
    }
    
    private void showWarnDialog(int type){
        int hour,minute;

        // Any type other than SleepStartTime reads the end-time keys; defaults are 22:00 for start
        // and 07:00 for end.
        if (type == SleepStartTime){
            hour = SharedPreferenceUtils.getInteger(KEY_PhyStartHour,22);
            minute = SharedPreferenceUtils.getInteger(KEY_PhyStartMin,00);
        }else{
            hour = SharedPreferenceUtils.getInteger(KEY_PhyEndHour,7);
            minute = SharedPreferenceUtils.getInteger(KEY_PhyEndMin,00);
        }

        List<String> hours = DialogUtils.getListData(0, 24);
        List<String> minutes = DialogUtils.getListData(0, 60);
        // The dialog takes list positions, not raw hour and minute values, so the stored time is
        // converted with getSelectedPosition.
        SleepTimeDialog timeDialog = SleepTimeDialog.newInstance(type,getSelectedPosition(hour, hours),
                getSelectedPosition(minute, minutes));
        timeDialog.setTitle(getString(type == SleepStartTime ? R.string.ai_phyMode_StartTime : R.string.ai_phyMode_EndTime));
        timeDialog.setData(hours, minutes);
        timeDialog.setLimitValueListener(new SleepTimeDialog.LimitValueListener() {
            @Override
            public void limitValueCallBack(int limitType, int hour, int minute) {
                // Only a start-time result is sent to the device; an end-time result is stored and
                // shown but triggers no write.
                if (limitType == SleepStartTime){
                    SharedPreferenceUtils.setSpInteger(KEY_PhyStartHour, hour);
                    SharedPreferenceUtils.setSpInteger(KEY_PhyStartMin,minute);
                    showGoBedTime(hour,minute);
                    syncToDevice();
                }else if (limitType == SleepEndTime){
                    SharedPreferenceUtils.setSpInteger(KEY_PhyEndHour, hour);
                    SharedPreferenceUtils.setSpInteger(KEY_PhyEndMin,minute);
                    showUpBedTime(hour,minute);
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state was
        // saved, though that addition is then not restored.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(timeDialog, "Time");
        fragmentTransaction.commitAllowingStateLoss();
    }
    //舒适温度对话框
    private void showPhyTempDialog(){
        // The stored value is a position in phyTempArray, passed straight in as the dialog's
        // initial selection.
        int index = SharedPreferenceUtils.getInteger(KEY_PhyTemp,0);
        List<String> strings = Arrays.asList(phyTempArray);
        SleepTempDialog sleepTempDialog = SleepTempDialog.newInstance(index);
        sleepTempDialog.setTitle(getString(R.string.dialog_phyTemp_title));
        sleepTempDialog.setSuffix("℃");
        sleepTempDialog.setData(strings);
        sleepTempDialog.setLimitValueListenerForIndex(new SleepTempDialog.TempValueListenerForIndex() {
            @Override
            public void tempValueCallBack(int indexValue) {
                // Store, redraw, then sync: syncToDevice reads the index back from preferences, so
                // it must be saved before the call.
                SharedPreferenceUtils.setSpInteger(KEY_PhyTemp, indexValue);
                showTempValue(indexValue);
                syncToDevice();
            }
        });
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // All three dialogs in this fragment are added under the same tag "Time".
        fragmentTransaction.add(sleepTempDialog, "Time");
        fragmentTransaction.commitAllowingStateLoss();
    }

    //舒适时间对话框
    private void showPhyTimeDialog(int index){
        // Unlike the temperature dialog, the starting index comes from the caller, which reads it
        // from KEY_PhyTime just before.
        List<String> strings = Arrays.asList(phyTimeArray);
        SleepTempDialog sleepTempDialog = SleepTempDialog.newInstance(index);
        sleepTempDialog.setTitle(getString(R.string.sleep_realtime_phy_text13));
        sleepTempDialog.setData(strings);
        sleepTempDialog.setSuffix(getResources().getString(R.string.sleep_history_text15));
        sleepTempDialog.setLimitValueListenerForIndex(new SleepTempDialog.TempValueListenerForIndex() {
            @Override
            public void tempValueCallBack(int indexValue) {
                SharedPreferenceUtils.setSpInteger(KEY_PhyTime, indexValue);
                showPhyTime(indexValue);
                syncToDevice();
            }
        });
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(sleepTempDialog, "Time");
        fragmentTransaction.commitAllowingStateLoss();
    }
    
    void showGoBedTime(int hour,int min){
        tvAiSleepGoBedTime.setText(getTimeFormatString(hour,min));
    }
    void showUpBedTime(int hour,int min){
        tvAiSleepUpBedTime.setText(getTimeFormatString(hour,min));
    }
    void showPhyTime(int index){
        // The index must be a valid position in phyTimeArray, or this throws
        // ArrayIndexOutOfBoundsException; the unit string is appended after the array entry.
        tvAiSleepUpBedTime.setText(phyTimeArray[index]+getResources().getString(R.string.sleep_history_text15));
    }
    void showTempValue(int value){
        // Same index rule for phyTempArray; the entry is shown as stored, without the suffix the
        // dialog adds.
        tvSleepTempValue.setText(phyTempArray[value]);
    }
    
    String getTimeFormatString(int hour,int min){
        // Pads both parts to two digits, e.g. hour 7 and minute 5 give "07:05".
        return String.format("%02d", hour) + ":" + String.format("%02d",min);
    }

    /*1657睡眠带设置*/
    void syncToDevice() {
        // When the address is not connected nothing is sent, and the change stays only in
        // preferences until a later sync.
        if (Bleutils.Bleisconted(address)) {
            int startHour = SharedPreferenceUtils.getInteger(KEY_PhyStartHour,22);
            int startMin = SharedPreferenceUtils.getInteger(KEY_PhyStartMin,00);
            // Stored positions are 0-based and the values sent are one higher, so index 0 goes out
            // as 1 and index 3 as 4.
            int phyTime = SharedPreferenceUtils.getInteger(KEY_PhyTime,0) + 1;
            int phyTemp = SharedPreferenceUtils.getInteger(KEY_PhyTemp,0) + 1;
            // Three writes go out in fixed order. The first runs at once, and each later one runs
            // 200 ms after the previous on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            // The first write uses 0x99 with every other field zero or false; the later two use
            // 0x16 and 0x00 with the current settings.
            BleManager.getInstance().writeValue(SingleDealData.setAiPhy(0x99,false,0,0,0,0,0));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // startHour, startMin, phyTemp and phyTime were read before any delay, so both
                    // delayed writes send the values as they stood when syncToDevice was called.
                    BleManager.getInstance().writeValue(SingleDealData.setAiPhy(0x16,false,startHour,startMin,0xFF,phyTemp,phyTime));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The enable flag, by contrast, is read when this last write runs,
                            // about 400 ms after the call.
                            boolean isOn = SharedPreferenceUtils.getBoolean(KEY_PhyModeEnable,false);
                            BleManager.getInstance().writeValue(SingleDealData.setAiPhy(0x00,isOn,startHour,startMin,0xFF,phyTemp,phyTime));

                        }
                    },200);
                }
            },200);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the binder's unbind throws if the bindings were already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
