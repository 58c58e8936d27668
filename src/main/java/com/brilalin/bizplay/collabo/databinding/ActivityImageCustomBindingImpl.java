/*
 * Implements the image-custom binding. It maps thirteen view slots and watches two observable
 * fields of the view model. On each rebind it pushes the count text to the title, the checked
 * state to the done button's enabled flag and text colour, and one shared click listener to seven
 * views. Setters and field-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-reads the view model and activity, re-registers
 * the observables and updates only views whose bits are set. The bits are: 0x1 count text changed,
 * 0x2 checked changed, 0x4 view model set, 0x8 activity set, 0x10 full invalidate.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;

public class ActivityImageCustomBindingImpl extends ActivityImageCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds;
    static {
        sparseIds = new android.util.SparseIntArray();
        // Views with no expressions are found by id into slots 9 to 12; slots 1 to 8 are views
        // with expressions, and 0 is the root.
        sparseIds.put(R.id.rl_TopMenuBar, 9);
        sparseIds.put(R.id.view_pager, 10);
        sparseIds.put(R.id.tv_imageCount, 11);
        sparseIds.put(team.flow.ktflow.R.id.ll_bottomMenu, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private OnClickListenerImpl onClickListenerImpl;

    public ActivityImageCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, numbered 0 through 12, match the highest index used in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sparseIds));
    }
    private ActivityImageCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the count-text observable and slot 1 to the
        // checked observable, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.brilalin.sws.comm.picture.HackyViewPager) bindings[10]
            );
        this.btnBack.setTag(null);
        this.ivCountBackGround.setTag(null);
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.ivThird.setTag(null);
        this.ivFourth.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDone.setTag(null);
        setRootTag(root);
        // Sets only 0x10, so the first pass refreshes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x15, 0x16, 0x17 and
                // 0x18), so a full invalidate touches all bound views.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x8 feeds only the 0x18 mask, so a new activity rewires the click listeners and
            // nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x15 and 0x16, so a new view model refreshes both the title and the
            // done button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeShowEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // fieldId 0 is the change id the whole observable reports; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ShowEnabled, int fieldId) {
        // Same rule as above, but it marks the checked-state bit so that only the done button is
        // refreshed.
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
            // Copying and clearing under the lock means changes that arrive mid-pass set new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel currentViewModel = mViewModel;
        // field currentActivity
        com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity currentActivity = mActivity;
        boolean showEnabledGet = false;
        OnClickListenerImpl currentActivityOnViewClick = null;
        java.lang.String titleGet = null;
        int tvDoneShowEnabledDefaultTextColorDefaultTextColorDefaultTextColorShowEnabledDefaultTextColor1DefaultTextColor0 = 0;
        // 0x17 is 0x10 plus 0x4 plus 0x2 plus 0x1. For example, setViewModel alone gives 0x4,
        // which passes both inner tests because 0x15 and 0x16 each contain 0x4.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> title = null;
                if (currentViewModel != null) {
                    // read currentViewModel.getCountText()
                    title = currentViewModel.getCountText();
                }
                // Re-registering moves the observer to the current model's field. With no view
                // model, null unregisters slot 0, and titleGet stays null, so the title gets null
                // text.
                updateRegistration(0, title);

                if (title != null) {
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> showEnabled = null;
                if (currentViewModel != null) {
                    // read currentViewModel.getChecked()
                    showEnabled = currentViewModel.getChecked();
                }
                updateRegistration(1, showEnabled);

                // safeUnbox turns a missing model, field or value into false, so the done button
                // then defaults to disabled with the 7fffffff colour.
                showEnabledGet = ViewDataBinding.safeUnbox(showEnabled != null ? showEnabled.get() : null);
                if(showEnabledGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                // A true value picks default_text_color_ffffff and false picks
                // default_text_color_7fffffff; getColorFromResource resolves the colour through
                // the done button's context.
                tvDoneShowEnabledDefaultTextColorDefaultTextColorDefaultTextColorShowEnabledDefaultTextColor1DefaultTextColor0 = ViewDataBinding.getColorFromResource(tvDone, showEnabledGet ? R.color.default_text_color_ffffff : R.color.default_text_color_7fffffff);
            }
        }
        // The listener object is created once and reused across rebinds; only its target activity
        // changes.
        if ((dirtyFlags & 0x18L) != 0 && currentActivity != null) {
            // reuse one listener bound to the current activity
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
            }
            // When the activity is null this block is skipped, so currentActivityOnViewClick stays
            // null and the block below removes the listeners.
            currentActivityOnViewClick = onClickListenerImpl.setValue(currentActivity);
        }
        // This runs on an activity change or full invalidate even when the activity is null, so
        // clearing the activity detaches all seven listeners.
        if ((dirtyFlags & 0x18L) != 0) {
            this.btnBack.setOnClickListener(currentActivityOnViewClick);
            this.ivCountBackGround.setOnClickListener(currentActivityOnViewClick);
            this.ivFirst.setOnClickListener(currentActivityOnViewClick);
            this.ivSecond.setOnClickListener(currentActivityOnViewClick);
            this.ivThird.setOnClickListener(currentActivityOnViewClick);
            this.ivFourth.setOnClickListener(currentActivityOnViewClick);
            this.tvDone.setOnClickListener(currentActivityOnViewClick);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs when the count text, view model or full-invalidate bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Enabled state and colour always change together, from the same unboxed value.
            this.tvDone.setEnabled(showEnabledGet);
            this.tvDone.setTextColor(tvDoneShowEnabledDefaultTextColorDefaultTextColorDefaultTextColorShowEnabledDefaultTextColor1DefaultTextColor0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * All seven views share this one listener, and onViewClick receives the clicked view so it can
     * tell them apart.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ImageCustomActivity value;

        public OnClickListenerImpl setValue(ImageCustomActivity value) {
            this.value = value;
            // Returning null for a null activity lets a caller pass the result straight to
            // setOnClickListener to clear a listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onViewClick(view);
        }
    }
}
