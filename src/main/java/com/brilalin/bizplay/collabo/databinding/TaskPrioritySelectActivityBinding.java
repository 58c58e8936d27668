/*
 * Declares the views of the priority select screen: a title bar with back icon, title, subtitle
 * and close button, and five choice buttons, from no priority through priority 0 to 3. It holds no
 * variables, so these final fields, each set once by the constructor from the concrete binding,
 * are its whole state. The static methods inflate task_priority_select_activity or wrap an
 * inflated view through the default binding component.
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
 * Views and variables of task_priority_select_activity.
 */
public abstract class TaskPrioritySelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.TextView noPriorityButton;

  @NonNull
  public final android.widget.TextView priority0Button;

  @NonNull
  public final android.widget.TextView priority1Button;

  @NonNull
  public final android.widget.TextView priority2Button;

  @NonNull
  public final android.widget.TextView priority3Button;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.RelativeLayout titleBar;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The ten view arguments must come in this order; the concrete binding passes them by array
   * index, so renaming or reordering a parameter needs the matching change there.
   */
  protected TaskPrioritySelectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView closeButton, android.widget.TextView noPriorityButton, android.widget.TextView priority0Button, android.widget.TextView priority1Button, android.widget.TextView priority2Button, android.widget.TextView priority3Button, android.widget.TextView subtitleText, android.widget.RelativeLayout titleBar, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.closeButton = closeButton;
    this.noPriorityButton = noPriorityButton;
    this.priority0Button = priority0Button;
    this.priority1Button = priority1Button;
    this.priority2Button = priority2Button;
    this.priority3Button = priority3Button;
    this.subtitleText = subtitleText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @NonNull
  public static TaskPrioritySelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root when attachToRoot is true; otherwise root, which may be null, only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.task_priority_select_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskPrioritySelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.task_priority_select_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TaskPrioritySelectActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout without inflating it again; the result is
    // cast to this type.
    return (TaskPrioritySelectActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.task_priority_select_activity);
  }
}
