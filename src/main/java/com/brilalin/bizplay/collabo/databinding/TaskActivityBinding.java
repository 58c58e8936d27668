/*
 * Declares the views of the task list screen and its two variables, a ChattingListViewModel and
 * the owning TaskActivity. Each view is handed in once by the concrete binding's constructor and
 * kept in a final field. The variables start null and are written through the abstract setters.
 * Callers create it with inflate, or with bind on a view already inflated from task_activity, both
 * using the default binding component.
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
 * The task list screen: toolbar, task-kind and filter rows, the fragment container, the noti bar and the bottom menu; variables viewModel and activity.
 */
public abstract class TaskActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar;

  @NonNull
  public final android.view.View bottomMenuBarShadow;

  @NonNull
  public final android.widget.FrameLayout flContainer;

  /**
   * notiBar is a nested binding for an included layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding notiBar;

  @NonNull
  public final android.widget.ImageView imgFilter;

  @NonNull
  public final android.widget.RelativeLayout rlFilter;

  @NonNull
  public final android.widget.RelativeLayout rlFilterGb;

  @NonNull
  public final android.widget.RelativeLayout rlFilterGroup;

  @NonNull
  public final android.widget.RelativeLayout rlTask;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.TextView tvTask;

  @Bindable
  protected com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel mViewModel;

  @Bindable
  protected com.brilalin.bizplay.collabo.task.TaskActivity mActivity;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the twelve view
   * arguments must arrive in this order, matching the concrete constructor's casts.
   */
  protected TaskActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar, android.view.View bottomMenuBarShadow, android.widget.FrameLayout flContainer, com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding notiBar, android.widget.ImageView imgFilter, android.widget.RelativeLayout rlFilter, android.widget.RelativeLayout rlFilterGb, android.widget.RelativeLayout rlFilterGroup, android.widget.RelativeLayout rlTask, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvSearch, android.widget.TextView tvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuBar = bottomMenuBar;
    this.bottomMenuBarShadow = bottomMenuBarShadow;
    this.flContainer = flContainer;
    this.notiBar = notiBar;
    this.imgFilter = imgFilter;
    this.rlFilter = rlFilter;
    this.rlFilterGb = rlFilterGb;
    this.rlFilterGroup = rlFilterGroup;
    this.rlTask = rlTask;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
    this.tvTask = tvTask;
  }

  /**
   * The concrete setter is the write path for mViewModel; getViewModel returns whatever it last
   * stored, or null.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActivity(@Nullable com.brilalin.bizplay.collabo.task.TaskActivity activity);

  /**
   * Returns the activity last passed to setActivity, or null before that.
   */
  @Nullable
  public com.brilalin.bizplay.collabo.task.TaskActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.task_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach or set the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.task_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TaskActivityBinding bind(@NonNull View view) {
    // The view must come from task_activity, since the result is cast to this type.
    return (TaskActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.task_activity);
  }
}
