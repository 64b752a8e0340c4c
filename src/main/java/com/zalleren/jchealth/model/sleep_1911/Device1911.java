package com.zalleren.jchealth.model.sleep_1911;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.sleep_apparatus.MainSleepApparatusActivity;

/**
 * Fills the settings it inherits from ZallelinDevice for this model. This model has no GPS update
 * and no result activity.
 */
public class Device1911 extends ZallelinDevice {
    public Device1911() {
        filterName = "abask-1";
        dfurName  =  "dfu1911";
        seachDrawableId = R.mipmap.device_1911;
        connectDrawableId = R.mipmap.device_1911;
        updateNo = "1911";
        hrvLength = 15;
        activityLength = 24;
    }

    @Override
    public Class toDeviceDetailActivity() {
        return MainSleepApparatusActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    /**
     * Returns null, so callers must check before starting an activity from it.
     */
    @Override
    public Class toResActivity() {
        return null;
    }
}
