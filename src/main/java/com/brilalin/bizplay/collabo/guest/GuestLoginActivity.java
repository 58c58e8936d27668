/*
 * Shows the chosen team from the intent extras, checks that both fields are filled, and hands the
 * sign-in to LoginApi. onCreate fills the team header and sets up the two included input rows.
 * login reads those rows, stores the team's sub-domain in preferences before calling LoginApi, and
 * lets LoginApi report failures in the same error view.
 */
package com.brilalin.bizplay.collabo.guest;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;

/**
 * Guest sign-in to a team found on the sign-in screen's guest tab: shows the team (SUB_DOM_NM,
 * SUB_DOM_URL, SUB_DOM_LOGO_URL) and signs the guest in to it (SUB_DOMAIN) with e-mail and
 * password. LoginApi then leads on, through the required guest profile where the team asks for one.
 */
public class GuestLoginActivity extends BaseActivity {

    private EditText idInput;
    private EditText passwordInput;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_login_activity);

        ((TextView) findViewById(R.id.tv_TeamName)).setText(getIntent().getStringExtra("SUB_DOM_NM"));
        ((TextView) findViewById(R.id.tv_TeamDomain)).setText(getIntent().getStringExtra("SUB_DOM_URL"));
        ImageView logo = findViewById(R.id.iv_TeamLogo);
        String logoUrl = getIntent().getStringExtra("SUB_DOM_LOGO_URL");
        // With no logo URL the image view is hidden rather than left blank; otherwise Glide loads
        // the logo into it.
        if (TextUtils.isEmpty(logoUrl)) logo.setVisibility(View.GONE);
        else Glide.with(this).load(logoUrl).into(logo);

        errorView = findViewById(R.id.tv_LoginError);
        // Both inputs are included layouts whose inner field has the same id, editText, so each
        // one is looked up inside its own row.
        View id = findViewById(R.id.inc_edittext_enter_id);
        idInput = id.findViewById(R.id.editText);
        idInput.setHint(R.string.LOGIN_A_020);
        idInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new UIUtils.Validation(id).setEmailType();
        View pwd = findViewById(R.id.inc_edittext_enter_pwd);
        passwordInput = pwd.findViewById(R.id.editText);
        passwordInput.setHint(R.string.LOGIN_A_021);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new UIUtils.Validation(pwd).setPasswordType(1);

        findViewById(R.id.btn_GuestLogin).setOnClickListener(v -> login());
    }

    private void login() {
        // The e-mail is trimmed, but the password is checked and sent as typed, spaces included.
        // So only an empty password is refused here; e.g. "  " passes.
        String id = idInput.getText().toString().trim();
        if (id.isEmpty() || passwordInput.getText().toString().isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.signin_error_login_fields);
            return;
        }
        errorView.setVisibility(View.GONE);
        String subDomain = getIntent().getStringExtra("SUB_DOMAIN");
        // Written to preferences before LoginApi runs, and also passed to it as an argument.
        BizPref.Config.setSubDomain(this, subDomain);
        // LoginApi reports failures in errorView, the same view that shows the empty-fields
        // message.
        new LoginApi(this).loginFlowWithErrorView(id, passwordInput.getText().toString(), subDomain, errorView);
    }
}
