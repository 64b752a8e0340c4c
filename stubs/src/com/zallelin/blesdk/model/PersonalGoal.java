// Stand-in for the device maker's BLE SDK (not served): the daily step goal.
package com.zallelin.blesdk.model;

public class PersonalGoal {
    private int stepGoal;

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}
