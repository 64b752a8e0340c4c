package com.zalleren.jchealth.model.ecg_stick_1791;

/**
 * One bar or point of a history chart: the values (max, min, data, dataer), its x label and
 * position, and the top and bottom the chart views work out when drawing. top stays null until a
 * view sets it, and the views skip a bar whose top is null.
 */
public class DataChartInfo {
    private int index;
    private double max;
    private double min;
    private int data;
    private double dataer;
    private String xtext;
    private float x_DATA;
    private Float top;
    private Float bottom;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public double getDataer() {
        return dataer;
    }

    public void setDataer(double dataer) {
        this.dataer = dataer;
    }

    public String getXtext() {
        return xtext;
    }

    public void setXtext(String xtext) {
        this.xtext = xtext;
    }

    public float getX_DATA() {
        return x_DATA;
    }

    public void setX_DATA(float x_DATA) {
        this.x_DATA = x_DATA;
    }

    public Float getTop() {
        return top;
    }

    public void setTop(Float top) {
        this.top = top;
    }

    public Float getBottom() {
        return bottom;
    }

    public void setBottom(Float bottom) {
        this.bottom = bottom;
    }
}
