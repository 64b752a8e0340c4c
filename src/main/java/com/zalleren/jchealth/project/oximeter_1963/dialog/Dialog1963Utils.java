package com.zalleren.jchealth.project.oximeter_1963.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.public_dialog.PublicDialog;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Dialogs of the 1963 watch screens, also used by the other device main screens.
 */
public class Dialog1963Utils {
    /**
     * Asks, then removes the device: its bound row goes, a live link to it is dropped and it is no
     * longer the current device, the device list gets EventMsg(9) with the address, and the device
     * screen closes.
     */
    public static void Unbind(Activity mActivity, String address) {
        PublicDialog.ShowTips(mActivity, mActivity.getString(R.string.views_unbind_tips), true, () -> {
            BindDeviceInfoDaoManager.deleteDeviceInfo(address);
            if (address.equals(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"))) {
                if (BleManager.isConnected()) BleManager.getInstance().disConnectedDevice();
                SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", "");
            }
            EventMsg msg = new EventMsg(9);
            msg.setObject(address);
            EventBus.getDefault().post(msg);
            mActivity.finish();
        });
    }

    /**
     * Asks before an alarm is deleted; onDelete runs on confirm.
     */
    public static void DeleteColock(Activity mActivity, Runnable onDelete) {
        PublicDialog.ShowTips(mActivity, mActivity.getString(R.string.views_delete_clock_tips), true, onDelete);
    }

    /**
     * Picks the automatic measuring interval in minutes, starting at current: mode 0 heart rate,
     * 1 SpO2. The choice is sent to the watch and shown in textView, then onSet runs (the screen
     * reads the state back).
     */
    public static void Showheartrate(Activity mActivity, List<String> data, int current, TextView textView, int mode, Runnable onSet) {
        PublicDialog.ShowPicker(mActivity, textView.getText().toString(), data, DialogUtils.postion(data, current), v -> {
            int minutes = Integer.parseInt(v);
            BleManager.getInstance().writeValue(mode == 0 ? SingleDealData.SetAutoHeartZone(minutes) : SingleDealData.setSpo2(true, minutes));
            textView.setText(minutes + mActivity.getString(R.string.time_minutetips));
            onSet.run();
        });
    }
}
