/*
 * Abstract binding for the task_charger_fragment layout. It holds twenty-one of the layout's views
 * in public final fields: one Button, one EditText, two ImageViews, four LinearLayouts, five
 * RelativeLayouts, two RecyclerViews, one ProgressBar, one plain View and four TextViews. The
 * static inflate and bind methods without a component argument pass DataBindingUtil's default
 * component to their deprecated twins. Those twins call inflateInternal or ViewDataBinding.bind
 * with the layout id.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;

public abstract class TaskChargerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAddTaskCharger;

    @NonNull
    public final EditText etSearchBar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llEmptyView;

    @NonNull
    public final LinearLayout llSearchClose;

    @NonNull
    public final LinearLayout llSearchEmptyView;

    @NonNull
    public final LinearLayout llSearchLayout;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RelativeLayout rlTaskChargerList;

    @NonNull
    public final RelativeLayout rlTaskChargerSearchList;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rvTaskCharger;

    @NonNull
    public final RecyclerView rvTaskChargerSearch;

    @NonNull
    public final ProgressBar searchProgressBar;

    @NonNull
    public final View titlebarShadow;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEmptyMessage;

    @NonNull
    public final TextView tvSearchEmptyMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * The view parameters are ordered by field name, not by type or by position in the layout. A
     * subclass must pass each view in exactly this position. Swapping two views of the same type
     * would still compile but would fill the wrong field.
     */
    protected TaskChargerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
          Button btnAddTaskCharger, EditText etSearchBar, ImageView imageView, ImageView ivBack,
          LinearLayout llEmptyView, LinearLayout llSearchClose, LinearLayout llSearchEmptyView,
          LinearLayout llSearchLayout, RelativeLayout rlBack, RelativeLayout rlDelete,
          RelativeLayout rlTaskChargerList, RelativeLayout rlTaskChargerSearchList,
          RelativeLayout rlTitleBar, RecyclerView rvTaskCharger, RecyclerView rvTaskChargerSearch,
          ProgressBar searchProgressBar, View titlebarShadow, TextView tvDelete,
          TextView tvEmptyMessage, TextView tvSearchEmptyMessage, TextView tvTitle) {
        // The local field count tells the base class how many observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddTaskCharger = btnAddTaskCharger;
        this.etSearchBar = etSearchBar;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.llEmptyView = llEmptyView;
        this.llSearchClose = llSearchClose;
        this.llSearchEmptyView = llSearchEmptyView;
        this.llSearchLayout = llSearchLayout;
        this.rlBack = rlBack;
        this.rlDelete = rlDelete;
        this.rlTaskChargerList = rlTaskChargerList;
        this.rlTaskChargerSearchList = rlTaskChargerSearchList;
        this.rlTitleBar = rlTitleBar;
        this.rvTaskCharger = rvTaskCharger;
        this.rvTaskChargerSearch = rvTaskChargerSearch;
        this.searchProgressBar = searchProgressBar;
        this.titlebarShadow = titlebarShadow;
        this.tvDelete = tvDelete;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvSearchEmptyMessage = tvSearchEmptyMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TaskChargerFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated views are added to root. When it is false, root
        // only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskChargerFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and returns its binding typed to the
        // caller's expected class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_charger_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TaskChargerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskChargerFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_charger_fragment, null, false, component);
    }

    public static TaskChargerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskChargerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for the view to be one made from
        // task_charger_fragment.
        return (TaskChargerFragmentBinding) ViewDataBinding.bind(component, view, R.layout.task_charger_fragment);
    }
}
