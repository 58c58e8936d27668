/*
 * Binds link_list_activity to a viewModel and a handler. The constructor maps a five-slot array,
 * hands four views to the parent and marks all dirty. Each setter stores its value, sets its bit,
 * notifies its BR id and schedules a rebind. executeBindings consumes the flags under the object
 * lock.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps link_list_activity: views by id and tag, included layouts, variables by BR id.
 */
public class LinkListActivityBindingImpl extends LinkListActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots follow layout order: toolbar 1, list 2, empty view 3, progress 4; slot 0 is the root
    // LinearLayout.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rv_LinkList, 2);
    sViewsWithIds.put(R.id.ll_EmptyView, 3);
    sViewsWithIds.put(R.id.fl_ProgressBar, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LinkListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: root plus four id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LinkListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent arguments run progress, empty, list, toolbar, so the indices go 4, 3, 2, 1; swapping
    // two would cast a view to the wrong type.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // After every view is assigned, so the first pass has all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x7: bit 0 viewModel, bit 1 handler, bit 2 invalidate.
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
    // 16 is viewModel and 1 is handler; other ids return false, and a mistyped value fails the
    // cast.
    if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel) variable);
    } else if (1 == variableId) {
      setHandler((com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies after flagging, then schedules the rebind.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setHandler(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity handler) {
    this.mHandler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Same order as setViewModel, using bit 1 and BR id 1.
    notifyPropertyChanged(1);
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
      // Taking and clearing together means a setter racing with this pass re-flags and gets its
      // own pass.
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel viewModel = mViewModel;
    com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity handler = mHandler;
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
