/*
 * Runs a countdown and a code field for a second sign-in step, then repeats the sign-in
 * transaction with the typed code. The mode, mail or text message, is read once from the AUTH_TYPE
 * extra and only changes the title and description; the TIME and mPwd extras feed the timer and
 * the request. send builds the request from BizPref values and the intent, and its callback either
 * shows the server's message or, for a certified code, stops the timer and hands over to
 * LoginBranch. One CountDownTimer is kept in timer: restarted on resend, cancelled on success and
 * on destroy.
 */
package com.brilalin.bizplay.collabo.login;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_LOGIN_R103_RES;

/**
 * Second sign-in step for accounts the server wants confirmed: the code it sent by text message or
 * by mail (AUTH_TYPE "MAIL") is typed within TIME seconds and sent back with the sign-in
 * (COLABO2_LOGIN_R003, LOGIN_KEY). A confirmed sign-in goes on through LoginBranch; "resend" asks
 * for a new code and restarts the clock.
 */
public class LoginAuthenticationActivity extends BaseActivity {

    /**
     * The toolbar id comes from the library module's R class, not the app's.
     */
    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.etNumber) EditText etNumber;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvError) TextView tvError;
    @BindView(R.id.llReSend) LinearLayout llReSend;
    @BindView(R.id.tvConfirm) TextView tvConfirm;

    @BindString(R.string.LOGIN_A_055) String phoneTitle;
    @BindString(R.string.LOGIN_A_056) String phoneContent;
    @BindString(R.string.LOGIN_A_057) String phoneColorContent;
    @BindString(R.string.LOGIN_A_058) String mailTitle;
    @BindString(R.string.LOGIN_A_059) String mailContent;
    @BindString(R.string.LOGIN_A_060) String mailColorContent;

    private static final int DEFAULT_SECONDS = 180;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_authentication_activity);
        ButterKnife.bind(this);

        // Calling equalsIgnoreCase on the literal copes with a missing extra: null gives false, so
        // the text-message texts are the default.
        boolean mail = "MAIL".equalsIgnoreCase(getIntent().getStringExtra("AUTH_TYPE"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mail ? mailTitle : phoneTitle);
        // The second string is the part highlighted inside the first, drawn in the given colour.
        tvDescription.setText(UIUtils.makeHighlightText(mail ? mailContent : phoneContent,
                mail ? mailColorContent : phoneColorContent, "#216DD9"));
        // Called once directly so the confirm button starts disabled before anything is typed.
        onConfirmTextChanged();
        startTimer();
    }

    @OnTextChanged(R.id.etNumber)
    public void onConfirmTextChanged() {
        // Enabled with at least four non-blank characters after trimming; no upper limit is
        // checked here.
        tvConfirm.setEnabled(etNumber.getText().toString().trim().length() >= 4);
    }

    public void onViewClick(View view) {
        // Resend clears the field and the error, asks for a new code by sending an empty
        // LOGIN_KEY, and restarts the countdown from full time.
        if (view.getId() == R.id.llReSend) {
            etNumber.setText("");
            tvError.setVisibility(View.GONE);
            send("");
            startTimer();
        } else if (view.getId() == R.id.tvConfirm) {
            send(etNumber.getText().toString().trim());
        }
    }

    private void startTimer() {
        // The running countdown is cancelled first so only one timer writes to tvTime and fires
        // onFinish.
        if (timer != null) timer.cancel();
        int seconds;
        try {
            // A missing or non-numeric TIME extra throws here, and the countdown falls back to 180
            // seconds; for example, "90" gives a start of 1:30.
            seconds = Integer.parseInt(getIntent().getStringExtra("TIME"));
        } catch (Exception e) {
            seconds = DEFAULT_SECONDS;
        }
        // Seconds become milliseconds: 180 gives 180000, with a tick every 1000.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                // Whole seconds left, shown as minutes and two-digit seconds: 125000 ms left gives
                // 125 s, shown as 2:05.
                long s = left / 1000;
                tvTime.setText(String.format("%d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                // When time runs out, confirm is disabled and the expired message is shown.
                tvTime.setText("0:00");
                tvConfirm.setEnabled(false);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(R.string.signin_auth_expired);
            }
        }.start();
    }

    /** The sign-in again with the typed code; an empty code asks the server for a new one. */
    private void send(String code) {
        try {
            TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(this, "COLABO2_LOGIN_R003");
            // Repeats the first sign-in request: login type "1", the stored user id, the password
            // passed in the mPwd extra, the sub-domain, the device id and a device name made of
            // Android, manufacturer and model joined by underscores.
            req.setLoginGubun("1");
            req.setLoginId(BizPref.Config.getUserId(this));
            req.setSecret(getIntent().getStringExtra("mPwd"));
            req.setLoginKey(code);
            req.setSubDomain(BizPref.Config.getSubDomain(this));
            req.setDeviceId(BizPref.Device.getDeviceId(this));
            req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object obj) {
                    try {
                        // The one reply is parsed twice: as the R103 result for its code and
                        // message, and as the R003 response for the certification flag.
                        COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((org.json.JSONArray) obj);
                        TX_COLABO2_LOGIN_R003_RES login = new TX_COLABO2_LOGIN_R003_RES(LoginAuthenticationActivity.this, obj, trCode);
                        // Any result code other than "0000" shows the server's message in tvError
                        // and leaves the screen open.
                        if (!"0000".equals(res.getRsltCd())) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(res.getRsltMsg());
                        } else if (!code.isEmpty() && "Y".equals(login.getCertYn())) {
                            // The timer is stopped before leaving, so its expiry cannot disable
                            // confirm or show the expired message afterwards.
                            if (timer != null) timer.cancel();
                            BizPref.Config.setLoginType(LoginAuthenticationActivity.this, "1");
                            new LoginBranch(LoginAuthenticationActivity.this).startLoginFlow();
                        }
                    } catch (Exception e) {
                        ErrorUtils.logException(e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_LOGIN_R003", req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so onTick and onFinish stop touching this activity's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
