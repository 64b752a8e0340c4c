/*
 * Plain holder filled entirely through setters. The day's PathRecord list is kept by reference,
 * and the count and totals are stored exactly as the caller supplies them rather than worked out
 * from that list.
 */
package com.zalleren.jchealth.model.publicmode;

import java.util.List;

/**
 * One group of sport records in SportHistoryActivity: the records of one day with their count
 * and totals, the list type and whether the group is opened.
 */
public class SpohistoryData {
    private String date;
    /**
     * Stored as passed in, not copied, so later changes to the caller's list show here.
     */
    private List<PathRecord> list;
    private int type;
    /**
     * Toggled by the screen to open or close the group. It defaults to false, so a new group
     * starts closed.
     */
    private boolean check;
    /**
     * Set by the caller, and nothing here keeps it equal to the size of list.
     */
    private int sportCout;
    /**
     * Distance, steps, calories and average heart are strings already formatted by the caller.
     */
    private String distance;
    private String sportSteps;
    private String caluli;
    private String avgheart;

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<PathRecord> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setSportCout(int sportCout) {
        this.sportCout = sportCout;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setSportSteps(String sportSteps) {
        this.sportSteps = sportSteps;
    }

    public void setCaluli(String caluli) {
        this.caluli = caluli;
    }

    public void setAvgheart(String avgheart) {
        this.avgheart = avgheart;
    }

    public String getDate() {
        return date;
    }

    public List<PathRecord> getList() {
        return list;
    }

    public boolean isCheck() {
        return check;
    }

    public int getSportCout() {
        return sportCout;
    }

    public String getDistance() {
        return distance;
    }

    public String getCaluli() {
        return caluli;
    }
}
