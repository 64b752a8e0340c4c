/*
 * Holds a place's lat and lng as primitive doubles, which read 0.0 unless set.
 */
package com.zalleren.jchealth.model.publicmode.googleinfo;

import java.io.Serializable;

public class Location implements Serializable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
