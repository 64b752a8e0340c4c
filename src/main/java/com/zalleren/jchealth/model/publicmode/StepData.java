/*
 * Plain holder for one step summary: the owner userId, the device address, separate date and time
 * strings, and step, distance, cal, goal and exerciseTime, all kept as text. It has no logic, and
 * every value is stored exactly as set.
 */
package com.zalleren.jchealth.model.publicmode;

public class StepData {
    /**
     * A boxed Long, so the key can be null until the row is stored.
     */
    Long id;
    String userId;
    String address;
    /**
     * date and time are held separately, and nothing here checks that they agree.
     */
    String date;
    String time;
    /**
     * Numbers are kept as text, so comparing step with goal needs parsing first. As strings,
     * "9000" sorts after "10000".
     */
    String step;
    String distance;
    String cal;
    String goal;
    String exerciseTime;

    /**
     * Leaves every field null.
     */
    public StepData() {
    }

    /**
     * Every parameter after id is a String in field order, so swapping two of them, for example
     * step and goal, compiles silently.
     */
    public StepData(Long id, String userId, String address, String date, String time, String step, String distance, String cal, String goal, String exerciseTime) {
        this.id = id;
        this.userId = userId;
        this.address = address;
        this.date = date;
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.goal = goal;
        this.exerciseTime = exerciseTime;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }
}
