/*
 * Holds one step record of one user's device: the totals step, distance and cal are kept as text
 * beside the per-minute counts in minterStep, and userId and address tie the row to a user and a
 * device. The class only stores and returns values; it parses and checks nothing.
 */
package com.zalleren.jchealth.model.publicmode;

public class StepDetailData {
    /**
     * Boxed Long, so the id can be null, unlike a primitive long.
     */
    Long id;
    String userId;
    String address;
    String date;
    /**
     * step, distance and cal are strings, so any caller that needs numbers must parse them, and a
     * non-numeric value is not caught here.
     */
    String step;
    String distance;
    String cal;
    /**
     * Space-separated step counts, one per minute from date on.
     */
    String minterStep;

    /**
     * Leaves every field null.
     */
    public StepDetailData() {
    }

    /**
     * Stores each argument as given, with no check that the numeric strings parse.
     */
    public StepDetailData(Long id, String userId, String address, String date, String step, String distance, String cal, String minterStep) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.date = date;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.minterStep = minterStep;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getMinterStep() {
        return minterStep;
    }

    public void setMinterStep(String minterStep) {
        this.minterStep = minterStep;
    }
}
