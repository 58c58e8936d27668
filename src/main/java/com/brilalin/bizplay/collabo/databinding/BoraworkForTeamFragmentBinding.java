/*
 * Declares the root-only binding for borawork_for_team_fragment. It offers two ways to get one:
 * inflate a new view tree or bind a tree already inflated.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/** Binding for borawork_for_team_fragment: only the root; its buttons call the activity through android:onClick. The layout has no variables. */
public abstract class BoraworkForTeamFragmentBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding; with no view fields there is nothing else to store.
     */
    protected BoraworkForTeamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BoraworkForTeamFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.borawork_for_team_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for a view already inflated from this layout, going through the default
     * binding component.
     */
    public static BoraworkForTeamFragmentBinding bind(@NonNull View view) {
        return (BoraworkForTeamFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.borawork_for_team_fragment);
    }
}
