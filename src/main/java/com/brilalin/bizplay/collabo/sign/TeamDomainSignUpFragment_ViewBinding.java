/*
 * Binds the views for TeamDomainSignUpFragment in the form ButterKnife.bind expects. The
 * constructor looks up each bound view in the inflated layout by id, casts it to the field's type,
 * stores it on the fragment, and attaches the button's click handler. unbind reverses this by
 * clearing every field and the listener. Each instance is meant to be unbound once; a second call
 * throws.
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

public class TeamDomainSignUpFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private TeamDomainSignUpFragment target;

    /**
     * Kept so that unbind can remove the click listener from the button.
     */
    private View signUpCompleteView;

    @UiThread
    public TeamDomainSignUpFragment_ViewBinding(final TeamDomainSignUpFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.ll_Stage = Utils.findRequiredViewAsType(source, R.id.ll_Stage, "field 'll_Stage'", LinearLayout.class);
        target.tv_TeamInfoRegister = Utils.findRequiredViewAsType(source, R.id.tv_TeamInfoRegister, "field 'tv_TeamInfoRegister'", TextView.class);
        target.tv_TeamInfoRegisterComment = Utils.findRequiredViewAsType(source, R.id.tv_TeamInfoRegisterComment, "field 'tv_TeamInfoRegisterComment'", TextView.class);
        target.inc_edittext_team_name = Utils.findRequiredView(source, R.id.inc_edittext_team_name, "field 'inc_edittext_team_name'");
        target.inc_edittext_team_domain = Utils.findRequiredView(source, R.id.inc_edittext_team_domain, "field 'inc_edittext_team_domain'");
        // The button is looked up once for both the field and the click method, and the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete' and method 'onViewClick'");
        target.btn_TeamSignUpComplete = Utils.castView(view, R.id.btn_TeamSignUpComplete, "field 'btn_TeamSignUpComplete'", Button.class);
        signUpCompleteView = view;
        // ButterKnife's debouncing listener drops clicks that arrive while an earlier click's
        // re-enable post is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.text_warning = Utils.findRequiredViewAsType(source, R.id.text_warning, "field 'text_warning'", TextView.class);
        target.sp_SubscriptionPath = Utils.findRequiredViewAsType(source, R.id.sp_SubscriptionPath, "field 'sp_SubscriptionPath'", Spinner.class);
        target.create_account_level_1 = Utils.findRequiredViewAsType(source, R.id.create_account_level_1, "field 'create_account_level_1'", TextView.class);
        target.create_account_level_1_active = Utils.findRequiredViewAsType(source, R.id.create_account_level_1_active, "field 'create_account_level_1_active'", TextView.class);
        target.create_account_level_2 = Utils.findRequiredViewAsType(source, R.id.create_account_level_2, "field 'create_account_level_2'", TextView.class);
        target.create_account_level_2_active = Utils.findRequiredViewAsType(source, R.id.create_account_level_2_active, "field 'create_account_level_2_active'", TextView.class);
        target.text_howtoknow = Utils.findRequiredViewAsType(source, R.id.text_howtoknow, "field 'text_howtoknow'", TextView.class);
        target.tv_TeamUrl = Utils.findRequiredViewAsType(source, R.id.tv_TeamUrl, "field 'tv_TeamUrl'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamDomainSignUpFragment target = this.target;
        // Guards against a second unbind, since the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed views, because the
        // fragment can outlive its view.
        target.ll_Stage = null;
        target.tv_TeamInfoRegister = null;
        target.tv_TeamInfoRegisterComment = null;
        target.inc_edittext_team_name = null;
        target.inc_edittext_team_domain = null;
        target.btn_TeamSignUpComplete = null;
        target.text_warning = null;
        target.sp_SubscriptionPath = null;
        target.create_account_level_1 = null;
        target.create_account_level_1_active = null;
        target.create_account_level_2 = null;
        target.create_account_level_2_active = null;
        target.text_howtoknow = null;
        target.tv_TeamUrl = null;

        // Removing the listener drops the view's reference back to the fragment through the
        // anonymous click handler.
        signUpCompleteView.setOnClickListener(null);
        signUpCompleteView = null;
    }
}
