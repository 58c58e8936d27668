/*
 * Abstract binding for the activity_user_info layout. It exposes a toolbar and eleven text views,
 * two of which act as close and copy buttons. It also holds an activity variable and a
 * UserInfoViewModel variable. The static inflate and bind methods get the concrete subclass from
 * the data binding framework. That subclass fills the view fields through the constructor and
 * implements both setters, which store into the protected fields read by the getters.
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
 * The user and app information screen: nine texts from the view model, close and copy; variables activity and viewModel.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvAppVersion;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCompanyName;

  @NonNull
  public final android.widget.TextView tvCopyText;

  @NonNull
  public final android.widget.TextView tvDeviceModel;

  @NonNull
  public final android.widget.TextView tvDomainUrl;

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final android.widget.TextView tvServiceType;

  @NonNull
  public final android.widget.TextView tvUseInttId;

  @NonNull
  public final android.widget.TextView tvUserId;

  @NonNull
  public final android.widget.TextView tvUserName;

  @Bindable
  protected com.brilalin.bizplay.collabo.config.UserInfoActivity mActivity;

  @Bindable
  protected com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel mViewModel;

  /**
   * The text views come in alphabetical order of field name, not layout order. The concrete
   * subclass must pick its array slots to match, or fields would point at the wrong views.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAppVersion, android.widget.TextView tvCancel, android.widget.TextView tvCompanyName, android.widget.TextView tvCopyText, android.widget.TextView tvDeviceModel, android.widget.TextView tvDomainUrl, android.widget.TextView tvEmail, android.widget.TextView tvServiceType, android.widget.TextView tvUseInttId, android.widget.TextView tvUserId, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvCancel = tvCancel;
    this.tvCompanyName = tvCompanyName;
    this.tvCopyText = tvCopyText;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDomainUrl = tvDomainUrl;
    this.tvEmail = tvEmail;
    this.tvServiceType = tvServiceType;
    this.tvUseInttId = tvUseInttId;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * The concrete subclass sends the close and copy clicks to this activity. Null leaves those
   * clicks with no receiver.
   */
  public abstract void setActivity(@Nullable com.brilalin.bizplay.collabo.config.UserInfoActivity activity);

  @Nullable
  public com.brilalin.bizplay.collabo.config.UserInfoActivity getActivity() {
    return mActivity;
  }

  /**
   * The concrete subclass reads every displayed string from LiveData on this view model. Null
   * leaves all nine texts empty.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view joins root or only takes its layout parameters.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_user_info.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return (ActivityUserInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info);
  }
}
