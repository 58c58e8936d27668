/*
 * Abstract binding for the task_charger_select_item layout. It holds ten of the layout's views in
 * public final fields, including the root LinearLayout, a CheckBox, two ImageViews and five
 * TextViews. Static factories inflate the layout or bind an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated ones. Those
 * call inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public abstract class TaskChargerSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvTaskTitle;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * The parameter order differs from the field declaration order. rootLayout comes first, after
     * the local field count, even though it is declared fifth. A subclass must pass views in this
     * parameter order, because swapping two views of the same type would still compile.
     */
    protected TaskChargerSelectItemBinding(Object _bindingComponent, View _root,
          int _localFieldCount, LinearLayout rootLayout, CheckBox checkBox, ImageView avatarView,
          ImageView statusIcon, LinearLayout llContent, TextView tvName, TextView tvDate,
          TextView tvRole, TextView tvTaskTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.avatarView = avatarView;
        this.statusIcon = statusIcon;
        this.llContent = llContent;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.tvRole = tvRole;
        this.tvTaskTitle = tvTaskTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public static TaskChargerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root. When it is false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskChargerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_charger_select_item, root, attachToRoot, component);
    }

    @NonNull
    public static TaskChargerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskChargerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_charger_select_item, null, false, component);
    }

    public static TaskChargerSelectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskChargerSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for the view to be one made from
        // task_charger_select_item.
        return (TaskChargerSelectItemBinding) ViewDataBinding.bind(component, view, R.layout.task_charger_select_item);
    }
}
