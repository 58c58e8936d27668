/*
 * Gives typed access to the borawork_sign_type_fragment layout through static factories that all
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The plain
 * inflate, inflateWithParent and bind entry points supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take a component. The class declares no views or
 * bindable variables of its own.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public abstract class BoraworkSignTypeFragmentBinding extends ViewDataBinding {
  @Deprecated
  @NonNull
  public static BoraworkSignTypeFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.borawork_sign_type_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BoraworkSignTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BoraworkSignTypeFragmentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the inflated view comes back unattached and
   * without parent layout params.
   */
  @Deprecated
  @NonNull
  public static BoraworkSignTypeFragmentBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.borawork_sign_type_fragment, null, false, component);
  }

  /**
   * The view must have been inflated from borawork_sign_type_fragment, since the binding is looked
   * up by that layout id and cast to this type.
   */
  public static BoraworkSignTypeFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoraworkSignTypeFragmentBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return (BoraworkSignTypeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.borawork_sign_type_fragment);
  }

  protected BoraworkSignTypeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
