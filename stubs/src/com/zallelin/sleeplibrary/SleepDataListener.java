// Stand-in for the device maker's sleep library (not served): receives the staging results.
package com.zallelin.sleeplibrary;

public interface SleepDataListener {
    void getHeartDataArray(float[] heartData);

    void getBreathDataArray(float[] breathData);

    void getSleepDetail(SleepDetail sleepDetail);
}
