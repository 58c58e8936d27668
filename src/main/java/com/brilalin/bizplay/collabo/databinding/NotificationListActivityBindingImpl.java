/*
 * Drives the notification list screen's bindings. It maps the screen's views, embeds the included
 * notification bar binding, and on each rebind shows or hides that bar according to the view
 * model's status text. setViewModel and the two change callbacks only set bits in mDirtyFlags
 * under this object's monitor. executeBindings later copies and clears those bits in one locked
 * step and does only the work they select. The status text LiveData is observed as local field 1
 * and is registered again on every pass that reads it. The included bar is invalidated, checked
 * for pending work and executed together with this binding.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class NotificationListActivityBindingImpl extends NotificationListActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots in all: the include entry for the root puts the notification bar binding in slot
    // 1, slot 0 is the root, and the id-only views fill slots 2 through 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
            new String[] {"common_noti_bar"},
            new int[] {1},
            new int[] {R.layout.common_noti_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_TitleBar, 2);
    sViewsWithIds.put(R.id.rl_Back, 3);
    sViewsWithIds.put(R.id.iv_Back, 4);
    sViewsWithIds.put(R.id.tv_Title, 5);
    sViewsWithIds.put(R.id.btn_AllRead, 6);
    sViewsWithIds.put(R.id.tl_notification, 7);
    sViewsWithIds.put(R.id.vp_notification, 8);
    sViewsWithIds.put(R.id.bottomMenuBar, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // 0x1: included bar changed, 0x2: status text changed, 0x4: view model set, 0x8: full rebind;
  // 0x10 / 0x20 record whether the status text was non-empty or empty
  private long mDirtyFlags = -1L;

  public NotificationListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NotificationListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2: field 0 is used for the included bar and field 1 for the status text
    // LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (BottomMenuBar) bindings[9]
        , (TextView) bindings[6]
        , (CommonNotiBarBinding) bindings[1]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[3]
        , (TabLayout) bindings[7]
        , (TextView) bindings[5]
        , (ViewPager) bindings[8]
        );
    // Makes this binding the container of the bar, so the bar's rebind requests are routed through
    // this binding rather than scheduled on their own.
    this.setContainedBinding(this.commonNotiBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8 is the full-rebind bit. The bar is invalidated too so that a full pass redraws it, and
      // hasPendingBindings stays true until both have run.
      mDirtyFlags = 8;
    }
    this.commonNotiBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the bar counts as pending here, because this binding runs the bar's bindings
    // inside its own pass.
    if (this.commonNotiBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (16 == variableId) {
      setViewModel((ChattingListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChattingListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 4;
    }
    // Notifies property-change listeners on this binding that variable 16 changed, then schedules
    // a pass so the 0x4 bit is applied.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The bar gets the same owner, since LiveData bound there is only observed while an owner is
    // set.
    this.commonNotiBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true from either handler makes the library schedule a rebind; a field id other
    // than 0 is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCommonNotiBar((CommonNotiBarBinding) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommonNotiBar(CommonNotiBarBinding CommonNotiBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 1;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 2;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a change that arrives during the pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelTitleEmptyVMTitleMGONEVMTitleVISIBLE = 0;
    java.lang.String viewModelTitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel = this.viewModel;
    boolean viewModelTitleEmpty = false;

    // 0xe matches a status-text change, a newly set view model or a full rebind. A bar-only change
    // (0x1) skips this block and only reaches executeBindingsOn below.
    if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            viewModelTitle = viewModel.getStatusText();
          }
          // Registers the current LiveData as field 1 in place of any earlier one. With a null
          // view model it passes null, which drops the old observation, so later changes come only
          // from the current model's text.
          updateLiveDataRegistration(1, viewModelTitle);

          if (viewModelTitle != null) {
            viewModelTitleGetValue = viewModelTitle.getValue();
          }

          // A null LiveData or a null value counts as empty, just like "", so the bar stays GONE
          // until text arrives; text such as "2 new" gives VISIBLE.
          viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitleGetValue);
        if((dirtyFlags & 0xeL) != 0) {
          if(viewModelTitleEmpty) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
            // hide the notification bar while there is no status text
            viewModelTitleEmptyVMTitleMGONEVMTitleVISIBLE = ((viewModelTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // 0xc only: after a bare status-text change (0x2) the bar keeps its current view model, while
    // setViewModel (0x4) or a full rebind (0x8) pushes the new one, null included.
    if ((dirtyFlags & 0xcL) != 0) {
        this.commonNotiBar.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.commonNotiBar.getRoot().setVisibility(viewModelTitleEmptyVMTitleMGONEVMTitleVISIBLE);
    }
    // Runs the bar's own pending bindings last, so it renders with the view model just handed to
    // it in this same pass.
    executeBindingsOn(commonNotiBar);
  }
}
