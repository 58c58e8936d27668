/*
 * Declares a binding for content_template_schedule_fullview_layout that exposes no views and no
 * variables. It only offers static ways to inflate the layout or bind a view already inflated.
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
 * Views and variables of content_template_schedule_fullview_layout.
 */
public abstract class ContentTemplateScheduleFullviewLayoutBinding extends ViewDataBinding {
  /**
   * Just forwards to ViewDataBinding; there are no view fields to store.
   */
  protected ContentTemplateScheduleFullviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContentTemplateScheduleFullviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_template_schedule_fullview_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentTemplateScheduleFullviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_template_schedule_fullview_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ContentTemplateScheduleFullviewLayoutBinding bind(@NonNull View view) {
    // Recovers the binding of a view already inflated from this layout.
    return (ContentTemplateScheduleFullviewLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_template_schedule_fullview_layout);
  }
}
