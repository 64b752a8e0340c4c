/*
 * Describes the J1657_02 device model by filling the fields inherited from ZallelinDevice in the
 * constructor and overriding three methods. Details open MainSleepApparatusActivity1657, no GPS
 * update is needed, and there is no result activity.
 */
package com.zalleren.jchealth.model.sleeping_band_1657;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.sleeping_band_1657.MainSleepApparatusActivity1657;

public class Device1657 extends ZallelinDevice {
    public Device1657() {
        filterName = "J1657_02";
        dfurName = "dfu1657";
        seachDrawableId = R.mipmap.device_1657;
        connectDrawableId = R.mipmap.device_1657;
        updateNo = "1812-2";
        hrvLength = 15;
        activityLength = 24;
    }

    @Override
    public Class toDeviceDetailActivity() {
        return MainSleepApparatusActivity1657.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public Class toResActivity() {
        // Null means there is no result screen, so callers must check before starting it.
        return null;
    }
}
