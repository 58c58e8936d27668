/*
 * Builds the walkthroughs binding from an inflated view tree. The public constructor has
 * mapBindings collect the views into an array, and the private one hands the slots to the parent's
 * fields. invalidateAll then schedules a pass, which only clears the dirty flag because the layout
 * has no variables.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps the four views of walkthroughs by id and the root by tag. There are no variables.
 */
public class WalkthroughsBindingImpl extends WalkthroughsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Slot numbers 1 to 4 are for the views found by id; slot 0 is left for the root, which
        // mapBindings finds by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_Walkthrough, 1);
        sViewsWithIds.put(R.id.ll_Indicator, 2);
        sViewsWithIds.put(R.id.btn_SignUp, 3);
        sViewsWithIds.put(R.id.tv_Login, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public WalkthroughsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bootstrap, @NonNull View root) {
        // The array has 5 slots: the root plus the four ids above.
        this(bootstrap, root, mapBindings(bootstrap, root, 5, includedLayouts, sViewsWithIds));
    }
    private WalkthroughsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on, so the root no longer carries it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending; 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only resets the flag that hasPendingBindings
            // checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
