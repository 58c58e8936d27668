package com.brilalin.bizplay.collabo.retrofit.data.value;

/**
 * The repeat rule of an Exchange schedule: recurrenceType and endType as chosen on the schedule screen
 * (endType "0" no end, "1" until endDate), dates as ISO text, and the day/month the repeat falls on.
 */
public class EWS_RECURRENCE_REQ {
    public String recurrenceType;
    public String endType;
    public String startDate;
    public String endDate;
    public String daysOfWeek;
    public String dayOfMonth;
    public String monthOfYear;
}
