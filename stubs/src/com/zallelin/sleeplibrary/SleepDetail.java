// Stand-in for the device maker's sleep library (not served): the result of staging one night.
package com.zallelin.sleeplibrary;

import java.util.ArrayList;
import java.util.List;

public class SleepDetail {
    /** Stages, one byte per minute. */
    public static final byte OFF_BED = 0, DEEP = 1, LIGHT = 2, REM = 3, AWAKE = 4;

    /** One stretch in bed: start[k] is the minute where its sleep cycle k begins. */
    public static class SleepPeriod {
        int[] start;

        public int[] getStart() {
            return start;
        }
    }

    int sleepTime, restTime, deepTime, lightTime, remTime, awakeTime;
    int sleepQualityLevel, avgHeartRate, avgBreathRate, sleepEfficiency;
    final List<byte[]> newData = new ArrayList<>();
    final List<SleepPeriod> sleepPeriodList = new ArrayList<>();

    /** Minutes asleep (deep + light + REM). */
    public int getSleepTime() {
        return sleepTime;
    }

    /** Minutes in bed; 0 when the night has no sleep period. */
    public int getRestTime() {
        return restTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRemTime() {
        return remTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    /** 1 (poor) to 4 (good). */
    public int getSleepQualityLevel() {
        return sleepQualityLevel;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getAvgBreathRate() {
        return avgBreathRate;
    }

    /** Percent of the time in bed spent asleep. */
    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    /** The stages of each period, parallel to getSleepPeriodList(). */
    public List<byte[]> getNewData() {
        return newData;
    }

    public List<SleepPeriod> getSleepPeriodList() {
        return sleepPeriodList;
    }
}
