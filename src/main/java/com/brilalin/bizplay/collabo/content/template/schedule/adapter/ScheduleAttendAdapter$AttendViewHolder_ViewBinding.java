/*
 * Connects the views of one attendee row to the holder's fields by id, and routes clicks on the
 * user row to the holder's onViewClick. The constructor does the lookups, each of which fails when
 * the id is absent or has the wrong view type. unbind reverses them.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ScheduleAttendAdapter$AttendViewHolder_ViewBinding implements Unbinder {
  private ScheduleAttendAdapter.AttendViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View llUserView;

  @UiThread
  public ScheduleAttendAdapter$AttendViewHolder_ViewBinding(
      final ScheduleAttendAdapter.AttendViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llUser, "field 'llUser' and method 'onViewClick'");
    target.llUser = Utils.castView(view, R.id.llUser, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    // DebouncingOnClickListener drops further clicks until it resets. This comes on top of the
    // holder's own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserJbcl = Utils.findRequiredViewAsType(source, R.id.tvUserJbcl, "field 'tvUserJbcl'", TextView.class);
    target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tvDvsn, "field 'tvDvsn'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAttendAdapter.AttendViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUser = null;
    target.tvUserName = null;
    target.tvUserJbcl = null;
    target.tvDvsn = null;
    target.cbSelect = null;
    target.rlInvite = null;

    // The listener is removed so the view no longer reaches the holder after unbinding.
    llUserView.setOnClickListener(null);
    llUserView = null;
  }
}
