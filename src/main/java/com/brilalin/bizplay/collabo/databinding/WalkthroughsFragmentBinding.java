/*
 * Holds the image, title and description views of one walkthrough page, handed in by a subclass,
 * and inflates that page through ViewDataBinding with the default component.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Exposes the views of one walkthrough page: its picture, title and description. No variables.
 */
public abstract class WalkthroughsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivWalkthrough;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views are stored once in final fields; the subclass decides which slot feeds which
     * field.
     */
    protected WalkthroughsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView ivWalkthrough, TextView tvDescription, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWalkthrough = ivWalkthrough;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static WalkthroughsFragmentBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic inflateInternal infers the return type here, so no cast is needed; with
        // attachToRoot true the new tree is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.walkthroughs_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
