package com.zalleren.jchealth.model.publicmode;

import java.io.Serializable;

/**
 * A place picked from an address search: its name, detail text and coordinates. It comes back as
 * the Serializable "date" extra of the search screen.
 */
public class Search implements Serializable {
    private String name;
    private String info;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
