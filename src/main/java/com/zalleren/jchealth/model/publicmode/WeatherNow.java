/*
 * Maps the current-weather reply as a list of results, each with a location name and the current
 * condition code and temperature.
 */
package com.zalleren.jchealth.model.publicmode;

import java.util.List;

/**
 * Reply of the current weather query (ZallelinApi.queryNowWeather).
 */
public class WeatherNow {
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results {
        private Location location;
        /**
         * WeatherData reads only the first result's location and now.
         */
        private Now now;

        public Location getLocation() {
            return location;
        }

        public Now getNow() {
            return now;
        }
    }

    public static class Location {
        /**
         * Becomes WeatherData's cityName as it is.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Now {
        /**
         * Both are strings that WeatherData turns into ints with Integer.parseInt, so a
         * temperature of "21" works while "21.5" throws NumberFormatException.
         */
        private String code;
        private String temperature;

        public String getCode() {
            return code;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
