package com.brilalin.bizplay.collabo.content.template.schedule.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A schedule's date and time read from "yyyyMMdd" or "yyyyMMddHHmm[ss]" (separators are
 * ignored). The month is zero-based, as in Calendar.
 */
public class ScheduleDateTime {

    private static final String FORMAT = "yyyyMMddHHmmss";

    private final Calendar calendar = Calendar.getInstance();
    private final boolean hasTime;

    public ScheduleDateTime(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("\\D", "");
        hasTime = digits.length() >= 12;
        calendar.clear();
        if (digits.length() >= 8) {
            calendar.set(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)) - 1,
                    Integer.parseInt(digits.substring(6, 8)));
        }
        if (hasTime) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(digits.substring(8, 10)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(digits.substring(10, 12)));
        }
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /** Whether the text gave a time of day, not just a date. */
    public boolean hasTime() {
        return hasTime;
    }

    /** "yyyyMMddHHmmss" moved by the given minutes, across days as needed. */
    public static String addMinutes(String dateTime, int minutes) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(dateTime));
            cal.add(Calendar.MINUTE, minutes);
            return format.format(cal.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date and time: " + dateTime, e);
        }
    }

    /** Whole days from one "yyyyMMdd" date to another; negative when to is earlier. */
    public static int getDayDiff(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            long diff = format.parse(to.substring(0, 8)).getTime() - format.parse(from.substring(0, 8)).getTime();
            return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + from + " / " + to, e);
        }
    }
}
