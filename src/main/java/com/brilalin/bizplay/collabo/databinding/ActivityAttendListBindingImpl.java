/*
 * Wires activity_attend_list to its view model. The constructor finds views by index, and
 * executeBindings sets the count title's text and its click from the view model. A rebind is
 * requested when setViewModel is called or when the observed count LiveData changes, with dirty
 * bits marking which. executeBindings clears the bits and reapplies both bindings every time,
 * whichever bit was set.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps activity_attend_list: views by id and tag, included layouts, variables by BR id.
 */
public class ActivityAttendListBindingImpl extends ActivityAttendListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Indexes into the bindings array: 0 is the root and 1 the title, both found by tag, while ids
    // give 2 for the toolbar and 3 for the list.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ActivityAttendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size, one slot for each index from 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityAttendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: slot 0 is the count LiveData.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // The layout's tags are cleared once the views are found.
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets the title even with no view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x7 sets bit 0x1 (the view model), bit 0x2, and bit 0x4 (the count LiveData, as set in
      // onFieldChange).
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
    // 16 is the id setViewModel also notifies; any other id returns false so the caller knows it
    // was not taken.
    if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 records the view model change; requestRebind then schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the count, exists; its change sets 0x4 << 0 = 0x4.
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
      // Read and cleared under the lock, so changes made during the pass mark a new rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Integer> count = viewModel == null ? null : viewModel.getCountLiveData();
    // Moves the observer to the current LiveData, or removes it when null, so count changes come
    // back through onFieldChange.
    updateLiveDataRegistration(0, count);
    java.lang.Integer countValue = count == null ? null : count.getValue();
    // A count of 3, for example, appends " 3" to the label; with no view model or no value, only
    // the label shows.
    this.mboundView1.setText(this.mboundView1.getResources().getString(R.string.WSCHD_A_042)
        + (countValue == null ? "" : " " + countValue));
    // android:onClick="@{() -> viewModel.invokeCallback()}": the edit row opens the attendee picker
    this.mboundView1.setOnClickListener(viewModel == null ? null : v -> viewModel.invokeCallback());
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
