/*
 * Declares typed handles for the config_setting layout, including the nested binding of its
 * included toolbar and one bindable ConfigSetting variable. The static factories inflate that
 * layout or bind an existing root through ViewDataBinding with R.layout.config_setting. The
 * component-free variants pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The
 * variable is read through getConfigSetting from the protected mConfigSetting field; writing it,
 * and any rebind that should follow, is left to a subclass through the abstract setConfigSetting.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.config.ConfigSetting;

/**
 * setConfigSetting has no body here, so only a subclass can be instantiated.
 */
public abstract class ConfigSettingBinding extends ViewDataBinding {

    @NonNull
    public final BottomMenuBar bottomMenuBar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout llBanner;

    @NonNull
    public final LinearLayout layoutItem10;

    @NonNull
    public final LinearLayout layoutItem11;

    @NonNull
    public final LinearLayout layoutItem12;

    @NonNull
    public final LinearLayout llChangeTestServer;

    @NonNull
    public final LinearLayout layoutItem3;

    @NonNull
    public final LinearLayout layoutItem4;

    @NonNull
    public final LinearLayout layoutItem5;

    @NonNull
    public final LinearLayout layoutItem6;

    @NonNull
    public final LinearLayout layoutItem7;

    @NonNull
    public final LinearLayout llInviteEmplLayout;

    @NonNull
    public final LinearLayout llLanguageSetting;

    /**
     * Holds the binding of the included simple_toolbar layout rather than a view, so the toolbar's
     * views are reached through that binding and not through fields of this class.
     */
    @NonNull
    public final SimpleToolbarBinding toolbar;

    @NonNull
    public final TextView tvApplicationVersion;

    @NonNull
    public final TextView tvChangeTestServer;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView textView4;

    @Bindable
    protected ConfigSetting mConfigSetting;

    /**
     * The row parameters follow the layout ids' alphabetical order (llBanner, llChangeTestServer,
     * layoutItem3 .. layoutItem7, llInviteEmplLayout, llLanguageSetting, layoutItem10 ..), unlike the
     * field order. Arguments are positional, so swapping two rows compiles but wires the wrong row.
     */
    protected ConfigSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomMenuBar bottomMenuBar,
            ImageView imageView, LinearLayout llBanner, LinearLayout llChangeTestServer, LinearLayout layoutItem3,
            LinearLayout layoutItem4, LinearLayout layoutItem5, LinearLayout layoutItem6, LinearLayout layoutItem7,
            LinearLayout llInviteEmplLayout, LinearLayout llLanguageSetting, LinearLayout layoutItem10, LinearLayout layoutItem11,
            LinearLayout layoutItem12, SimpleToolbarBinding toolbar, TextView tvApplicationVersion, TextView tvChangeTestServer, TextView tvLanguage,
            TextView textView4) {
        // Each field below is final and set once, in the constructor's parameter order.
        // ViewDataBinding sizes its observer table from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomMenuBar = bottomMenuBar;
        this.imageView = imageView;
        this.llBanner = llBanner;
        this.llChangeTestServer = llChangeTestServer;
        this.layoutItem3 = layoutItem3;
        this.layoutItem4 = layoutItem4;
        this.layoutItem5 = layoutItem5;
        this.layoutItem6 = layoutItem6;
        this.layoutItem7 = layoutItem7;
        this.llInviteEmplLayout = llInviteEmplLayout;
        this.llLanguageSetting = llLanguageSetting;
        this.layoutItem10 = layoutItem10;
        this.layoutItem11 = layoutItem11;
        this.layoutItem12 = layoutItem12;
        // toolbar is taken as an argument like the views, so the include's binding has to exist
        // before this constructor runs.
        this.toolbar = toolbar;
        this.tvApplicationVersion = tvApplicationVersion;
        this.tvChangeTestServer = tvChangeTestServer;
        this.tvLanguage = tvLanguage;
        this.textView4 = textView4;
    }

    /**
     * With attachToRoot true, the inflated hierarchy is added to root, and the binding still
     * refers to the layout's own root, not to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ConfigSettingBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component supplies instances for any binding adapters that are instance methods; callers
     * without one should use inflateAttached, which passes the default.
     */
    @Deprecated
    @NonNull
    public static ConfigSettingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ConfigSettingBinding) ViewDataBinding.<ConfigSettingBinding>inflateInternal(inflater, R.layout.config_setting, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout's root-level layout attributes are not turned into layout
     * parameters until the caller adds the view somewhere.
     */
    @Deprecated
    @NonNull
    public static ConfigSettingBinding inflateDetached(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ConfigSettingBinding) ViewDataBinding.<ConfigSettingBinding>inflateInternal(inflater, R.layout.config_setting, null, false, component);
    }

    /**
     * view must be the root of an inflated config_setting layout; the concrete binding is resolved
     * from it with the default component.
     */
    public static ConfigSettingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigSettingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (ConfigSettingBinding) ViewDataBinding.bind(component, view, R.layout.config_setting);
    }

    /**
     * Detached inflation with the default component; attaching getRoot() to a parent is the
     * caller's job.
     */
    @NonNull
    public static ConfigSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns whatever was last stored in mConfigSetting, or null before any assignment.
     */
    @Nullable
    public ConfigSetting getConfigSetting() {
        return mConfigSetting;
    }

    /**
     * Nothing in this class writes mConfigSetting, so an implementation must store the value and
     * decide whether assigning it also requests a rebind.
     */
    public abstract void setConfigSetting(@Nullable ConfigSetting configSetting);
}
