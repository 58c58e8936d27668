/*
 * Checks a new password typed twice, sends it with COLABO2_LOGIN_R002, and closes only when the
 * server answers "0000". Any other result code shows the server's message in tvError and leaves
 * the screen open so the user can try again. The login id comes from the USER_ID extra when one is
 * given, otherwise from the stored configuration.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.databinding.EditPasswordSettingActivityBinding;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R002_RES;

/**
 * A new password typed twice, 8 or more characters with a letter and a digit, set with COLABO2_LOGIN_R002:
 * opened by LoginApi when the server answers 3001 (the password must be changed before signing in; USER_ID
 * names the account) and from the private settings for the signed-in user. The screen ends with RESULT_OK
 * and RESULT "0000" once the server took it.
 */
public class EditPasswordSettingActivity extends BaseActivity {

    private EditPasswordSettingActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_password_setting_activity);
        binding.tvConfirm.setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String password = binding.etPassword.getText().toString();
        // matches() must cover the whole text: "abcd1234" passes with 8 characters, a letter and a
        // digit, while "abcdefgh" fails for want of a digit and "ab12" fails on length. A line
        // break anywhere makes it fail, because "." does not match one.
        if (!password.matches("(?=.*[A-Za-z])(?=.*[0-9]).{8,}")) {
            showError(getString(R.string.signin_error_password));
        } else if (!password.equals(binding.etPasswordConfirm.getText().toString())) {
            showError(getString(R.string.signin_error_password_confirm));
        } else {
            send(password);
        }
    }

    private void send(String password) {
        try {
            TX_COLABO2_LOGIN_R002_REQ req = new TX_COLABO2_LOGIN_R002_REQ(this, "COLABO2_LOGIN_R002");
            String userId = getIntent().getStringExtra("USER_ID");
            // Without the extra, the stored user id is used, which covers the call from settings.
            req.setLoginId(userId == null ? BizPref.Config.getUserId(this) : userId);
            req.setPwd(password);
            req.setChannelId(BizPref.Config.getChannelId(this));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object obj) {
                    try {
                        TX_COLABO2_LOGIN_R002_RES res = new TX_COLABO2_LOGIN_R002_RES(EditPasswordSettingActivity.this, obj, trCode);
                        // A non-"0000" code keeps the screen open with the server's message, and
                        // no result is set.
                        if (!"0000".equals(res.getRsltCd())) {
                            showError(res.getRsltMsg());
                            return;
                        }
                        setResult(RESULT_OK, new Intent().putExtra("RESULT", "0000"));
                        finish();
                    } catch (Exception e) {
                        ErrorUtils.logException(e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_LOGIN_R002", req.getSendMessage(), true);
        } catch (Exception e) {
            // Failures while building or sending the request are likewise only logged, with
            // nothing shown to the user.
            ErrorUtils.logException(e);
        }
    }

    private void showError(String message) {
        // The error view is made visible here and never hidden again, so it keeps showing the
        // latest message until it is replaced.
        binding.tvError.setVisibility(View.VISIBLE);
        binding.tvError.setText(message);
    }
}
