/*
 * Exposes the chatting_list_fragment layout as a binding holding twenty view references and one
 * bindable variable, activity. Static factories inflate that layout id with or without a parent,
 * or bind an existing view, supplying DataBindingUtil.getDefaultComponent() when no component is
 * given. The protected constructor receives every view already resolved and stores each in a final
 * field, while the abstract setActivity leaves it to a subclass to store the activity.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

public abstract class ChattingListFragmentBinding extends ViewDataBinding {
  /**
   * A floating action button from the com.github.clans.fab library.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final BottomMenuBar bottomMenu;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final FrameLayout attachContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final CustomMaterialProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ChattingListActivity activity;

  @NonNull
  public static ChattingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view comes back
   * unattached; with true it is added to root.
   */
  @NonNull
  public static ChattingListFragmentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChattingListFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chatting_list_fragment, root, attachToRoot, component);
  }

  /**
   * Deprecated overload used by inflate; the null root means the inflated view gets no parent
   * layout params.
   */
  @Deprecated
  @NonNull
  public static ChattingListFragmentBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chatting_list_fragment, null, false, component);
  }

  /**
   * Only for a view inflated from chatting_list_fragment; the binding is looked up by that layout
   * id and cast to this type.
   */
  public static ChattingListFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChattingListFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ChattingListFragmentBinding) ViewDataBinding.bind(component, view, R.layout.chatting_list_fragment);
  }

  /**
   * Declared without a body, so what setting activity does depends on the subclass.
   */
  public abstract void setActivity(@Nullable ChattingListActivity activity);

  @Nullable
  public ChattingListActivity getActivity() {
    return activity;
  }

  /**
   * Arguments map one-to-one onto the fields in declaration order; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected ChattingListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, BottomMenuBar bottomMenu, View divider, EditText messageInput,
      FrameLayout attachContainer, FrameLayout emptyContainer, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      LinearLayout fifthLayout, LinearLayout sixthLayout, RecyclerView messageList,
      RecyclerView roomList, CustomMaterialProgressBar progressBar, SwipeRefreshLayout refreshLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.bottomMenu = bottomMenu;
    this.divider = divider;
    this.messageInput = messageInput;
    this.attachContainer = attachContainer;
    this.emptyContainer = emptyContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.messageList = messageList;
    this.roomList = roomList;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }
}
