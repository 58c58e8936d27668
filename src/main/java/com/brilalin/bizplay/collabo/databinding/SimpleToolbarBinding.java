/*
 * Declares the binding for a reusable toolbar layout: the Toolbar, its title TextView, the divider
 * view under it, and one bindable ConfigSetting. The subclass implements the setter so that it can
 * mark what changed, while the getter only reads the field. Both inflate forms and bind use the
 * default binding component with simple_toolbar.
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
 * The toolbar that setting screens include: the bar, its title and the line under it; variable configSetting.
 */
public abstract class SimpleToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final android.view.View vUnderLine;

  /**
   * Null until setConfigSetting is called.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.config.ConfigSetting mConfigSetting;

  protected SimpleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvToolbarTitle, android.view.View vUnderLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vUnderLine = vUnderLine;
  }

  public abstract void setConfigSetting(@Nullable com.brilalin.bizplay.collabo.config.ConfigSetting configSetting);

  @Nullable
  public com.brilalin.bizplay.collabo.config.ConfigSetting getConfigSetting() {
    return mConfigSetting;
  }

  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.simple_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the toolbar is inflated detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.simple_toolbar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SimpleToolbarBinding bind(@NonNull View view) {
    return (SimpleToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.simple_toolbar);
  }
}
