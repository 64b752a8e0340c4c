/*
 * Base class for every supported device model. Subclasses set the scan filter name,
 * firmware-update name, icons, update number and data lengths in their constructors. They also
 * override the hooks for their detail and result screens, GPS updates, command bytes, watch-face
 * sizes and feature flags. Instances are serialized along with a bound device record, so their
 * public fields persist with it. changeDeviceLanguage and crcValue build command packets whose
 * last byte is a checksum over the bytes before it.
 */
package com.zalleren.jchealth.model.publicmode;

import com.zallelin.blesdk.model.NotifierType;

import java.io.Serializable;

/**
 * 设备的基类
 */

public abstract class ZallelinDevice implements Serializable {

    private static final long serialVersionUID = -5565l;
    public String filterName;
    public String dfurName;
    public String deviceNo;
    public String address;
    public int seachDrawableId;
    public int connectDrawableId;

    public NotifierType getNotifierType() {
        return notifierType;
    }

    public NotifierType notifierType;

    public String updateNo;

    public int hrvLength;
    public int getHrvLength() {
        return hrvLength;
    }

    public void setHrvLength(int hrvLength) {
        this.hrvLength = hrvLength;
    }

    public int getActivityLength() {
        return activityLength;
    }

    public void setActivityLength(int activityLength) {
        this.activityLength = activityLength;
    }

    public int activityLength;
    /**
     * Initialized from FRAGMENT_HEALTH_DEFAULT before any subclass constructor body runs. A
     * subclass assignment, such as Device1963YH's value 10, therefore replaces the 3.
     */
    protected int FRAGMENT_HEALTH = FRAGMENT_HEALTH_DEFAULT;

    /**
     * 默认显示
     */
    public static final int FRAGMENT_HEALTH_DEFAULT = 3;

    public abstract boolean isNeedGpsUpdate();
    public String getUpdateNo() {
        if(updateNo==null){
            return "";
        }
        return updateNo;
    }

    public void setUpdateNo(String updateNo) {
        this.updateNo = updateNo;
    }

    public static  String device_1657="j1657_02";
    public static  String device_1657w="j1657w";
    public static  String device_1767="1767";
    public static  String device_1791="1791";
    public static  String device_1911="abask-1";
    public static  String device_1963="1963yh";
    public boolean needSp(){
        return false;
    }
    public boolean needSpo2() {
        return false;
    }
    public boolean needSetDeviceLanguage() {
        return false;
    }
    /**
     * Builds a 16-byte packet: byte 0 is 0x29, byte 1 is 0x01, byte 2 is 0x01 for Chinese or 0x00
     * otherwise, bytes 3 to 14 stay 0, and crcValue fills byte 15. For isChina true the sum is
     * 0x29 + 0x01 + 0x01 = 0x2B, so the last byte is 0x2B; for false it is 0x2A.
     */
    public byte[] changeDeviceLanguage(boolean isChina) {
        byte[] value = new byte[16];
        value[0] = 0x29; //0x29
        value[1] = 0x01;
        value[2] = (byte) (isChina?0x01:0x00);
        crcValue(value);
        return value;
    }

    /**
     * 通知的命令
     * @return
     */
    public byte getSocialNotifyCmd(){
        return (byte) 0x98;
    }


    /**
     * Sums every byte except the last as signed values and stores the low 8 bits in the last byte.
     * Because only the low 8 bits are kept, bytes above 0x7F give the same result as an unsigned
     * sum mod 256; for example, 0x80 + 0x90 gives 0x10. The array must have at least one byte: an
     * empty array throws ArrayIndexOutOfBoundsException, and a one-byte array gets checksum 0.
     */
    public static void crcValue(byte[] Value) {
        int Crc = 0;
        for (int i = 0; i < Value.length - 1; i++) {
            Crc = Crc + Value[i];
        }
        int crc_value2 = (0xff & Crc);
        Value[Value.length - 1] = (byte) crc_value2;
    }

    public int getConnectDrawableId() {
        return connectDrawableId;
    }

    public void setConnectDrawableId(int connectDrawableId) {
        this.connectDrawableId = connectDrawableId;
    }

    public int getSeachDrawableId() {
        return seachDrawableId;
    }
    public void setSeachDrawableId(int seachDrawableId) {
        this.seachDrawableId = seachDrawableId;
    }
    public String getAddress() {
        if(address==null){
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDfurName() {
        if(dfurName==null){
            return "";
        }
        return dfurName;
    }

    public void setDfurName(String dfurName) {
        this.dfurName = dfurName;
    }

    public String getDeviceNo() {
        if(deviceNo==null){
            return "";
        }
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Returns the raw field, so it can be null, unlike getDfurName, getDeviceNo and getAddress,
     * which map null to "".
     */
    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * 需要显示的fragment信息，子类可覆盖
     * @return
     */
    public int getFragmentHealthId() {
        return FRAGMENT_HEALTH;
    }

    public boolean needChangeWatchStyle() {
        return false;
    }

    public abstract Class toDeviceDetailActivity();

    public abstract Class toResActivity();

    /**************************自定义表盘******************************************/
    /**
     * 表盘展示的顶部高度：不同设备顶部高度可能不一样
     * @return
     */
    public int getTopMargin() {
        return 5;
    }

    public String getCustomerWatchStyleDrawableName() {
        return "style_";
    }

    public int getCustomerWatchStyleSize() {
        return 7;
    }
    /**************************end******************************************/


    /**
     * 表盘样式图片名的默认前缀：“style_”
     * @return
     */
    public String getWatchStyleDrawableName() {
        return "style_";
    }

    public int getWatchStyleHeight() {
        return 204;
    }

    public  int getWatchStyleSize() {
        return 16;
    }


    public boolean needSetDisplay() {
        return false;
    }

    /**
     * Sos and camera default to enabled, and every other need* flag here defaults to false, so a
     * subclass opts in by overriding.
     */
    public boolean needSos() {
        return true;
    }

    public boolean needCamera() {
        return true;
    }

    public boolean needChangeBrightless() {
        return false;
    }

    public boolean needSocialSetting() {
        return false;
    }

    public byte getTempHistoryCmd() {
        return 0x60;
    }
    public boolean needTempData() {
        return false;
    }
    public boolean onlyThirdMode() {
        return  false;
    }
    public int getTempSettingIndex() {
        return 12;
    }
    public boolean needManualTemp() {
        return false;
    }
}
