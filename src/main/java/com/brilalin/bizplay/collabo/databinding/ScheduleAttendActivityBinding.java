/*
 * Declares the schedule_attend_activity binding: a RecyclerView and a toolbar, with no bindable
 * variables, and static factories that inflate or bind this layout through the default binding
 * component.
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
 * Views and variables of schedule_attend_activity.
 */
public abstract class ScheduleAttendActivityBinding extends ViewDataBinding {
  /**
   * Final, so it names the same list for the binding's whole life.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Stores the views the subclass pulls from its mapped array, after the base binding is set up.
   */
  protected ScheduleAttendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ScheduleAttendActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_attend_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduleAttendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_attend_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ScheduleAttendActivityBinding bind(@NonNull View view) {
    // Binds an existing view; the cast assumes it came from schedule_attend_activity.
    return (ScheduleAttendActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schedule_attend_activity);
  }
}
