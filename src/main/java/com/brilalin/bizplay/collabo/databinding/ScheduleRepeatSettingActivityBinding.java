/*
 * Declares the schedule_repeat_setting_activity binding: two radio groups with seven radio
 * buttons, an end-date EditText and a save Button, and no bindable variables. The constructor
 * keeps the views as final public fields, so code reads choices and the date straight from them.
 * Static factories inflate or bind this layout through the default binding component.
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
 * Views and variables of schedule_repeat_setting_activity.
 */
public abstract class ScheduleRepeatSettingActivityBinding extends ViewDataBinding {
  /**
   * Final, like every view here, so each keeps its view for the binding's life.
   */
  @NonNull
  public final android.widget.Button btnRepeatSave;

  /**
   * Holds the typed end date.
   */
  @NonNull
  public final android.widget.EditText etRepeatEndDate;

  /**
   * One of the five repeat-type buttons: none, daily, weekly, monthly, yearly.
   */
  @NonNull
  public final android.widget.RadioButton rbRepeatDaily;

  /**
   * One of the two end buttons, paired with rbRepeatNoEnd.
   */
  @NonNull
  public final android.widget.RadioButton rbRepeatEndDate;

  @NonNull
  public final android.widget.RadioButton rbRepeatMonthly;

  @NonNull
  public final android.widget.RadioButton rbRepeatNoEnd;

  @NonNull
  public final android.widget.RadioButton rbRepeatNone;

  @NonNull
  public final android.widget.RadioButton rbRepeatWeekly;

  @NonNull
  public final android.widget.RadioButton rbRepeatYearly;

  /**
   * Group of the two end buttons.
   */
  @NonNull
  public final android.widget.RadioGroup rgRepeatEnd;

  /**
   * Group of the five repeat-type buttons.
   */
  @NonNull
  public final android.widget.RadioGroup rgRepeatType;

  /**
   * Stores the eleven views in the order the subclass passes them, after the base binding is set
   * up.
   */
  protected ScheduleRepeatSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnRepeatSave, android.widget.EditText etRepeatEndDate, android.widget.RadioButton rbRepeatDaily, android.widget.RadioButton rbRepeatEndDate, android.widget.RadioButton rbRepeatMonthly, android.widget.RadioButton rbRepeatNoEnd, android.widget.RadioButton rbRepeatNone, android.widget.RadioButton rbRepeatWeekly, android.widget.RadioButton rbRepeatYearly, android.widget.RadioGroup rgRepeatEnd, android.widget.RadioGroup rgRepeatType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRepeatSave = btnRepeatSave;
    this.etRepeatEndDate = etRepeatEndDate;
    this.rbRepeatDaily = rbRepeatDaily;
    this.rbRepeatEndDate = rbRepeatEndDate;
    this.rbRepeatMonthly = rbRepeatMonthly;
    this.rbRepeatNoEnd = rbRepeatNoEnd;
    this.rbRepeatNone = rbRepeatNone;
    this.rbRepeatWeekly = rbRepeatWeekly;
    this.rbRepeatYearly = rbRepeatYearly;
    this.rgRepeatEnd = rgRepeatEnd;
    this.rgRepeatType = rgRepeatType;
  }

  @NonNull
  public static ScheduleRepeatSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_repeat_setting_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduleRepeatSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_repeat_setting_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ScheduleRepeatSettingActivityBinding bind(@NonNull View view) {
    // Binds an existing view; the cast assumes it came from schedule_repeat_setting_activity.
    return (ScheduleRepeatSettingActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.schedule_repeat_setting_activity);
  }
}
