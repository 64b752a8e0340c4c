package com.zalleren.jchealth.model.publicmode;

/**
 * The weather BleCommand.setWeather sends to the watch: condition id, current, low and high
 * temperature in °C, and the city name.
 */
public class WeatherData {
    private int weatherId;
    private int tempNow;
    private int tempLow;
    private int tempHigh;
    private String cityName;

    public int getWeatherId() {
        return weatherId;
    }

    public int getTempNow() {
        return tempNow;
    }

    public int getTempLow() {
        return tempLow;
    }

    public int getTempHigh() {
        return tempHigh;
    }

    public String getCityName() {
        return cityName;
    }
}
