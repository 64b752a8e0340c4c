/*
 * Holds one bound device as a serializable record. It keeps the device's Bluetooth identity (MAC
 * address, name, signal value, firmware version), the user id, battery, upgrade and connection
 * flags, and contact data. It also holds the ZallelinDevice subclass that decides how the app
 * treats the device. The twelve-argument constructor fills everything except sortID, conted and
 * the device model, which callers set afterwards through setters. Several getters turn null into a
 * default string, so reads of battery, device name or version never return null.
 */
package com.zalleren.jchealth.model.publicmode;

import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;

import java.io.Serializable;

/**
 * 手环信息：
 */




public class BindDeviceInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps stored instances readable after field edits. Changing it
     * makes previously serialized objects fail to deserialize. zallelinDevice is serialized along
     * with this object.
     */
    private static final long serialVersionUID = -5566l;

    boolean isdfu = false;
    String deviceName = "";
    String userId;
    int rssis;
    /**
     * Only setSortID changes it; both constructors leave it at 0.
     */
    int sortID;
    String macAddress;
    String deviceVersion;
    public String battery;
    /**
     * These boxed Booleans can be set to null through the setters or the constructor, and their
     * getters then return null. Unboxing such a value in a condition would throw
     * NullPointerException.
     */
    public Boolean have_newversion = false;
    Boolean conted = false;
    /**
     * 设备类型
     */
    int devicetype = 0;
    //ZallelinDevice是自定义可序列化的。
    ZallelinDevice zallelinDevice = new Device1791();

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    String imei = "";
    /**
     * 国家码
     */
    String phonecode = "";

    /**
     * 手机号
     */
    String phone = "";

    /**
     * Keeps the field defaults. zallelinDevice is a Device1791, and deviceName, imei, phonecode and
     * phone are empty strings. have_newversion and conted are false. userId, macAddress,
     * deviceVersion and battery stay null.
     */
    public BindDeviceInfo() {
    }


    /**
     * A missing battery reading comes back as "0" rather than null; for example, setBattery(null)
     * followed by getBattery() returns "0".
     */
    public String getBattery() {
        if (battery == null) {
            return "0";
        }
        return battery;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public Boolean getHave_newversion() {
        return have_newversion;
    }

    public void setHave_newversion(Boolean have_newversion) {
        this.have_newversion = have_newversion;
    }

    public Boolean getConted() {
        return conted;
    }

    public void setConted(Boolean conted) {
        this.conted = conted;
    }

    /**
     * Leaves sortID at 0, conted at false and zallelinDevice at the Device1791 default. A null
     * have_newversion is stored as given, so getHave_newversion can return null.
     */
    public BindDeviceInfo(boolean isdfu,String deviceName, String userId, int rssis, String macAddress, String deviceVersion, String battery, Boolean have_newversion, int devicetype,String imei,String phonecode,String phone) {
        this.isdfu = isdfu;
        this.deviceName = deviceName;
        this.userId = userId;
        this.rssis = rssis;
        this.macAddress = macAddress;
        this.deviceVersion = deviceVersion;
        this.battery = battery;
        this.have_newversion = have_newversion;
        this.devicetype = devicetype;
        this.imei=imei;
        this.phonecode=phonecode;
        this.phone=phone;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public boolean isIsdfu() {
        return isdfu;
    }

    public void setIsdfu(boolean isdfu) {
        this.isdfu = isdfu;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRssis() {
        return rssis;
    }

    public void setRssis(int rssis) {
        this.rssis = rssis;
    }

    /**
     * Maps null to "" so string operations on the name never fail. The field can become null
     * through setDeviceName or the constructor.
     */
    public String getDeviceName() {
        if (deviceName == null) {
            return "";
        }
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Returns "" for a null version, the same null mapping as getDeviceName.
     */
    public String getDeviceVersion() {
        if (deviceVersion == null) {
            return "";
        }
        return deviceVersion;
    }

    public ZallelinDevice getZallelinDevice() {
        return zallelinDevice;
    }

    /**
     * Replaces the Device1791 default. Because the device is serialized with this object, the
     * subclass set here is the one a later deserialization restores.
     */
    public void setZallelinDevice(ZallelinDevice zallelinDevice) {
        this.zallelinDevice = zallelinDevice;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    /**
     * Leaves out devicetype, conted, imei, phonecode and phone, so log output alone does not show
     * them.
     */
    @Override
    public String toString() {
        return "BindDeviceInfo{" +
                "zallelinDevice=" + zallelinDevice +
                ", isdfu=" + isdfu +
                ", deviceName='" + deviceName + '\'' +
                ", userId='" + userId + '\'' +
                ", rssis=" + rssis +
                ", sortID=" + sortID +
                ", macAddress='" + macAddress + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", battery='" + battery + '\'' +
                ", have_newversion=" + have_newversion +
                '}';
    }

    /**
     * Returns the same field as isIsdfu, so either accessor gives the same answer.
     */
    public boolean getIsdfu() {
        return isdfu;
    }
}
