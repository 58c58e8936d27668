/*
 * Implements the view-mode setting binding, where two labels act as a choice between mode 'F' and
 * mode 'L' and right-hand drawables show which one is selected. executeBindings observes the view
 * model's view-mode flag LiveData. When the flag is true, the first label gets btn_005 and the
 * second btn_004_none; when it is false or missing, they swap. Clicks reach
 * _internalCallbackOnClick through two callbacks with source ids 1 and 2, which call the
 * activity's selectViewMode. The dirty bits are: 0x1 flag value changed, 0x2 view model set, 0x4
 * activity set, 0x8 full invalidate.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.generated.callback.OnClickListener;

public class ActivitySettingViewModeBindingImpl extends ActivitySettingViewModeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds;
    static {
        sparseIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, in slot 3; slots 1 and 2 are the labels and 0 is the
        // root.
        sparseIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;

    public ActivitySettingViewModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIds));
    }
    private ActivitySettingViewModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives slot 0 to the view-mode LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirstMode.setTag(null);
        this.tvSecondMode.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new OnClickListener(this, 1);
        // Ids 1 and 2 choose the case that runs in _internalCallbackOnClick.
        callback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xb and 0x8 masks, so a full invalidate sets the drawables
                // and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.content.DetailViewModeSelectViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.content.DetailViewModeSelect) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.content.DetailViewModeSelect Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 is in no mask that executeBindings tests; the click handlers read mActivity when
            // clicked, so a new activity takes effect without touching the views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.content.DetailViewModeSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the 0xb mask, so a new view model re-reads the flag and resets both
            // drawables.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; a change of its value
                // arrives here with fieldId 0.
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataVal = null;
        // field currentViewModel
        com.brilalin.bizplay.collabo.content.DetailViewModeSelectViewModel currentViewModel = mViewModel;
        boolean liveDataValE = false;
        android.graphics.drawable.Drawable drawableRightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie4RightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie5 = null;
        android.graphics.drawable.Drawable drawableLeftOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie4LeftOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie4 = null;

        // 0xb is 0x8 plus 0x2 plus 0x1. For example, a new flag value sets only 0x1, and 0xb AND
        // 0x1 is non-zero, so both drawables are fetched again.
        if ((dirtyFlags & 0xbL) != 0) {

                if (currentViewModel != null) {
                    // read currentViewModel.getViewModeFlag()
                    liveDataVal = currentViewModel.getViewModeFlag();
                }
                // Re-registering moves the observer to the current model's LiveData, or
                // unregisters slot 0 when there is no model; LiveData updates are observed only
                // after a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, liveDataVal);

                // a missing value counts as false
                liveDataValE = ViewDataBinding.safeUnbox(liveDataVal != null ? liveDataVal.getValue() : null);
            if((dirtyFlags & 0xbL) != 0) {
                if(liveDataValE) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // True gives the first label btn_005, and false gives it btn_004_none.
                drawableRightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie4RightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie5 = liveDataValE ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tvFirstMode.getContext(), R.drawable.btn_005) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tvFirstMode.getContext(), R.drawable.btn_004_none);
                // The second label gets the opposite drawable, so exactly one label shows btn_005.
                drawableLeftOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie4LeftOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie4 = liveDataValE ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSecondMode.getContext(), R.drawable.btn_004_none) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSecondMode.getContext(), R.drawable.btn_005);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both labels receive their drawable on the right side.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvFirstMode, drawableRightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie4RightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvFirstModeAndroidxAppcompatContentResAppCompatResourcesDPie5);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvSecondMode, drawableLeftOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie4LeftOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie5RightOfTvSecondModeAndroidxAppcompatContentResAppCompatResourcesDPie4);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callbacks are fixed objects, so they only need attaching on a full invalidate.
            this.tvFirstMode.setOnClickListener(callback1);
            this.tvSecondMode.setOnClickListener(callback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor; any other value does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.brilalin.bizplay.collabo.content.DetailViewModeSelect activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // A null activity makes the click do nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Passes the one-character string "F" for the first label.
                    activity.selectViewMode(String.valueOf('F'));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.brilalin.bizplay.collabo.content.DetailViewModeSelect activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Passes the one-character string "L" for the second label.
                    activity.selectViewMode(String.valueOf('L'));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
