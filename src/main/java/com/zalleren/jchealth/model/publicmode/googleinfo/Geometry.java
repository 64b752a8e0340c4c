/*
 * Wraps the Location of one search result, as Results.getGeometry returns it.
 */
package com.zalleren.jchealth.model.publicmode.googleinfo;

import java.io.Serializable;

public class Geometry implements Serializable {
    private Location location;

    public Location getLocation() {
        return location;
    }
}
