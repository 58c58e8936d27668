/*
 * Declares the typed view references and bindable variables for the image-custom layout, plus
 * static factories that inflate the layout or attach to an existing view. Each factory overload
 * supplies the default binding component when none is given. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_image_custom and
 * casts the result to this type. The setters are abstract: the concrete subclass stores the
 * variables and schedules the rebind. The getters return the last stored value, or null before any
 * set.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel;
import com.brilalin.sws.comm.picture.HackyViewPager;

public abstract class ActivityImageCustomBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the layout's mapped views,
   * so a field never changes for the life of the binding.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivCountBackGround;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RelativeLayout rlTopMenuBar;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Written by the subclass's setActivity and read there when the shared click listener is wired
   * to the image and button views.
   */
  @Bindable
  protected ImageCustomActivity mActivity;

  /**
   * Written by setViewModel; its count text and checked observables drive the title text and the
   * done button's state.
   */
  @Bindable
  protected ImageCustomViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register; the
   * view arguments arrive in the same order as the fields above.
   */
  protected ActivityImageCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageView ivCountBackGround, ImageView ivFirst, ImageView ivSecond,
      ImageView ivThird, ImageView ivFourth, LinearLayout llBottomMenu,
      RelativeLayout rlTopMenuBar, TextView tvImageCount, TextView tvTitle, TextView tvDone,
      HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivCountBackGround = ivCountBackGround;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.llBottomMenu = llBottomMenu;
    this.rlTopMenuBar = rlTopMenuBar;
    this.tvImageCount = tvImageCount;
    this.tvTitle = tvTitle;
    this.tvDone = tvDone;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(@Nullable ImageCustomActivity activity);

  public abstract void setViewModel(@Nullable ImageCustomViewModel viewModel);

  @Nullable
  public ImageCustomActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public ImageCustomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent() and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the view is added to root; with
    // false, root only supplies layout parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the fixed layout resource, which always produces this binding type.
    return (ActivityImageCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_custom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached, with no parent layout
    // parameters.
    return (ActivityImageCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_custom, null, false, component);
  }

  public static ActivityImageCustomBinding bind(@NonNull View view) {
    // Attaches a binding to an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_image_custom layout.
    return (ActivityImageCustomBinding)ViewDataBinding.bind(component, view, R.layout.activity_image_custom);
  }
}
