/*
 * Holds one body temperature sample as a float at a given time for a user and device. Like
 * EnviromentTempHimidity1911, it has no id field.
 */
package com.zalleren.jchealth.model.sleep_1911;

public class TemperatureData1911 {
    String userId;
    String address;
    String time;
    /**
     * A primitive float, so it reads 0.0 unless set, the same as a real zero.
     */
    float temperature;

    public TemperatureData1911() {
    }

    /**
     * Stores each argument as given.
     */
    public TemperatureData1911(String userId, String address, String time, float temperature) {
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.temperature = temperature;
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

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
