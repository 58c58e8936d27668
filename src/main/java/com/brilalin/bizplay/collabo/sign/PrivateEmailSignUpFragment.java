package com.brilalin.bizplay.collabo.sign;

import com.brilalin.bizplay.collabo.R;

/**
 * Personal sign-up with an e-mail address. Invited newcomers (IS_TEAM_JOIN_NEW_ACCOUNT) go on to
 * join the inviting team; others go on to name their own team, where the account is created.
 */
public class PrivateEmailSignUpFragment extends SignUpFormFragment {

    @Override
    protected int titleRes() {
        return R.string.signin_email_sign_up_title;
    }

    @Override
    protected void next() {
        onSignUp();
    }

    public void onSignUp() {
        if (getActivity().getIntent().getBooleanExtra("IS_TEAM_JOIN_NEW_ACCOUNT", false)) {
            host().showTeamDomainJoinFragment(name(), email(), password());
        } else {
            host().showTeamDomainRegister(name(), email(), password());
        }
    }
}
