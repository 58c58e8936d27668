/*
 * Declares typed handles for the views of a custom image item, including its download progress
 * widgets. It also holds two bindable references, an activity and a view model, which are set
 * through abstract setters and read back by plain getters. The static inflate overloads reach
 * inflateInternal with the project custom image item layout, and bind attaches to an existing root
 * of that layout. Each overload uses the default component when none is given.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.custom.library.ui.DownloadProgressBar;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel;

public abstract class ProjectCustomImageItemBinding extends ViewDataBinding {
  @NonNull
  public final DownloadProgressBar downloadProgressbar;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivDownloadStartImage;

  @NonNull
  public final ImageView ivDownloadStopImage;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressSize;

  /**
   * Null until setActivity runs; getActivity returns it as is.
   */
  @Bindable
  protected ImageCustomActivity activity;

  /**
   * Null until setViewModel runs; getViewModel returns it without a check.
   */
  @Bindable
  protected ImageCustomViewModel viewModel;

  protected ProjectCustomImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DownloadProgressBar downloadProgressbar, FrameLayout flDownload,
      ImageView ivDownloadStartImage, ImageView ivDownloadStopImage, ImageView ivImageView,
      ImageView ivLimit, TextView tvProgressPercent, TextView tvProgressSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgressbar = downloadProgressbar;
    this.flDownload = flDownload;
    this.ivDownloadStartImage = ivDownloadStartImage;
    this.ivDownloadStopImage = ivDownloadStopImage;
    this.ivImageView = ivImageView;
    this.ivLimit = ivLimit;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressSize = tvProgressSize;
  }

  /**
   * The setters are abstract so the concrete binding decides whether setting a variable marks
   * anything dirty.
   */
  public abstract void setActivity(@Nullable ImageCustomActivity activity);

  @Nullable
  public ImageCustomActivity getActivity() {
    return activity;
  }

  public abstract void setViewModel(@Nullable ImageCustomViewModel viewModel);

  @Nullable
  public ImageCustomViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ProjectCustomImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent and no attachment, so the caller must add the
    // returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProjectCustomImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false still supplies layout params, and attaching the root stays
    // up to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectCustomImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectCustomImageItemBinding>inflateInternal(inflater, R.layout.project_custom_image_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProjectCustomImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectCustomImageItemBinding>inflateInternal(inflater, R.layout.project_custom_image_item, null, false, component);
  }

  public static ProjectCustomImageItemBinding bind(@NonNull View view) {
    // The view is expected to be the root of this item layout; the two-argument overload casts
    // whatever the library resolves for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectCustomImageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProjectCustomImageItemBinding)bind(component, view, R.layout.project_custom_image_item);
  }
}
