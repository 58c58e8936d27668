/*
 * Abstract binding for the activity_test_in_app_update layout, exposing its two buttons and an
 * activity variable. The static inflate and bind methods obtain the concrete subclass through the
 * default binding component. setActivity is left to that subclass, which stores the value in
 * mActivity so that getActivity can return it.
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
 * The in-app update test screen: two buttons; variable activity.
 */
public abstract class ActivityTestInAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnFlexibleUpdate;

  @NonNull
  public final android.widget.Button btnImmediateUpdate;

  @Bindable
  protected com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity mActivity;

  /**
   * The subclass passes the buttons in this order, flexible first and immediate second. Swapping
   * them would wire each field to the other button.
   */
  protected ActivityTestInAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnFlexibleUpdate, android.widget.Button btnImmediateUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFlexibleUpdate = btnFlexibleUpdate;
    this.btnImmediateUpdate = btnImmediateUpdate;
  }

  /**
   * The stored activity is where the concrete subclass sends button clicks. getActivity returns
   * null until this has been called.
   */
  public abstract void setActivity(@Nullable com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity activity);

  @Nullable
  public com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity getActivity() {
    return mActivity;
  }

  /**
   * The instance type is fixed by the layout resource, not by the inflater.
   */
  @NonNull
  public static ActivityTestInAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_test_in_app_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestInAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_test_in_app_update, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a view inflated from activity_test_in_app_update.
   */
  public static ActivityTestInAppUpdateBinding bind(@NonNull View view) {
    return (ActivityTestInAppUpdateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_in_app_update);
  }
}
