/*
 * Looks up a team by the typed domain and, after the user confirms it, signs in to that team with
 * the account passed in the arguments. lookUpTeam sends FLOW_SUB_DOM_R001. On code 0000 it stores
 * the gateway and chat addresses and hands the response to the host's bindTeamInfo; any other code
 * shows the server message in errorView. requestJoin closes the host's check view and starts
 * LoginApi with join popups required, reporting through the same errorView.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;

/**
 * Joining an existing team: the user types its domain, the team is looked up (FLOW_SUB_DOM_R001)
 * and shown for confirmation by the host; confirming calls requestJoin, which signs in to that
 * team with the account from the arguments (NAME, EMAIL, PWD) and leaves LoginApi to show the
 * pending join request until the team lets the user in.
 */
public class TeamDomainJoinFragment extends BaseFragment {

    private View header;
    private EditText domainInput;
    private TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.team_domain_join_fragment, container, false);
        header = root.findViewById(R.id.ll_SignUpHeader);
        errorView = root.findViewById(R.id.tv_JoinError);
        View domain = root.findViewById(R.id.inc_edittext_enter_domain);
        domainInput = domain.findViewById(R.id.editText);
        domainInput.setHint(R.string.LOGIN_A_019);
        // Prefilled from the saved domain, which TeamSignUpFragment.onJoinNext stores before
        // showing this step.
        domainInput.setText(BizPref.Config.getSubDomain(getActivity()));
        new UIUtils.Validation(domain).applyDomainRules();
        root.findViewById(R.id.btn_JoinNext).setOnClickListener(v -> lookUpTeam());
        return root;
    }

    /**
     * The domain is sent as typed after trimming, with no local empty check; the server's result
     * code decides.
     */
    private void lookUpTeam() {
        try {
            TX_FLOW_SUB_DOM_R001_REQ req = new TX_FLOW_SUB_DOM_R001_REQ(getActivity(), "FLOW_SUB_DOM_R001");
            req.setSubDom(domainInput.getText().toString().trim());
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object obj) {
                    try {
                        TX_FLOW_SUB_DOM_R001_RES res = new TX_FLOW_SUB_DOM_R001_RES(getActivity(), obj, trCode);
                        if (!"0000".equals(res.getResultCode())) {
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setText(res.getResultMessage());
                            return;
                        }
                        // A successful lookup clears any message left from an earlier failed one.
                        errorView.setVisibility(View.GONE);
                        BizPref.Config.setBizUrl(getActivity(), res.getBizUrl());
                        BizPref.Config.setChattingSocketUrl(getActivity(), res.getChattingSocketUrl());
                        ((SelectSignTypeActivity) getActivity()).bindTeamInfo(res, true);
                    } catch (Exception e) {
                        ErrorUtils.logException(e);
                    }
                }
            }).requestWithCommonUrl("FLOW_SUB_DOM_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            // Failures in building or sending the request are only logged.
            ErrorUtils.logException(e);
        }
    }

    /** Sends the join request: signs in to the looked-up team; LoginApi then shows the request as pending. */
    public void requestJoin() {
        // Without arguments an empty Bundle is used, so EMAIL and PWD fall back to empty strings.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((SelectSignTypeActivity) getActivity()).hideTeamJoinCheck();
        LoginApi loginApi = new LoginApi(getActivity());
        // Set before loginFlowWithErrorView so that this sign-in runs with join popups required.
        loginApi.setJoinPopupRequired(true);
        // The domain is read from the field at this moment, so it is whatever the field holds when
        // requestJoin runs.
        loginApi.loginFlowWithErrorView(args.getString("EMAIL", ""), args.getString("PWD", ""),
                domainInput.getText().toString().trim(), errorView);
    }

    /**
     * header is null before onCreateView, so early calls do nothing.
     */
    public void onKeyboardVisibilityChanged(boolean shown) {
        if (header != null) header.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
