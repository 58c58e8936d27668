/*
 * Builds the copy chat list row binding by collecting its views into an eighteen-slot array and
 * copying them into the typed fields. There are no variables and no expressions, so the dirty-flag
 * cycle has nothing to apply. invalidateAll sets the single 0x1 bit and requests a rebind.
 * executeBindings only takes and clears that bit, and hasPendingBindings reports whether it is
 * still set.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps copy_chatting_list_item: views by id and tag, included layouts, variables by BR id.
 */
public class CopyChattingListItemBindingImpl extends CopyChattingListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Every view except the root is found by id. The root takes slot 0 and these ids fill slots 1
    // to 17.
    sViewsWithIds.put(R.id.llChattingItem, 1);
    sViewsWithIds.put(R.id.ivProfileDefault, 2);
    sViewsWithIds.put(R.id.llProfileTop, 3);
    sViewsWithIds.put(R.id.ivProfile1, 4);
    sViewsWithIds.put(R.id.ivProfile2, 5);
    sViewsWithIds.put(R.id.llProfileBottom, 6);
    sViewsWithIds.put(R.id.ivProfile3, 7);
    sViewsWithIds.put(R.id.ivProfile4, 8);
    sViewsWithIds.put(R.id.ivPrjChatIcon, 9);
    sViewsWithIds.put(R.id.cwtChattingRoomName, 10);
    sViewsWithIds.put(R.id.tvChattingUserCount, 11);
    sViewsWithIds.put(R.id.ivChattingAlarmOff, 12);
    sViewsWithIds.put(R.id.ivChattingPin, 13);
    sViewsWithIds.put(R.id.ivChattingFile, 14);
    sViewsWithIds.put(R.id.tvChattingMessage, 15);
    sViewsWithIds.put(R.id.ivCheckbox, 16);
    sViewsWithIds.put(R.id.ivBottomLine, 17);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CopyChattingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is one root slot plus the seventeen id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CopyChattingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's alphabetical order. For example,
    // cwtChattingRoomName comes first from slot 10, and ivBottomLine second from slot 17.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout's tag on the root. setRootTag then stores this binding on the root so it
    // can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x1, leaving exactly one pending pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // With no variables, every id is rejected with false.
    variableSet = false;
    return variableSet;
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
      // Once the flags are cleared, hasPendingBindings returns false. There is nothing else to
      // apply.
      mDirtyFlags = 0;
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
