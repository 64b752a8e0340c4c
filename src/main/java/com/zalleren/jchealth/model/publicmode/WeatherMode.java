package com.zalleren.jchealth.model.publicmode;

/**
 * Reply of the daily weather forecast query (ZallelinApi.queryDailyWeather).
 */
public class WeatherMode {
}
