package com.brilalin.bizplay.collabo.sign;

import com.brilalin.bizplay.collabo.R;

/**
 * Sign-up with a company e-mail address on the way up from a personal account (UpgradeActivity opens the
 * sign-up with IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS): next comes the team name and domain step, which ends
 * on UpgradeCompleteActivity.
 */
public class CompanyEmailSignUpFragment extends SignUpFormFragment {

    @Override
    protected int titleRes() {
        return R.string.signin_company_sign_up_title;
    }

    @Override
    protected void next() {
        host().showTeamDomainSignUpFragment(name(), email(), password());
    }
}
