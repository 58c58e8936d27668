/*
 * Signs a user in to a team from three fields. A tap on the sign-in button runs login(), which
 * checks the fields, sends the typed domain as FLOW_SUB_DOM_R001 and, only on result code 0000,
 * stores the team's gateway and chat addresses in BizPref.Config. It then hands ID, password and
 * domain to LoginApi together with errorView, where LoginApi's own messages appear. Local errors,
 * server refusals and sign-in errors all share that one errorView, which is hidden again each time
 * the fields pass the check.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.text.InputType;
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
 * Sign-in inside the sign-up screens: team domain, ID and password. The domain is looked up first
 * (FLOW_SUB_DOM_R001 gives the team's gateway and chat addresses), then LoginApi signs in; its
 * refusals are shown under the fields.
 */
public class LoginByAllFragment extends BaseFragment {

    /**
     * Each input sits inside an included layout; the include holds a view with the id editText,
     * which is found through the include's root.
     */
    private EditText domainInput;
    private EditText idInput;
    private EditText passwordInput;
    private TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.login_by_all_fragment, container, false);
        errorView = root.findViewById(R.id.tv_LoginError);

        View domain = root.findViewById(R.id.inc_edittext_enter_domain);
        domainInput = domain.findViewById(R.id.editText);
        domainInput.setHint(R.string.LOGIN_A_019);
        // Prefilled with the domain saved in BizPref, so a returning user need not type it again.
        domainInput.setText(BizPref.Config.getSubDomain(getActivity()));
        new UIUtils.Validation(domain).applyDomainRules();

        View id = root.findViewById(R.id.inc_edittext_enter_id);
        idInput = id.findViewById(R.id.editText);
        idInput.setHint(R.string.LOGIN_A_020);
        idInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new UIUtils.Validation(id).setEmailType();

        View pwd = root.findViewById(R.id.inc_edittext_enter_pwd);
        passwordInput = pwd.findViewById(R.id.editText);
        passwordInput.setHint(R.string.LOGIN_A_021);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new UIUtils.Validation(pwd).setPasswordType(1);

        root.findViewById(R.id.btn_Enterlogin).setOnClickListener(v -> login());
        // The host activity must be SelectSignTypeActivity; the cast fails in any other activity.
        root.findViewById(R.id.tv_GoogleLogin).setOnClickListener(v -> ((SelectSignTypeActivity) getActivity()).startGoogleSignIn(true));
        return root;
    }

    private void login() {
        final String subDomain = domainInput.getText().toString().trim();
        // Domain and ID count as empty when they are blank after trimming; the password is checked
        // untrimmed, so a password of spaces passes here.
        if (subDomain.isEmpty() || idInput.getText().toString().trim().isEmpty() || passwordInput.getText().toString().isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.signin_error_login_fields);
            return;
        }
        errorView.setVisibility(View.GONE);
        try {
            TX_FLOW_SUB_DOM_R001_REQ req = new TX_FLOW_SUB_DOM_R001_REQ(getActivity(), "FLOW_SUB_DOM_R001");
            req.setSubDom(subDomain);
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object obj) {
                    try {
                        TX_FLOW_SUB_DOM_R001_RES res = new TX_FLOW_SUB_DOM_R001_RES(getActivity(), obj, trCode);
                        // Only result code 0000 goes on; any other code shows the server's message
                        // and stops before sign-in.
                        if (!"0000".equals(res.getResultCode())) {
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setText(res.getResultMessage());
                            return;
                        }
                        // Both addresses are stored before LoginApi is created, so they are
                        // already saved when the sign-in starts.
                        BizPref.Config.setBizUrl(getActivity(), res.getBizUrl());
                        BizPref.Config.setChattingSocketUrl(getActivity(), res.getChattingSocketUrl());
                        // ID and password are read again when the response arrives, so edits made
                        // while the lookup ran are what gets sent; the domain is the value
                        // captured at the tap.
                        new LoginApi(getActivity()).loginFlowWithErrorView(idInput.getText().toString(),
                                passwordInput.getText().toString(), subDomain, errorView);
                    } catch (Exception e) {
                        ErrorUtils.logException(e);
                    }
                }
            }).requestWithCommonUrl("FLOW_SUB_DOM_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            // Failures in building or sending the request are only logged; the user sees no
            // message.
            ErrorUtils.logException(e);
        }
    }
}
