package com.zalleren.jchealth.model.publicmode;

/**
 * Reply of the current weather query (ZallelinApi.queryNowWeather).
 */
public class WeatherNow {
}
