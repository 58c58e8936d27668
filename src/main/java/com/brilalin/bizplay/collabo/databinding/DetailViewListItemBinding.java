/*
 * Binding type for detail_view_list_item, a layout that exposes no views as fields and declares no
 * variables. Only inflate and bind are offered, so the returned binding gives access to the layout
 * through its root view.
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
 * Views and variables of detail_view_list_item.
 */
public abstract class DetailViewListItemBinding extends ViewDataBinding {
  /**
   * No view parameters, because the layout exposes none.
   */
  protected DetailViewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DetailViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_view_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_view_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DetailViewListItemBinding bind(@NonNull View view) {
    // view is expected to be the root of detail_view_list_item, and the cast relies on that.
    return (DetailViewListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_view_list_item);
  }
}
