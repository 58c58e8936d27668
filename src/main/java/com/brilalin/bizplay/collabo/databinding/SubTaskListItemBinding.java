/*
 * Declares the binding for an editable sub-task row. It exposes the delete button, the inner
 * ConstraintLayout, the name EditText and the outer LinearLayout, and it carries two bindable
 * variables: the SubTaskItem and a Boolean edit flag. The subclass implements both setters, while
 * the getters only read the fields. The static methods use the default component with
 * sub_task_list_item.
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
 * One editable sub task row: its name field and delete button; variables item and isEdit.
 */
public abstract class SubTaskListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnDelete;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etTaskName;

  @NonNull
  public final android.widget.LinearLayout llItem;

  @Bindable
  protected com.brilalin.bizplay.collabo.adapter.item.SubTaskItem mItem;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Code that unboxes it must handle
   * null.
   */
  @Bindable
  protected java.lang.Boolean mIsEdit;

  /**
   * The views arrive in parameter order and are final, so each field is set once here.
   */
  protected SubTaskListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnDelete, androidx.constraintlayout.widget.ConstraintLayout clItem, androidx.appcompat.widget.AppCompatEditText etTaskName, android.widget.LinearLayout llItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.clItem = clItem;
    this.etTaskName = etTaskName;
    this.llItem = llItem;
  }

  public abstract void setItem(@Nullable com.brilalin.bizplay.collabo.adapter.item.SubTaskItem item);

  @Nullable
  public com.brilalin.bizplay.collabo.adapter.item.SubTaskItem getItem() {
    return mItem;
  }

  public abstract void setIsEdit(@Nullable java.lang.Boolean isEdit);

  @Nullable
  public java.lang.Boolean getIsEdit() {
    return mIsEdit;
  }

  @NonNull
  public static SubTaskListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent layout params are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubTaskListItemBinding bind(@NonNull View view) {
    // Passing the layout id lets the default component return the binding for sub_task_list_item.
    return (SubTaskListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sub_task_list_item);
  }
}
