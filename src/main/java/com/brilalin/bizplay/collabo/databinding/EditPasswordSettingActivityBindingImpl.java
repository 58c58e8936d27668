/*
 * Fills the four password screen views from a five-slot array built by mapBindings, keeps the root
 * LinearLayout, and tags the root with this binding. Its dirty-flag cycle carries no work.
 * invalidateAll sets 0x1 and requests a rebind, executeBindings clears the flags, and
 * hasPendingBindings reports whether a pass is still due.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/** Maps the views of edit_password_setting_activity by id and the root by its tag. There are no variables. */
public class EditPasswordSettingActivityBindingImpl extends EditPasswordSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All four views are found by id into slots 1 to 4. Slot 0 is the root.
        sViewsWithIds.put(R.id.etPassword, 1);
        sViewsWithIds.put(R.id.etPasswordConfirm, 2);
        sViewsWithIds.put(R.id.tvConfirm, 3);
        sViewsWithIds.put(R.id.tvError, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public EditPasswordSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bootstrap, @NonNull View root) {
        // 5 is one root slot plus four id slots.
        this(bootstrap, root, mapBindings(bootstrap, root, 5, includedLayouts, sViewsWithIds));
    }

    private EditPasswordSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1.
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
            // Reads the flags under the same lock executeBindings uses to clear them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bindings to apply, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
