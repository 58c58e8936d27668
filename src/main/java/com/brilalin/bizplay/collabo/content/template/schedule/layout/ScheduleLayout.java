/*
 * Inflates its own children once in the constructor, and fills them from the first schedule in the
 * list on each bindSchedules call. setSimpleView takes effect only at the next bindSchedules,
 * which reads it to hide the memo and the map. Otherwise the map keeps whatever visibility the
 * host set through setVisibilityGoogleMapLayout.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.layout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.template.schedule.AttendList;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;

import java.util.ArrayList;

/**
 * The schedule of a post: title, dates (days only when all-day), place (its tap is the host's),
 * the map area, memo, video meeting and the attendees' answers; the attendees row opens AttendList
 * for the post. The simple view (a feed row) leaves out the memo and the map.
 */
public class ScheduleLayout extends LinearLayout {

    /**
     * Found once in the constructor. Each id must be in schedule_layout, or the field is null and
     * bindSchedules or the setters throw on it.
     */
    private final TextView tvTitle;
    private final TextView tvDate;
    private final TextView tvPlace;
    private final View llGoogleMap;
    private final TextView tvMemo;
    private final TextView tvVideo;
    private final TextView tvAttendees;
    /**
     * False by default, so a layout never told otherwise binds as the full view.
     */
    private boolean simpleView;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the inflated children directly under this vertical LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.schedule_layout, this, true);
        tvTitle = findViewById(R.id.tv_schedule_title);
        tvDate = findViewById(R.id.tv_schedule_date);
        tvPlace = findViewById(R.id.tv_schedule_place);
        llGoogleMap = findViewById(R.id.ll_schedule_map);
        tvMemo = findViewById(R.id.tv_schedule_memo);
        tvVideo = findViewById(R.id.tv_schedule_video);
        tvAttendees = findViewById(R.id.tv_schedule_attendees);
    }

    public void setSimpleView(boolean simpleView) {
        this.simpleView = simpleView;
    }

    public void setPlaceNameClickListener(OnClickListener clickListener) {
        tvPlace.setOnClickListener(clickListener);
    }

    /**
     * A later bindSchedules in simple view sets the map back to GONE.
     */
    public void setVisibilityGoogleMapLayout(int visibility) {
        llGoogleMap.setVisibility(visibility);
    }

    /**
     * colaboSrno and commtSrno are only used by the attendee row's tap; postItem is not read here.
     */
    public void bindSchedules(ArrayList<ScheduleData> schedules, final String colaboSrno, final String commtSrno, PostViewItem postItem) {
        // A null or empty list hides the whole layout and leaves the previous texts in place.
        if (schedules == null || schedules.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Needed because a reused layout may have been hidden by an earlier empty bind.
        setVisibility(VISIBLE);
        ScheduleData schedule = schedules.get(0);
        tvTitle.setText(schedule.getTitle());
        // Only exactly "Y" counts as all-day; "", null or "N" show times.
        boolean allDay = "Y".equals(schedule.getAllDayYn());
        // Stored in the server's zone (the writer sends FormatUtil.toServerDateTime):
        // shown in the device's, as the writer reads them back.
        String startDttm = FormatUtil.toLocalDateTime(schedule.getStartDateTime()), endDttm = FormatUtil.toLocalDateTime(schedule.getEndDateTime());
        String start = allDay ? FormatUtil.formatDisplayDate(getContext(), startDttm) : FormatUtil.formatDateTime(startDttm);
        String end = allDay ? FormatUtil.formatDisplayDate(getContext(), endDttm) : FormatUtil.formatDateTime(endDttm);
        // Example: an all-day schedule shows two dates joined by " ~ ", and a timed one shows two
        // date-times.
        tvDate.setText(start + " ~ " + end);
        tvPlace.setText(schedule.getPlace());
        tvPlace.setVisibility(TextUtils.isEmpty(schedule.getPlace()) ? GONE : VISIBLE);
        tvMemo.setText(schedule.getMemo());
        tvMemo.setVisibility(simpleView || TextUtils.isEmpty(schedule.getMemo()) ? GONE : VISIBLE);
        // Only ever hides: outside simple view the map keeps the visibility the host gave it.
        if (simpleView) llGoogleMap.setVisibility(GONE);
        tvVideo.setVisibility(TextUtils.isEmpty(schedule.getVideoConferenceSrno()) ? GONE : VISIBLE);
        // The label is a fixed string, not the meeting's title.
        tvVideo.setText(R.string.WSCHD_A_050);

        // Statuses other than "1", "2" and "3" count toward the total only. Example: statuses 1,
        // 1, 2 and "" give a total of 4, with 2 accepted, 1 declined and 0 pending.
        int accepted = 0, declined = 0, pending = 0;
        for (ScheduleData.Attendee a : schedule.getAttendeeList()) {
            if ("1".equals(a.getStatus())) accepted++;
            else if ("2".equals(a.getStatus())) declined++;
            else if ("3".equals(a.getStatus())) pending++;
        }
        tvAttendees.setText(getContext().getString(R.string.WSCHD_A_040, schedule.getAttendeeList().size()) + "  "
                + getContext().getString(R.string.WSCHD_A_041, accepted, declined, pending));
        // Replaced on each bind, so the tap always opens the list for the last bound post.
        tvAttendees.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AttendList.class);
            intent.putExtra("COLABO_SRNO", colaboSrno);
            intent.putExtra("COLABO_COMMT_SRNO", commtSrno);
            getContext().startActivity(intent);
        });
    }
}
