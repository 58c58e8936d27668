/*
 * Declares the handle for one menu row layout: an icon, a clickable container, and a bindable
 * MenuItem and Config whose setters a subclass implements. Every static inflate and bind method
 * resolves to ViewDataBinding with R.layout.config_menu_item, using DataBindingUtil's default
 * component unless the caller supplies one.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.Config;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;

public abstract class ConfigMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clMenuItem;

    @NonNull
    public final ImageView ivMenuIcon;

    /**
     * ConfigMenuItemBindingImpl reads this for the icon and title, and passes it together with
     * config to the click handler; it is null until set.
     */
    @Bindable
    protected MenuItem menuItem;
    @Bindable
    protected Config config;

    /**
     * ivMenuIcon comes before clMenuItem here, the reverse of the field order, and the subclass
     * passes both by position.
     */
    protected ConfigMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMenuIcon, ConstraintLayout clMenuItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenuIcon = ivMenuIcon;
        this.clMenuItem = clMenuItem;
    }

    public abstract void setMenuItem(@Nullable MenuItem menuItem);

    @Nullable
    public MenuItem getMenuItem() {
        return menuItem;
    }

    public abstract void setConfig(@Nullable Config config);

    @Nullable
    public Config getConfig() {
        return config;
    }

    @NonNull
    public static ConfigMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ConfigMenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.config_menu_item,
                null, false, component);
    }

    /**
     * With a parent and attachToRoot false, the row takes layout params from the parent but is not
     * added to it.
     */
    @NonNull
    public static ConfigMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        return (ConfigMenuItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.config_menu_item, root, attachToRoot, component);
    }

    public static ConfigMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigMenuItemBinding)ViewDataBinding.bind(component, view, R.layout.config_menu_item);
    }
}
