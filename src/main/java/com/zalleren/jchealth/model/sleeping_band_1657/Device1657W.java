/*
 * Same shape as Device1657, with its own filterName, dfurName and updateNo but the same image and
 * detail activity, no GPS update and no result activity.
 */
package com.zalleren.jchealth.model.sleeping_band_1657;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.sleeping_band_1657.MainSleepApparatusActivity1657;

public class Device1657W extends ZallelinDevice {
    public Device1657W() {
        filterName = "J1657W";
        dfurName = "dfu1657W";
        seachDrawableId = R.mipmap.device_1657;
        connectDrawableId = R.mipmap.device_1657;
        updateNo = "1657W";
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
        // Returns null, as Device1657 does, so no result screen opens for this model.
        return null;
    }
}
