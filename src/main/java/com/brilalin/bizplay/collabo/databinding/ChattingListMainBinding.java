/*
 * Declares the typed surface of the chatting list main layout: final fields for its views and for
 * the nested notification-bar binding, plus two bindable variables, a view model and an activity.
 * A concrete subclass passes the views through the constructor and implements the setters. The
 * static inflate and bind overloads all lead to ViewDataBinding with the chatting_list_main
 * layout. Callers reach views through the fields and pass data through setViewModel and
 * setActivity, after which the subclass schedules a rebind.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;

public abstract class ChattingListMainBinding extends ViewDataBinding {

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
     * tracking. Each view argument is stored unchanged in the matching final field.
     */
    protected ChattingListMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.clans.fab.FloatingActionButton addFloatingButton
        , com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar
        , android.view.View bottomMenuBarShadow
        , android.widget.FrameLayout flChattingList
        , android.widget.FrameLayout flPushTest
        , com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding notiBar
        , android.widget.ImageView ivCreateNewChatting
        , android.widget.ImageView ivScrollToTop
        , android.widget.LinearLayout searchLayout
        , android.widget.LinearLayout llEmptyChattingView
        , com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView rvChattingList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFloatingButton = addFloatingButton;
        this.bottomMenuBar = bottomMenuBar;
        this.bottomMenuBarShadow = bottomMenuBarShadow;
        this.flChattingList = flChattingList;
        this.flPushTest = flPushTest;
        this.notiBar = notiBar;
        this.ivCreateNewChatting = ivCreateNewChatting;
        this.ivScrollToTop = ivScrollToTop;
        this.searchLayout = searchLayout;
        this.llEmptyChattingView = llEmptyChattingView;
        this.rvChattingList = rvChattingList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentLayout = contentLayout;
        // badgeView is not a constructor argument. It is found by id under the root view, so its
        // value depends on the inflated layout containing a view with that id.
        this.badgeView = _root.findViewById(com.brilalin.bizplay.collabo.R.id.badgeView);
    }
    // variables
    @Bindable
    protected ChattingListViewModel mViewModel;
    @Bindable
    protected ChattingListActivity mActivity;
    @NonNull
    public final com.github.clans.fab.FloatingActionButton addFloatingButton;
    @NonNull
    public final com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar bottomMenuBar;
    @NonNull
    public final android.view.View bottomMenuBarShadow;
    @NonNull
    public final android.widget.FrameLayout flChattingList;
    @NonNull
    public final android.widget.FrameLayout flPushTest;
    @NonNull
    public final com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding notiBar;
    @NonNull
    public final android.widget.ImageView ivCreateNewChatting;
    @NonNull
    public final android.widget.ImageView ivScrollToTop;
    @NonNull
    public final android.widget.LinearLayout searchLayout;
    @NonNull
    public final android.widget.LinearLayout llEmptyChattingView;
    @NonNull
    public final com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView rvChattingList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.brilalin.bizplay.collabo.chatting.ChattingBadgeView badgeView;
    /**
     * Inflates with no parent and uses the component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ChattingListMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and no parent. The deprecated overload below performs the
        // inflation.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChattingListMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChattingListMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates chatting_list_main and returns the binding attached to it,
        // typed as this class.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brilalin.bizplay.collabo.R.layout.chatting_list_main, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ChattingListMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brilalin.bizplay.collabo.R.layout.chatting_list_main, null, false, component);
    }
    public static ChattingListMainBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChattingListMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from chatting_list_main, because ViewDataBinding.bind
        // looks up the binding for that layout id.
        return (ChattingListMainBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.brilalin.bizplay.collabo.R.layout.chatting_list_main);
    }
    @Nullable
    public ChattingListViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public ChattingListActivity getActivity() {
        return mActivity;
    }
    /**
     * Implementations store the value, set the matching dirty bit, notify the property id and
     * request a rebind.
     */
    public abstract void setViewModel(@Nullable ChattingListViewModel ViewModel);
    public abstract void setActivity(@Nullable ChattingListActivity Activity);
}
