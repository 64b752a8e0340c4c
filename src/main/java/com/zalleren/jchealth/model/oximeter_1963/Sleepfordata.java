package com.zalleren.jchealth.model.oximeter_1963;

/**
 * One run of equal sleep levels in the 1963 day chart: the level (index), how many cells it
 * spans (count) and its begin and end times.
 */
public class Sleepfordata {
    private int index;
    private int count;
    private String begintime;
    private String endtime;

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
}
