package com.zalleren.jchealth.model.publicmode.googleinfo;

/**
 * Reply of the Google geocode search (ZallelinApi.googleInputSeach).
 */
public class SeachResultRoot {
}
