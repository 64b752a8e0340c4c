/*
 * Holds the places and the status text of the reply; it has the same shape as ResultRoot and
 * differs only in which query fills it.
 */
package com.zalleren.jchealth.model.publicmode.googleinfo;

import java.util.List;

/**
 * Reply of the Google geocode search (ZallelinApi.googleInputSeach).
 */
public class SeachResultRoot {
    private List<Results> results;
    private String status;

    public List<Results> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }
}
