/*
 * Binds the task screen layout. It caches the layout's views, wires two click targets to the
 * activity, and shows or hides an included notification bar based on a LiveData status text read
 * from the view model. Setters, field-change callbacks and invalidateAll only set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose mask they hit. Local field 0 is the included
 * bar's binding. Local field 1 is the status text LiveData, which is registered again each time
 * the status text part is rebound.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.generated.callback.OnClickListener;

public class TaskActivityBindingImpl extends TaskActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in all. Slot 0, the root, includes the common_noti_bar layout,
        // and that layout's binding is stored in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[]{"common_noti_bar"}, new int[]{3}, new int[]{R.layout.common_noti_bar});
        // Maps view ids to binding slots so mapBindings can find those views by id. Slots 1 and 2
        // have no entry here; they are located through the layout's binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(team.flow.ktflow.R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rl_filter_group, 5);
        sViewsWithIds.put(R.id.rl_filter_gb, 6);
        sViewsWithIds.put(R.id.tv_task, 7);
        sViewsWithIds.put(R.id.img_filter, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
        sViewsWithIds.put(R.id.fl_container, 10);
        sViewsWithIds.put(R.id.bottomMenuBarShadow, 11);
        sViewsWithIds.put(R.id.bottomMenuBar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public TaskActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bootstrap, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 13-slot array that the private
        // constructor casts from.
        this(bootstrap, root, mapBindings(bootstrap, root, 13, includedLayouts, sViewsWithIds));
    }
    private TaskActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed. Field 0 is notiBar and field 1 is the status text LiveData,
        // which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Links the included bar's binding to this one, so a rebind the bar requests is run
        // through this binding.
        setContainedBinding(this.notiBar);
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.rlFilter.setTag(null);
        this.rlTask.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-invalidate flag, so the first pass attaches the click listeners and sets
        // both the bar's view model and its visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: flag 0x10 alone hits every mask in
                // executeBindings, so any other pending bit adds nothing.
                mDirtyFlags = 0x10L;
        }
        // The included bar is invalidated too, because it keeps its own dirty flags.
        notiBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar also counts, because executeBindings runs that work
        // through executeBindingsOn.
        if (notiBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 16 and 1 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller the variable was not used.
        if (16 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.task.TaskActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 falls in both masks 0x16 and 0x14, so the status text visibility and the noti
            // bar's view model are both rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.task.TaskActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x8 falls in none of the masks in executeBindings, so no view is updated. The
            // click handlers read mActivity when a click happens, so the new activity takes effect
            // from the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bar gets the same owner, so its own LiveData observers follow the same
        // lifecycle.
        notiBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind. Any unknown local
        // field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNotiBar((com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotiBar(com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding NotiBar, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        // A new status text sets flag 0x2, which falls in mask 0x16, so the visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while views
            // are being updated therefore sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusText = null;
        boolean textUtilsIsEmptyViewModelStatusTextGetValue = false;
        java.lang.String viewModelStatusTextGetValue = null;
        int textUtilsIsEmptyViewModelStatusTextGetValueViewGONEViewVISIBLE = 0;
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel = mViewModel;

        // The mask 0x16 combines the status text (0x2), the view model (0x4) and a full invalidate
        // (0x10).
        if ((dirtyFlags & 0x16L) != 0) {


                // With no view model, viewModelStatusText stays null.
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                }
                // Observation of field 1 moves to the current status text. With a null view model, no
                // status text is observed.
                updateLiveDataRegistration(1, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.getValue()
                    viewModelStatusTextGetValue = viewModelStatusText.getValue();
                }


                // read TextUtils.isEmpty(viewModel.statusText.getValue())
                textUtilsIsEmptyViewModelStatusTextGetValue = android.text.TextUtils.isEmpty(viewModelStatusTextGetValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(textUtilsIsEmptyViewModelStatusTextGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(viewModel.statusText.getValue()) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelStatusTextGetValueViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelStatusTextGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x14 leaves out 0x2, so a new status text value on its own does not set the bar's
        // view model again.
        if ((dirtyFlags & 0x14L) != 0) {

            this.notiBar.setViewModel(viewModel);
        }
        // Only a full invalidate attaches the listeners. The listener objects are final and never
        // replaced, so attaching them once is enough.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rlFilter.setOnClickListener(mCallback2);
            this.rlTask.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null or empty status text hides the noti bar, and any other text shows it.
            this.notiBar.getRoot().setVisibility(textUtilsIsEmptyViewModelStatusTextGetValueViewGONEViewVISIBLE);
        }
        // Runs the bar's pending bindings after its view model was set above, so the bar binds
        // against the current view model.
        executeBindingsOn(notiBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 comes from the listener on rlFilter and source 1 from the listener on rlTask.
        // Both pass the clicked view to onViewClick.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.brilalin.bizplay.collabo.task.TaskActivity activity = mActivity;
                // activity.onViewClick(callbackArg_0)
                boolean activityJavaLangObjectNull = false;


                // When no activity is set, the click is ignored.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.brilalin.bizplay.collabo.task.TaskActivity activity = mActivity;
                // activity.onViewClick(callbackArg_0)
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notiBar
        flag 1 (0x2L): viewModel.statusText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.statusText.getValue()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.statusText.getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
