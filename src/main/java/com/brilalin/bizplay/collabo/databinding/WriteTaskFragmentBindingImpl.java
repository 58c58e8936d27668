/*
 * Turns an inflated write_task_fragment tree into a binding whose only job is routing clicks to a
 * WriteTaskFragment. mapBindings fills a 56-slot array. The private constructor casts the slots
 * into the parent's fields, clears their tags and creates fourteen numbered callbacks, and the
 * first pass, scheduled by invalidateAll, sets those callbacks on fourteen views. A click reaches
 * _internalCallbackOnClick with the callback's number, which passes the clicked view to
 * mFragment.onViewClick when a fragment is set. mDirtyFlags, guarded by this object's lock,
 * decides what each pass does.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps write_task_fragment: views by id and tag, included layouts, variables by BR id.
 */
public class WriteTaskFragmentBindingImpl extends WriteTaskFragmentBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  /**
   * This form has no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 15 to 55 are for views found by id. Slots 1 to 14 are missing from this table, so
    // mapBindings finds those views by tag, and they are exactly the fourteen clickable views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_titleBar, 15);
    sViewsWithIds.put(R.id.iv_Back, 16);
    sViewsWithIds.put(R.id.ll_TitleArea, 17);
    sViewsWithIds.put(R.id.tv_Title, 18);
    sViewsWithIds.put(R.id.tv_Save, 19);
    sViewsWithIds.put(R.id.et_TaskTitle, 20);
    sViewsWithIds.put(R.id.iv_Status, 21);
    sViewsWithIds.put(R.id.tv_Status, 22);
    sViewsWithIds.put(R.id.ll_StartDateItem, 23);
    sViewsWithIds.put(R.id.iv_StartDate, 24);
    sViewsWithIds.put(R.id.tv_SelectStartDate, 25);
    sViewsWithIds.put(R.id.ll_SelectedStartDate, 26);
    sViewsWithIds.put(R.id.tv_StartDate, 27);
    sViewsWithIds.put(R.id.ll_FinishDateItem, 28);
    sViewsWithIds.put(R.id.iv_FinishDate, 29);
    sViewsWithIds.put(R.id.tv_SelectFinishDate, 30);
    sViewsWithIds.put(R.id.ll_SelectedFinishDate, 31);
    sViewsWithIds.put(R.id.tv_FinishDate, 32);
    sViewsWithIds.put(R.id.tv_AddTaskCharger, 33);
    sViewsWithIds.put(R.id.ll_TaskChargerList, 34);
    sViewsWithIds.put(R.id.ll_TaskChargerItems, 35);
    sViewsWithIds.put(R.id.ll_ProgressItem, 36);
    sViewsWithIds.put(R.id.tv_SelectProgress, 37);
    sViewsWithIds.put(R.id.ll_SelectedProgress, 38);
    sViewsWithIds.put(R.id.pb_Progress, 39);
    sViewsWithIds.put(R.id.tv_ProgressRate, 40);
    sViewsWithIds.put(R.id.ll_PriorityItem, 41);
    sViewsWithIds.put(R.id.iv_Priority, 42);
    sViewsWithIds.put(R.id.tv_SelectPriority, 43);
    sViewsWithIds.put(R.id.ll_SelectedPriority, 44);
    sViewsWithIds.put(R.id.tv_Priority, 45);
    sViewsWithIds.put(R.id.ll_SubTask, 46);
    sViewsWithIds.put(R.id.rv_SubTask, 47);
    sViewsWithIds.put(R.id.mention_editor, 48);
    sViewsWithIds.put(R.id.ll_LinkPreview, 49);
    sViewsWithIds.put(R.id.ll_AddItemList, 50);
    sViewsWithIds.put(R.id.iv_Photo, 51);
    sViewsWithIds.put(R.id.tv_PhotoCount, 52);
    sViewsWithIds.put(R.id.iv_Attach, 53);
    sViewsWithIds.put(R.id.tv_FileCount, 54);
    sViewsWithIds.put(R.id.action_button, 55);
  }

  /**
   * The root LinearLayout from slot 0; it is kept only to clear its tag.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Each callback carries its own number, 1 to 14, which _internalCallbackOnClick switches on; all
   * fourteen are created in the constructor.
   */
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
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback13;
  @Nullable
  private final android.view.View.OnClickListener mCallback14;

  public WriteTaskFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 56 slots: 1 root, 14 tagged clickable views and 41 ids from 15 to 55.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
  }

  private WriteTaskFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's field order, so the slots jump about. For example,
    // actionButton takes slot 55, which the table gives to R.id.action_button, and rlBack takes
    // slot 1, a tagged view.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[55]
        , (android.widget.EditText) bindings[20]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageView) bindings[53]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[51]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[50]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[49]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[46]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[17]
        , (com.linkedin.android.spyglass.ui.wrappers.PostEditorView) bindings[48]
        , (android.widget.ProgressBar) bindings[39]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[15]
        , (com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView) bindings[47]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings matched on for the root and for the fourteen tagged views.
    this.mboundView0.setTag(null);
    this.rlBack.setTag(null);
    this.rlSave.setTag(null);
    this.llSelectTaskStatusItem.setTag(null);
    this.llSelectStartDateItem.setTag(null);
    this.llSelectedStartDateClose.setTag(null);
    this.llSelectFinishDateItem.setTag(null);
    this.llSelectedFinishDateClose.setTag(null);
    this.llAddTaskChargerItem.setTag(null);
    this.llSelectTaskProgressStatusItem.setTag(null);
    this.llSelectTaskPriorityItem.setTag(null);
    this.llShowAddItemList.setTag(null);
    this.flCamera.setTag(null);
    this.flGallery.setTag(null);
    this.flAttach.setTag(null);
    setRootTag(root);
    // Callback n is later set on the view in slot n, so rlBack gets 1 and flAttach gets 14.
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 5);
    mCallback6 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 6);
    mCallback7 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 7);
    mCallback8 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 8);
    mCallback9 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 9);
    mCallback10 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 10);
    mCallback11 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 11);
    mCallback12 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 12);
    mCallback13 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 13);
    mCallback14 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 14);
    // Requested last, once every callback field is assigned, since the pass it schedules reads
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the fragment variable and 0x2 the invalidate-all bit; only 0x2 makes
      // executeBindings set the listeners.
      mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending while any bit is set, including the bare 0x1 that a setFragment call leaves.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 13 is the fragment's variable id, the same one setFragment notifies. Any other id is
    // refused, and a value of another type fails the cast with ClassCastException.
    if (13 == variableId) {
      setFragment((com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment) {
    // No listener needs replacing after this, because clicks read this field only when they
    // happen.
    this.mFragment = fragment;
    synchronized (this) {
      // Sets only 0x1, so the pass this requests leaves listeners alone; after the constructor's
      // 0x3 pass, setFragment changes only which fragment the clicks reach.
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of property 13 on this binding hear of the change.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears under the lock, so a setFragment that races this pass raises a fresh bit
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
    // Reached on the first pass and after every invalidateAll. For example, flags 0x3 enter here
    // and set all fourteen listeners, while flags 0x1 skip the block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.rlBack.setOnClickListener(mCallback1);
      this.rlSave.setOnClickListener(mCallback2);
      this.llSelectTaskStatusItem.setOnClickListener(mCallback3);
      this.llSelectedStartDateClose.setOnClickListener(mCallback4);
      this.llSelectStartDateItem.setOnClickListener(mCallback5);
      this.llSelectedFinishDateClose.setOnClickListener(mCallback6);
      this.llSelectFinishDateItem.setOnClickListener(mCallback7);
      this.llAddTaskChargerItem.setOnClickListener(mCallback8);
      this.llSelectTaskProgressStatusItem.setOnClickListener(mCallback9);
      this.llSelectTaskPriorityItem.setOnClickListener(mCallback10);
      this.llShowAddItemList.setOnClickListener(mCallback11);
      this.flCamera.setOnClickListener(mCallback12);
      this.flGallery.setOnClickListener(mCallback13);
      this.flAttach.setOnClickListener(mCallback14);
    }
  }

  /**
   * sourceId is the number of the callback that fired, and callbackArg_0 is the view that was
   * clicked. Every case does the same thing, so the fragment can only tell the views apart by that
   * argument; numbers outside 1 to 14 do nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Read fresh on each click; with no fragment set, the click is dropped.
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 2: {
        // Source 2 is rlSave.
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 3: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 4: {
        // Source 4 is llSelectedStartDateClose, through mCallback4.
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 5: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 6: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 7: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 8: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 9: {
        // Source 9 is llSelectTaskProgressStatusItem, through mCallback9.
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 10: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 11: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 12: {
        // Sources 12 and 13 come from flCamera and flGallery.
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 13: {
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 14: {
        // Source 14, the last, comes from flAttach.
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
