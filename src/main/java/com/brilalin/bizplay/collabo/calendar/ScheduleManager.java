package com.brilalin.bizplay.collabo.calendar;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_ATTENDEE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the outside (mail calendar) schedules the calendar lists, by id, and the one being looked
 * at, whose attendees ScheduleAttendActivity shows.
 */
public class ScheduleManager {

    /** An outside schedule: its id, title, times, place, memo and attendees. */
    public static class Schedule {
        public String id = "";
        public String title = "";
        public String startDateTime = "";
        public String endDateTime = "";
        public String place = "";
        public String memo = "";
        public AttendInfo attendInfo = new AttendInfo();
    }

    public static class AttendInfo {
        public List<EWS_ATTENDEE> attendList = new ArrayList<>();
    }

    private static ScheduleManager instance;

    private final Map<String, Schedule> schedules = new LinkedHashMap<>();
    private Schedule currentSchedule;

    public static synchronized ScheduleManager getInstance() {
        if (instance == null) instance = new ScheduleManager();
        return instance;
    }

    public void putSchedule(Schedule schedule) {
        schedules.put(schedule.id, schedule);
    }

    public Schedule getSchedule(String id) {
        return schedules.get(id);
    }

    public Schedule getCurrentSchedule() {
        return currentSchedule;
    }

    public void setCurrentSchedule(Schedule schedule) {
        currentSchedule = schedule;
    }
}
