// Stand-in for the device maker's BLE SDK (not served): start/stop of a sport mode on the watch.
package com.zallelin.blesdk.model;

public class ExerciseMode {
    private int enableStatus;
    private int exerciseMode;

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }
}
