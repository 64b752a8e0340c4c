/*
 * Holds one turn-over event of the sleep_1911 model: the time as text and periodTime as an int,
 * tied to a user and device by userId and address.
 */
package com.zalleren.jchealth.model.sleep_1911;

public class TurnOverData1911 {
    /**
     * A boxed Long, so the id can be null, but only the constructor can set it to null.
     */
    Long id;
    String userId;
    String address;
    String time;
    /**
     * A primitive int that reads 0 after the no-arg constructor.
     */
    int periodTime;

    public TurnOverData1911() {
    }

    /**
     * The only way to set id to null, because setId takes a primitive.
     */
    public TurnOverData1911(Long id, String userId, String address, String time, int periodTime) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.periodTime = periodTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long that is autoboxed into the Long field, so this setter can never store
     * null.
     */
    public void setId(long id) {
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

    public int getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(int periodTime) {
        this.periodTime = periodTime;
    }
}
