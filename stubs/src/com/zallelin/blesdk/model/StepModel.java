// Stand-in for the device maker's BLE SDK (not served): realtime step reporting on/off.
package com.zallelin.blesdk.model;

public class StepModel {
    private boolean stepState;

    public boolean isStepState() {
        return stepState;
    }

    public void setStepState(boolean stepState) {
        this.stepState = stepState;
    }
}
