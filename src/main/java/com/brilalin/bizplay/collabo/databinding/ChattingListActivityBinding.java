package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;

/**
 * Binding for chatting_list_activity. chattingListMain is the nested binding of an included layout, and
 * its views are reached through it.
 */
public abstract class ChattingListActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Its viewModel and activity are pushed down from this binding. Set them here rather than on
   * chattingListMain directly.
   */
  @NonNull
  public final ChattingListMainBinding chattingListMain;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar tbChatting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assign through setViewModel so the change reaches chattingListMain.
   */
  @Bindable
  protected ChattingListViewModel viewModel;

  /**
   * Assign through setActivity. A direct write skips both the button listener and chattingListMain.
   */
  @Bindable
  protected ChattingListActivity activity;

  @NonNull
  public static ChattingListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChattingListActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChattingListActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chatting_list_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChattingListActivityBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chatting_list_activity, null, false, component);
  }

  public static ChattingListActivityBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChattingListActivityBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ChattingListActivityBinding) ViewDataBinding.bind(component, view, R.layout.chatting_list_activity);
  }

  /**
   * The subclass also forwards the value to chattingListMain during the binding pass.
   */
  public abstract void setViewModel(@Nullable ChattingListViewModel viewModel);

  @Nullable
  public ChattingListViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setActivity(@Nullable ChattingListActivity activity);

  @Nullable
  public ChattingListActivity getActivity() {
    return activity;
  }

  /**
   * Argument order must match the slots passed by the subclass: button 1, chattingListMain 2, container
   * 0, tbChatting 3, tvTitle 4.
   */
  protected ChattingListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ChattingListMainBinding chattingListMain, LinearLayout container, Toolbar tbChatting,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.chattingListMain = chattingListMain;
    this.container = container;
    this.tbChatting = tbChatting;
    this.tvTitle = tvTitle;
  }
}
