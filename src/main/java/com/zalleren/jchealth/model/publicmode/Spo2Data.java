/*
 * Plain holder for one blood-oxygen reading: the owner userId, the device address, a time string
 * and the value as an int.
 */
package com.zalleren.jchealth.model.publicmode;

public class Spo2Data {
    /**
     * A boxed Long, so a new reading can carry a null key.
     */
    Long id;
    String userId;
    String address;
    String time;
    /**
     * Whole number, with no range check here.
     */
    int spoValue;

    /**
     * Leaves the strings and id null and spoValue at zero.
     */
    public Spo2Data() {
    }

    /**
     * Sets every field in declaration order.
     */
    public Spo2Data(Long id, String userId, String address, String time, int spoValue) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.spoValue = spoValue;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSpoValue() {
        return spoValue;
    }

    public void setSpoValue(int spoValue) {
        this.spoValue = spoValue;
    }
}
