/*
 * Wires the bottom bar's five tab cells to one BottomMenuBar. The constructor maps eighteen views,
 * builds five listeners with source ids 1 to 5 and marks everything dirty. The first
 * executeBindings attaches those listeners to the cells. A tap then enters
 * _internalCallbackOnClick, which hands the tapped cell to the current BottomMenuBar, so replacing
 * the menu bar needs no new listeners.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps comm_bottom_menu_bar: views by id and tag, included layouts, variables by BR id.
 */
public class CommBottomMenuBarBindingImpl extends CommBottomMenuBarBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no bindings are found by id at slots 6 to 17; the root and the five
    // cells, slots 0 to 5, are found by their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ivHome, 6);
    sViewsWithIds.put(R.id.tvHome, 7);
    sViewsWithIds.put(R.id.ivTask, 8);
    sViewsWithIds.put(R.id.tvTask, 9);
    sViewsWithIds.put(R.id.ivChat, 10);
    sViewsWithIds.put(R.id.tvChat, 11);
    sViewsWithIds.put(R.id.tvChatBadge, 12);
    sViewsWithIds.put(R.id.ivAlram, 13);
    sViewsWithIds.put(R.id.tvAlram, 14);
    sViewsWithIds.put(R.id.tvAlramBadge, 15);
    sViewsWithIds.put(R.id.ivMore, 16);
    sViewsWithIds.put(R.id.tvMore, 17);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public CommBottomMenuBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: 0 is the root, 1 to 5 are the cells, and 6 to 17 are the icons, labels and badges
    // listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CommBottomMenuBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's name order, so slots are taken out of order: slot 1 is
    // clHomeE, 2 clTaskE, 3 clChatE, 4 clAlramE and 5 clMyE.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags of the six views that were found by tag, root first.
    this.mboundView0.setTag(null);
    this.clHomeE.setTag(null);
    this.clTaskE.setTag(null);
    this.clChatE.setTag(null);
    this.clAlramE.setTag(null);
    this.clMyE.setTag(null);
    setRootTag(root);
    // Source ids 1 to 5 follow the cell order home, task, chat, alarm, my, as wired in
    // executeBindings.
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 5);
    // Sets both dirty bits so the first pass attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 is bottomMenuBar 0x1 plus 0x2, a bit that no setter sets.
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
    // Id 3 is the one setBottomMenuBar reports; any other id returns false.
    if (3 == variableId) {
      setBottomMenuBar((com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomMenuBar(@Nullable com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar) {
    this.mBottomMenuBar = bottomMenuBar;
    synchronized (this) {
      // Marks the variable dirty, but no binding block tests 0x1, so a new menu bar changes no
      // view; taps pick it up when they happen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so nothing is watched.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock so bits raised meanwhile wait for the next pass.
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar = mBottomMenuBar;
    // Only the 0x2 bit attaches listeners: on the first pass and after each invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      this.clHomeE.setOnClickListener(mCallback1);
      this.clTaskE.setOnClickListener(mCallback2);
      this.clChatE.setOnClickListener(mCallback3);
      this.clAlramE.setOnClickListener(mCallback4);
      this.clMyE.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      // Every case does the same thing: the tapped cell goes to handleMenuClick, which must tell
      // the tabs apart by that view. With no menu bar set, the tap is dropped.
      case 1: {
        com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar = mBottomMenuBar;
        if (bottomMenuBar != null) bottomMenuBar.handleMenuClick(callbackArg_0);
        break;
      }
      case 2: {
        com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar = mBottomMenuBar;
        if (bottomMenuBar != null) bottomMenuBar.handleMenuClick(callbackArg_0);
        break;
      }
      case 3: {
        com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar = mBottomMenuBar;
        if (bottomMenuBar != null) bottomMenuBar.handleMenuClick(callbackArg_0);
        break;
      }
      case 4: {
        com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar = mBottomMenuBar;
        if (bottomMenuBar != null) bottomMenuBar.handleMenuClick(callbackArg_0);
        break;
      }
      case 5: {
        com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar = mBottomMenuBar;
        if (bottomMenuBar != null) bottomMenuBar.handleMenuClick(callbackArg_0);
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
