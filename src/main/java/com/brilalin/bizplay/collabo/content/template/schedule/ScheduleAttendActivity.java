/*
 * Shows a toolbar with an up button above a vertical list of attendees for the schedule that
 * ScheduleManager currently holds.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.calendar.ScheduleManager;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.ScheduleAttendAdapter;
import com.brilalin.bizplay.collabo.databinding.ScheduleAttendActivityBinding;

public class ScheduleAttendActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding sets the content view and gives typed access to toolbar and recyclerView.
        ScheduleAttendActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.schedule_attend_activity);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyToolbarTheme(binding.toolbar);

        // The attendee list is read once at creation, so a current schedule with attendInfo must
        // exist before this activity starts.
        ScheduleAttendAdapter adapter = new ScheduleAttendAdapter(this, ScheduleManager.getInstance().getCurrentSchedule().attendInfo.attendList);

        binding.recyclerView.setAdapter(adapter);
        // LinearLayoutManager lays the attendees out in a single vertical column by default.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
