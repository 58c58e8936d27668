/*
 * Binds the video-meeting sheet. The constructor maps the RecyclerView by id and marks everything
 * dirty, and setVariable routes id 6 to the dialog setter. Setting the dialog sets bit 0x1,
 * notifies listeners of property 6 and schedules a rebind. executeBindings clears the flags and
 * reads the dialog, but it writes nothing to the views, so the list's contents are not filled
 * here.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps select_video_meeting_dialog: views by id and tag, included layouts, variables by BR id.
 */
public class SelectVideoMeetingDialogBindingImpl extends SelectVideoMeetingDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SelectVideoMeetingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses two slots: 0 for the root LinearLayout and 1 for the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SelectVideoMeetingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the dialog bit and 0x2 is the full-rebind bit, so 0x3 sets both.
      mDirtyFlags = 0x3L;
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
    // Any other id returns false, telling the caller that this layout has no such variable.
    if (6 == variableId) {
      setSelectVideoMeetingDialog((com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectVideoMeetingDialog(@Nullable com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog selectVideoMeetingDialog) {
    this.mSelectVideoMeetingDialog = selectVideoMeetingDialog;
    synchronized (this) {
      // The OR keeps any pending full-rebind bit. The field itself is written before the lock, and
      // only the flag update is guarded.
      mDirtyFlags |= 0x1L;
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
    com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog selectVideoMeetingDialog = mSelectVideoMeetingDialog;
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
