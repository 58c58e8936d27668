/*
 * Shows one schedule looked up by the SCHEDULE_ITEM_ID extra, first recording it as
 * ScheduleManager's current schedule. Tapping the attendee count opens the attendee screen with no
 * extras.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.calendar.ScheduleManager;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * One outside schedule (SCHEDULE_ITEM_ID, kept by ScheduleManager): title, times, place and memo;
 * the attendees row opens ScheduleAttendActivity. An unknown id closes the screen.
 */
public class ScheduleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScheduleManager.Schedule schedule = ScheduleManager.getInstance().getSchedule(getIntent().getStringExtra("SCHEDULE_ITEM_ID"));
        // The screen closes before any layout is inflated, so nothing is shown for an unknown id.
        if (schedule == null) {
            finish();
            return;
        }
        // The attendee screen is started with an empty intent, so this shared current schedule is
        // the only schedule context passed on to it.
        ScheduleManager.getInstance().setCurrentSchedule(schedule);
        setContentView(R.layout.schedule_detail_activity);
        ((TextView) findViewById(R.id.tv_schedule_detail_title)).setText(schedule.title);
        ((TextView) findViewById(R.id.tv_schedule_detail_time)).setText(schedule.startDateTime + " ~ " + schedule.endDateTime);
        ((TextView) findViewById(R.id.tv_schedule_detail_place)).setText(schedule.place);
        ((TextView) findViewById(R.id.tv_schedule_detail_memo)).setText(schedule.memo);
        TextView attendees = findViewById(R.id.tv_schedule_detail_attendees);
        // The attendee count goes into the string's format argument; attendInfo and its list must
        // be non-null.
        attendees.setText(getString(R.string.WSCHD_A_040, schedule.attendInfo.attendList.size()));
        attendees.setOnClickListener(v -> startActivity(new Intent(this, ScheduleAttendActivity.class)));
    }
}
