/*
 * Keeps one attendee row in sync with three inputs: the participant item, the view model and the
 * adapter. Each setter stores its value, sets a dirty bit and schedules a rebind. executeBindings
 * takes and clears those bits under the lock, then fills the photo, name and company line from the
 * item. It shows the registrant label only when the view model confirms the item. Taps on the row
 * return through one click listener with source id 1 and reach the adapter, which is read at tap
 * time.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps attend_list_item: views by id and tag, included layouts, variables by BR id.
 */
public class AttendListItemBindingImpl extends AttendListItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  /**
   * Both tables are null: the row includes no layouts, and every view is found by its binding tag,
   * not by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  /**
   * Built once in the constructor; forwards taps on the row to _internalCallbackOnClick with
   * source id 1.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public AttendListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 5 slots: the root at index 0 and the four bound children at 1 to 4,
    // which the private constructor casts in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AttendListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
    // false; the root, bindings[0], is the one view handed to the parent.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView4 = (android.widget.TextView) bindings[4];
    // Binding tags are cleared once each view is captured; setRootTag then records this binding on
    // the root so it can be found from that view later.
    this.nameCardView.setTag(null);
    this.mboundView1.setTag(null);
    this.mboundView2.setTag(null);
    this.mboundView3.setTag(null);
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Must exist before invalidateAll, because the first executeBindings attaches it to
    // nameCardView.
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    // Sets every dirty bit so the first pass fills all views even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0xf covers item 0x1, viewModel 0x2, adapter 0x4 and 0x8, a bit that no setter sets.
      mDirtyFlags = 0xfL;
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
    // Ids 9, 16 and 2 match the ids each setter passes to notifyPropertyChanged; any other id
    // stores nothing and returns false, and a value of the wrong class throws ClassCastException
    // at the cast.
    if (9 == variableId) {
      setItem((com.brilalin.bizplay.collabo.participant.Participant) variable);
    } else if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel) variable);
    } else if (2 == variableId) {
      setAdapter((com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.brilalin.bizplay.collabo.participant.Participant item) {
    this.mItem = item;
    // The bit is set under the same lock executeBindings uses to read and clear the flags, so a
    // change made during a pass is kept for the next one.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change at once, but the views only change on the scheduled binding
    // pass.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      // 0x4 is not in the 0xb mask below, so a new adapter redraws nothing; the click handler
      // reads mAdapter when the row is tapped.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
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
      // Snapshot, then clear, so bits raised while this pass runs survive for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.participant.Participant item = mItem;
    com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel viewModel = mViewModel;
    com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter adapter = mAdapter;
    // Only the 0x8 bit attaches the listener: on the first pass and after each invalidateAll,
    // never on a plain variable change.
    if ((dirtyFlags & 0x8L) != 0) {
      this.nameCardView.setOnClickListener(mCallback1);
    }
    // 0xb is item 0x1, viewModel 0x2 and 0x8; a change to the adapter alone skips this block.
    if ((dirtyFlags & 0xbL) != 0) {
      com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setProfileImage(this.mboundView1, item == null ? null : item.getProfileImageUrl());
      this.mboundView2.setText(item == null ? null : item.getUserName());
      // Null parts become empty, and the separator appears only when both are present: company
      // North with division Design gives North / Design, North alone gives North, and neither
      // gives an empty line.
      java.lang.String company = item == null || item.getCompanyName() == null ? "" : item.getCompanyName();
      java.lang.String division = item == null || item.getDvsnNm() == null ? "" : item.getDvsnNm();
      this.mboundView3.setText(company.isEmpty() || division.isEmpty() ? company + division : company + " / " + division);
      // Needs both item and view model; if either is null the label is GONE and the view model is
      // not asked.
      boolean registrant = item != null && viewModel != null && viewModel.isCommtRegistrant(item);
      this.mboundView4.setVisibility(registrant ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Reads the current item and adapter at tap time; if either is null the tap does nothing.
        // The tapped view is not used.
        com.brilalin.bizplay.collabo.participant.Participant item = mItem;
        com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter adapter = mAdapter;
        if (adapter != null && item != null) adapter.showNameCard(item.getUserId());
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
