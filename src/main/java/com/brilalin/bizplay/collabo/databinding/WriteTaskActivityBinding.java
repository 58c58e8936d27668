/*
 * Holds the single FrameLayout container of write_task_activity. It offers three ways to obtain a
 * binding: inflate with a parent, inflate without one, or bind to a tree inflated earlier.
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
 * The task writing screen's host: the fragment container.
 */
public abstract class WriteTaskActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContainer;

  /**
   * flContainer is stored once; the subclass passes the root view itself here.
   */
  protected WriteTaskActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static WriteTaskActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.write_task_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WriteTaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the returned
    // root is not added to any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.write_task_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WriteTaskActivityBinding bind(@NonNull View view) {
    // The result is cast from the base type that ViewDataBinding.bind returns.
    return (WriteTaskActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.write_task_activity);
  }
}
