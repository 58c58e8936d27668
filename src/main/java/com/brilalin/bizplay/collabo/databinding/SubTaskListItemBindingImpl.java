/*
 * Binds the sub task row: it fills the name field from a SubTaskItem's title and shows or hides
 * the delete button by an edit flag. setItem and setIsEdit each store a value, set one dirty bit
 * and request a rebind. executeBindings later takes and clears the bits under the lock and writes
 * only the views whose bits are set. invalidateAll, run by the constructor, sets every bit so the
 * first pass writes both views.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps sub_task_list_item: views by id and tag, included layouts, variables by BR id.
 */
public class SubTaskListItemBindingImpl extends SubTaskListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Index 3 is the only slot found by view id; slots 0 to 2 are located by the tags the layout
    // carries, so the array has four entries.
    sViewsWithIds.put(R.id.ll_Item, 3);
  }


  public SubTaskListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns the four views in the index order the
    // private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SubTaskListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    // Clears the tags used to locate these three views; ll_Item was found by id and has no binding
    // tag to clear.
    this.clItem.setTag(null);
    this.etTaskName.setTag(null);
    this.btnDelete.setTag(null);
    setRootTag(root);
    // Field initializers run after the super constructor returns, so this call replaces the
    // all-ones initial flags with 0x7.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x7 sets bit 0 (item), bit 1 (isEdit) and bit 2, the full-refresh bit, which both masks in
      // executeBindings include.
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
    // Id 9 routes to setItem and id 7 to setIsEdit; any other id returns false, meaning this
    // layout has no such variable.
    if (9 == variableId) {
      setItem((com.brilalin.bizplay.collabo.adapter.item.SubTaskItem) variable);
    } else if (7 == variableId) {
      setIsEdit((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.brilalin.bizplay.collabo.adapter.item.SubTaskItem item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    // The rebind is deferred, so several setter calls before it runs are applied together in one
    // executeBindings.
    super.requestRebind();
  }

  @Override
  public void setIsEdit(@Nullable java.lang.Boolean isEdit) {
    this.mIsEdit = isEdit;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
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
      // Copying and clearing in one locked step means a setter running during the pass sets a
      // fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.adapter.item.SubTaskItem item = mItem;
    java.lang.Boolean isEdit = mIsEdit;
    // Example: after setItem alone the flags are 0x1; 0x1 & 0x5 is nonzero so the title is
    // written, and 0x1 & 0x6 is zero so the button is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null item shows an empty name.
      java.lang.String title = item == null ? "" : item.getTitle();
      // setText is skipped when the text already matches, so a rebind with the same title does not
      // reset what the user is typing or the cursor.
      if (!android.text.TextUtils.equals(this.etTaskName.getText(), title)) {
        this.etTaskName.setText(title);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox turns a null isEdit into false, so the delete button stays GONE until edit mode
      // is set to true.
      this.btnDelete.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isEdit) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
