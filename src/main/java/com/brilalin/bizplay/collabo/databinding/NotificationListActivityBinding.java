/*
 * Declares typed handles for the notification list screen's views and the static factories that
 * create its binding or attach one to an existing view. Every inflate overload ends in
 * inflateInternal with the notification list layout, and both bind overloads end in the library's
 * bind call for that same layout, so callers get back the concrete binding resolved for it. The
 * one bindable variable is a chatting list view model. Its setter is abstract so the subclass can
 * mark dirty bits and schedule a rebind when it is set.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public abstract class NotificationListActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomMenuBar bottomMenuBar;

  @NonNull
  public final TextView btnAllRead;

  /**
   * The included notification bar is held as its own binding rather than as a view, so its
   * variables and visibility are reached through that binding.
   */
  @NonNull
  public final CommonNotiBarBinding commonNotiBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TabLayout tlNotification;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpNotification;

  /**
   * The subclass setter writes this field and getViewModel returns it as is, so it is null until a
   * model is set.
   */
  @Bindable
  protected ChattingListViewModel viewModel;

  protected NotificationListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomMenuBar bottomMenuBar, TextView btnAllRead,
      CommonNotiBarBinding commonNotiBar, ImageView ivBack, LinearLayout llTitleBar,
      RelativeLayout rlBack, TabLayout tlNotification, TextView tvTitle, ViewPager vpNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuBar = bottomMenuBar;
    this.btnAllRead = btnAllRead;
    this.commonNotiBar = commonNotiBar;
    this.ivBack = ivBack;
    this.llTitleBar = llTitleBar;
    this.rlBack = rlBack;
    this.tlNotification = tlNotification;
    this.tvTitle = tvTitle;
    this.vpNotification = vpNotification;
  }

  public abstract void setViewModel(@Nullable ChattingListViewModel viewModel);

  @Nullable
  public ChattingListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false still supplies layout params, and attaching the root stays
    // up to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationListActivityBinding>inflateInternal(inflater, R.layout.notification_list_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationListActivityBinding>inflateInternal(inflater, R.layout.notification_list_activity, null, false, component);
  }

  /**
   * The view is expected to be the root of a notification list layout; the two-argument overload
   * casts whatever the library resolves for that layout.
   */
  public static NotificationListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NotificationListActivityBinding)bind(component, view, R.layout.notification_list_activity);
  }
}
