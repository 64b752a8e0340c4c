package com.zalleren.jchealth.views.sleep_apparatus.chart;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Holds the text, value and drawing settings of a chart axis. All setters return this axis so calls can be chained.
 */
public class RyanAxis {

    /**
     * Starting value of maxLabelChars.
     */
    public static final int DEFAULT_MAX_AXIS_LABEL_CHARS = 4;

    public static final int DEFAULT_AXIS_TEXT_MARGIN = 5;

    /**
     * Starting value of textSize; it is kept as a plain int and nothing here converts it to
     * pixels.
     */
    public static final int DEFAULT_TEXT_SIZE_SP = 12;

    /**
     * RyanAxis name
     */
    private String text;
    /**
     * RyanAxis value
     */
    private float value = 5f;
    /**
     * If has lines
     */
    private boolean hasLines = false;

    /**
     * Separate flag from hasLines; it also starts false.
     */
    private boolean hasAxisLines = false;
    /**
     * If labels are inside
     */
    private boolean isInside = false;
    /**
     * text color, default is gray
     */
    private int textColor = Color.parseColor("#999999");
    /**
     * line color, default is gray
     */
    private int lineColor = Color.parseColor("#999999");
    /**
     * text size, default is 12
     */
    private int textSize = DEFAULT_TEXT_SIZE_SP;
    /**
     * text margin
     */
    private float textMargin;
    /**
     * text typeface, default is null
     */
    private Typeface typeface;
    /**
     * The maximum number of chars that appear on this axis
     */
    private int maxLabelChars = DEFAULT_MAX_AXIS_LABEL_CHARS;

    /**
     * Leaves text null and value at 5f until the setters are called.
     */
    public RyanAxis() {
    }

    /**
     * Sets only the name and value; every other setting keeps its default.
     */
    public RyanAxis(String text, float value) {
        this.text = text;
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public RyanAxis setValue(float value) {
        this.value = value;
        return this;
    }

    public String getText() {
        return text;
    }

    public RyanAxis setText(String text) {
        this.text = text;
        return this;
    }


    public boolean isHasLines() {
        return hasLines;
    }

    public RyanAxis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean isHasAxisLines() {
        return hasAxisLines;
    }

    public RyanAxis setHasAxisLines(boolean hasAxisLines) {
        this.hasAxisLines = hasAxisLines;
        return this;
    }

    public boolean isInside() {
        return isInside;
    }

    public RyanAxis setInside(boolean inside) {
        isInside = inside;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public RyanAxis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public RyanAxis setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public RyanAxis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getMaxLabelChars() {
        return maxLabelChars;
    }

    public RyanAxis setMaxLabelChars(int maxLabelChars) {
        this.maxLabelChars = maxLabelChars;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Null is allowed and is the default.
     */
    public RyanAxis setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public float getTextMargin() {
        return textMargin;
    }

    /**
     * textMargin starts at 0f, not DEFAULT_AXIS_TEXT_MARGIN, until this is called.
     */
    public RyanAxis setTextMargin(float textMargin) {
        this.textMargin = textMargin;
        return this;
    }
}
