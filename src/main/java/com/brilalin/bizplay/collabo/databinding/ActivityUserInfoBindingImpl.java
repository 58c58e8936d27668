/*
 * Concrete binding that fills nine user and app text views from UserInfoViewModel LiveData and
 * sends the close and copy clicks to the activity. The constructor maps the layout into thirteen
 * slots, builds two click listeners and calls invalidateAll. Each executeBindings pass snapshots
 * and clears mDirtyFlags under the lock. It attaches the listeners only on a full invalidation,
 * then re-registers and re-reads all nine LiveData fields. When an observed LiveData changes,
 * onFieldChange sets that field's bit so another pass runs.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps activity_user_info: views by id and tag, included layouts, variables by BR id.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot order here differs from the constructor argument order. For example, tvAppVersion is
    // slot 3 but the second argument, and tv_Cancel is slot 11 but the third.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tvDeviceModel, 2);
    sViewsWithIds.put(R.id.tvAppVersion, 3);
    sViewsWithIds.put(R.id.tvServiceType, 4);
    sViewsWithIds.put(R.id.tvUseInttId, 5);
    sViewsWithIds.put(R.id.tvCompanyName, 6);
    sViewsWithIds.put(R.id.tvDomainUrl, 7);
    sViewsWithIds.put(R.id.tvUserId, 8);
    sViewsWithIds.put(R.id.tvUserName, 9);
    sViewsWithIds.put(R.id.tvEmail, 10);
    sViewsWithIds.put(R.id.tv_Cancel, 11);
    sViewsWithIds.put(R.id.tv_CopyText, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at 0 plus the twelve ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 observable fields, matching indexes 0 to 8 used with updateLiveDataRegistration and the
    // range check in onFieldChange.
    super(bindingComponent, root, 9
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0xfff covers twelve bits: 0x1 activity, 0x2 viewModel, 0x4 full rebind, and 0x8 through
      // 0x800 for the nine LiveData fields.
      mDirtyFlags = 0xfffL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setActivity((com.brilalin.bizplay.collabo.config.UserInfoActivity) variable);
    } else if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.brilalin.bizplay.collabo.config.UserInfoActivity activity) {
    this.mActivity = activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each LiveData index gets its own bit, 0x8 shifted left by the index. For example, index 2
    // (service type) sets 0x20. An index of 9 or more is not one of this binding's fields and is
    // reported as not handled.
    if (localFieldId >= 0 && localFieldId < 9) {
      synchronized (this) {
        mDirtyFlags |= 0x8L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.config.UserInfoActivity activity = mActivity;
    com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel viewModel = mViewModel;
    // Neither setter sets 0x4, so the listeners are attached only on the first pass or after
    // invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
      this.tvCancel.setOnClickListener(mCallback1);
      this.tvCopyText.setOnClickListener(mCallback2);
    }
    // The texts are rebound on every pass whichever bit is dirty. Registering each index with the
    // current LiveData means a replaced view model drives the texts from then on. A null view
    // model or a null value shows no text.
    androidx.lifecycle.LiveData<java.lang.String> live0 = viewModel == null ? null : viewModel.getDeviceModel();
    updateLiveDataRegistration(0, live0);
    this.tvDeviceModel.setText(live0 == null ? null : live0.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live1 = viewModel == null ? null : viewModel.getAppVersion();
    updateLiveDataRegistration(1, live1);
    this.tvAppVersion.setText(live1 == null ? null : live1.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live2 = viewModel == null ? null : viewModel.getServiceType();
    updateLiveDataRegistration(2, live2);
    this.tvServiceType.setText(live2 == null ? null : live2.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live3 = viewModel == null ? null : viewModel.getUseInttId();
    updateLiveDataRegistration(3, live3);
    this.tvUseInttId.setText(live3 == null ? null : live3.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live4 = viewModel == null ? null : viewModel.getCompanyName();
    updateLiveDataRegistration(4, live4);
    this.tvCompanyName.setText(live4 == null ? null : live4.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live5 = viewModel == null ? null : viewModel.getDomainUrl();
    updateLiveDataRegistration(5, live5);
    this.tvDomainUrl.setText(live5 == null ? null : live5.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live6 = viewModel == null ? null : viewModel.getUserId();
    updateLiveDataRegistration(6, live6);
    this.tvUserId.setText(live6 == null ? null : live6.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live7 = viewModel == null ? null : viewModel.getUserName();
    updateLiveDataRegistration(7, live7);
    this.tvUserName.setText(live7 == null ? null : live7.getValue());
    androidx.lifecycle.LiveData<java.lang.String> live8 = viewModel == null ? null : viewModel.getEmail();
    updateLiveDataRegistration(8, live8);
    this.tvEmail.setText(live8 == null ? null : live8.getValue());
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        com.brilalin.bizplay.collabo.config.UserInfoActivity activity = mActivity;
        // Close and copy both go to onViewClick with the clicked view, so the activity has to tell
        // them apart by that view.
        if (activity != null) activity.onViewClick(callbackArg_0);
        break;
      }
      case 2: {
        com.brilalin.bizplay.collabo.config.UserInfoActivity activity = mActivity;
        if (activity != null) activity.onViewClick(callbackArg_0);
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
