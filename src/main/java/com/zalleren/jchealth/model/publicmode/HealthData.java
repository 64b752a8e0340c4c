/*
 * Plain holder for one combined health reading: the owner userId, the device address, a time
 * string and eight int values for hrv, high and low blood pressure, pressure, heart rate, blood,
 * mood and breath. It holds no logic, and every value is stored exactly as set. The full
 * constructor takes the fields in declaration order.
 */
package com.zalleren.jchealth.model.publicmode;

public class HealthData {
    /**
     * A boxed Long, so the key can stay null until the row is stored.
     */
    Long id;
    String userId;
    String address;
    String time;
    int hrv;
    /**
     * High and low blood pressure are separate ints, and nothing here checks that the high value
     * exceeds the low one.
     */
    int highBloodPressure;
    int lowBloodPressure;
    /**
     * pressure is a field of its own, distinct from the two blood-pressure values.
     */
    int pressure;
    int heartRate;
    int bloodValue;
    int moodValue;
    int breathValue;

    /**
     * Leaves every reference field null and all eight measurements at zero, so an unset value
     * reads as 0.
     */
    public HealthData() {
    }

    /**
     * The eight trailing ints follow field order exactly. Swapping two of them, for example the
     * high and low blood pressure, compiles without error and stores wrong values.
     */
    public HealthData(Long id, String userId, String address, String time, int hrv, int highBloodPressure, int lowBloodPressure, int pressure, int heartRate, int bloodValue, int moodValue, int breathValue) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.hrv = hrv;
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.pressure = pressure;
        this.heartRate = heartRate;
        this.bloodValue = bloodValue;
        this.moodValue = moodValue;
        this.breathValue = breathValue;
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

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBloodValue() {
        return bloodValue;
    }

    public void setBloodValue(int bloodValue) {
        this.bloodValue = bloodValue;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }
}
