package com.hyphenate.easeim.common.interfaceOrImplement;

import android.app.Activity;

import java.util.List;

/**
 * What the app knows about its activities, kept by UserActivityLifecycleCallbacks.
 */
public interface ActivityState {
    /**
     * The newest created activity, or null when there is none.
     */
    Activity current();

    List<Activity> getActivityList();

    int count();

    /**
     * True while at least one activity is resumed.
     */
    boolean isFront();
}
