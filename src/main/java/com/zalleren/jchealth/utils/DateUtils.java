package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.content.Context;

import com.zalleren.jchealth.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date parsing, formatting and day/week/month ranges. Stored times are "yyyy-MM-dd HH:mm:ss",
 * days "yyyy-MM-dd". Sleep days run from 12:00 to 12:00 of the next day, so the minute indexes of
 * a sleep day count from 12:00.
 */
public class DateUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_DAY = 24 * 60 * ONE_MINUTE;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /**
     * Parses the start of the text with the pattern (so a "yyyy-MM-dd" pattern also reads a full
     * time); 0 when it does not parse.
     */
    public static long getDatefomat(String date, String pattern) {
        try {
            return format(pattern).parse(date).getTime();
        } catch (ParseException | NullPointerException e) { // no date yet (e.g. no sleep record): time 0
            e.printStackTrace();
            return 0;
        }
    }

    public static long getDateLong(String date, String pattern) {
        return getDatefomat(date, pattern);
    }

    public static long getDateLong(String date) {
        return getDatefomat(date, DEFAULT_PATTERN);
    }

    public static long getDefaultLongMi(String date) {
        return getDatefomat(date, DEFAULT_PATTERN);
    }

    public static long getGpsDateLong(String date) {
        return getDatefomat(date, DEFAULT_PATTERN);
    }

    public static Calendar getCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDatefomat(date, pattern));
        return calendar;
    }

    public static String getFormatTimeString(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    public static String getFormatTimeString(Calendar calendar, String pattern) {
        return getFormatTimeString(calendar.getTimeInMillis(), pattern);
    }

    public static String getFormatTimeString(long time) {
        return getFormatTimeString(time, DEFAULT_PATTERN);
    }

    public static String getdayDate(long time, String pattern) {
        return getFormatTimeString(time, pattern);
    }

    /**
     * Today's day, "yyyy-MM-dd", as the day screens hold their query day.
     */
    public static String getDefaultFormatTime(Date date) {
        return format(DAY_PATTERN).format(date);
    }

    /**
     * The same date in the shorter pattern, e.g. "2021-04-08 07:30:00" -> "2021-04-08".
     */
    public static String getDatefomatString(String date, String pattern) {
        return getFormatTimeString(getDatefomat(date, pattern), pattern);
    }

    public static String getYesterdayDateString(String date, String pattern) {
        return addDays(date, pattern, -1);
    }

    public static String getTomorrowDateString(String date, String pattern) {
        return addDays(date, pattern, 1);
    }

    private static String addDays(String date, String pattern, int days) {
        Calendar calendar = getCalendar(date, pattern);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getFormatTimeString(calendar, pattern);
    }

    /**
     * @return true when first is earlier than second
     */
    public static boolean beforeData(String first, String second, String pattern) {
        return getDatefomat(first, pattern) < getDatefomat(second, pattern);
    }

    public static boolean beforeData(String first, String second) {
        return beforeData(first, second, DEFAULT_PATTERN);
    }

    /**
     * Whole days from start to date (negative when date is earlier).
     */
    public static int getBetweenDays(String date, String start, String pattern) {
        return (int) Math.round((getDatefomat(date, pattern) - getDatefomat(start, pattern)) / (double) ONE_DAY);
    }

    public static long getGapMinutes(String start, String end) {
        return (getDefaultLongMi(end) - getDefaultLongMi(start)) / ONE_MINUTE;
    }

    public static long getAllMinutes(String start, String end) {
        return getGapMinutes(start, end);
    }

    /**
     * Minute index of date counted from begin, e.g. 08:10 from 00:00 gives 490.
     */
    public static int get1MIndex(String date, String begin) {
        return (int) getGapMinutes(begin, date);
    }

    /**
     * Index of the five-minute slot of date counted from begin (288 slots a day).
     */
    public static int get5MIndex(String date, String begin) {
        return get1MIndex(date, begin) / 5;
    }

    /**
     * Minute index of date counted from begin (1440 cells a day).
     */
    public static int get5MIndexer(String date, String begin) {
        return get1MIndex(date, begin);
    }

    /**
     * Time five minutes after time, for a record put into a gap after it.
     */
    public static String addfive(int gap, String time, String pattern) {
        return getFormatTimeString(getDatefomat(time, pattern) + 5 * ONE_MINUTE, pattern);
    }

    /**
     * "HH:mm" minutes after the "HH:mm" begin time.
     */
    public static String addfive_or_one(int minutes, String begin) {
        String[] hm = begin.split(":");
        return getCountTimeer(Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) - 12 * 60 + minutes);
    }

    /**
     * "HH:mm" of a minute index of a sleep day (index 0 is 12:00).
     */
    public static String getCountTimeer(int index) {
        int minutes = ((index + 12 * 60) % 1440 + 1440) % 1440;
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static int getHour(String date) {
        return getCalendar(date, DEFAULT_PATTERN).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinter(String date) {
        return getCalendar(date, DEFAULT_PATTERN).get(Calendar.MINUTE);
    }

    public static String getHourandMinutes(String date) {
        return getFormatTimeString(getDefaultLongMi(date), "HH:mm");
    }

    /**
     * True before noon: the night being shown began the day before.
     */
    public static boolean iSapm() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
    }

    /** Whole hours of a count of minutes, as text (callers set it on text views). */
    public static String formatHour(int minutes) {
        return String.valueOf(minutes / 60);
    }

    /** Minutes left over after the whole hours, as text. */
    public static String formatMinte(int minutes) {
        return String.valueOf(minutes % 60);
    }

    /**
     * "HH:mm:ss" of a duration in seconds.
     */
    public static String getTime(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * "mm:ss" of a duration in seconds (minutes may pass 59).
     */
    public static CharSequence getMins(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "m:ss" of a pace in seconds per kilometre.
     */
    public static String getPaceTime(int seconds) {
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Days of a month; month is 0-based as in Calendar.
     */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days of a month; month is 1-based as shown in the pickers.
     */
    public static int getCalendarAllday(int year, int month) {
        return getMaxDayOfMonth(year, month - 1);
    }

    /**
     * Position of the value in a picker's list of numbers (DialogUtils.getListData, two digits at
     * least), 0 when it is not there.
     */
    public static int getStingIndex(List<?> list, int value) {
        int index = list.indexOf(String.format("%02d", value));
        return Math.max(index, 0);
    }

    /**
     * The seven days, Monday to Sunday, of this week moved by weeks.
     */
    public static String[] getTodayWeek(long weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, (int) weeks);
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return days(calendar, 7, DAY_PATTERN).toArray(new String[0]);
    }

    /**
     * The seven days before date (type 396, the previous week) or after it (otherwise, the next
     * week).
     */
    public static String[] getWeekString(String date, int type, String pattern) {
        Calendar calendar = getCalendar(date, pattern);
        calendar.add(Calendar.DAY_OF_MONTH, type == 396 ? -7 : 1);
        return days(calendar, 7, pattern).toArray(new String[0]);
    }

    /**
     * All days of the month of date.
     */
    public static List<String> getMonth(String date, Context context, String pattern) {
        Calendar calendar = getCalendar(date, pattern);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return days(calendar, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), pattern);
    }

    public static String[] getMonth(String date, Activity activity) {
        return getMonth(date, activity, DAY_PATTERN).toArray(new String[0]);
    }

    public static String[] getLastMonth(String date) {
        return monthFrom(date, -1);
    }

    public static String[] getNextMonth(String date) {
        return monthFrom(date, 1);
    }

    private static String[] monthFrom(String date, int months) {
        Calendar calendar = getCalendar(date, DAY_PATTERN);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return days(calendar, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), DAY_PATTERN).toArray(new String[0]);
    }

    private static List<String> days(Calendar from, int count, String pattern) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(getFormatTimeString(from, pattern));
            from.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Month and day of a "yyyy-MM-dd" day, in the app's short date format.
     */
    public static CharSequence getGetmonthoeWeek(String date, Activity activity) {
        return getGetmonthoeWeekother(date, activity);
    }

    public static String getGetmonthoeWeekother(String date, Activity activity) {
        return getFormatTimeString(getDatefomat(date, DAY_PATTERN), activity.getString(R.string.dates_month));
    }

    public static CharSequence getMonthandDay(Context context, com.haibin.calendarview.Calendar calendar) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return getFormatTimeString(c, context.getString(R.string.dates_month));
    }

    /**
     * Name of the weekday of date.
     */
    public static CharSequence getWeek(String date, Activity activity) {
        int day = getCalendar(date, DAY_PATTERN).get(Calendar.DAY_OF_WEEK);
        return activity.getResources().getStringArray(R.array.week_string_array)[day - 1];
    }
}
