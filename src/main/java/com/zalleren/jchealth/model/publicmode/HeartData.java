/*
 * Plain holder for one heart-rate value: the owner userId, the device address, time and starttime
 * strings, the heart value, a mode flag and indexInArray. Nothing here ties mode to indexInArray
 * or checks the heart range.
 */
package com.zalleren.jchealth.model.publicmode;

public class HeartData {
    /**
     * A boxed Long, so a new reading can carry a null key.
     */
    Long id;
    String userId;
    String address;
    String time;
    String starttime;
    int heart;
    /**
     * 0: single measurement, 1: per-minute reading from the device history.
     */
    int mode;
    int indexInArray;

    /**
     * mode defaults to 0, which the mode comment treats as a single measurement, so per-minute
     * history readings must set mode to 1 explicitly.
     */
    public HeartData() {
    }

    /**
     * Sets every field in declaration order. time and starttime are adjacent Strings, so swapping
     * them compiles silently.
     */
    public HeartData(Long id, String userId, String address, String time, String starttime, int heart, int mode, int indexInArray) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.starttime = starttime;
        this.heart = heart;
        this.mode = mode;
        this.indexInArray = indexInArray;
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIndexInArray() {
        return indexInArray;
    }

    public void setIndexInArray(int indexInArray) {
        this.indexInArray = indexInArray;
    }
}
