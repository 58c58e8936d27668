/*
 * Binds the main toolbar of the slide-menu screen. The constructor maps a frame layout, the
 * toolbar and seven icon views by id, takes the app bar as the root, and passes all of them to the
 * parent class. The one variable is the MaterialSlideMenuActivity under id 1, which setActivity
 * stores with dirty bit 0x1 before requesting a rebind. executeBindings clears the flags and reads
 * the activity but sets nothing on the views.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps slide_menu_toolbar_main: views by id and tag, included layouts, variables by BR id.
 */
public class SlideMenuToolbarMainBindingImpl extends SlideMenuToolbarMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The root AppBarLayout takes slot 0 and the ids fill slots 1 to 9, so the array below has 10
    // entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_main, 1);
    sViewsWithIds.put(R.id.frameLayout, 2);
    sViewsWithIds.put(R.id.toolbarIconView1, 3);
    sViewsWithIds.put(R.id.toolbarIconView2, 4);
    sViewsWithIds.put(R.id.toolbarIconView3, 5);
    sViewsWithIds.put(R.id.toolbarIconView4, 6);
    sViewsWithIds.put(R.id.toolbarIconView5, 7);
    sViewsWithIds.put(R.id.toolbarIconView6, 8);
    sViewsWithIds.put(R.id.toolbarIconView7, 9);
  }


  public SlideMenuToolbarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SlideMenuToolbarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order: the root first, then the frame and the
    // seven icons in slot order, and last the toolbar from slot 1.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Clears the root's mapping tag before setRootTag stores this binding on it.
    this.appBarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the activity bit and 0x2 is the full-rebind bit.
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
    if (1 == variableId) {
      setActivity((com.brilalin.bizplay.collabo.MaterialSlideMenuActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.brilalin.bizplay.collabo.MaterialSlideMenuActivity activity) {
    this.mActivity = activity;
    synchronized (this) {
      // The OR keeps any pending full rebind, and notifyPropertyChanged(1) then tells registered
      // callbacks that the activity changed.
      mDirtyFlags |= 0x1L;
    }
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
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.MaterialSlideMenuActivity activity = mActivity;
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
