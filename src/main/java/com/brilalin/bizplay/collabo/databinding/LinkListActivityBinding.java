/*
 * Declares the link_list_activity binding: a toolbar, the link list, an empty-state layout and a
 * progress overlay, plus viewModel and handler variables. Getters read the protected fields
 * directly. The abstract setters leave flagging and notifying to the mapping subclass. Static
 * factories inflate or bind this layout with the default binding component.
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
 * The links shared in a chat room: toolbar, list, empty view and progress overlay; variables viewModel and handler.
 */
public abstract class LinkListActivityBinding extends ViewDataBinding {
  /**
   * Progress overlay, taken from slot 4 of the mapped views.
   */
  @NonNull
  public final android.widget.FrameLayout flProgressBar;

  /**
   * Empty-state layout, from slot 3.
   */
  @NonNull
  public final android.widget.LinearLayout llEmptyView;

  /**
   * Link list, from slot 2.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLinkList;

  /**
   * From slot 1.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written by setViewModel, which also sets dirty bit 0 and notifies BR id 16.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel mViewModel;

  /**
   * Typed as the activity itself; setHandler sets dirty bit 1 and notifies BR id 1.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity mHandler;

  protected LinkListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flProgressBar, android.widget.LinearLayout llEmptyView, androidx.recyclerview.widget.RecyclerView rvLinkList, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgressBar = flProgressBar;
    this.llEmptyView = llEmptyView;
    this.rvLinkList = rvLinkList;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the subclass can pair the store with its dirty-flag and notify steps; a plain
   * field write would skip the rebind.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity handler);

  @Nullable
  public com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static LinkListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root; with false, root only shapes layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.link_list_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinkListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.link_list_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LinkListActivityBinding bind(@NonNull View view) {
    // Cast assumes the view was inflated from link_list_activity.
    return (LinkListActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.link_list_activity);
  }
}
