/*
 * Binds a layout whose only mapped view is its root LinearLayout, with no variables and no
 * observed fields. invalidateAll sets one dirty bit and executeBindings just clears it, so a
 * binding pass changes no view. hasPendingBindings stays true from construction until that first
 * pass.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/** Maps the views of borawork_for_team_fragment by id and the root by its tag. There are no variables. */
public class BoraworkForTeamFragmentBindingImpl extends BoraworkForTeamFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * One slot from mapBindings: the root at index 0, found by its tag because sViewsWithIds is
     * null.
     */
    public BoraworkForTeamFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bootstrap, @NonNull View root) {
        this(bootstrap, root, mapBindings(bootstrap, root, 1, includedLayouts, sViewsWithIds));
    }

    private BoraworkForTeamFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once captured; setRootTag then records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass runs, even though that pass sets nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag is what makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
