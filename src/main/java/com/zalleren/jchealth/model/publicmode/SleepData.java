/*
 * Plain holder for one sleep slot: the owner userId, the device address, the slot's start time and
 * its sleep value kept as a string in dateString.
 */
package com.zalleren.jchealth.model.publicmode;

public class SleepData {
    Long id;
    String userId;
    String address;
    /**
     * Start of a five-minute slot, so twelve rows cover one hour and 288 rows a full day.
     */
    String time;
    /**
     * Sleep value of the five-minute slot that starts at time.
     */
    String dateString;

    /**
     * Leaves every field null.
     */
    public SleepData() {
    }

    /**
     * Sets every field in declaration order. The last four parameters are Strings, so swapping
     * time and dateString compiles silently.
     */
    public SleepData(Long id, String userId, String address, String time, String dateString) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.dateString = dateString;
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

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
