package com.brilalin.bizplay.collabo.sign;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

/**
 * First step of a team sign-up: the new member's name, e-mail and password. Without a team domain
 * in the arguments the next step creates a team; with one (SUB_DOMAIN, from a team the user looked
 * up) it asks to join that team.
 */
public class TeamSignUpFragment extends SignUpFormFragment {

    @Override
    protected int titleRes() {
        return R.string.signin_team_sign_up_title;
    }

    @Override
    protected void next() {
        if (TextUtils.isEmpty(subDomain())) onSignUpNext();
        else onJoinNext();
    }

    /** On to naming the new team; IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS picks the business form of that step. */
    public void onSignUpNext() {
        if (getArguments() != null && getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false)) {
            host().showTeamDomainRegisterBusiness(name(), email(), password());
        } else {
            host().showTeamDomainRegister(name(), email(), password());
        }
    }

    /** On to the join request for the team of SUB_DOMAIN, which the join step finds as the saved domain. */
    public void onJoinNext() {
        BizPref.Config.setSubDomain(getActivity(), subDomain());
        host().showTeamDomainJoinFragment(name(), email(), password());
    }

    private String subDomain() {
        return getArguments() == null ? "" : getArguments().getString("SUB_DOMAIN", "");
    }
}
