/*
 * Abstract data binding for the activity_config_channel_notification_off layout, holding its three
 * views and two bindable variables. Callers get an instance from the static inflate or bind
 * methods, which hand the layout resource to the data binding framework with the default binding
 * component. The subclass that framework returns fills the view fields through the constructor and
 * implements the two setters. The getters read the protected fields those setters write.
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
 * The screen shown when the app's notification channel is off: toolbar, explanation and the button that opens the system settings.
 */
public abstract class ActivityConfigChannelNotificationOffBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvNotificationDisableExplain;

  @NonNull
  public final android.widget.Button button;

  @Bindable
  protected com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel mViewModel;

  @Bindable
  protected com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity mActivity;

  /**
   * Views arrive already resolved from the inflated layout. _localFieldCount is how many
   * observable fields the concrete subclass watches, and it is passed straight to the base class.
   */
  protected ActivityConfigChannelNotificationOffBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvNotificationDisableExplain, android.widget.Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvNotificationDisableExplain = tvNotificationDisableExplain;
    this.button = button;
  }

  /**
   * Abstract so the concrete subclass decides how storing a new view model marks the binding dirty
   * and schedules a rebind. getViewModel returns null until this has been called.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActivity(@Nullable com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity activity);

  @Nullable
  public com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity getActivity() {
    return mActivity;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityConfigChannelNotificationOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_config_channel_notification_off, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigChannelNotificationOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view is not attached to anything and gets no
    // parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_config_channel_notification_off, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated. The cast only succeeds if the view came from this same
   * layout.
   */
  public static ActivityConfigChannelNotificationOffBinding bind(@NonNull View view) {
    return (ActivityConfigChannelNotificationOffBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_config_channel_notification_off);
  }
}
