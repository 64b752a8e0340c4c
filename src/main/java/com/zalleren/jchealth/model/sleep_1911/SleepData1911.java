/*
 * Holds the results of one sleep record: heart-rate and breath sample lists, their averages, a
 * date string and several int times and markers. The class only stores values and computes neither
 * the averages nor the times from the sample lists, so callers must set them to match.
 */
package com.zalleren.jchealth.model.sleep_1911;

import java.util.ArrayList;
import java.util.List;

public class SleepData1911 {

    /**
     * Float levels for the sleep states, ordered DEEP above LIGHT above AWAKE above OFF_BED at
     * zero.
     */
    public static final float DEEP = 22.5f;
    public static final float LIGHT = 16.5f;
    public static final float AWAKE = 11.5f;
    public static final float OFF_BED = 0;

    /**
     * Int status codes 1 to 3, separate from the float levels above; nothing in this class
     * converts between the two sets.
     */
    public static final int SLEEP_STATUS_WAKE = 1;
    public static final int SLEEP_STATUS_LIGHTSLEEP = 2;
    public static final int SLEEP_STATUS_DEEPSLEEP = 3;

    /**
     * Both lists start empty, but the setters store whatever list is passed, including null, and
     * the getters return the list itself.
     */
    List<HeartRateData1911> heartRateDatas = new ArrayList<>();
    List<BreathData1911> breathDatas = new ArrayList<>();
    /**
     * Because these names are capitalised, their setters assign them without a this prefix.
     */
    float AverageBreathRate;
    float AverageHeartRate;
    String date;
    int intoSleepTime;
    int deepSleepTime;
    int sleepTime;
    int awakeTime;
    int type;
    int index;

    public List<HeartRateData1911> getHeartRateDatas() {
        return heartRateDatas;
    }

    public void setHeartRateDatas(List<HeartRateData1911> heartRateDatas) {
        this.heartRateDatas = heartRateDatas;
    }

    public List<BreathData1911> getBreathDatas() {
        return breathDatas;
    }

    public void setBreathDatas(List<BreathData1911> breathDatas) {
        this.breathDatas = breathDatas;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public float getAverageBreathRate() {
        return AverageBreathRate;
    }

    public void setAverageBreathRate(float averageBreathRate) {
        AverageBreathRate = averageBreathRate;
    }

    public float getAverageHeartRate() {
        return AverageHeartRate;
    }

    public void setAverageHeartRate(float averageHeartRate) {
        AverageHeartRate = averageHeartRate;
    }

    public int getIntoSleepTime() {
        return intoSleepTime;
    }

    public void setIntoSleepTime(int intoSleepTime) {
        this.intoSleepTime = intoSleepTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }


    /**
     * Static, so it can be called without an instance; it always returns 1.
     */
    public static int getSleepStatusWake() {
        return SLEEP_STATUS_WAKE;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
