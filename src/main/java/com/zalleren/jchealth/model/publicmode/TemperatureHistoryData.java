/*
 * Holds one temperature reading of a user's device: its time as text, the value as a float and an
 * int mode, with userId and address naming the user and device.
 */
package com.zalleren.jchealth.model.publicmode;

public class TemperatureHistoryData {
    Long id;
    String userId;
    String address;
    String time;
    /**
     * tempValue and mode are primitives, so after the no-arg constructor they read 0.0 and 0, and
     * an unset reading looks the same as a zero one.
     */
    float tempValue;
    int mode;

    public TemperatureHistoryData() {
    }

    /**
     * Stores each argument as given; the mode value is not range-checked.
     */
    public TemperatureHistoryData(Long id, String userId, String address, String time, float tempValue, int mode) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.tempValue = tempValue;
        this.mode = mode;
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

    public float getTempValue() {
        return tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
