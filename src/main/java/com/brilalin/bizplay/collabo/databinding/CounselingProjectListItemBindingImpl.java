/*
 * Binds one counselling project row: it shows the item's title and sends a tap on the row to the
 * view model. Each setter stores its value, sets its own dirty bit, notifies its id and requests a
 * rebind. invalidateAll sets all three bits at once. executeBindings uses those bits to decide
 * whether to attach the row's click listener and whether to rewrite the title.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps counseling_project_list_item: views by id and tag, included layouts, variables by BR id.
 */
public class CounselingProjectListItemBindingImpl extends CounselingProjectListItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the title is found by id. The root is slot 0 and is found by its tag because it carries
    // the click binding.
    sViewsWithIds.put(R.id.tvCounselingProjectTitle, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public CounselingProjectListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CounselingProjectListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 matches the single case in _internalCallbackOnClick.
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x7 is the item bit 0x1, the view model bit 0x2, and the 0x4 bit that only this method
      // sets.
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
    // 9 and 16 are the ids that setItem and setViewModel notify with. Any other id returns false.
    if (9 == variableId) {
      setItem((com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM) variable);
    } else if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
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
    com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM item = mItem;
    com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel viewModel = mViewModel;
    // The listener is attached only when 0x4 is set, which happens on the first pass and after
    // each invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    // Mask 0x5 covers the item bit and the invalidate bit. After setViewModel alone the flags are
    // 0x2, so 0x2 & 0x5 is 0 and the title stays. After setItem they are 0x1, and the title is
    // rewritten, to null if the item is null.
    if ((dirtyFlags & 0x5L) != 0) {
      this.tvCounselingProjectTitle.setText(item == null ? null : item.getTTL());
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM item = mItem;
        com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel viewModel = mViewModel;
        // Both values are read at tap time. If either is still null, the tap is ignored.
        if (viewModel != null && item != null) viewModel.selectProject(item);
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
