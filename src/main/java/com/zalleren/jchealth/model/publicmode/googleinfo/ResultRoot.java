package com.zalleren.jchealth.model.publicmode.googleinfo;

/**
 * Reply of the Google Places nearby search (ZallelinApi.googleSeach).
 */
public class ResultRoot {
}
