/*
 * Declares the binding for activity_chatting_search: public fields for the search field, progress
 * bar, results list and empty text, and the viewModel variable. Static factories inflate or bind
 * that layout through the default binding component. ActivityChattingSearchBindingImpl supplies
 * setViewModel and the view updates.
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
 * The message search of a chat room: search field, results, empty text and progress; variable viewModel.
 */
public abstract class ActivityChattingSearchBinding extends ViewDataBinding {
  /**
   * Each view is a final field, set once from the constructor and not null for the life of the
   * binding.
   */
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ProgressBar pbSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearchList;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel mViewModel;

  /**
   * The subclass passes 0 local fields, since it observes nothing.
   */
  protected ActivityChattingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, android.widget.ProgressBar pbSearch, androidx.recyclerview.widget.RecyclerView rvSearchList, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.pbSearch = pbSearch;
    this.rvSearchList = rvSearchList;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChattingSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout under root; false uses root only for layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatting_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChattingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatting_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChattingSearchBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the cast assumes the binding found is of this
    // type.
    return (ActivityChattingSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_chatting_search);
  }
}
