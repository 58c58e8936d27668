/*
 * Declares the link_list_item binding for one list entry: two image views, two linear layouts and
 * three text views, plus a LinkListViewModel and a CHAT_MSG_REC variable. Getters return the
 * protected fields as last set; the setters are abstract, so storing, flagging and notifying
 * depend on the subclass. Static factories inflate or bind this layout with the default binding
 * component.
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
 * One shared link of a chat room: image, title, message text and url; variables viewModel and chatMsg.
 */
public abstract class LinkListItemBinding extends ViewDataBinding {
  /**
   * Final, as are the other views, so each keeps its view for the binding's life.
   */
  @NonNull
  public final android.widget.ImageView ivBottomLine;

  @NonNull
  public final android.widget.ImageView ivLinkImage;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.LinearLayout llLinkListItem;

  @NonNull
  public final android.widget.TextView tvCntn;

  @NonNull
  public final android.widget.TextView tvLinkUrl;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The shared view model, read back by getViewModel.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel mViewModel;

  /**
   * The record this entry shows, read back by getChatMsg.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC mChatMsg;

  /**
   * Stores each view in the order the subclass passes them; the super call sets up the base
   * binding first.
   */
  protected LinkListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBottomLine, android.widget.ImageView ivLinkImage, android.widget.LinearLayout llRoot, android.widget.LinearLayout llLinkListItem, android.widget.TextView tvCntn, android.widget.TextView tvLinkUrl, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomLine = ivBottomLine;
    this.ivLinkImage = ivLinkImage;
    this.llRoot = llRoot;
    this.llLinkListItem = llLinkListItem;
    this.tvCntn = tvCntn;
    this.tvLinkUrl = tvLinkUrl;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract; the subclass decides how a new value reaches the views.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; null is allowed.
   */
  public abstract void setChatMsg(@Nullable com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC chatMsg);

  @Nullable
  public com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC getChatMsg() {
    return mChatMsg;
  }

  @NonNull
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.link_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent at all, so the view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.link_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LinkListItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from link_list_item; the cast assumes that layout.
    return (LinkListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.link_list_item);
  }
}
