/*
 * Declares the schedule_detail_activity binding: five text views for title, time, place, attendees
 * and memo, with no bindable variables. Any text must be set through these fields. Static
 * factories inflate or bind this layout through the default binding component.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Views and variables of schedule_detail_activity.
 */
public abstract class ScheduleDetailActivityBinding extends ViewDataBinding {
  /**
   * Final, like the other four, so each keeps its view for the binding's life.
   */
  @NonNull
  public final android.widget.TextView tvScheduleDetailAttendees;

  @NonNull
  public final android.widget.TextView tvScheduleDetailMemo;

  @NonNull
  public final android.widget.TextView tvScheduleDetailPlace;

  @NonNull
  public final android.widget.TextView tvScheduleDetailTime;

  @NonNull
  public final android.widget.TextView tvScheduleDetailTitle;

  /**
   * Arguments run attendees, memo, place, time, title; the subclass picks each from its array slot
   * in that order.
   */
  protected ScheduleDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvScheduleDetailAttendees, android.widget.TextView tvScheduleDetailMemo, android.widget.TextView tvScheduleDetailPlace, android.widget.TextView tvScheduleDetailTime, android.widget.TextView tvScheduleDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScheduleDetailAttendees = tvScheduleDetailAttendees;
    this.tvScheduleDetailMemo = tvScheduleDetailMemo;
    this.tvScheduleDetailPlace = tvScheduleDetailPlace;
    this.tvScheduleDetailTime = tvScheduleDetailTime;
    this.tvScheduleDetailTitle = tvScheduleDetailTitle;
  }

  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_detail_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view returns detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_detail_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ScheduleDetailActivityBinding bind(@NonNull View view) {
    // Binds an existing view; the cast assumes it came from schedule_detail_activity.
    return (ScheduleDetailActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schedule_detail_activity);
  }
}
