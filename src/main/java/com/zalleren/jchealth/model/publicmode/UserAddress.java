/*
 * Holds one address entry of a user: a title, the address text, coordinates, the sefakm, areaType
 * and areaTypePermissions values, and type to tell the user's own addresses from areas. check
 * marks the selection in a list. Instances are Serializable and carry every field, check included.
 */
package com.zalleren.jchealth.model.publicmode;

/**
 * There is no explicit serialVersionUID, so Java computes one from the class shape, and adding or
 * removing a field makes earlier serialized forms fail to read back.
 */
public class UserAddress implements java.io.Serializable {
    /**
     * Boxed Long, so the id can be null.
     */
    Long id;
    String userId;
    /**
     * 0: the user's own addresses, 1: areas (newest first by id).
     */
    int type;
    String titlename;
    String address_title;
    String address_Details;
    /**
     * Primitive doubles, so the coordinates read 0.0 when they were never set.
     */
    double latitude;
    double longitude;
    /**
     * sefakm, areaType and areaTypePermissions are stored as given, with no range checks.
     */
    int sefakm;
    int areaType;
    int areaTypePermissions;
    /**
     * Selection in the list only; not stored.
     */
    boolean check;

    /**
     * Leaves the references null and every number at 0, so type is 0 and check is false.
     */
    public UserAddress() {
    }

    /**
     * Takes every field except check, which therefore starts false on each new instance.
     */
    public UserAddress(Long id, String userId, int type, String titlename, String address_title, String address_Details, double latitude, double longitude, int sefakm, int areaType, int areaTypePermissions) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.titlename = titlename;
        this.address_title = address_title;
        this.address_Details = address_Details;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sefakm = sefakm;
        this.areaType = areaType;
        this.areaTypePermissions = areaTypePermissions;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getAddress_title() {
        return address_title;
    }

    public void setAddress_title(String address_title) {
        this.address_title = address_title;
    }

    public String getAddress_Details() {
        return address_Details;
    }

    public void setAddress_Details(String address_Details) {
        this.address_Details = address_Details;
    }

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

    public int getSefakm() {
        return sefakm;
    }

    public void setSefakm(int sefakm) {
        this.sefakm = sefakm;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public int getAreaTypePermissions() {
        return areaTypePermissions;
    }

    public void setAreaTypePermissions(int areaTypePermissions) {
        this.areaTypePermissions = areaTypePermissions;
    }

    /**
     * Returns the list selection as it was last set.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
