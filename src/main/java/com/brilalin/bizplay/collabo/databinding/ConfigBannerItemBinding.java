/*
 * Declares the binding for config_banner_item: public handles on a frame and an image, with no
 * bindable variables. Static methods inflate the layout or bind a view already inflated.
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
 * One banner page of the settings screen: an image banner or a framed one.
 */
public abstract class ConfigBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBanner;

  @NonNull
  public final android.widget.ImageView ivBanner;

  /**
   * Stores the two views the subclass picked from its mapped slots.
   */
  protected ConfigBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flBanner, android.widget.ImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBanner = flBanner;
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static ConfigBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the page is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.config_banner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.config_banner_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ConfigBannerItemBinding bind(@NonNull View view) {
    // Returns the binding of a view already inflated from config_banner_item.
    return (ConfigBannerItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_banner_item);
  }
}
