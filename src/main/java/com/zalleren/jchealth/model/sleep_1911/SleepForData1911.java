package com.zalleren.jchealth.model.sleep_1911;

/**
 * One run of equal sleep stages in the 1911 day chart: the stage (index), its length in minutes
 * (count), begin and end times, the period mark ("P1", "P2", … when the run opens a period) and
 * the rectangle SleepView1911 draws for it.
 */
public class SleepForData1911 {
    private int id;
    private int index;
    private int count;
    private String begintime;
    private String endtime;
    private String P_INDEX;
    private float startX;
    private float startY;
    private float stopX;
    private float stopY;

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getP_INDEX() {
        return P_INDEX;
    }

    public void setP_INDEX(String P_INDEX) {
        this.P_INDEX = P_INDEX;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getStopX() {
        return stopX;
    }

    public void setStopX(float stopX) {
        this.stopX = stopX;
    }

    public float getStopY() {
        return stopY;
    }

    public void setStopY(float stopY) {
        this.stopY = stopY;
    }
}
