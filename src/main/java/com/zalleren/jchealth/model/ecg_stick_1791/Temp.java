/*
 * Plain holder for one temperature reading: the owner userId, the device address, starttime and
 * time strings, the value as a double and a history flag. TempDaoManager selects these rows by
 * userId, address and the time text.
 */
package com.zalleren.jchealth.model.ecg_stick_1791;

public class Temp {
    /**
     * A boxed Long, so a new reading can carry a null key.
     */
    Long id;
    String userId;
    String address;
    String starttime;
    String time;
    /**
     * Kept as given, with no unit conversion or range check here.
     */
    double tempvalue;
    boolean history;

    /**
     * Leaves the strings and id null, tempvalue at 0.0 and history false.
     */
    public Temp() {
    }

    /**
     * Sets every field in declaration order. starttime and time are adjacent Strings, so swapping
     * them compiles silently.
     */
    public Temp(Long id, String userId, String address, String starttime, String time, double tempvalue, boolean history) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.starttime = starttime;
        this.time = time;
        this.tempvalue = tempvalue;
        this.history = history;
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getTempvalue() {
        return tempvalue;
    }

    public void setTempvalue(double tempvalue) {
        this.tempvalue = tempvalue;
    }

    /**
     * The boolean accessor is getHistory rather than isHistory, so callers must use that name.
     */
    public boolean getHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }
}
