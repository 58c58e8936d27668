/*
 * Declares the binding for activity_attend_list: the views with ids as public fields and the
 * viewModel variable, plus static factories that inflate or bind that layout. Setting the view
 * model and updating views is left to ActivityAttendListBindingImpl, which the factories produce
 * through the default binding component.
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
 * The attendee list of a schedule: toolbar, count title and list; variable viewModel.
 */
public abstract class ActivityAttendListBinding extends ViewDataBinding {
  /**
   * The view with id recyclerView, set once in the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may watch; the subclass passes 1.
   */
  protected ActivityAttendListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAttendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout under root; false uses root only for layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_attend_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttendListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_attend_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityAttendListBinding bind(@NonNull View view) {
    return (ActivityAttendListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_attend_list);
  }
}
