/*
 * Declares the binding for a notification sound list item, which holds one radio button handle and
 * no bindable variables. The inflate overloads all reach inflateInternal with the notification
 * sound list item layout, and the bind overloads attach to an existing root of that layout. Each
 * overload uses the default component unless a component is passed.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public abstract class NotificationSoundListItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbtnItem;

  protected NotificationSoundListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbtnItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbtnItem = rbtnItem;
  }

  @NonNull
  public static NotificationSoundListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent and no attachment, so the caller must add the
    // returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationSoundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false still supplies layout params, and attaching the root stays
    // up to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSoundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationSoundListItemBinding>inflateInternal(inflater, R.layout.notification_sound_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotificationSoundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationSoundListItemBinding>inflateInternal(inflater, R.layout.notification_sound_list_item, null, false, component);
  }

  public static NotificationSoundListItemBinding bind(@NonNull View view) {
    // The view is expected to be the root of a notification sound list item; the two-argument
    // overload casts whatever the library resolves for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSoundListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NotificationSoundListItemBinding)bind(component, view, R.layout.notification_sound_list_item);
  }
}
