/*
 * Checks date helpers with fixed dates: day steps across month and year ends, week and month
 * ranges including leap years, and minute indexes of a sleep day counted from noon, together with
 * their clock-text formatting.
 */
package com.zalleren.jchealth.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final String DAY = "yyyy-MM-dd";

    @Test
    public void dayStepsCrossMonthAndYearEnds() {
        // 2021 is not a leap year, so the day before March 1 is February 28.
        assertEquals("2021-02-28", DateUtils.getYesterdayDateString("2021-03-01", DAY));
        assertEquals("2021-01-01", DateUtils.getTomorrowDateString("2020-12-31", DAY));
        assertEquals("2021-04-08", DateUtils.getDatefomatString("2021-04-08 07:30:00", DAY));
        assertTrue(DateUtils.beforeData("2021-04-08 07:30:00", "2021-04-08 07:31:00"));
        // The later date comes first and March has 31 days.
        assertEquals(31, DateUtils.getBetweenDays("2021-04-01", "2021-03-01", DAY));
    }

    @Test
    public void weeksAndMonthsHoldWholeRanges() {
        // With 396 the week is the seven days before the given date; with 326 it starts on the day
        // after.
        assertArrayEquals(new String[]{"2021-04-01", "2021-04-02", "2021-04-03", "2021-04-04", "2021-04-05", "2021-04-06", "2021-04-07"},
                DateUtils.getWeekString("2021-04-08", 396, DAY));
        assertEquals("2021-04-09", DateUtils.getWeekString("2021-04-08", 326, DAY)[0]);
        // 2024 is a leap year, so February has 29 days.
        String[] feb = DateUtils.getLastMonth("2024-03-01");
        assertEquals(29, feb.length);
        assertEquals("2024-02-01", feb[0]);
        List<String> april = DateUtils.getMonth("2021-04-17", null, DAY);
        assertEquals(30, april.size());
        assertEquals("2021-04-30", april.get(29));
        assertEquals(29, DateUtils.getCalendarAllday(2024, 2));
    }

    @Test
    public void sleepDayMinuteIndexesCountFromNoon() {
        String noon = "2021-04-07 12:00:00";
        // 07:30 the next day is 19.5 h after noon, which is 1170 minutes; divided into 5-minute
        // steps that gives 234.
        assertEquals(1170, DateUtils.get1MIndex("2021-04-08 07:30:00", noon));
        assertEquals(234, DateUtils.get5MIndex("2021-04-08 07:30:00", noon));
        assertEquals("07:30", DateUtils.getCountTimeer(1170));
        assertEquals("08:15", DateUtils.addfive_or_one(45, "07:30"));
        // 435 minutes is 7 h 15 min.
        assertEquals("7", DateUtils.formatHour(435));
        assertEquals("15", DateUtils.formatMinte(435));
        // 3665 s is 1 h, 1 min and 5 s.
        assertEquals("01:01:05", DateUtils.getTime(3665));
    }
}
