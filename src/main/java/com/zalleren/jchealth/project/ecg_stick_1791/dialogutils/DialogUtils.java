package com.zalleren.jchealth.project.ecg_stick_1791.dialogutils;

import android.app.Activity;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.public_dialog.PublicDialog;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.bleutils.BleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel lists and the device dialogs of the ECG stick and the screens that share them.
 */
public class DialogUtils {
    private static final int[] blestatus = {0, 0, R.string.views_ble_status_2, R.string.views_ble_status_3,
            R.string.views_ble_status_4, R.string.views_ble_status_5, R.string.views_ble_status_6,
            R.string.views_ble_status_7, R.string.views_ble_status_8, 0, R.string.views_ble_status_10};

    /**
     * "min" up to "max - 1", two digits at least as the wheels' lookups search them, so (0, 24)
     * gives the 24 hours "00" to "23".
     */
    public static List<String> getListData(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i < max; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }

    /**
     * count entries from start in steps of step, so (2000, 100, 481) runs 2000 to 50000.
     */
    public static List<String> getListDataCout(int start, int step, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.valueOf(start + i * step));
        }
        return list;
    }

    /**
     * Tenths from min up to below max, so (35.0, 42.0) gives "35.0" to "41.9".
     */
    public static List<String> getDoubleListData(double min, double max) {
        List<String> list = new ArrayList<>();
        for (int i = (int) Math.round(min * 10); i < Math.round(max * 10); i++) {
            list.add(String.valueOf(i / 10.0));
        }
        return list;
    }

    /**
     * Position of value in list, written as getListData writes it or plain, or -1.
     */
    public static int postion(List<String> list, int value) {
        int position = list.indexOf(String.format("%02d", value));
        return position != -1 ? position : list.indexOf(String.valueOf(value));
    }

    public static int postionFloat(List<String> list, float value) {
        return list.indexOf(String.valueOf(value));
    }

    /**
     * A device status or alert: 2 to 4 from the ECG stick's measurement, 5 to 8 heart or
     * breathing rate beyond its limits, 10 the device unplugged.
     */
    public static void ShowBlestatus(int status, Activity mActivity) {
        PublicDialog.ShowTips(mActivity, mActivity.getString(blestatus[status]), false, null);
    }

    /**
     * Asks before sending the reset to the connected device.
     */
    public static void ShowRestore(Activity mActivity) {
        PublicDialog.ShowTips(mActivity, mActivity.getString(R.string.views_restore_tips), true,
                () -> BleManager.getInstance().writeValue(BleCommand.Reset()));
    }

    /**
     * Picks the warning limit: mode 0 the heart rate (saved as an int), 1 the temperature (saved
     * as a float); the choice is saved for this device and shown in textView.
     */
    public static void Showheartrate(Activity mActivity, List<String> data, TextView textView, int mode, String Address) {
        if (mode == 0) {
            int value = SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1Heartrate_warning_value", 100);
            PublicDialog.ShowPicker(mActivity, mActivity.getString(R.string.Heartratewarning), data, postion(data, value), v -> {
                SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealthapp_new1Heartrate_warning_value", Integer.parseInt(v));
                textView.setText(v + mActivity.getString(R.string.bpm_min));
            });
        } else {
            float value = SharedPreferenceUtils.getFloat(Address + "zallelin_jchealthapp_new1Temp_warning_value", 37.0f);
            PublicDialog.ShowPicker(mActivity, mActivity.getString(R.string.temperaturewarning), data, postionFloat(data, value), v -> {
                SharedPreferenceUtils.setSpFloat(Address + "zallelin_jchealthapp_new1Temp_warning_value", Float.parseFloat(v));
                textView.setText(v + mActivity.getString(R.string.sehshidu));
            });
        }
    }

    /**
     * Picks the automatic temperature interval in minutes, saves it for this device and sends it
     * in seconds with the stored on/off flag, as the ECG/PPG switch does.
     */
    public static void ShowTime(Activity mActivity, List<String> data, TextView textView, String Address) {
        int value = SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1EcgPPGTemp", 30);
        PublicDialog.ShowPicker(mActivity, mActivity.getString(R.string.time_minute), data, postion(data, value), v -> {
            int minutes = Integer.parseInt(v);
            SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealthapp_new1EcgPPGTemp", minutes);
            textView.setText(String.format("%02d", minutes) + mActivity.getString(R.string.time_minute));
            boolean on = SharedPreferenceUtils.getBoolean(Address + "zallelin_jchealthapp_new1EcgPpg_warning", true);
            BleManager.getInstance().writeValue(BleCommand.Automatic_temperature(on, minutes * 60, 60));
            BleManager.getInstance().writeValue(BleCommand.Temperature_and_time_interval(on, on, minutes * 60, 60));
        });
    }
}
