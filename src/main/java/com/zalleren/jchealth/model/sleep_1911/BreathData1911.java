/*
 * Holds one breathing-rate sample of the sleep_1911 model: the time as text and the rate as an
 * int, with userId and address naming the user and the device. The class only stores and returns
 * values.
 */
package com.zalleren.jchealth.model.sleep_1911;

public class BreathData1911 {
    /**
     * Boxed Long, so the id can be null.
     */
    Long id;
    String userId;
    String address;
    String time;
    /**
     * A primitive int, so after the no-arg constructor the rate reads 0, which looks the same as a
     * real zero reading.
     */
    int rate;

    public BreathData1911() {
    }

    /**
     * Stores each argument as given, with no check on rate.
     */
    public BreathData1911(Long id, String userId, String address, String time, int rate) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.rate = rate;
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

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
