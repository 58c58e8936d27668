/*
 * Binds a list row whose root TextView shows a service name and reports taps. setItem and
 * setDialog store their value, set dirty bit 0x1 or 0x2 and request a rebind. executeBindings then
 * writes the text and, on a full rebind, attaches the click listener. Taps reach
 * _internalCallbackOnClick, which reads the current item and dialog and passes the item to
 * onServiceSelected.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps select_video_meeting_item: views by id and tag, included layouts, variables by BR id.
 */
public class SelectVideoMeetingItemBindingImpl extends SelectVideoMeetingItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No ids are mapped. The root is the only view and takes slot 0, so the array has length 1.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.TextView mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public SelectVideoMeetingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SelectVideoMeetingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The listener is created before invalidateAll so that the first executeBindings finds it
    // non-null. Source id 1 is the case that _internalCallbackOnClick handles.
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Id 9 is the item and id 6 is the dialog. A value of the wrong type for either throws
    // ClassCastException at the cast.
    if (9 == variableId) {
      setItem((java.lang.String) variable);
    } else if (6 == variableId) {
      setDialog((com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable java.lang.String item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setDialog(@Nullable com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog dialog) {
    this.mDialog = dialog;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String item = mItem;
    com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog dialog = mDialog;
    // The listener never changes, so it is attached only when the full-rebind bit 0x4 is set,
    // which happens through invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    // 0x5 covers an item change or a full rebind. For example, setDialog alone gives flags 0x2,
    // and 0x2 & 0x5 is 0, so the text is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView0.setText(item);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        java.lang.String item = mItem;
        com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog dialog = mDialog;
        // Both fields are read at tap time, so the latest values win even before any rebind has
        // run. A null in either one makes the tap do nothing.
        if (dialog != null && item != null) dialog.onServiceSelected(item);
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
