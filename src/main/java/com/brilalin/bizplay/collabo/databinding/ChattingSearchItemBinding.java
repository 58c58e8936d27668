/*
 * Declares the typed view fields and bindable variables for one chat search result row: a
 * container, a profile image and three text views, bound to a search view model and a result item.
 * The concrete subclass fills the fields from the inflated chatting_search_item layout and
 * implements the setters. The static inflate and bind overloads all reach ViewDataBinding with
 * that layout id.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM;

public abstract class ChattingSearchItemBinding extends ViewDataBinding {

    /**
     * Each view argument is kept exactly as passed. The local field count reserves observable
     * slots in ViewDataBinding.
     */
    protected ChattingSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , android.widget.ImageView profileImage
        , android.widget.TextView contentText
        , android.widget.TextView dateText
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.profileImage = profileImage;
        this.contentText = contentText;
        this.dateText = dateText;
        this.nameText = nameText;
    }
    // variables
    @Bindable
    protected ChattingSearchViewModel mViewModel;
    @Bindable
    protected CHAT_SEARCH_ITEM mItem;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * Inflates with no parent and uses the component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ChattingSearchItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChattingSearchItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChattingSearchItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brilalin.bizplay.collabo.R.layout.chatting_search_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ChattingSearchItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brilalin.bizplay.collabo.R.layout.chatting_search_item, null, false, component);
    }
    public static ChattingSearchItemBinding bind(@NonNull View view) {
        // Binds an existing row view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChattingSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from chatting_search_item.
        return (ChattingSearchItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.brilalin.bizplay.collabo.R.layout.chatting_search_item);
    }
    @Nullable
    public ChattingSearchViewModel getViewModel() {
        // Returns the last view model passed to setViewModel, or null.
        return mViewModel;
    }
    @Nullable
    public CHAT_SEARCH_ITEM getItem() {
        return mItem;
    }
    /**
     * Implementations set the matching dirty bit and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ChattingSearchViewModel ViewModel);
    public abstract void setItem(@Nullable CHAT_SEARCH_ITEM Item);
}
