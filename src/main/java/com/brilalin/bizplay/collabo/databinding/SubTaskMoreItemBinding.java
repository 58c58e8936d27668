/*
 * Holds the one view of the row shown for more sub tasks and gives the ways to create it. The
 * inflate overloads build a fresh sub_task_more_item view tree, and bind wraps a view already
 * inflated from that layout; both go through the library's default binding component.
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
 * The row that shows more sub tasks.
 */
public abstract class SubTaskMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  /**
   * Called by the concrete binding after it has located clItem; this class only stores the
   * reference.
   */
  protected SubTaskMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
  }

  @NonNull
  public static SubTaskMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_more_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubTaskMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sub_task_more_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from sub_task_more_item, since the result is cast to this binding type.
   */
  public static SubTaskMoreItemBinding bind(@NonNull View view) {
    return (SubTaskMoreItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sub_task_more_item);
  }
}
