/*
 * Holds one user's account, permission, contact and location values as a Serializable object, with
 * a no-argument constructor that fills defaults, a full constructor, and getters and setters.
 * Unlike UserInfo, its getters return fields as stored with no null substitution, so only the
 * no-argument constructor guarantees non-null strings. Each of the four permission flags has both
 * an isX and a getX getter reading the same field.
 */
package com.zalleren.jchealth.model.watch_for_the_elderly_2032;

import java.io.Serializable;

public class HxUser implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read stored instances after the class
     * changes. Altering the number makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -5599;
    String userid;
    String userHxid;
    String id;
    /**
     * Permission flags, all false by default.
     */
    boolean administrators;
    boolean watchPosition;
    boolean healthData;
    boolean callPhone;
    String headPortrait;
    String name;
    String phone;
    /**
     * QRcode and qrCode are two separate fields with their own getters and setters, so setting one
     * leaves the other unchanged.
     */
    String QRcode;
    String administratorsId;
    String groupId;
    String qrCode;
    /**
     * These three names start with a capital letter, so their setters and the full constructor
     * assign them without this.
     */
    String Cornet;
    String PowerSavingPeriodStartTime;
    String PowerSavingPeriodEndTime;
    String birthday;
    int gender;
    int height;
    int weight;
    int relationShip;
    /**
     * Both default to 0.0 in the no-argument constructor, so an unset position reads as 0, 0.
     */
    double latitude;
    double longitude;

    /**
     * Sets every String to an empty string except birthday, and uses the same birthday, height and
     * weight defaults as UserInfo. A fresh object therefore has no null fields.
     */
    public HxUser() {
        userid = "";
        userHxid = "";
        id = "";
        administrators = false;
        watchPosition = false;
        healthData = false;
        callPhone = false;
        headPortrait = "";
        name = "";
        phone = "";
        QRcode = "";
        administratorsId = "";
        groupId = "";
        qrCode = "";
        Cornet = "";
        PowerSavingPeriodStartTime = "";
        PowerSavingPeriodEndTime = "";
        birthday="1990-01-01";
        gender = 0;
        height = 175;
        weight = 75;
        relationShip = 0;
        latitude = 0d;
        longitude = 0d;
    }

    /**
     * Assigns every argument unchecked, so a null String passed here is returned as null by its
     * getter.
     */
    public HxUser(String userid, String userHxid, String id, boolean administrators, boolean watchPosition, boolean healthData, boolean callPhone, String headPortrait, String name, String phone, String QRcode, String administratorsId, String groupId, String qrCode, String cornet, String powerSavingPeriodStartTime, String powerSavingPeriodEndTime,String birthday,int gender,int height,int weight,int relationShip,double latitude,double longitude) {
        this.userid = userid;
        this.userHxid = userHxid;
        this.id = id;
        this.administrators = administrators;
        this.watchPosition = watchPosition;
        this.healthData = healthData;
        this.callPhone = callPhone;
        this.headPortrait = headPortrait;
        this.name = name;
        this.phone = phone;
        this.QRcode = QRcode;
        this.administratorsId = administratorsId;
        this.groupId = groupId;
        this.qrCode = qrCode;
        Cornet = cornet;
        PowerSavingPeriodStartTime = powerSavingPeriodStartTime;
        PowerSavingPeriodEndTime = powerSavingPeriodEndTime;
        this.birthday = birthday;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.relationShip = relationShip;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads the lower-case qrCode field, not QRcode; getQRcode reads the other one.
     */
    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * relationShip is a plain int, 0 by default, with no range check.
     */
    public int getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    /**
     * No range check is made, so any double is stored.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCornet() {
        return Cornet;
    }

    public void setCornet(String cornet) {
        Cornet = cornet;
    }

    public String getPowerSavingPeriodStartTime() {
        return PowerSavingPeriodStartTime;
    }

    public void setPowerSavingPeriodStartTime(String powerSavingPeriodStartTime) {
        PowerSavingPeriodStartTime = powerSavingPeriodStartTime;
    }

    public String getPowerSavingPeriodEndTime() {
        return PowerSavingPeriodEndTime;
    }

    public void setPowerSavingPeriodEndTime(String powerSavingPeriodEndTime) {
        PowerSavingPeriodEndTime = powerSavingPeriodEndTime;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Returns the userid field; getId reads the separate id field and getUserHxid reads userHxid.
     */
    public String getUserid() {
        return userid;
    }

    public String getUserHxid() {
        return userHxid;
    }

    /**
     * No check ties userHxid to userid, so each setter changes only its own field.
     */
    public void setUserHxid(String userHxid) {
        this.userHxid = userHxid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isAdministrators and getAdministrators return the same field, so either name reads the
     * current value.
     */
    public boolean isAdministrators() {
        return administrators;
    }

    public void setAdministrators(boolean administrators) {
        this.administrators = administrators;
    }

    public boolean isWatchPosition() {
        return watchPosition;
    }

    public void setWatchPosition(boolean watchPosition) {
        this.watchPosition = watchPosition;
    }

    public boolean isHealthData() {
        return healthData;
    }

    public void setHealthData(boolean healthData) {
        this.healthData = healthData;
    }

    public boolean isCallPhone() {
        return callPhone;
    }

    public void setCallPhone(boolean callPhone) {
        this.callPhone = callPhone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Reads QRcode, which is independent of qrCode.
     */
    public String getQRcode() {
        return QRcode;
    }

    public void setQRcode(String QRcode) {
        this.QRcode = QRcode;
    }

    public String getAdministratorsId() {
        return administratorsId;
    }

    public void setAdministratorsId(String administratorsId) {
        this.administratorsId = administratorsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * These are the getX forms of the four flags; they repeat the isX getters above and add no
     * logic.
     */
    public boolean getAdministrators() {
        return this.administrators;
    }

    public boolean getWatchPosition() {
        return this.watchPosition;
    }

    public boolean getHealthData() {
        return this.healthData;
    }

    public boolean getCallPhone() {
        return this.callPhone;
    }
}
