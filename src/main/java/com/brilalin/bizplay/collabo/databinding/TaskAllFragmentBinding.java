/*
 * Abstract binding for the task_all_fragment layout. It holds eight of the layout's views in
 * public final fields and offers static factories that inflate that layout or bind a view already
 * inflated from it. Each overload without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. That twin hands the layout id to inflateInternal or to
 * ViewDataBinding.bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;

public abstract class TaskAllFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View bottomMenuBarShadow;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivMoveTop;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rvTask;

    @NonNull
    public final SwipeRefreshLayout srlTask;

    @NonNull
    public final TextView tvEmptyText;

    @NonNull
    public final TextView tvFilterEmptyText;

    /**
     * Subclasses pass in the views already found in the layout. The local field count tells the
     * base class how many observable fields it tracks.
     */
    protected TaskAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
          View bottomMenuBarShadow, ImageView ivEmpty, ImageView ivMoveTop, LinearLayout llEmpty,
          RecyclerView rvTask, SwipeRefreshLayout srlTask, TextView tvEmptyText,
          TextView tvFilterEmptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomMenuBarShadow = bottomMenuBarShadow;
        this.ivEmpty = ivEmpty;
        this.ivMoveTop = ivMoveTop;
        this.llEmpty = llEmpty;
        this.rvTask = rvTask;
        this.srlTask = srlTask;
        this.tvEmptyText = tvEmptyText;
        this.tvFilterEmptyText = tvFilterEmptyText;
    }

    @NonNull
    public static TaskAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the usual inflater rule: when it is true the new views are added to
        // root, and when it is false root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_all_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TaskAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_all_fragment, null, false, component);
    }

    public static TaskAllFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for the view to be one made from task_all_fragment.
        return (TaskAllFragmentBinding) ViewDataBinding.bind(component, view, R.layout.task_all_fragment);
    }
}
