/*
 * Holds the three text views of the account-type selection layout and offers two ways to get a
 * binding. inflate builds the views from select_account_type_fragment, while bind wraps a view
 * tree that is already inflated. Both go through the default binding component.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/** Exposes the views of select_account_type_fragment: the title, the description and the free-trial label. The layout has no variables. */
public abstract class SelectAccountTypeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvFreeTrial;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass finds the three views in the inflated tree and passes them here. The fields are
     * final, so each is set once.
     */
    protected SelectAccountTypeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDescription, TextView tvFreeTrial, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.tvFreeTrial = tvFreeTrial;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SelectAccountTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.select_account_type_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectAccountTypeFragmentBinding bind(@NonNull View view) {
        // Passing the layout id lets the default component return the binding for
        // select_account_type_fragment.
        return (SelectAccountTypeFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_account_type_fragment);
    }
}
