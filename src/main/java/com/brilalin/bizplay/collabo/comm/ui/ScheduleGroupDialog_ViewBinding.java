/*
 * ButterKnife binding for ScheduleGroupDialog. It finds the RecyclerView by id, either in the
 * dialog window's decor view or in the root passed in, and clears that field again in unbind.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ScheduleGroupDialog_ViewBinding implements Unbinder {
    private ScheduleGroupDialog target;

    @UiThread
    public ScheduleGroupDialog_ViewBinding(ScheduleGroupDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleGroupDialog_ViewBinding(ScheduleGroupDialog target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        target.scheduleGroupContainer = Utils.findRequiredViewAsType(source, R.id.scheduleGroupContainer, "field 'scheduleGroupContainer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleGroupDialog target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scheduleGroupContainer = null;
    }
}
