/*
 * Binds chatting_list_activity and forwards its two variables into the included chatting_list_main
 * binding. setViewModel and setActivity set bits 1 and 2 of dirtyFlags and request a rebind;
 * executeBindings takes the bits under the lock, pushes activity to the button listener and the
 * child, pushes viewModel to the child, then runs the child's own pass. Pending-state checks,
 * invalidation and the lifecycle owner are passed on to the child too, so parent and child stay in
 * step.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;

public class ChattingListActivityBindingImpl extends ChattingListActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: container 0, button 1, include 2, tbChatting 3, tvTitle 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // setIncludes is keyed by the parent slot 0 and tells mapBindings to build a
    // chatting_list_main binding for slot 2.
    sIncludes.setIncludes(
        0,
        new String[] {"chatting_list_main"},
        new int[] {2},
        new int[] {R.layout.chatting_list_main});
    // Views found by id rather than by tag; each value is the view's index in the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_Chatting, 3);
    sViewsWithIds.put(R.id.tv_Title, 4);
  }
  /**
   * Reused across passes; bindActivity only swaps in the current activity, so no new listener
   * object is made per rebind.
   */
  private OnClickListenerImpl mActivityOnViewClickViewOnClickListener;
  // bit 0: chattingListMain, bit 1: viewModel, bit 2: activity, bit 3: invalidate all
  private long dirtyFlags = -1L;

  public ChattingListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A parent with no dirty bits of its own still has pending work while the child does.
    if (chattingListMain.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8L;
    }
    // The child is invalidated as well, so a full rebind of the parent also refreshes the included
    // views.
    chattingListMain.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMainLayout((com.brilalin.bizplay.collabo.databinding.ChattingListMainBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMainLayout(com.brilalin.bizplay.collabo.databinding.ChattingListMainBinding MainLayout, int fieldId) {
    // Only fieldId 0 marks bit 0. Other property ids from chattingListMain are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // 17: variable id of viewModel, 1: variable id of activity
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 16 selects viewModel and 1 selects activity; both branches return true at once, and any
    // other id falls through to false.
    if (16 == variableId) {
      setViewModel((com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel) variable);
      return true;
    }
    else if (1 == variableId) {
      setActivity((com.brilalin.bizplay.collabo.chatting.ChattingListActivity) variable);
      return true;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChattingListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable ChattingListActivity Activity) {
    this.activity = Activity;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The child receives the same owner, so both bindings follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    chattingListMain.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel = this.viewModel;
    com.brilalin.bizplay.collabo.chatting.ChattingListActivity activity = this.activity;
    OnClickListenerImpl activityOnViewClickViewOnClickListener = null;

    // Mask 0xc is activity plus invalidate-all. Example: after setActivity alone, dirtyFlags is 4
    // and 4 & 0xc is 4, so the button listener and the child's activity are updated, while 4 & 0xa
    // is 0 and viewModel is not pushed again.
    if ((dirtyFlags & 0xcL) != 0) {
      if (activity != null) {
        // read activity::onViewClick
        if (mActivityOnViewClickViewOnClickListener == null) {
          mActivityOnViewClickViewOnClickListener = new OnClickListenerImpl();
        }
        activityOnViewClickViewOnClickListener = mActivityOnViewClickViewOnClickListener.bindActivity(activity);
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // When activity is null the local listener stays null, so the button's click listener is
      // removed.
      this.button.setOnClickListener(activityOnViewClickViewOnClickListener);
      this.chattingListMain.setActivity(activity);
    }
    // Mask 0xa is viewModel plus invalidate-all; a null viewModel is passed on to the child as
    // null.
    if ((dirtyFlags & 0xaL) != 0) {

      this.chattingListMain.setViewModel(viewModel);
    }
    // Runs after chattingListMain's variables are set, so they apply in this pass.
    executeBindingsOn(chattingListMain);
  }

  private ChattingListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: chattingListMain, observed as field 0.
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[1]
      , (com.brilalin.bizplay.collabo.databinding.ChattingListMainBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[0]
      , (androidx.appcompat.widget.Toolbar) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    this.button.setTag(null);
    // Links chattingListMain to this binding so its rebind requests go through the parent.
    setContainedBinding(chattingListMain);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Forwards clicks to the activity's onViewClick. bindActivity stores the activity and returns
   * this, or null for a null activity, so its result can go straight to setOnClickListener.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.brilalin.bizplay.collabo.chatting.ChattingListActivity value;
    public OnClickListenerImpl bindActivity(com.brilalin.bizplay.collabo.chatting.ChattingListActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is set whenever this listener is attached, because executeBindings attaches it only
      // after binding a non-null activity.
      this.value.onViewClick(arg0); 
    }
  }
}
