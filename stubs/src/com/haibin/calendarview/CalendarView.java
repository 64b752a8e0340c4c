// Stands in for haibin's CalendarView (com.haibin.calendarview.CalendarView): draws one month as a
// grid of weeks (Sunday first) with the neighbouring months' days greyed, marks the scheme dates
// with a dot of their colour, circles the selected day, selects a tapped day, and pages by month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final int ROWS = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year;
    /** 1-12. */
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private int currentDayTextColor = Color.RED;
    private int curMonthTextColor = Color.BLACK;
    private int otherMonthTextColor = Color.LTGRAY;
    private int selectedColor = 0xFF01A8AE;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        selected = date(year, month, today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The listener hears at once of the selected date, so it can load it. */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        listener.onDateSelected(selected, false);
    }

    /** The listener hears at once of the month shown now, so it can load it. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
        listener.onMonthChange(year, month);
    }

    /** Marks: each date under its Calendar.toString() key. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        invalidate();
    }

    /** The two lunar colours are taken for the caller; this calendar shows no lunar dates. */
    public void setTextColor(int currentDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.currentDayTextColor = currentDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        invalidate();
    }

    /** Shows the date's month and selects the date. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(date(year, month, day), false);
    }

    /**
     * The smoothScroll argument is ignored here, so the month changes at once; in the library's
     * CalendarView, true animates the page turn.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /**
     * As with scrollToNext, smoothScroll is ignored and the month changes at once.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void showMonth(int year, int month) {
        boolean changed = year != this.year || month != this.month;
        this.year = year;
        this.month = month;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        invalidate();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(calendar, isClick);
        }
    }

    /** The date in grid cell 0..41 of the shown month. */
    private Calendar cellDate(int cell) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, cell - (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        return date(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * ROWS / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
        String today = date(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR),
                java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1,
                java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)).toString();
        for (int cell = 0; cell < ROWS * 7; cell++) {
            Calendar day = cellDate(cell);
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            String key = day.toString();
            boolean isSelected = selected != null && key.equals(selected.toString());
            if (isSelected) {
                paint.setColor(selectedColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            Calendar scheme = schemes.get(key);
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + cellHeight * 0.3f, cellHeight * 0.06f, paint);
            }
            if (day.getMonth() != month) {
                paint.setColor(otherMonthTextColor);
            } else if (key.equals(today)) {
                paint.setColor(currentDayTextColor);
            } else {
                paint.setColor(curMonthTextColor);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /** A tap selects the day under it; a day of a neighbouring month also turns to that month. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
            Calendar day = cellDate(row * 7 + column);
            showMonth(day.getYear(), day.getMonth());
            select(day, true);
            performClick();
        }
        return true;
    }
}
