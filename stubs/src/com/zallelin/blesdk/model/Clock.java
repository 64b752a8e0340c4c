// Stand-in for the device maker's BLE SDK (not served): one alarm of the watch.
package com.zallelin.blesdk.model;

import java.io.Serializable;

public class Clock implements Serializable {
    private String content = "";
    private int number;
    private boolean enable;
    private int hour;
    private int minute;
    private int type;
    /** Bit i set: the alarm rings on weekday i. */
    private byte week;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte getWeek() {
        return week;
    }

    public void setWeek(byte week) {
        this.week = week;
    }
}
