/*
 * Shows the view model's status text in tvNotiBar and keeps it current. Each binding pass reads
 * getStatusText from the current view model, registers that LiveData in observed slot 0 and writes
 * its value. When the LiveData changes, onFieldChange sets a dirty bit and asks for another pass.
 * Setting a new view model swaps which LiveData is watched on the next pass.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps common_noti_bar: views by id and tag, included layouts, variables by BR id.
 */
public class CommonNotiBarBindingImpl extends CommonNotiBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CommonNotiBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, both found by tag: the root LinearLayout at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CommonNotiBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves the single observed slot used for the status LiveData.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvNotiBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x7 covers viewModel 0x1, the 0x2 bit no setter sets, and 0x4 for LiveData slot 0.
      mDirtyFlags = 0x7L;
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
    if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists. A change there sets 0x4 << 0, which is 0x4, and returning true asks for
    // a rebind; any other slot is ignored.
    if (localFieldId >= 0 && localFieldId < 1) {
      synchronized (this) {
        mDirtyFlags |= 0x4L << localFieldId;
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
    // No dirty bit is tested; every pass re-reads the view model and rewrites the text.
    com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> statusText = viewModel == null ? null : viewModel.getStatusText();
    // Moves observation to the current LiveData and drops the old one when the view model or its
    // LiveData changed; a null stops observation. Updates arrive only while a lifecycle owner is
    // set on this binding.
    updateLiveDataRegistration(0, statusText);
    // With no view model or no LiveData the text is set to null, which leaves the bar empty.
    this.tvNotiBar.setText(statusText == null ? null : statusText.getValue());
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
