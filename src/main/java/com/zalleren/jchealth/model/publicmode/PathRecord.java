/*
 * Plain holder for one sport record: the owner userId, the device address, the start time, an int
 * exerciseMode, and duration, distance, average speed, steps, calories and heart, all kept as
 * strings. SpohistoryData groups these records into lists per day. Numeric work on the text fields
 * needs parsing first.
 */
package com.zalleren.jchealth.model.publicmode;

public class PathRecord {
    /**
     * A boxed Long, so the key can be null before the record is stored.
     */
    Long id;
    String userId;
    String address;
    /**
     * Start time, yyyy-MM-dd HH:mm:ss.
     */
    String mDate;
    /**
     * Duration in seconds.
     */
    String mDuration;
    /**
     * Distance, speed, steps, calories and heart are text. Sorting or comparing them as strings
     * puts "9" after "10", and a value that cannot be parsed only fails where someone parses it.
     */
    String mDistance;
    String mAveragespeed;
    String mStep;
    String calString;
    String heart;
    /**
     * The int is stored as given, and no mapping to sport kinds lives here.
     */
    int exerciseMode;

    /**
     * Leaves every string null and exerciseMode at zero.
     */
    public PathRecord() {
    }

    /**
     * Parameters follow field order, and eight of them are adjacent Strings, so swapping two, for
     * example mDistance and mStep, compiles silently.
     */
    public PathRecord(Long id, String userId, String address, String mDate, String mDuration, String mDistance, String mAveragespeed, String mStep, String calString, String heart, int exerciseMode) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.mDate = mDate;
        this.mDuration = mDuration;
        this.mDistance = mDistance;
        this.mAveragespeed = mAveragespeed;
        this.mStep = mStep;
        this.calString = calString;
        this.heart = heart;
        this.exerciseMode = exerciseMode;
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

    public String getMDate() {
        return mDate;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    /**
     * Returns the duration text as stored. For example, "90" means 90 seconds, one and a half
     * minutes, and it must be parsed before doing arithmetic.
     */
    public String getMDuration() {
        return mDuration;
    }

    public void setMDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getMDistance() {
        return mDistance;
    }

    public void setMDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getMAveragespeed() {
        return mAveragespeed;
    }

    public void setMAveragespeed(String mAveragespeed) {
        this.mAveragespeed = mAveragespeed;
    }

    public String getMStep() {
        return mStep;
    }

    public void setMStep(String mStep) {
        this.mStep = mStep;
    }

    public String getCalString() {
        return calString;
    }

    public void setCalString(String calString) {
        this.calString = calString;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }
}
