/*
 * Binds the settings screen layout to a ConfigSetting object and sends clicks on thirteen of its
 * views to that object. The public constructor finds every view by slot number, registers the
 * included toolbar binding as a child, creates one click listener per source id, and calls
 * invalidateAll, which sets bit 0x4 so that the next executeBindings attaches all listeners. A
 * click reaches _internalCallbackOnClick with its source id, and the handler reads the current
 * mConfigSetting at that moment, so setting a new ConfigSetting later needs no listener rework.
 * Setters and executeBindings share the mDirtyFlags bit mask under synchronized(this).
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;

public class ConfigSettingBindingImpl extends ConfigSettingBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 20 slots, one for each binding index. setIncludes(0, ...) marks the root
        // at slot 0 as including the simple_toolbar layout, whose binding goes into slot 14 and is
        // later cast to SimpleToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"simple_toolbar"},
            new int[] {14},
            new int[] {R.layout.simple_toolbar});
        // These views have ids but no binding expressions, so mapBindings finds them by id and
        // puts them in slots 15 to 19. For example, bottomMenuBar lands in slot 19, which becomes
        // the first view argument of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llInviteEmplLayout, 15);
        sViewsWithIds.put(R.id.tvNotification, 16);
        sViewsWithIds.put(R.id.tvLanguage, 17);
        sViewsWithIds.put(R.id.tv_changeTestServer, 18);
        sViewsWithIds.put(R.id.bottomMenuBar, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each mCallbackN wraps this binding with source id N. The fields are final and created once
     * in the constructor, so the same listener object is reattached after every invalidateAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings walks the view tree under root and returns a 20-element array indexed by slot,
     * using sIncludes and sViewsWithIds; the private constructor unpacks that array.
     */
    public ConfigSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ConfigSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the toolbar binding, which
        // is local field id 0 in onFieldChange. Each cast depends on the slot number in the array;
        // for example, bindings[14] must hold the included toolbar binding.
        super(bindingComponent, root, 1
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry binding markers.
        this.imageView.setTag(null);
        this.llBanner.setTag(null);
        this.llChangeTestServer.setTag(null);
        this.layoutItem3.setTag(null);
        this.layoutItem4.setTag(null);
        this.layoutItem5.setTag(null);
        this.layoutItem6.setTag(null);
        this.layoutItem7.setTag(null);
        this.llLanguageSetting.setTag(null);
        this.layoutItem10.setTag(null);
        this.layoutItem11.setTag(null);
        this.layoutItem12.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included toolbar binding as a child, so changes to it reach onFieldChange
        // as local field 0.
        setContainedBinding(this.toolbar);
        this.tvApplicationVersion.setTag(null);
        // Ties the root view to this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 13);
        mCallback3 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 11);
        mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 8);
        // Must run after all mCallback fields exist, because the 0x4 pass in executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask instead of OR-ing into it, so only the listener bit 0x4 stays
        // pending. The included toolbar is then invalidated as well, so it also rebinds
        // completely.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A rebind is pending if this binding has any dirty bit, or if the included toolbar
        // reports pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the config setting, is accepted; any other id returns false, so the
        // caller knows the variable was not applied. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setConfigSetting((com.brilalin.bizplay.collabo.config.ConfigSetting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigSetting(@Nullable com.brilalin.bizplay.collabo.config.ConfigSetting ConfigSetting) {
        // Bit 0x2 starts a rebind pass, but executeBindings updates no view for it. Clicks read
        // mConfigSetting directly, so the new object takes effect at the next click.
        this.mConfigSetting = ConfigSetting;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the toolbar, so anything observed inside the included
        // layout follows the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Any other local field id returns false, which means no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 means the toolbar object as a whole changed, so bit 0x1 is set and true asks
        // for a rebind. Any other field id of the toolbar is ignored here.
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
        // Takes a snapshot of the mask and clears it under the lock. A setter that runs during the
        // pass marks a new rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll (0x4). Callback ids do not follow view
        // order; for example, llChangeTestServer uses id 11.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback2);
            this.llBanner.setOnClickListener(mCallback1);
            this.llChangeTestServer.setOnClickListener(mCallback11);
            this.layoutItem3.setOnClickListener(mCallback6);
            this.layoutItem4.setOnClickListener(mCallback7);
            this.layoutItem5.setOnClickListener(mCallback9);
            this.layoutItem6.setOnClickListener(mCallback10);
            this.layoutItem7.setOnClickListener(mCallback3);
            this.llLanguageSetting.setOnClickListener(mCallback8);
            this.layoutItem10.setOnClickListener(mCallback12);
            this.layoutItem11.setOnClickListener(mCallback5);
            this.layoutItem12.setOnClickListener(mCallback4);
            this.tvApplicationVersion.setOnClickListener(mCallback13);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits this binding had set.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // every known callback forwards the click to the config screen
        switch(sourceId) {
            // Source ids 1 to 13 share one branch, and any other id does nothing. The clicked view
            // is passed along, so onViewClick has to tell the rows apart by that view, because the
            // source id is not forwarded.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13: {
                // localize variables for thread safety
                // configSetting
                com.brilalin.bizplay.collabo.config.ConfigSetting configSetting = mConfigSetting;
                // configSetting != null
                boolean configSettingJavaLangObjectNull = false;



                // If no ConfigSetting has been set yet, the click is silently dropped.
                configSettingJavaLangObjectNull = (configSetting) != (null);
                if (configSettingJavaLangObjectNull) {

                    configSetting.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): configSetting
        flag 2 (0x4L): null
    flag mapping end*/
}
