/*
 * Bottom sheet that lists schedule groups in a RecyclerView. The constructor inflates and binds
 * the layout. showScheduleGroups then builds a new adapter over the given Realm list, marks the
 * given position as selected, passes selection callbacks to the listener and shows the sheet.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.mail.adapter.ScheduleGroupAdapter;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

import io.realm.RealmList;

public class ScheduleGroupDialog extends BottomSheetDialog {

    @BindView(R.id.scheduleGroupContainer)
    RecyclerView scheduleGroupContainer;

    private Activity activity;
    private ScheduleGroupAdapter adapter;

    public ScheduleGroupDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.schedule_group_bottom_dialog);
        ButterKnife.bind(this);
    }

    /**
     * Each call replaces the layout manager and the adapter, so the same sheet can be shown again
     * with another list.
     */
    public void showScheduleGroups(Activity activity, RealmList<RealmScheduleGroup> scheduleGroups, int position, Mail.ScheduleGroupSelectListener scheduleGroupSelectListener){
        this.activity = activity;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        // Auto-measure lets the list take the size of its items inside the sheet instead of
        // needing a fixed height.
        layoutManager.setAutoMeasureEnabled(true);
        adapter = new ScheduleGroupAdapter(scheduleGroups);
        adapter.setScheduleGroupSelectListener(scheduleGroupSelectListener);
        adapter.setSelectedPosition(position);
        scheduleGroupContainer.setLayoutManager(layoutManager);
        scheduleGroupContainer.setAdapter(adapter);
        // Shown last so the list is already filled when the sheet appears.
        show();
    }

}
