/*
 * Shows who invited the user and to which company, then sends the user on to sign-in or to team
 * sign-up. onCreate sets the invite-login flag and wires both buttons. It then requests
 * COLABO2_INVT_R001 with the stored user and company IDs and the session's invite key; the reply
 * fills the two texts.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.SessionStore;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;

/**
 * Opened by NewIntroduce for a valid invite key: asks the server again about the invitation
 * (COLABO2_INVT_R001), shows who invites the user to which company, and leads to sign-in, or to
 * sign-up as a new member of the inviting team.
 */
public class LoginByInvite extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_invite);
        // Set as soon as the screen opens, before either button is pressed.
        BizPref.Config.setInviteLogin(this, true);

        findViewById(R.id.btn_InviteLogin).setOnClickListener(v -> open(new Intent(this, LoginByAll.class)));
        findViewById(R.id.btn_InviteSignUp).setOnClickListener(v ->
                open(new Intent(this, SelectSignTypeActivity.class).putExtra("IS_TEAM_JOIN_NEW_ACCOUNT", true)));

        try {
            // The request carries the session's invite key, so SessionStore must hold it before
            // this screen opens.
            TX_COLABO2_INVT_R001_REQ req = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setCompanyId(BizPref.Config.getUseInttId(this));
            req.setInviteKey(SessionStore.getInviteKey());
            new ComTran(this, new BizInterfaceAdapter() {
                // Runs when the reply arrives; a parse failure is only logged, and the texts keep
                // their layout values.
                @Override
                public void msgTrRecv(String trCode, Object obj) {
                    try {
                        TX_COLABO2_INVT_R001_RES res = new TX_COLABO2_INVT_R001_RES(LoginByInvite.this, obj, trCode);
                        ((TextView) findViewById(R.id.tv_InviterName)).setText(
                                getString(R.string.signin_invite_from, res.getInviterName()));
                        ((TextView) findViewById(R.id.tv_CompanyName)).setText(res.getCompanyName());
                    } catch (Exception e) {
                        ErrorUtils.logException(e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_INVT_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while building or sending the request is only logged; the buttons still
            // work without the details.
            ErrorUtils.logException(e);
        }
    }

    /**
     * Finishing after starting the next screen keeps back navigation from returning here.
     */
    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }
}
