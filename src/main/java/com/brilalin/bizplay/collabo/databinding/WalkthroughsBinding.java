/*
 * Gives typed access to the four views of the walkthroughs layout, plus two static ways to get an
 * instance. The constructor only stores views that a subclass has already found. inflate builds
 * the view tree and its binding in one step, while bind attaches a binding to a view tree inflated
 * earlier from the same layout.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brilalin.bizplay.collabo.R;

/**
 * Exposes the views of walkthroughs: the page pager, its dot indicator and the two buttons. The
 * layout has no variables.
 */
public abstract class WalkthroughsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final ViewPager vpWalkthrough;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the view fields are final and are set
     * only here.
     */
    protected WalkthroughsBinding(Object _bindingComponent, View _root, int _localFieldCount,
          Button btnSignUp, LinearLayout llIndicator, TextView tvLogin, ViewPager vpWalkthrough) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUp = btnSignUp;
        this.llIndicator = llIndicator;
        this.tvLogin = tvLogin;
        this.vpWalkthrough = vpWalkthrough;
    }

    @NonNull
    public static WalkthroughsBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.walkthroughs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WalkthroughsBinding bind(@NonNull View view) {
        // Unlike inflate, the result needs a cast because ViewDataBinding.bind returns the base
        // binding type.
        return (WalkthroughsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.walkthroughs);
    }
}
