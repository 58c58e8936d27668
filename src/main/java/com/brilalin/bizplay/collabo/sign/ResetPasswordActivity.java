/*
 * Lets the user ask for a password-reset email. onCreate sets up a toolbar, an email field
 * prefilled from the launching intent, and a confirm button whose click calls msgTrSend with the
 * COLABO2_PWD_R001 code. msgTrSend packs the typed email into a request and hands it to ComTran,
 * passing this activity, which implements BizInterface. msgTrRecv handles the reply for the same
 * code: a "0000" error code shows a blocking dialog that closes the screen, and any other code
 * shows the server's error message. Analytics events are sent once per screen view and on each
 * send.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PWD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PWD_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.ui.DlgAlert;

public class ResetPasswordActivity extends BaseActivity implements BizInterface {

    /**
     * The Guide Message View.
     */
    private TextView guideMessageView;

    /**
     * The EditText Container.
     */
    private View editTextContainer;

    /**
     * The Email EditText.
     */
    private EditText emailEditText;

    /**
     * Only COLABO2_PWD_R001 replies are handled; other codes fall through silently. Failures while
     * parsing the reply or building the dialog are caught and reported with a string-resource
     * message instead of propagating.
     */
    @Override
    public void msgTrRecv(String trcode, Object obj) {
        try {
            if (trcode.equals("COLABO2_PWD_R001")) {
                TX_COLABO2_PWD_R001_RES data = new TX_COLABO2_PWD_R001_RES(this, obj, trcode);
                if ("0000".equals(data.getErrorCode())) {
                    AlertDialog.Builder builder = DlgAlert.getDialogCreate(this);
                    builder.setTitle(getString(R.string.ANOT_A_000));
                    builder.setMessage(getString(R.string.LOGIN_A_006));
                    // Because the dialog cannot be cancelled, the neutral button is the only way
                    // out, and it always finishes the activity.
                    builder.setCancelable(false);
                    builder.setNeutralButton(getString(R.string.ANOT_A_001), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                } else {
                    // On a non-"0000" code the activity stays open, so the user can correct the
                    // address and send again.
                    DlgAlert.Alert(this, data.getErrorMessage());
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            if (trcode.equals("COLABO2_PWD_R001")) {
                TX_COLABO2_PWD_R001_REQ txReq = new TX_COLABO2_PWD_R001_REQ(this, trcode);
                // The email is read at send time, so whatever the field holds when the button is
                // tapped is sent, including edits made after the intent prefill.
                txReq.setEmail(emailEditText.getText().toString());
                txReq.setAdditionalInfo("");
                // A new ComTran is created for every send, and this activity is passed as both of
                // its arguments.
                ComTran com = new ComTran(this, this);
                com.request(trcode, txReq.getSendMessage());
            }
        } catch (Exception e) {
            // Unlike msgTrRecv, this error path shows a fixed literal message rather than a string
            // resource.
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trcode) throws Exception {

    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reset_password_activity);

        // The toolbar id comes from team.flow.ktflow.R, while the layout and the other ids come
        // from com.brilalin.bizplay.collabo.R, so changing either import changes which id is
        // looked up.
        Toolbar toolbar = (Toolbar) findViewById(team.flow.ktflow.R.id.toolbar);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        toolbar.setBackgroundColor(-1);
        toolbar.setTitleTextColor(Color.parseColor("#111111"));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.LOGIN_A_003);
        }

        this.guideMessageView = findViewById(R.id.tv_guide_msg);
        this.editTextContainer = findViewById(R.id.inc_edittext);
        // The EditText is searched only inside the included container, not across the whole
        // activity layout.
        this.emailEditText = editTextContainer.findViewById(R.id.editText);
        this.emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);

        // Validation receives the container that holds the email field, along with the send
        // button.
        UIUtils.Validation validation = new UIUtils.Validation(editTextContainer);
        validation.setConfirmButton((Button) findViewById(R.id.btn_RecvResetPwdEmail));

        this.guideMessageView.setText(R.string.LOGIN_A_004);
        this.emailEditText.setHint(R.string.LOGIN_A_005);
        validation.validate();

        // Without an "email" extra, the field is explicitly set to empty text.
        if (getIntent().hasExtra("email")) {
            emailEditText.setText(getIntent().getStringExtra("email"));
        } else
            emailEditText.setText("");

        findViewById(R.id.btn_RecvResetPwdEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out before the analytics event. A send that throws is caught
                // inside msgTrSend, so the event is still recorded.
                msgTrSend("COLABO2_PWD_R001");
                GAUtils.sendEvent(ResetPasswordActivity.this, GAEventsConstants.RESET_PWD.SEND_EMAIL);
            }
        });

        GAUtils.sendEvent(this, GAEventsConstants.RESET_PWD.SCREEN_VIEW);

    }
}
