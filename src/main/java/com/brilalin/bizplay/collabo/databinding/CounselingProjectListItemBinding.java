/*
 * Gives typed access to the title view of a counselling project row and holds the two values its
 * bindings read. The COUNSELING_PROJECT_ITEM supplies the shown title, and the ConfigViewModel is
 * what a tap on the row reports to. Both are @Bindable and set through abstract setters. Their
 * getters return null until a value is set.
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
 * One counselling project: its title; a tap selects it; variables item and viewModel.
 */
public abstract class CounselingProjectListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCounselingProjectTitle;

  @Bindable
  protected com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM mItem;

  @Bindable
  protected com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel mViewModel;

  /**
   * Only the title view is passed in. The row's root stays with the concrete binding, which also
   * handles the tap.
   */
  protected CounselingProjectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCounselingProjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCounselingProjectTitle = tvCounselingProjectTitle;
  }

  public abstract void setItem(@Nullable com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM item);

  @Nullable
  public com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CounselingProjectListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the row is also
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.counseling_project_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CounselingProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.counseling_project_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CounselingProjectListItemBinding bind(@NonNull View view) {
    // view is expected to be the root of counseling_project_list_item. The cast relies on the
    // binding registered for that layout extending this class.
    return (CounselingProjectListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.counseling_project_list_item);
  }
}
