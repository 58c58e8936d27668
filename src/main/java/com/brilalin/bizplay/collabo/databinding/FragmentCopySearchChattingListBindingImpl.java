/*
 * Binds the fragment_copy_search_chatting_list layout to a viewModel and a listener. The
 * constructor maps the inflated tree into a three-slot array (root, list, empty text), passes the
 * two id'd views to the parent, then marks everything dirty. Each setter stores its value, ORs its
 * bit into mDirtyFlags, notifies observers and schedules a rebind. executeBindings then takes and
 * clears the flags, which is what hasPendingBindings reports on. Every flag access runs under
 * synchronized (this), so no bit is lost to a race.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps fragment_copy_search_chatting_list: views by id and tag, included layouts, variables by BR id.
 */
public class FragmentCopySearchChattingListBindingImpl extends FragmentCopySearchChattingListBinding {

  /**
   * No included layouts, so mapBindings is given null and has none to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
    // list goes to 1 and the empty text to 2.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rvSearchChattingList, 1);
    sViewsWithIds.put(R.id.tvEmptyMessage, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentCopySearchChattingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentCopySearchChattingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind sees every view field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x7 sets bit 0 (viewModel), bit 1 (listener) and bit 2 (the invalidate bit).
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
    // 16 selects viewModel and 15 selects listener; a value of the wrong type throws
    // ClassCastException from the cast, and an unknown id returns false so the caller knows this
    // layout lacks that variable.
    if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel) variable);
    } else if (15 == variableId) {
      setListener((com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter.Callback) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies only after the flag is set, then schedules executeBindings.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter.Callback listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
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
      // Reading and zeroing in one locked step means a setter that runs afterwards sets its bit
      // afresh and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel viewModel = mViewModel;
    com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter.Callback listener = mListener;
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
