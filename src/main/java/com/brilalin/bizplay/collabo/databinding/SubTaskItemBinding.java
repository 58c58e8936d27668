/*
 * Declares a sub-task row binding with a title view, an end-date view and one bindable
 * SubTaskItem. The subclass implements setItem to record the change and rebind.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;

/** Binding for sub_task_item: one sub task row of a post (title and end date). */
public abstract class SubTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSubTaskTitle;

  @NonNull
  public final TextView tvSubTaskEndDate;

  /**
   * Null until setItem is called. The subclass shows no title and hides the date while it is null.
   */
  @Bindable
  protected SubTaskItem mItem;

  /**
   * Both views are final, so they stay fixed once the subclass has found them.
   */
  protected SubTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSubTaskTitle, TextView tvSubTaskEndDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubTaskTitle = tvSubTaskTitle;
    this.tvSubTaskEndDate = tvSubTaskEndDate;
  }

  public abstract void setItem(@Nullable SubTaskItem item);

  @Nullable
  public SubTaskItem getItem() {
    return mItem;
  }
}
