/*
 * Declares the title row of the sub task list: four views found in the layout and a nullable
 * Integer count. The count is read with getSubTaskItemCount and written through the abstract
 * setter, whose concrete version marks the row for rebinding. The static inflate and bind methods
 * build or wrap the sub_task_title_item view tree through the default binding component.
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
 * The title row of the sub task list with the count and the add button; variable subTaskItemCount.
 */
public abstract class SubTaskTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAddSubTaskItem;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected java.lang.Integer mSubTaskItemCount;

  protected SubTaskTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llAddSubTaskItem, android.widget.TextView tvCount, android.widget.TextView tvSubTitle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddSubTaskItem = llAddSubTaskItem;
    this.tvCount = tvCount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and schedule a rebind; assigning the field directly would not
   * refresh tvCount.
   */
  public abstract void setSubTaskItemCount(@Nullable java.lang.Integer subTaskItemCount);

  @Nullable
  public java.lang.Integer getSubTaskItemCount() {
    return mSubTaskItemCount;
  }

  @NonNull
  public static SubTaskTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_title_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubTaskTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached for the caller to add.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_title_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubTaskTitleItemBinding bind(@NonNull View view) {
    // The view must come from sub_task_title_item, since the result is cast to this type.
    return (SubTaskTitleItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sub_task_title_item);
  }
}
