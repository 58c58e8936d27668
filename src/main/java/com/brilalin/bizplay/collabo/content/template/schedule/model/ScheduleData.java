/*
 * Builds one schedule either from a server JSON record or back from a Parcel, and after that only
 * hands its values out. Every scalar is kept as the String it arrived as, with "" for a missing
 * key. The one exception is salesSrno, which becomes "-1" when missing or empty. Attendees are
 * nested Attendee objects, read in the same two ways. The Parcel constructor and writeToParcel
 * must list the fields in the same order, in both this class and Attendee; a field added to one
 * side only shifts every value after it.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A schedule: of a post (SCHD_REC) or a calendar row (type G general, T task, O Outlook, H holiday). */
public class ScheduleData implements Parcelable {

    private String scheduleId = "";
    private String scheduleType = "G";
    private String scheduleDate = "";
    private String title = "";
    private String startDateTime = "";
    private String endDateTime = "";
    private String allDayYn = "";
    private String place = "";
    private String location = "";
    private String memo = "";
    private String reminder = "";
    private String projectId = "";
    private String postId = "";
    private String authorName = "";
    private String workerCount = "";
    private String workerName = "";
    private String attendYn = "";
    private String attendStatus = "";
    private String taskStatus = "";
    private String taskTimeText = "";
    private String statusCode = "";
    private String videoConferenceSrno = "";
    private String videoTitle = "";
    private String videoConferenceCount = "";
    /**
     * From JSON this ends as "-1" whenever SALES_SRNO is missing or empty, so it is never ""
     * there.
     */
    private String salesSrno = "-1";
    private String scheduleGb = "";
    private String customerId = "";
    private String customerType = "";
    private String customerInfo = "";
    private String activityContent = "";
    private String completeYn = "";
    /**
     * From JSON this is never null: it starts empty and gets one entry per object in
     * ATTENDENCE_REC.
     */
    private ArrayList<Attendee> attendeeList = new ArrayList<>();

    /** One attendee of the schedule (ATTENDENCE_REC): who, their answer (STATUS) and where they work. */
    public static class Attendee implements Parcelable {
        private final String userId;
        private final String userName;
        private final String status;
        private final String profileImage;
        private final String companyName;
        private final String departmentName;
        private final String position;

        /**
         * A missing key gives "" for that field.
         */
        Attendee(JSONObject json) {
            userId = json.optString("ATTENDENCE_ID", "");
            userName = json.optString("ATTENDENCE_NM", "");
            status = json.optString("STATUS", "");
            profileImage = json.optString("PRFL_PHTG", "");
            companyName = json.optString("CMNM", "");
            departmentName = json.optString("DVSN_NM", "");
            position = json.optString("JBCL_NM", "");
        }

        /**
         * Reads in the order writeToParcel writes, so the two must change together.
         */
        Attendee(Parcel in) {
            userId = in.readString();
            userName = in.readString();
            status = in.readString();
            profileImage = in.readString();
            companyName = in.readString();
            departmentName = in.readString();
            position = in.readString();
        }

        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getStatus() { return status; }
        public String getProfileImage() { return profileImage; }
        public String getCompanyName() { return companyName; }
        public String getDepartmentName() { return departmentName; }
        public String getPosition() { return position; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(status);
            dest.writeString(profileImage);
            dest.writeString(companyName);
            dest.writeString(departmentName);
            dest.writeString(position);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in ScheduleData's Parcel constructor to rebuild each
         * attendee.
         */
        public static final Creator<Attendee> CREATOR = new Creator<Attendee>() {
            @Override
            public Attendee createFromParcel(Parcel in) {
                return new Attendee(in);
            }

            @Override
            public Attendee[] newArray(int size) {
                return new Attendee[size];
            }
        };
    }

    /** Reads one record of the server answer. */
    public ScheduleData(JSONObject json) {
        // Each optString falls back to "" when the key is missing. A record lacking MEMO, for
        // example, gives memo equal to "" rather than null.
        scheduleId = json.optString("SCHD_SRNO", "");
        scheduleType = json.optString("SCHD_TYPE", "");
        scheduleDate = json.optString("SCHD_DT", "");
        title = json.optString("TTL", "");
        startDateTime = json.optString("STTG_DTTM", "");
        endDateTime = json.optString("FNSH_DTTM", "");
        allDayYn = json.optString("ALL_DAY_YN", "");
        place = json.optString("PLACE", "");
        location = json.optString("LOCATION", "");
        memo = json.optString("MEMO", "");
        reminder = json.optString("ALAM_TM", "");
        projectId = json.optString("COLABO_SRNO", "");
        postId = json.optString("COLABO_COMMT_SRNO", "");
        authorName = json.optString("RGSR_NM", "");
        workerCount = json.optString("WORKER_CNT", "");
        workerName = json.optString("WORKER_NM", "");
        attendYn = json.optString("ATTEND_YN", "");
        attendStatus = json.optString("ATTEND_STTS", "");
        taskStatus = json.optString("TASK_STTS", "");
        taskTimeText = json.optString("TASK_TIME", "");
        statusCode = json.optString("STTS", "");
        videoConferenceSrno = json.optString("VC_SRNO", "");
        videoTitle = json.optString("VC_TTL", "");
        videoConferenceCount = json.optString("VC_CNT", "");
        salesSrno = json.optString("SALES_SRNO", "");
        scheduleGb = json.optString("SCHD_GB", "");
        customerId = json.optString("CUST_ID", "");
        customerType = json.optString("CUST_TYPE", "");
        customerInfo = json.optString("CUST_INFO", "");
        activityContent = json.optString("ACTV_CNTN", "");
        completeYn = json.optString("COMPLETE_YN", "");
        // Example: SALES_SRNO absent or "" becomes "-1"; "123" is kept as it is.
        if (TextUtils.isEmpty(salesSrno)) salesSrno = "-1";
        // optJSONArray gives null when the key is missing or not an array. The loop condition
        // checks that before each pass, so in that case no attendees are added.
        JSONArray attendees = json.optJSONArray("ATTENDENCE_REC");
        for (int i = 0; attendees != null && i < attendees.length(); i++) {
            // Entries that are not objects are skipped. Example: [object, 5, object] gives two
            // attendees.
            if (attendees.optJSONObject(i) != null) attendeeList.add(new Attendee(attendees.optJSONObject(i)));
        }
    }

    /**
     * Returns the list itself, so changes the caller makes change this schedule.
     */
    public ArrayList<Attendee> getAttendeeList() {
        return attendeeList;
    }

    /**
     * Returns the same value as getPlace.
     */
    public String getPlaceName() {
        return place;
    }

    /**
     * getVideoConferenceId, getMeetingId and getVideoConferenceSrno all return the same field.
     */
    public String getVideoConferenceId() {
        return videoConferenceSrno;
    }

    public String getMeetingId() {
        return videoConferenceSrno;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Kept as received, in the server's zone. ScheduleLayout converts it with
     * FormatUtil.toLocalDateTime before showing it.
     */
    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    /**
     * ScheduleLayout treats only "Y" as all-day.
     */
    public String getAllDayYn() {
        return allDayYn;
    }

    public String getPlace() {
        return place;
    }

    public String getLocation() {
        return location;
    }

    public String getMemo() {
        return memo;
    }

    public String getReminder() {
        return reminder;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPostId() {
        return postId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getWorkerCount() {
        return workerCount;
    }

    public String getWorkerName() {
        return workerName;
    }

    public String getAttendYn() {
        return attendYn;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTimeText() {
        return taskTimeText;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getVideoConferenceSrno() {
        return videoConferenceSrno;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoConferenceCount() {
        return videoConferenceCount;
    }

    /**
     * Never "" when read from JSON, because "-1" stands for no value there.
     */
    public String getSalesSrno() {
        return salesSrno;
    }

    public String getScheduleGb() {
        return scheduleGb;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getCompleteYn() {
        return completeYn;
    }

    /**
     * Reads the 31 strings in writeToParcel's order, then the attendee list. Any change to one
     * side must be mirrored on the other.
     */
    protected ScheduleData(Parcel in) {
        scheduleId = in.readString();
        scheduleType = in.readString();
        scheduleDate = in.readString();
        title = in.readString();
        startDateTime = in.readString();
        endDateTime = in.readString();
        allDayYn = in.readString();
        place = in.readString();
        location = in.readString();
        memo = in.readString();
        reminder = in.readString();
        projectId = in.readString();
        postId = in.readString();
        authorName = in.readString();
        workerCount = in.readString();
        workerName = in.readString();
        attendYn = in.readString();
        attendStatus = in.readString();
        taskStatus = in.readString();
        taskTimeText = in.readString();
        statusCode = in.readString();
        videoConferenceSrno = in.readString();
        videoTitle = in.readString();
        videoConferenceCount = in.readString();
        salesSrno = in.readString();
        scheduleGb = in.readString();
        customerId = in.readString();
        customerType = in.readString();
        customerInfo = in.readString();
        activityContent = in.readString();
        completeYn = in.readString();
        // Rebuilds each attendee through Attendee.CREATOR, matching writeTypedList below.
        attendeeList = in.createTypedArrayList(Attendee.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the read order of the Parcel constructor.
        dest.writeString(scheduleId);
        dest.writeString(scheduleType);
        dest.writeString(scheduleDate);
        dest.writeString(title);
        dest.writeString(startDateTime);
        dest.writeString(endDateTime);
        dest.writeString(allDayYn);
        dest.writeString(place);
        dest.writeString(location);
        dest.writeString(memo);
        dest.writeString(reminder);
        dest.writeString(projectId);
        dest.writeString(postId);
        dest.writeString(authorName);
        dest.writeString(workerCount);
        dest.writeString(workerName);
        dest.writeString(attendYn);
        dest.writeString(attendStatus);
        dest.writeString(taskStatus);
        dest.writeString(taskTimeText);
        dest.writeString(statusCode);
        dest.writeString(videoConferenceSrno);
        dest.writeString(videoTitle);
        dest.writeString(videoConferenceCount);
        dest.writeString(salesSrno);
        dest.writeString(scheduleGb);
        dest.writeString(customerId);
        dest.writeString(customerType);
        dest.writeString(customerInfo);
        dest.writeString(activityContent);
        dest.writeString(completeYn);
        // Writes each attendee with its own writeToParcel.
        dest.writeTypedList(attendeeList);
    }

    /**
     * 0 because nothing here holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed to read a ScheduleData back from a Parcel, such as an Intent extra.
     */
    public static final Creator<ScheduleData> CREATOR = new Creator<ScheduleData>() {
        @Override
        public ScheduleData createFromParcel(Parcel in) {
            return new ScheduleData(in);
        }

        @Override
        public ScheduleData[] newArray(int size) {
            return new ScheduleData[size];
        }
    };
}
