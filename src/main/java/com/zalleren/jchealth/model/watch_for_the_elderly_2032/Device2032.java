package com.zalleren.jchealth.model.watch_for_the_elderly_2032;

import com.hyphenate.easeim.Mian2032Activity;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;

/**
 * Sets only the images. Every other inherited setting keeps its ZallelinDevice value.
 */
public class Device2032 extends ZallelinDevice {
    /**
     * The same image serves both the search and the connect views.
     */
    public Device2032() {
        seachDrawableId = R.mipmap.devices_2032;
        connectDrawableId = R.mipmap.devices_2032;
    }

    @Override
    public Class toDeviceDetailActivity() {
        // Unlike the sleep models, this detail screen comes from the com.hyphenate.easeim package.
        return Mian2032Activity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public Class toResActivity() {
        // Null, so callers must check it before starting a result screen.
        return null;
    }
}
