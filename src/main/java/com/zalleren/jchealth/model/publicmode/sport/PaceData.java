package com.zalleren.jchealth.model.publicmode.sport;

/**
 * Pace of one distance unit of a sport record: the pace, the time it was reached and whether the
 * whole unit was covered.
 */
public class PaceData {
    private float pace;
    private long time;
    private boolean distanceFinish;

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDistanceFinish() {
        return distanceFinish;
    }

    public void setDistanceFinish(boolean distanceFinish) {
        this.distanceFinish = distanceFinish;
    }
}
