/*
 * Wraps a Calendar so that wrappers sort by the wrapped calendar's time, earliest first.
 */
package com.brilalin.bizplay.collabo.home.data;

import java.util.Calendar;

/** A calendar that sorts by its time. */
public class SortCalendar implements Comparable<SortCalendar> {

    private final Calendar calendar;

    public SortCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public int compareTo(SortCalendar other) {
        return calendar.compareTo(other.calendar);
    }
}
