package com.zalleren.jchealth.model.publicmode.googleinfo;

import java.io.Serializable;

/**
 * One place of a search reply. The nearby search gives its address as vicinity, the geocode
 * search as formatted_address.
 */
public class Results implements Serializable {
    private String name;
    private String vicinity;
    private String formatted_address;
    private Geometry geometry;
    private Plus_code plus_code;

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Plus_code getPlus_code() {
        return plus_code;
    }
}
