/*
 * Configures the 1963yh oximeter watch on top of ZallelinDevice. The constructor fills the
 * inherited scan, firmware-update, icon and length fields. Each override replaces a base default,
 * such as a command byte, a watch-face size or a feature flag. Screens and the Bluetooth layer
 * read these values through the base-class getters, so changing one here changes what they show or
 * send for this device only.
 */
package com.zalleren.jchealth.model.oximeter_1963;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.oximeter_1963.MianOximeterActivity;

public class Device1963YH extends ZallelinDevice {
    public Device1963YH() {
        // Same string as ZallelinDevice.device_1963 and updateNo.
        filterName = "1963yh";
        dfurName = "dfu1963";
        seachDrawableId = R.mipmap.devices_1963;
        connectDrawableId = R.mipmap.devices_1963;
        updateNo="1963yh";
        hrvLength=15;
        activityLength=24;
        // Makes getFragmentHealthId return 10 instead of the base default 3.
        FRAGMENT_HEALTH = FRAGMENT_HEALTH1939;
    }

    @Override
    public Class toDeviceDetailActivity() {
        return MianOximeterActivity.class;
    }

    @Override
    public Class toResActivity() {
        return null;
    }
    public static final int FRAGMENT_HEALTH1939=10;
    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }
    /**
     * Holds four entries, so getCustomerStyleId accepts i from 0 to 3. For example, i = 2 returns
     * 6, and i = 4 throws ArrayIndexOutOfBoundsException.
     */
    int[]customerStyle=new int[]{1,4,6,9};
    public int getCustomerStyleId(int i) {
        return customerStyle[i];
    }

    @Override
    public int getTopMargin() {
        return 0;
    }
    @Override
    public byte getSocialNotifyCmd() {
        // Replaces the base notify command byte 0x98 for this device.
        return (byte) 0x64;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style1963yh_";
    }
    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public byte getTempHistoryCmd() {
        // Replaces the base history command byte 0x60.
        return 0x62;
    }
    @Override
    public int getWatchStyleHeight() {
        return 240;
    }
    @Override
    public int getWatchStyleSize() {
        return 10;
    }


    @Override
    public boolean needSetDeviceLanguage(){
        return true;
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_watch_custom_";
    }


    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }



    @Override
    public int getTempSettingIndex() {
        return 4;
    }

    @Override
    public boolean needManualTemp() {
        return true;
    }
    @Override
    public boolean needChangeBrightless() {
        return true;
    }
    @Override
    public boolean needSocialSetting() {
        return true;
    }
    @Override
    public boolean needSpo2() {
        return true;
    }
}
