/*
 * Concrete binding for the title row; it writes the sub task count into tvCount and leaves the
 * other views unbound. setSubTaskItemCount stores the count, sets bit 0 and requests a rebind, and
 * executeBindings reads and clears the bits before formatting the count as text.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps sub_task_title_item: views by id and tag, included layouts, variables by BR id.
 */
public class SubTaskTitleItemBindingImpl extends SubTaskTitleItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Title, subtitle and add-item views are found by id at indexes 2 to 4; index 0 is the root
    // and index 1 is tvCount, both located by their tags.
    sViewsWithIds.put(R.id.tv_Title, 2);
    sViewsWithIds.put(R.id.tv_SubTitle, 3);
    sViewsWithIds.put(R.id.ll_AddSubTaskItem, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SubTaskTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SubTaskTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and tvCount carry binding tags; the views found by id have none to clear.
    this.tvCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 sets bit 0 for the count and bit 1 for a full refresh; the single 0x3 mask in
      // executeBindings matches either.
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
    // Id 12 is the only variable and routes to setSubTaskItemCount; every other id returns false.
    if (12 == variableId) {
      setSubTaskItemCount((java.lang.Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubTaskItemCount(@Nullable java.lang.Integer subTaskItemCount) {
    this.mSubTaskItemCount = subTaskItemCount;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    // The rebind is deferred, so repeated count changes before it runs produce one text update.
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
      // Clearing under the lock lets a count set during this pass mark the next pass instead of
      // being dropped.
      mDirtyFlags = 0;
    }
    java.lang.Integer subTaskItemCount = mSubTaskItemCount;
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox maps a null count to 0, so the row shows "0" before any count is set; a count of
      // 3 shows "3".
      this.tvCount.setText(java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(subTaskItemCount)));
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
