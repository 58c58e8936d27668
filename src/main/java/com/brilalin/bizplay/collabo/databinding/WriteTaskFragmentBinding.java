/*
 * Declares the view handles of the task-writing form and its one variable, a WriteTaskFragment
 * held in mFragment. A subclass finds the views and passes them to the constructor in declaration
 * order. setFragment, abstract here, stores the fragment and requests a rebind, and getFragment
 * returns it. The subclass gives fourteen of these views click listeners that call the fragment's
 * onViewClick; the binding only looks up the rest. inflate and bind follow the usual
 * ViewDataBinding routes with the default component.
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
 * The task writing form: title bar, status, dates, assignees, progress, priority, sub tasks, text and attachments; variable fragment.
 */
public abstract class WriteTaskFragmentBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so any type-specific method needs a cast by the caller.
   */
  @NonNull
  public final android.view.View actionButton;

  /**
   * Found by id only; text typed here is not read back through this binding.
   */
  @NonNull
  public final android.widget.EditText etTaskTitle;

  /**
   * flAttach, flCamera and flGallery are the three frames among the fourteen views that the
   * subclass gives click listeners.
   */
  @NonNull
  public final android.widget.FrameLayout flAttach;

  @NonNull
  public final android.widget.FrameLayout flCamera;

  @NonNull
  public final android.widget.FrameLayout flGallery;

  /**
   * None of the image views gets a click listener from the binding.
   */
  @NonNull
  public final android.widget.ImageView ivAttach;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivFinishDate;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ImageView ivPriority;

  @NonNull
  public final android.widget.ImageView ivStartDate;

  @NonNull
  public final android.widget.ImageView ivStatus;

  /**
   * Only looked up; by contrast, llShowAddItemList gets a click listener.
   */
  @NonNull
  public final android.widget.LinearLayout llAddItemList;

  /**
   * Given a click listener by the subclass.
   */
  @NonNull
  public final android.widget.LinearLayout llAddTaskChargerItem;

  @NonNull
  public final android.widget.LinearLayout llFinishDateItem;

  @NonNull
  public final android.widget.LinearLayout llLinkPreview;

  @NonNull
  public final android.widget.LinearLayout llPriorityItem;

  @NonNull
  public final android.widget.LinearLayout llProgressItem;

  /**
   * The five llSelect fields from here through llSelectTaskStatusItem all get click listeners.
   */
  @NonNull
  public final android.widget.LinearLayout llSelectFinishDateItem;

  @NonNull
  public final android.widget.LinearLayout llSelectStartDateItem;

  @NonNull
  public final android.widget.LinearLayout llSelectTaskPriorityItem;

  @NonNull
  public final android.widget.LinearLayout llSelectTaskProgressStatusItem;

  @NonNull
  public final android.widget.LinearLayout llSelectTaskStatusItem;

  /**
   * Of the llSelected fields, only the two ending in Close get click listeners; the others are
   * only looked up.
   */
  @NonNull
  public final android.widget.LinearLayout llSelectedFinishDate;

  @NonNull
  public final android.widget.LinearLayout llSelectedFinishDateClose;

  @NonNull
  public final android.widget.LinearLayout llSelectedPriority;

  @NonNull
  public final android.widget.LinearLayout llSelectedProgress;

  @NonNull
  public final android.widget.LinearLayout llSelectedStartDate;

  @NonNull
  public final android.widget.LinearLayout llSelectedStartDateClose;

  /**
   * Clickable through the binding, like the llSelect fields.
   */
  @NonNull
  public final android.widget.LinearLayout llShowAddItemList;

  @NonNull
  public final android.widget.LinearLayout llStartDateItem;

  @NonNull
  public final android.widget.LinearLayout llSubTask;

  @NonNull
  public final android.widget.LinearLayout llTaskChargerItems;

  @NonNull
  public final android.widget.LinearLayout llTaskChargerList;

  @NonNull
  public final android.widget.LinearLayout llTitleArea;

  /**
   * A mention-aware editor view from the spyglass library, found by id and left untouched by the
   * binding.
   */
  @NonNull
  public final com.linkedin.android.spyglass.ui.wrappers.PostEditorView mentionEditor;

  /**
   * Found by id; the binding never sets its progress.
   */
  @NonNull
  public final android.widget.ProgressBar pbProgress;

  /**
   * rlBack and rlSave are the first two click sources, numbered 1 and 2 in the subclass.
   */
  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.RelativeLayout rlSave;

  @NonNull
  public final android.widget.RelativeLayout rlTitleBar;

  /**
   * A SwipeRecyclerView from the app's chatting.swipe package; the binding sets no adapter on it.
   */
  @NonNull
  public final com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView rvSubTask;

  /**
   * The binding neither fills nor wires any of the TextViews below.
   */
  @NonNull
  public final android.widget.TextView tvAddTaskCharger;

  @NonNull
  public final android.widget.TextView tvFileCount;

  @NonNull
  public final android.widget.TextView tvFinishDate;

  @NonNull
  public final android.widget.TextView tvPhotoCount;

  @NonNull
  public final android.widget.TextView tvPriority;

  @NonNull
  public final android.widget.TextView tvProgressRate;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvSelectFinishDate;

  @NonNull
  public final android.widget.TextView tvSelectPriority;

  @NonNull
  public final android.widget.TextView tvSelectProgress;

  @NonNull
  public final android.widget.TextView tvSelectStartDate;

  @NonNull
  public final android.widget.TextView tvStartDate;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The only bindable variable, with id 13 in the subclass. It stays null until setFragment runs
   * and is read at click time, so clicks made before then are dropped.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment mFragment;

  /**
   * Arguments match the field declarations one for one; the subclass picks each one from its slot
   * array.
   */
  protected WriteTaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View actionButton, android.widget.EditText etTaskTitle, android.widget.FrameLayout flAttach, android.widget.FrameLayout flCamera, android.widget.FrameLayout flGallery, android.widget.ImageView ivAttach, android.widget.ImageView ivBack, android.widget.ImageView ivFinishDate, android.widget.ImageView ivPhoto, android.widget.ImageView ivPriority, android.widget.ImageView ivStartDate, android.widget.ImageView ivStatus, android.widget.LinearLayout llAddItemList, android.widget.LinearLayout llAddTaskChargerItem, android.widget.LinearLayout llFinishDateItem, android.widget.LinearLayout llLinkPreview, android.widget.LinearLayout llPriorityItem, android.widget.LinearLayout llProgressItem, android.widget.LinearLayout llSelectFinishDateItem, android.widget.LinearLayout llSelectStartDateItem, android.widget.LinearLayout llSelectTaskPriorityItem, android.widget.LinearLayout llSelectTaskProgressStatusItem, android.widget.LinearLayout llSelectTaskStatusItem, android.widget.LinearLayout llSelectedFinishDate, android.widget.LinearLayout llSelectedFinishDateClose, android.widget.LinearLayout llSelectedPriority, android.widget.LinearLayout llSelectedProgress, android.widget.LinearLayout llSelectedStartDate, android.widget.LinearLayout llSelectedStartDateClose, android.widget.LinearLayout llShowAddItemList, android.widget.LinearLayout llStartDateItem, android.widget.LinearLayout llSubTask, android.widget.LinearLayout llTaskChargerItems, android.widget.LinearLayout llTaskChargerList, android.widget.LinearLayout llTitleArea, com.linkedin.android.spyglass.ui.wrappers.PostEditorView mentionEditor, android.widget.ProgressBar pbProgress, android.widget.RelativeLayout rlBack, android.widget.RelativeLayout rlSave, android.widget.RelativeLayout rlTitleBar, com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView rvSubTask, android.widget.TextView tvAddTaskCharger, android.widget.TextView tvFileCount, android.widget.TextView tvFinishDate, android.widget.TextView tvPhotoCount, android.widget.TextView tvPriority, android.widget.TextView tvProgressRate, android.widget.TextView tvSave, android.widget.TextView tvSelectFinishDate, android.widget.TextView tvSelectPriority, android.widget.TextView tvSelectProgress, android.widget.TextView tvSelectStartDate, android.widget.TextView tvStartDate, android.widget.TextView tvStatus, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.etTaskTitle = etTaskTitle;
    this.flAttach = flAttach;
    this.flCamera = flCamera;
    this.flGallery = flGallery;
    this.ivAttach = ivAttach;
    this.ivBack = ivBack;
    this.ivFinishDate = ivFinishDate;
    this.ivPhoto = ivPhoto;
    this.ivPriority = ivPriority;
    this.ivStartDate = ivStartDate;
    this.ivStatus = ivStatus;
    this.llAddItemList = llAddItemList;
    this.llAddTaskChargerItem = llAddTaskChargerItem;
    this.llFinishDateItem = llFinishDateItem;
    this.llLinkPreview = llLinkPreview;
    this.llPriorityItem = llPriorityItem;
    this.llProgressItem = llProgressItem;
    this.llSelectFinishDateItem = llSelectFinishDateItem;
    this.llSelectStartDateItem = llSelectStartDateItem;
    this.llSelectTaskPriorityItem = llSelectTaskPriorityItem;
    this.llSelectTaskProgressStatusItem = llSelectTaskProgressStatusItem;
    this.llSelectTaskStatusItem = llSelectTaskStatusItem;
    this.llSelectedFinishDate = llSelectedFinishDate;
    this.llSelectedFinishDateClose = llSelectedFinishDateClose;
    this.llSelectedPriority = llSelectedPriority;
    this.llSelectedProgress = llSelectedProgress;
    this.llSelectedStartDate = llSelectedStartDate;
    this.llSelectedStartDateClose = llSelectedStartDateClose;
    this.llShowAddItemList = llShowAddItemList;
    this.llStartDateItem = llStartDateItem;
    this.llSubTask = llSubTask;
    this.llTaskChargerItems = llTaskChargerItems;
    this.llTaskChargerList = llTaskChargerList;
    this.llTitleArea = llTitleArea;
    this.mentionEditor = mentionEditor;
    this.pbProgress = pbProgress;
    this.rlBack = rlBack;
    this.rlSave = rlSave;
    this.rlTitleBar = rlTitleBar;
    this.rvSubTask = rvSubTask;
    this.tvAddTaskCharger = tvAddTaskCharger;
    this.tvFileCount = tvFileCount;
    this.tvFinishDate = tvFinishDate;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPriority = tvPriority;
    this.tvProgressRate = tvProgressRate;
    this.tvSave = tvSave;
    this.tvSelectFinishDate = tvSelectFinishDate;
    this.tvSelectPriority = tvSelectPriority;
    this.tvSelectProgress = tvSelectProgress;
    this.tvSelectStartDate = tvSelectStartDate;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented to store the value, mark it dirty, notify property id 13 and request a rebind.
   */
  public abstract void setFragment(@Nullable com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment);

  @Nullable
  public com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static WriteTaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.write_task_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WriteTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller places the returned root in a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.write_task_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WriteTaskFragmentBinding bind(@NonNull View view) {
    // Attaches a binding to a tree already inflated from write_task_fragment; the result is cast
    // from the base type.
    return (WriteTaskFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.write_task_fragment);
  }
}
