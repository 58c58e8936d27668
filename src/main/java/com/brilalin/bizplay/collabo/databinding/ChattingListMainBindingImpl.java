/*
 * Keeps the chatting list main views in step with a view model and an activity. Setting either
 * variable sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock, reads only what the set bits require, and pushes the results to views.
 * The view model's status LiveData is observed through slot 1, so a new value sets its bit and
 * reruns the step that shows the nested notification bar only for non-empty text. The activity
 * supplies the floating button's click target.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;

public class ChattingListMainBindingImpl extends ChattingListMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // There are 13 slots in all. The include common_noti_bar inside slot 1 gets slot 3, so
        // mapBindings creates that nested binding there.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(1, new String[]{"common_noti_bar"}, new int[]{3}, new int[]{com.brilalin.bizplay.collabo.R.layout.common_noti_bar});
        // This table covers slots 4 to 12. Slots 0 to 3 are the root, the search layout, the
        // floating button and the include, which the constructor takes from the array directly.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.fl_ChattingList, 4);
        viewIds.put(R.id.swipeRefreshLayout, 5);
        viewIds.put(R.id.rv_ChattingList, 6);
        viewIds.put(R.id.ll_EmptyChattingView, 7);
        viewIds.put(R.id.iv_CreateNewChatting, 8);
        viewIds.put(R.id.flPushTest, 9);
        viewIds.put(R.id.iv_ScrollToTop, 10);
        viewIds.put(R.id.bottomMenuBarShadow, 11);
        viewIds.put(R.id.bottomMenuBar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityViewClickAndroidViewViewOnClickListener;

    public ChattingListMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }
    private ChattingListMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the nested notification-bar binding and 1 for the status
        // LiveData.
        super(bindingComponent, root, 2
            , (com.github.clans.fab.FloatingActionButton) bindings[2]
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.addFloatingButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchLayout.setTag(null);
        // Links notiBar to this binding as its parent, so the two bindings stay tied together.
        setContainedBinding(this.notiBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes LiveData on the same lifecycle.
        this.notiBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ChattingListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the view-model bit. It selects the steps masked with 0x14 and 0x16.
            dirtyFlags |= 0x4L;
        }
        // 16 is the property id that setVariable maps to the view model. The activity setter below
        // uses id 1.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable ChattingListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding also counts, even when this binding's own flags
        // are zero.
        if (notiBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask in executeBindings includes it, so the
                // next pass redoes all steps.
                dirtyFlags = 0x10L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
        notiBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((ChattingListViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((ChattingListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the notification-bar binding and slot 1 is the status LiveData. fieldId 0
        // means the whole object changed, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNotiBar((com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) object, fieldId);
            case 1 :
                // Slot 1 is only registered with viewModel.getStatusText() in executeBindings, so
                // this cast matches what was observed.
                return onChangeEmptyText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotiBar(com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding NotiBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyText(androidx.lifecycle.LiveData<java.lang.String> EmptyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works from a local snapshot of the flags. Changes that arrive during the pass set fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        int textUtilsIsEmptyUiViewModelEmptyTextGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmptyText = null;
        java.lang.String uiViewModelEmptyTextGetValue = null;
        boolean textUtilsIsEmptyUiViewModelEmptyTextGetValue = false;
        OnClickListenerImpl activityViewClickListener = null;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel = mViewModel;
        com.brilalin.bizplay.collabo.chatting.ChattingListActivity activity = mActivity;
        // 0x16 is emptyText 0x2 plus viewModel 0x4 plus full 0x10. After invalidateAll the flags
        // are 0x10, so this block runs. After setActivity alone they are 0x8, so it is skipped and
        // the notification bar keeps its current visibility.
        if ((dirtyFlags & 0x16L) != 0) {

            if (viewModel != null) {
                // read viewModel.getStatusText()
                viewModelEmptyText = viewModel.getStatusText();
            }
            // Runs even when the LiveData is null, so slot 1 follows whichever view model is
            // current.
            updateLiveDataRegistration(1, viewModelEmptyText);

            if (viewModelEmptyText != null) {
                // read viewModel.emptyText.getValue()
                uiViewModelEmptyTextGetValue = viewModelEmptyText.getValue();
            }


            // read TextUtils.isEmpty(viewModel.emptyText.getValue())
            textUtilsIsEmptyUiViewModelEmptyTextGetValue = TextUtils.isEmpty(uiViewModelEmptyTextGetValue);
            // The 0x20 and 0x40 bits record which branch of the emptiness test was taken, in the
            // local copy only.
            if((dirtyFlags & 0x16L) != 0) {
                if(textUtilsIsEmptyUiViewModelEmptyTextGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read TextUtils.isEmpty(viewModel.emptyText.getValue()) ? View.GONE : View.VISIBLE
            textUtilsIsEmptyUiViewModelEmptyTextGetValueViewGONEViewVISIBLE = ((textUtilsIsEmptyUiViewModelEmptyTextGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x18 is activity 0x8 plus full 0x10. With a null activity the listener stays null, so
        // the button's click handler is cleared instead of keeping an old activity.
        if ((dirtyFlags & 0x18L) != 0 && activity != null) {
            activityViewClickListener = (((mActivityViewClickAndroidViewViewOnClickListener == null) ? (mActivityViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityViewClickAndroidViewViewOnClickListener).withActivity(activity));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.addFloatingButton.setOnClickListener(activityViewClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The notification bar gets the same view model object whenever the view-model bit or
            // the full bit is set.
            this.notiBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.notiBar.getRoot().setVisibility(textUtilsIsEmptyUiViewModelEmptyTextGetValueViewGONEViewVISIBLE);
        }
        // Runs the nested binding's pending work after its variables have been updated above.
        executeBindingsOn(notiBar);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChattingListActivity value;
        /**
         * Returns null for a null activity, so a listener with nothing to call is never handed
         * out.
         */
        public OnClickListenerImpl withActivity( ChattingListActivity value ) {
            this.value = value  ;
            return value  == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity. This instance is installed only after
            // withActivity received a non-null activity.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notiBar
        flag 1 (0x2L): emptyText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.emptyText.getValue()) is false
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.emptyText.getValue()) is true
    flag mapping end*/
}
