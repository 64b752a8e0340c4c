package com.zalleren.jchealth.model.watch_for_the_elderly_2032;

import java.io.Serializable;

/**
 * The kinship picked in Relationship_Activity: its name and its position in the list. It travels
 * back to the caller as a Serializable intent extra.
 */
public class Relationship implements Serializable {
    private String data;
    private int position;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
