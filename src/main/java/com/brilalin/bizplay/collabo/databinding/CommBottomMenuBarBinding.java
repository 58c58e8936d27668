/*
 * Declares the bottom menu bar binding, with public handles on the five tab cells, each cell's
 * icon and label, and the two badge labels. It also holds the one bindable BottomMenuBar that
 * receives taps. The subclass hands every view to the constructor and implements setBottomMenuBar.
 * The static inflate and bind methods create or recover a binding for comm_bottom_menu_bar through
 * the default component.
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
 * The bottom tab bar (home, tasks, chat, notifications, more) with its two badges; variable bottomMenuBar.
 */
public abstract class CommBottomMenuBarBinding extends ViewDataBinding {
  /**
   * The tappable cells: the subclass attaches a click listener to each of the five and passes the
   * tapped cell itself to the BottomMenuBar.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAlramE;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clChatE;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHomeE;

  /**
   * The fifth cell, after home, task, chat and alarm in slot order; its icon and label fields are
   * named ivMore and tvMore, not with My.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMyE;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTaskE;

  @NonNull
  public final android.widget.ImageView ivAlram;

  @NonNull
  public final android.widget.ImageView ivChat;

  @NonNull
  public final android.widget.ImageView ivHome;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivTask;

  @NonNull
  public final android.widget.TextView tvAlram;

  /**
   * The subclass never writes to either badge, so their text and visibility come from the layout
   * or from code that holds this binding.
   */
  @NonNull
  public final android.widget.TextView tvAlramBadge;

  @NonNull
  public final android.widget.TextView tvChat;

  @NonNull
  public final android.widget.TextView tvChatBadge;

  @NonNull
  public final android.widget.TextView tvHome;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvTask;

  /**
   * Set only through setBottomMenuBar and read at tap time; while it is null, taps on the cells do
   * nothing.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar mBottomMenuBar;

  /**
   * Stores the views the subclass took from its mapped slots; the parameters come in name order,
   * not layout order.
   */
  protected CommBottomMenuBarBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clAlramE, androidx.constraintlayout.widget.ConstraintLayout clChatE, androidx.constraintlayout.widget.ConstraintLayout clHomeE, androidx.constraintlayout.widget.ConstraintLayout clMyE, androidx.constraintlayout.widget.ConstraintLayout clTaskE, android.widget.ImageView ivAlram, android.widget.ImageView ivChat, android.widget.ImageView ivHome, android.widget.ImageView ivMore, android.widget.ImageView ivTask, android.widget.TextView tvAlram, android.widget.TextView tvAlramBadge, android.widget.TextView tvChat, android.widget.TextView tvChatBadge, android.widget.TextView tvHome, android.widget.TextView tvMore, android.widget.TextView tvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAlramE = clAlramE;
    this.clChatE = clChatE;
    this.clHomeE = clHomeE;
    this.clMyE = clMyE;
    this.clTaskE = clTaskE;
    this.ivAlram = ivAlram;
    this.ivChat = ivChat;
    this.ivHome = ivHome;
    this.ivMore = ivMore;
    this.ivTask = ivTask;
    this.tvAlram = tvAlram;
    this.tvAlramBadge = tvAlramBadge;
    this.tvChat = tvChat;
    this.tvChatBadge = tvChatBadge;
    this.tvHome = tvHome;
    this.tvMore = tvMore;
    this.tvTask = tvTask;
  }

  /**
   * The implementation stores the value, marks it dirty, notifies id 3 and schedules a rebind.
   */
  public abstract void setBottomMenuBar(@Nullable com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar);

  @Nullable
  public com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar getBottomMenuBar() {
    // Null until setBottomMenuBar is called with a value.
    return mBottomMenuBar;
  }

  @NonNull
  public static CommBottomMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the bar is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.comm_bottom_menu_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommBottomMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so layout parameters on the bar's root are not resolved against a
    // container, and the caller must attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.comm_bottom_menu_bar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CommBottomMenuBarBinding bind(@NonNull View view) {
    // For a view already inflated from comm_bottom_menu_bar; returns its binding through the
    // default component.
    return (CommBottomMenuBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comm_bottom_menu_bar);
  }
}
