/*
 * Declares the typed view references (a toolbar and two mode labels) and the activity and
 * view-model variables for the view-mode setting layout, plus static factories. Each inflate or
 * bind overload supplies the default binding component when none is given. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_setting_view_mode
 * and casts the result to this type. The setters are abstract, and the getters return the last
 * stored value or null.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelect;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelectViewModel;

public abstract class ActivitySettingViewModeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFirstMode;

  @NonNull
  public final TextView tvSecondMode;

  /**
   * Read by the subclass's click handlers when a label is clicked, to call selectViewMode.
   */
  @Bindable
  protected DetailViewModeSelect mActivity;

  /**
   * Its view-mode flag decides which label shows the selected drawable.
   */
  @Bindable
  protected DetailViewModeSelectViewModel mViewModel;

  /**
   * The view arguments arrive in the same order as the fields above.
   */
  protected ActivitySettingViewModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView tvFirstMode,
      TextView tvSecondMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvFirstMode = tvFirstMode;
    this.tvSecondMode = tvSecondMode;
  }

  public abstract void setActivity(@Nullable DetailViewModeSelect activity);

  public abstract void setViewModel(
      @Nullable DetailViewModeSelectViewModel viewModel);

  @Nullable
  public DetailViewModeSelect getActivity() {
    return mActivity;
  }

  @Nullable
  public DetailViewModeSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingViewModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent() and inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingViewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the view is added to root or
    // only uses its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingViewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySettingViewModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_view_mode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingViewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached.
    return (ActivitySettingViewModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_view_mode, null, false, component);
  }

  public static ActivitySettingViewModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingViewModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_setting_view_mode layout.
    return (ActivitySettingViewModeBinding)ViewDataBinding.bind(component, view, R.layout.activity_setting_view_mode);
  }
}
