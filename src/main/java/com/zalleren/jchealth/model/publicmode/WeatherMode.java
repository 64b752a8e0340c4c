/*
 * Maps the daily forecast reply as a list of results, each holding a list of days with low and
 * high as strings.
 */
package com.zalleren.jchealth.model.publicmode;

import java.util.List;

/**
 * Reply of the daily weather forecast query (ZallelinApi.queryDailyWeather).
 */
public class WeatherMode {
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results {
        /**
         * WeatherData reads only results.get(0).getDaily().get(0), so the first day of the first
         * result must be today.
         */
        private List<Daily> daily;

        public List<Daily> getDaily() {
            return daily;
        }
    }

    public static class Daily {
        /**
         * Kept as strings; WeatherData parses them with Integer.parseInt, so a value such as
         * "18.5" throws NumberFormatException.
         */
        private String low;
        private String high;

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }
    }
}
