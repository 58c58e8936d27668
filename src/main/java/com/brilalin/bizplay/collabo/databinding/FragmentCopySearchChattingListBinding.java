/*
 * Gives typed access to the chat room list and the empty-message text of the copy search screen.
 * It also holds two @Bindable values: a CopySearchListViewModel and a
 * CopySelectChattingListAdapter.Callback listener. Both are set through abstract setters and read
 * back through getters. The getters return null until a value is set.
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
 * The chat rooms to copy to: the list and its empty message; variables viewModel and listener.
 */
public abstract class FragmentCopySearchChattingListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearchChattingList;

  @NonNull
  public final android.widget.TextView tvEmptyMessage;

  @Bindable
  protected com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel mViewModel;

  @Bindable
  protected com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter.Callback mListener;

  protected FragmentCopySearchChattingListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvSearchChattingList, android.widget.TextView tvEmptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearchChattingList = rvSearchChattingList;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The listener is a CopySelectChattingListAdapter.Callback, the adapter's callback type, held
   * here so the layout can pass it on.
   */
  public abstract void setListener(@Nullable com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter.Callback listener);

  @Nullable
  public com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter.Callback getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentCopySearchChattingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the view is also
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_copy_search_chatting_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCopySearchChattingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_copy_search_chatting_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCopySearchChattingListBinding bind(@NonNull View view) {
    // view is expected to be the root of fragment_copy_search_chatting_list. The cast relies on
    // the binding registered for that layout extending this class.
    return (FragmentCopySearchChattingListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_copy_search_chatting_list);
  }
}
