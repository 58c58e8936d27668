/*
 * Concrete binding for the task_charger_fragment layout. Its constructor finds all of the layout's
 * views in one mapBindings walk and hands them to the abstract base. It keeps no variables and no
 * observed fields. The dirty flags therefore only mark that a pass is pending, and executeBindings
 * clears them without touching any view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public class TaskChargerFragmentBindingImpl extends TaskChargerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        includedLayouts = null;
        // Each view id maps to a slot from 1 to 21, and slot 0 is the root. The 22 passed to
        // mapBindings must cover the highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_titleBar, 1);
        sViewsWithIds.put(R.id.rl_Back, 2);
        sViewsWithIds.put(R.id.iv_Back, 3);
        sViewsWithIds.put(R.id.tv_Title, 4);
        sViewsWithIds.put(R.id.rl_Delete, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
        sViewsWithIds.put(R.id.ll_SearchLayout, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.et_SearchBar, 9);
        sViewsWithIds.put(R.id.ll_SearchClose, 10);
        sViewsWithIds.put(R.id.titlebar_shadow, 11);
        sViewsWithIds.put(R.id.rl_TaskChargerList, 12);
        sViewsWithIds.put(team.flow.ktflow.R.id.ll_EmptyView, 13);
        sViewsWithIds.put(R.id.tv_EmptyMessage, 14);
        sViewsWithIds.put(R.id.rv_TaskCharger, 15);
        sViewsWithIds.put(R.id.rl_TaskChargerSearchList, 16);
        sViewsWithIds.put(R.id.ll_SearchEmptyView, 17);
        sViewsWithIds.put(R.id.tv_SearchEmptyMessage, 18);
        sViewsWithIds.put(R.id.rv_TaskChargerSearch, 19);
        sViewsWithIds.put(R.id.searchProgressBar, 20);
        sViewsWithIds.put(R.id.btn_AddTaskCharger, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TaskChargerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bootstrap, @NonNull View root) {
        this(bootstrap, root, mapBindings(bootstrap, root, 22, includedLayouts, sViewsWithIds));
    }
    private TaskChargerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the base constructor's parameter order,
        // not slot order. For example, the first argument is slot 21, the add button, and the
        // second is slot 9, the search edit text.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept here rather than in the base class, because the base class has no field
        // for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so a pass stays pending until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no variables, so every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Nothing needs binding. Clearing the flags is enough to make hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
