package com.brilalin.bizplay.collabo.sign;

import com.brilalin.bizplay.collabo.R;

/** Sign-up with a company e-mail address, on the way to registering the company's team domain. */
public class CompanyEmailSignUpFragment extends SignUpFormFragment {

    @Override
    protected int titleRes() {
        return R.string.signin_company_sign_up_title;
    }

    @Override
    protected void next() {
        host().showTeamDomainRegisterBusiness(name(), email(), password());
    }
}
