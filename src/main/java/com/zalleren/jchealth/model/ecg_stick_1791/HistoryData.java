/*
 * Plain holder for one ECG stick measurement: the owner userId, the device address, three time
 * strings, average, max and min heart rate, four int values named bianyi, jingsheng, shengtipibei
 * and xingfeng, and two Integer sample lists. It has no logic beyond field access. The full
 * constructor sets every field in declaration order.
 */
package com.zalleren.jchealth.model.ecg_stick_1791;

import java.util.List;

public class HistoryData {
    /**
     * A boxed Long, so the key can be null on a record built before it is stored.
     */
    Long id;
    String userId;
    String address;
    String startTime;
    String endTime;
    String time;
    /**
     * Heart values are whole ints, and nothing here checks that min is at most avg and avg at most
     * max.
     */
    int avgHeart;
    int maxHeart;
    int minHeart;
    /**
     * Held as plain ints, and the setters accept any value without range checks.
     */
    int bianyi;
    int jingsheng;
    int shengtipibei;
    int xingfeng;
    /**
     * Stored as JSON text.
     */
    List<Integer> ecgData;
    List<Integer> ppgData;

    /**
     * Leaves every reference field null and every int at zero.
     */
    public HistoryData() {
    }

    /**
     * Every field is set in declaration order. Several adjacent int parameters share a type, so
     * swapping two of them compiles silently.
     */
    public HistoryData(Long id, String userId, String address, String startTime, String endTime, String time, int avgHeart, int maxHeart, int minHeart, int bianyi, int jingsheng, int shengtipibei, int xingfeng, List<Integer> ecgData, List<Integer> ppgData) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.startTime = startTime;
        this.endTime = endTime;
        this.time = time;
        this.avgHeart = avgHeart;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
        this.bianyi = bianyi;
        this.jingsheng = jingsheng;
        this.shengtipibei = shengtipibei;
        this.xingfeng = xingfeng;
        // The lists are stored by reference, not copied, so later changes by the caller show here.
        this.ecgData = ecgData;
        this.ppgData = ppgData;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getBianyi() {
        return bianyi;
    }

    public void setBianyi(int bianyi) {
        this.bianyi = bianyi;
    }

    public int getJingsheng() {
        return jingsheng;
    }

    public void setJingsheng(int jingsheng) {
        this.jingsheng = jingsheng;
    }

    public int getShengtipibei() {
        return shengtipibei;
    }

    public void setShengtipibei(int shengtipibei) {
        this.shengtipibei = shengtipibei;
    }

    public int getXingfeng() {
        return xingfeng;
    }

    public void setXingfeng(int xingfeng) {
        this.xingfeng = xingfeng;
    }

    /**
     * Returns the held list itself, so edits through it change this record.
     */
    public List<Integer> getEcgData() {
        return ecgData;
    }

    public void setEcgData(List<Integer> ecgData) {
        this.ecgData = ecgData;
    }

    public List<Integer> getPpgData() {
        return ppgData;
    }

    public void setPpgData(List<Integer> ppgData) {
        this.ppgData = ppgData;
    }
}
