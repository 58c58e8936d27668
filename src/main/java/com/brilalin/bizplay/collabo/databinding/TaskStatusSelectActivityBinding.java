/*
 * Declares the views of the status select screen: a title bar with back icon and title, and six
 * choice buttons, no status and status 0 to 4. With no variables, these final fields set once in
 * the constructor are all its state. inflate builds the task_status_select_activity tree and bind
 * wraps an inflated one, both through the default binding component.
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
 * Views and variables of task_status_select_activity.
 */
public abstract class TaskStatusSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView noStatusButton;

  @NonNull
  public final android.widget.TextView status0Button;

  @NonNull
  public final android.widget.TextView status1Button;

  @NonNull
  public final android.widget.TextView status2Button;

  @NonNull
  public final android.widget.TextView status3Button;

  @NonNull
  public final android.widget.TextView status4Button;

  @NonNull
  public final android.widget.RelativeLayout titleBar;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The nine view arguments come in fixed order and the concrete binding passes them by index,
   * where status4Button's index sits between those of status1Button and status2Button, so both
   * sides must stay matched.
   */
  protected TaskStatusSelectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView noStatusButton, android.widget.TextView status0Button, android.widget.TextView status1Button, android.widget.TextView status2Button, android.widget.TextView status3Button, android.widget.TextView status4Button, android.widget.RelativeLayout titleBar, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.noStatusButton = noStatusButton;
    this.status0Button = status0Button;
    this.status1Button = status1Button;
    this.status2Button = status2Button;
    this.status3Button = status3Button;
    this.status4Button = status4Button;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @NonNull
  public static TaskStatusSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.task_status_select_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskStatusSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.task_status_select_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TaskStatusSelectActivityBinding bind(@NonNull View view) {
    // The view must come from task_status_select_activity, since the result is cast to this type.
    return (TaskStatusSelectActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.task_status_select_activity);
  }
}
