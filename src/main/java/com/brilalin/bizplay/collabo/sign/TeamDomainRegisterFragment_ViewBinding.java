/*
 * Connects TeamDomainRegisterFragment's annotated fields to views in its inflated layout and
 * routes the complete button's clicks to its onClick. The constructor looks up each id under
 * rootView and casts it to the declared type. ButterKnife's Utils throws if a view is missing or
 * has the wrong type, and the description string names the field in that error. unbind reverses
 * the work: it drops the target, nulls every bound field and detaches the click listener, so the
 * fragment must not touch those fields afterwards.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class TeamDomainRegisterFragment_ViewBinding implements Unbinder {
    private TeamDomainRegisterFragment target;
    /**
     * Kept so unbind can detach the listener after the field itself has been nulled.
     */
    private View completeButtonView;

    /**
     * Must run on the UI thread. Each field is assigned exactly once, and the order of lookups
     * does not matter.
     */
    @UiThread
    public TeamDomainRegisterFragment_ViewBinding(final TeamDomainRegisterFragment target, View rootView) {
        this.target = target;

        target.ll_Stage = Utils.findRequiredViewAsType(rootView, R.id.ll_Stage, "field 'll_Stage'"
                , LinearLayout.class);
        target.tv_TeamInfoRegister = Utils.findRequiredViewAsType(rootView, R.id.tv_TeamInfoRegister, "field 'tv_TeamInfoRegister'"
                , TextView.class);
        target.tv_TeamInfoRegisterComment = Utils.findRequiredViewAsType(rootView, R.id.tv_TeamInfoRegisterComment, "field 'tv_TeamInfoRegisterComment'"
                , TextView.class);
        target.inc_edittext_team_name = Utils.findRequiredView(rootView, R.id.inc_edittext_team_name
                , "field 'inc_edittext_team_name'");
        target.inc_edittext_team_domain = Utils.findRequiredView(rootView, R.id.inc_edittext_team_domain
                , "field 'inc_edittext_team_domain'");
        // The button is fetched as a plain View for the listener and then cast, so an error
        // message can name both the field and the onClick method.
        View completeButton = Utils.findRequiredView(rootView, R.id.btn_TeamSignUpComplete
                , "field 'btn_TeamSignUpComplete' and method 'onClick'");
        target.btn_TeamSignUpComplete = Utils.castView(completeButton
                , R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete'"
                , Button.class);
        completeButtonView = completeButton;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap calls onClick once.
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_TeamUrl = Utils.findRequiredViewAsType(rootView, R.id.tv_TeamUrl, "field 'tv_TeamUrl'"
                , TextView.class);
        target.text_warning = Utils.findRequiredViewAsType(rootView, R.id.text_warning, "field 'text_warning'"
                , TextView.class);
        target.sp_SubscriptionPath = Utils.findRequiredViewAsType(rootView, R.id.sp_SubscriptionPath, "field 'sp_SubscriptionPath'"
                , Spinner.class);
        target.create_account_level_1 = Utils.findRequiredViewAsType(rootView, R.id.create_account_level_1, "field 'create_account_level_1'"
                , TextView.class);
        target.create_account_level_1_active = Utils.findRequiredViewAsType(rootView, R.id.create_account_level_1_active, "field 'create_account_level_1_active'"
                , TextView.class);
        target.create_account_level_2 = Utils.findRequiredViewAsType(rootView, R.id.create_account_level_2, "field 'create_account_level_2'"
                , TextView.class);
        target.create_account_level_2_active = Utils.findRequiredViewAsType(rootView, R.id.create_account_level_2_active, "field 'create_account_level_2_active'"
                , TextView.class);
        target.text_howtoknow = Utils.findRequiredViewAsType(rootView, R.id.text_howtoknow, "field 'text_howtoknow'"
                , TextView.class);
        target.tvError = Utils.findRequiredViewAsType(rootView, R.id.tvError, "field 'tvError'"
                , TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then cleared first, so a second unbind throws
        // IllegalStateException instead of repeating the work.
        TeamDomainRegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views; any fragment code that reads them later gets
        // null.
        target.ll_Stage = null;
        target.tv_TeamInfoRegister = null;
        target.tv_TeamInfoRegisterComment = null;
        target.inc_edittext_team_name = null;
        target.inc_edittext_team_domain = null;
        target.btn_TeamSignUpComplete = null;
        target.tv_TeamUrl = null;
        target.text_warning = null;
        target.sp_SubscriptionPath = null;
        target.create_account_level_1 = null;
        target.create_account_level_1_active = null;
        target.create_account_level_2 = null;
        target.create_account_level_2_active = null;
        target.text_howtoknow = null;
        target.tvError = null;

        // Detaching the listener stops the button's listener from calling onClick on the unbound
        // fragment.
        completeButtonView.setOnClickListener(null);
        completeButtonView = null;
    }
}
