/*
 * Exposes the chat_attach_menu_item layout as a binding with two view references, icon and
 * container, and two bindable variables, chatActivity and menuItem. Static factories inflate or
 * bind that layout id, supplying the default component when the caller gives none. The variables
 * are written only through the abstract setters a subclass implements, and the getters return the
 * current fields.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;

public abstract class ChatAttachMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  /**
   * ChatAttachMenuItemBindingImpl reads this when the row is tapped, not while binding views.
   */
  @Bindable
  protected ChatActivity chatActivity;

  @Bindable
  protected MenuItem menuItem;

  @NonNull
  public static ChatAttachMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatAttachMenuItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatAttachMenuItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_attach_menu_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and no attachment, so the returned binding's root view has no parent
   * yet.
   */
  @Deprecated
  @NonNull
  public static ChatAttachMenuItemBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_attach_menu_item, null, false, component);
  }

  /**
   * The view must come from chat_attach_menu_item, since the lookup uses that layout id and casts
   * the result to this type.
   */
  public static ChatAttachMenuItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatAttachMenuItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ChatAttachMenuItemBinding) ViewDataBinding.bind(component, view, R.layout.chat_attach_menu_item);
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind; writing the field
   * directly skips those steps.
   */
  public abstract void setChatActivity(@Nullable ChatActivity chatActivity);

  @Nullable
  public ChatActivity getChatActivity() {
    return chatActivity;
  }

  public abstract void setMenuItem(@Nullable MenuItem menuItem);

  @Nullable
  public MenuItem getMenuItem() {
    return menuItem;
  }

  /**
   * icon and container are stored as given; _localFieldCount goes to ViewDataBinding as the number
   * of observed fields.
   */
  protected ChatAttachMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }
}
