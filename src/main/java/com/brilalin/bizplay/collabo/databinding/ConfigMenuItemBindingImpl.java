/*
 * Binds one menu row: the MenuItem's icon and title go onto the image and text views, and a click
 * on the row container calls Config.onMenuItemClick with the item's title. Setting either variable
 * ORs a dirty bit and requests a rebind. executeBindings clears the bits, updates icon and title
 * when the item changed or on a full pass, and attaches the click listener only on a full pass.
 * Nothing is observed, so onFieldChange always reports no change.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfigMenuItemBindingImpl extends ConfigMenuItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null because the root, icon and title views are all found through layout tags,
        // in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ConfigMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfigMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.ivMenuIcon.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.clMenuItem.setTag(null);
        this.setRootTag(root);
        // The 1 is the source id handed back to _internalCallbackOnClick. The listener is created
        // once, so the same object is attached on every full pass.
        mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x6 mask and the listener mask, so a full pass sets the
                // icon, the title and the click listener.
                mDirtyFlags = 0x4L;
        }
        this.requestRebind();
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
            if (15 == variableId) {
                setConfig((com.brilalin.bizplay.collabo.config.Config) variable);
            }
            else if (5 == variableId) {
                setMenuItem((com.brilalin.bizplay.collabo.config.adapter.item.MenuItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setMenuItem(@Nullable com.brilalin.bizplay.collabo.config.adapter.item.MenuItem MenuItem) {
        this.menuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setConfig(@Nullable com.brilalin.bizplay.collabo.config.Config Config) {
        this.config = Config;
        synchronized(this) {
            // 0x1 lies outside 0x6, so a new Config causes a pass that leaves icon and title
            // alone. The click handler reads config at click time, so it still sees the new value.
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilalin.bizplay.collabo.config.adapter.item.MenuItem menuItem = this.menuItem;
        java.lang.String menuItemTitle = null;
        int menuItemIcon = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With no item, the icon stays 0 and the title stays null, and these defaults are
                // still passed to the image and text adapters.
                if (menuItem != null) {
                    // read menuItem.title
                    menuItemTitle = menuItem.getTitle();
                    // read menuItem.icon
                    menuItemIcon = menuItem.getIcon();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setImageResource(this.ivMenuIcon, menuItemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, menuItemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clMenuItem.setOnClickListener(mCallback2);
        }
    }
    /**
     * Both variables are read when the click happens, not when the row is bound, and the click
     * does nothing if either is null. Example: an item titled "abc" with a Config set calls
     * onMenuItemClick("abc").
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brilalin.bizplay.collabo.config.Config config = this.config;
        com.brilalin.bizplay.collabo.config.adapter.item.MenuItem menuItem = this.menuItem;
        // config != null
        boolean configJavaLangObjectNull = false;
        // menuItem != null
        boolean menuItemJavaLangObjectNull = false;



        configJavaLangObjectNull = (config) != (null);
        if (configJavaLangObjectNull) {


            menuItemJavaLangObjectNull = (menuItem) != (null);
            if (menuItemJavaLangObjectNull) {




                config.onMenuItemClick(menuItem.getTitle());
            }
        }
    }
    // dirty flags: 0x1 config, 0x2 menuItem, 0x4 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
