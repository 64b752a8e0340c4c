package com.zalleren.jchealth.model.ecg_stick_1791;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.ecg_stick_1791.MianEcgStickActivity;

/**
 * ECG stick 1791 (names containing "1767" map here too). Its history comes through the 1791 chain
 * in MainUI, so it has no GPS update and no result activity.
 */
public class Device1791 extends ZallelinDevice {
    public Device1791() {
        filterName = "1791";
        dfurName = "dfu1791";
        seachDrawableId = R.drawable.devices_1791;
        connectDrawableId = R.drawable.devices_1791;
        updateNo = "1791";
        hrvLength = 15;
        activityLength = 24;
    }

    @Override
    public Class toDeviceDetailActivity() {
        return MianEcgStickActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public Class toResActivity() {
        return null;
    }
}
