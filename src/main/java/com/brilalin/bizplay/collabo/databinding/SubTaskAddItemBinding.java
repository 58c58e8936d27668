/*
 * Declares the binding for the add-sub-task row and exposes the row's root LinearLayout as
 * llAddSubTaskItem. It holds no variables. inflate builds the row from sub_task_add_item, and bind
 * wraps a row that is already inflated.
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
 * The row that adds a sub task.
 */
public abstract class SubTaskAddItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAddSubTaskItem;

  protected SubTaskAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llAddSubTaskItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddSubTaskItem = llAddSubTaskItem;
  }

  @NonNull
  public static SubTaskAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_add_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubTaskAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving it to the caller to add the row to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_add_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubTaskAddItemBinding bind(@NonNull View view) {
    // Passing the layout id lets the default component return the binding for sub_task_add_item.
    return (SubTaskAddItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sub_task_add_item);
  }
}
