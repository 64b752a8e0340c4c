// Stand-in for the device maker's BLE SDK (not served): the phone's time, taken when created.
package com.zallelin.blesdk.model;

import java.util.Calendar;

public class SetTime {
    private final Calendar calendar = Calendar.getInstance();

    public Calendar getCalendar() {
        return calendar;
    }
}
