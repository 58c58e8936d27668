/*
 * Concrete binding for the slide menu main screen. Construction maps the 32-slot view tree,
 * registers the two included layouts as child bindings, builds three click callbacks and calls
 * invalidateAll. Setting the view model or the activity raises a dirty bit and requests a rebind,
 * and the status-text LiveData of the view model is observed so that its changes raise another
 * bit. executeBindings takes and clears the bits, gives the view model to the notification bar,
 * hides that bar while the status text is empty, and attaches the click listeners. It then runs
 * both child bindings. Clicks on the main view and on both floating buttons all go to the
 * activity's onFloatingButtonClick.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.generated.callback.OnClickListener;

public class SlideMenuMainActivityBindingImpl extends SlideMenuMainActivityBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 slots in total. Slot 0 is the root, slots 1 to 7 are tagged views and includes, slot
        // 19 (clParent) is tagged as well, and the other slots 8 to 31 are views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The include at slot 6 sits inside slot 19 (clParent, the drawer's content). The include at
        // slot 7 sits inside slot 2 (llTopContainer).
        sIncludes.setIncludes(19, new String[] {"slide_menu_toolbar_main"},
            new int[] {6}, new int[] {R.layout.slide_menu_toolbar_main});
        sIncludes.setIncludes(2, new String[] {"common_noti_bar"},
            new int[] {7}, new int[] {R.layout.common_noti_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_MainNewAlarm, 8);
        sViewsWithIds.put(R.id.bottomMenuBarShadow, 9);
        sViewsWithIds.put(R.id.bottomMenuBar, 10);
        sViewsWithIds.put(R.id.llAddFloatingMenu, 11);
        sViewsWithIds.put(R.id.AddFloatingMenu, 12);
        sViewsWithIds.put(R.id.nav_view, 13);
        sViewsWithIds.put(R.id.rl_category_header, 14);
        sViewsWithIds.put(R.id.iv_UserPhoto, 15);
        sViewsWithIds.put(R.id.tv_UserName, 16);
        sViewsWithIds.put(R.id.tv_CompanyName, 17);
        sViewsWithIds.put(R.id.rv_category, 18);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLogin1, 20);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLogin2, 21);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLogin3, 22);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLogin4, 23);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLogin5, 24);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLogin6, 25);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLimit1, 26);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLimit2, 27);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLimit3, 28);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLimit4, 29);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLimit5, 30);
        sViewsWithIds.put(team.flow.ktflow.R.id.btnLimit6, 31);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mFabMessageClickListener;
    @Nullable
    private final android.view.View.OnClickListener mMainViewClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFabTaskClickListener;

    public SlideMenuMainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills all 32 slots, creating the included bindings for slots
        // 6 and 7 as sIncludes describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private SlideMenuMainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers the observed objects numbered 0 to 2 in onFieldChange:
        // the two includes and the status-text LiveData.
        super(bindingComponent, root, 3
            , (com.github.clans.fab.FloatingActionMenu) bindings[12]
            , (android.view.View) bindings[3]
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.github.clans.fab.FloatingActionButton) bindings[5]
            , (com.github.clans.fab.FloatingActionButton) bindings[4]
            , (com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.navigation.NavigationView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.brilalin.bizplay.collabo.databinding.SlideMenuToolbarMainBinding) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // The tags used to find these views during mapping are cleared once the views are mapped.
        this.MainView.setTag(null);
        this.llTopContainer.setTag(null);
        this.clParent.setTag(null);
        this.drawerLayout.setTag(null);
        this.fabMessage.setTag(null);
        this.fabTask.setTag(null);
        // The include is marked as contained in this binding; with invalidateAll and
        // executeBindingsOn below, it is rebound as part of this binding.
        setContainedBinding(this.layoutNotiBar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        // listeners
        mFabMessageClickListener = new OnClickListener(this, 3);
        mMainViewClickListener = new OnClickListener(this, 1);
        mFabTaskClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, and every branch in executeBindings tests a mask
                // that includes it, so one pass after this call rebinds everything.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, so their own expressions run when executeBindingsOn
        // reaches them.
        toolbarMain.invalidateAll();
        layoutNotiBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Child bindings count as pending too, so a clean parent with a dirty include still
        // reports true.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (layoutNotiBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the includes observe LiveData with the same lifecycle.
        toolbarMain.setLifecycleOwner(lifecycleOwner);
        layoutNotiBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the numbering of observed objects: 0 is the noti bar, 1 the toolbar and 2
        // the status-text LiveData; returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNotiBar((com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) object, fieldId);
            case 1 :
                return onChangeToolbarMain((com.brilalin.bizplay.collabo.databinding.SlideMenuToolbarMainBinding) object, fieldId);
            case 2 :
                return onChangeChattingData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNotiBar(com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding LayoutNotiBar, int fieldId) {
        // Only fieldId 0 sets the bit; any other property id of the include is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarMain(com.brilalin.bizplay.collabo.databinding.SlideMenuToolbarMainBinding ToolbarMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChattingData(androidx.lifecycle.LiveData<java.lang.String> ChattingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 1 are the ids of the two variables, the same numbers the setters pass to
        // notifyPropertyChanged.
        if (16 == variableId) {
            setChattingListViewModel((com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.MaterialSlideMenuActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChattingListViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel ChattingListViewModel) {
        this.mChattingListViewModel = ChattingListViewModel;
        synchronized(this) {
            // 0x8 is in both the 0x28 and 0x2c masks, so a new model refreshes the noti bar's view
            // model and also switches the status-text observer.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged reports the change to observers of this binding's variable;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.MaterialSlideMenuActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is in no mask tested by executeBindings; the activity is read only when a click
            // arrives, so a new activity takes effect without a rebind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that bits set by setters during
            // this pass are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every step of this pass on the same model, even if the
        // setter runs meanwhile.
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel chattingListViewModel = mChattingListViewModel;
        int chattingDataEmptyVisible = 0;
        androidx.lifecycle.LiveData<java.lang.String> chattingData = null;

        // Mask 0x2c is 0x20 (invalidate all), 0x8 (new model) or 0x4 (status-text change); for
        // example, after setChattingListViewModel alone the flags are 0x8, 0x8 & 0x2c is 0x8, and
        // this branch runs.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (chattingListViewModel != null) {
                    chattingData = chattingListViewModel.getStatusText();
                }
                // Observation in slot 2 moves to the current LiveData, or to none when the model
                // is null, so a later value change reaches onChangeChattingData.
                updateLiveDataRegistration(2, chattingData);


                // the noti bar is hidden while the status text is empty
                boolean chattingDataEmptyBoolean = android.text.TextUtils.isEmpty((chattingData != null) ? chattingData.getValue() : null);
            if((dirtyFlags & 0x2cL) != 0) {
                if(chattingDataEmptyBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // For example, a null model gives a null LiveData, whose value is taken as null,
                // so isEmpty is true and the bar gets GONE; any non-empty text gives VISIBLE.
                chattingDataEmptyVisible = ((chattingDataEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listeners are final and never replaced, so they are attached only on an
        // invalidate-all pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.MainView.setOnClickListener(mMainViewClickListener);
            this.fabMessage.setOnClickListener(mFabMessageClickListener);
            this.fabTask.setOnClickListener(mFabTaskClickListener);
        }
        // 0x28 leaves out the status-text bit, because a text change alters only visibility, not
        // which model the noti bar holds.
        if ((dirtyFlags & 0x28L) != 0) {

            this.layoutNotiBar.setViewModel(chattingListViewModel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Visibility is set on the include's root view, so the whole bar is hidden or shown.
            this.layoutNotiBar.getRoot().setVisibility(chattingDataEmptyVisible);
        }
        // The children run last, after the noti bar received its model above, so their own
        // expressions see the new value.
        executeBindingsOn(toolbarMain);
        executeBindingsOn(layoutNotiBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // activity
        com.brilalin.bizplay.collabo.MaterialSlideMenuActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // mActivity was copied into a local at entry, so a concurrent setActivity cannot swap it
        // mid-call; each of the three ids skips the call when that copy is null.
        switch(sourceId) {
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onFloatingButtonClick(callbackArg_0);
                }
                break;
            }
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onFloatingButtonClick(callbackArg_0);
                }
                break;
            }
            case 3: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onFloatingButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutNotiBar
        0x2L: toolbarMain
        0x4L: chattingListViewModel.statusText
        0x8L: chattingListViewModel
        0x10L: activity
        0x20L: everything (invalidateAll)
        0x40L: status text not empty
        0x80L: status text empty
    flag mapping end*/
}
