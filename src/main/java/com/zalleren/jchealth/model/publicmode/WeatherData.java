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

    /** Today's weather from the current weather and the forecast's first day. */
    public WeatherData(WeatherNow now, WeatherMode daily) {
        weatherId = Integer.parseInt(now.getResults().get(0).getNow().getCode());
        tempNow = Integer.parseInt(now.getResults().get(0).getNow().getTemperature());
        tempLow = Integer.parseInt(daily.getResults().get(0).getDaily().get(0).getLow());
        tempHigh = Integer.parseInt(daily.getResults().get(0).getDaily().get(0).getHigh());
        cityName = now.getResults().get(0).getLocation().getName();
    }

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
