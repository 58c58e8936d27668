/*
 * Binds the simple toolbar layout. The constructor maps the inflated view tree into a four-slot
 * array, hands the toolbar, title text and underline views to the superclass, and marks everything
 * dirty through invalidateAll. The layout's one variable, a ConfigSetting, is stored but read by
 * no binding expression. So executeBindings has nothing to apply beyond clearing the dirty flag
 * that invalidateAll set.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.config.ConfigSetting;

import team.flow.ktflow.R;

public class SimpleToolbarBindingImpl extends SimpleToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and is found by its tag, so only slots 1 to 3 need id entries; the
        // toolbar id resolves through a different R class than the other two.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, 2);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.vUnderLine, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SimpleToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a four-slot array whose indexes are the slots listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimpleToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag after mapping leaves only the tag set by setRootTag, which ties
        // the view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, so any pending state becomes this
                // value.
                mDirtyFlags = 0x2L;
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
    public void setConfigSetting(@Nullable ConfigSetting ConfigSetting) {
        // Only stores the value; no bit is set and no rebind is requested, since executeBindings
        // reads nothing from it.
        this.mConfigSetting = ConfigSetting;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the ConfigSetting variable; any other id is refused with false so the caller can
        // tell it was not taken.
        if (1 == variableId) {
            setConfigSetting((ConfigSetting) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is all a pass does, and
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
