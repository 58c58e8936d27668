/*
 * Shows a four-digit PIN pad that guards the app and can instead be unlocked with an enrolled
 * fingerprint. Digits build up the password string; on the fourth, verifyPassword compares it with
 * the stored lock password decrypted by AES256Util. Success finishes with RESULT_OK; failure
 * clears the entry and counts a strike. Fingerprint unlock is set up in onCreate through
 * initKeyStore and initCipher, and the inner FingerprintHandler feeds its results back into the
 * same panels and failure counter. The saved failure count is shared by PIN and fingerprint
 * failures, and reaching 7 opens a dialog that leads to a logout for the stored login type.
 */
package com.brilalin.bizplay.collabo.lockscreen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class LockScreenActivity extends BaseActivity {

    @BindView(R.id.tv_password_description1)
    TextView tvPasswordDescription1;
    @BindView(R.id.tv_password_description2)
    TextView tvPasswordDescription2;
    @BindView(R.id.tv_pad_cancel)
    TextView tvPadCancel;

    @BindView(R.id.password_1)
    View passwordView1;
    @BindView(R.id.password_2)
    View passwordView2;
    @BindView(R.id.password_3)
    View passwordView3;
    @BindView(R.id.password_4)
    View passwordView4;

    @BindView(R.id.rl_fingerprint)
    RelativeLayout rlFingerprint;
    @BindView(R.id.rl_fingerprint_incorrect)
    RelativeLayout rlFingerprintIncorrect;

    @BindView(R.id.rl_fingerprint_correct)
    RelativeLayout rlFingerprintCorrect;



    /**
     * Alias under which initKeyStore generates the key and initCipher loads it; both must use the
     * same value.
     */
    private static final String KEY_ALIAS = "fingerpint_key";
    /**
     * Digits typed so far, 0 to 4 characters; it is emptied after a wrong PIN.
     */
    private String password;
    /**
     * Time in ms of the press that opened the current double-press exit window; 0 means no window
     * yet, so the first press always opens one.
     */
    private long lastBackPressTime = 0;
    private Toast backToast;

    // Fingerprint objects
    private KeyguardManager keyguardManager;
    private KeyStore keyStore;
    private FingerprintManager fingerprintManager;
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    private FingerprintManager.CryptoObject cryptoObject;
    private FingerprintHandler fingerprintHandler;
    /**
     * Set when a session ends with an error other than lockout, so the next onStart starts a new
     * listening session instead of leaving the sensor idle.
     */
    private boolean fingerprintRestartPending = false;
    /**
     * Stays true until the sensor reports any result, so a lockout reported right after opening
     * shows the incorrect panel once; later lockouts are shown by the delayed step in
     * onAuthenticationFailed, which rereads the stored flag.
     */
    private boolean firstFingerprintAttempt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_activity);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_c9c9c9));
        }

        // Resets to an empty entry and the default prompt with the fingerprint area hidden;
        // startFingerprintAuth may then replace this state.
        password = "";
        tvPasswordDescription1.setVisibility(View.VISIBLE);
        tvPasswordDescription1.setText(R.string.SETTING_A_071);
        tvPasswordDescription2.setText("");
        rlFingerprint.setVisibility(View.GONE);
        firstFingerprintAttempt = true;

        // Runs after the reset above because it may switch the views straight to the fingerprint
        // prompt or the incorrect panel.
        startFingerprintAuth();

        //cancel 버튼 클릭 여부
        if ( getIntent().getBooleanExtra("IS_PASSWORDSETTING", false) ) {
            // Cancel works only when the screen was opened from password settings; otherwise its
            // label is blank and the view is made non-clickable.
            tvPadCancel.setClickable(true);
            tvPadCancel.setText(R.string.SETTING_A_067);
        }else {
            tvPadCancel.setClickable(false);
            tvPadCancel.setText("");
        }

        // Set to true here and back to false in onDestroy, so the preference spans this activity's
        // lifetime.
        BizPref.Config.setShowingLockScreen(this, true);

    }

    @Override
    protected void onDestroy() {
        // 화면 Lock 상태 저장
        BizPref.Config.setShowingLockScreen(this, false);

        // Ends any listening session so the sensor is released when the activity is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintHandler != null) {
            fingerprintHandler.cancelAuthentication();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resumes fingerprint listening after an error ended the previous session; the flag is set
        // only from FingerprintHandler's own callback, so fingerprintHandler exists here.
        if (fingerprintRestartPending) {
            // Fingerprint 인식 재시작 필요
            fingerprintRestartPending = false;
            fingerprintHandler.startAuthentication(fingerprintManager, cryptoObject);
        }
    }

    @OnClick({R.id.tv_pad_0, R.id.tv_pad_1, R.id.tv_pad_2, R.id.tv_pad_3, R.id.tv_pad_4,
            R.id.tv_pad_5, R.id.tv_pad_6, R.id.tv_pad_7, R.id.tv_pad_8, R.id.tv_pad_9,
            R.id.rl_pad_delete, R.id.tv_pad_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pad_0:
            case R.id.tv_pad_1:
            case R.id.tv_pad_2:
            case R.id.tv_pad_3:
            case R.id.tv_pad_4:
            case R.id.tv_pad_5:
            case R.id.tv_pad_6:
            case R.id.tv_pad_7:
            case R.id.tv_pad_8:
            case R.id.tv_pad_9:
                // The digit is taken from the key's label text, so each number key's text must be
                // exactly its digit.
                TextView tvNumberPad = (TextView) view;
                appendDigit(tvNumberPad.getText().toString());
                break;
            case R.id.rl_pad_delete:
                deleteDigit();

                break;
            case R.id.tv_pad_cancel:
                // Cancel reports RESULT_CANCELED, whereas a correct PIN or fingerprint reports
                // RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void appendDigit(String digit) {
        // Digits past the fourth are ignored, which also blocks input while the check is pending;
        // e.g. with "123", pressing 4 gives "1234", fills all four dots and starts verification.
        if ( password != null && password.length() < 4)
        {
            password += digit;

            updatePasswordDots(password.length());

            verifyPassword(password.length());
        }
    }

    private void deleteDigit() {
        if (password != null && password.length() > 0)
        {
            String tempPassword = password;
            // Drops the last character; e.g. "12" becomes "1" and one dot stays filled. Deleting
            // never triggers verification.
            tempPassword = tempPassword.substring(0, password.length() -1 );
            password = tempPassword;

            updatePasswordDots(password.length());

        }
    }

    /**
     * Clears all four dots and then fills the first digitCount of them; 0 clears all, and 4 fills
     * all, which the fingerprint failure path uses as a flash.
     */
    private void updatePasswordDots(int digitCount) {
        passwordView1.setBackgroundResource(R.drawable.shape_password_uncheck);
        passwordView2.setBackgroundResource(R.drawable.shape_password_uncheck);
        passwordView3.setBackgroundResource(R.drawable.shape_password_uncheck);
        passwordView4.setBackgroundResource(R.drawable.shape_password_uncheck);

        if (digitCount > 0)
        {
            passwordView1.setBackgroundResource(R.drawable.shape_password_check);
        }

        if (digitCount > 1)
        {
            passwordView2.setBackgroundResource(R.drawable.shape_password_check);
        }

        if (digitCount > 2)
        {
            passwordView3.setBackgroundResource(R.drawable.shape_password_check);
        }

        if (digitCount > 3)
        {
            passwordView4.setBackgroundResource(R.drawable.shape_password_check);
        }
    }

    /*
     * 패스워드 확인
     * */
    private void verifyPassword(int index) {

        // Only a full four-digit entry is checked; the 150 ms delay lets the fourth dot draw
        // before the result appears.
        if (index == 4) {
            //패스워드 동일 체크
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Decrypts the stored lock password with the AES key from BizPref on every
                        // check and compares the plain text with the entry; any exception,
                        // including a null decrypt result hitting equals, is caught and only
                        // logged.
                        if ( AES256Util.decrypt(BizPref.Config.getLockPassword(LockScreenActivity.this),BizPref.Config.getAesKey()).equals(password) ) {

                            // A correct PIN clears the fingerprint lockout flag and the shared
                            // failure count, so fingerprint unlock is offered again.
                            BizPref.Config.setFingerprintIncorrectYn(LockScreenActivity.this, "N");

                            BizPref.Config.setIncorrectCount(LockScreenActivity.this, 0);

                            setResult(RESULT_OK);
                            finish();
                        }
                        else
                        {
                            // The entry is emptied at once so new digits are accepted, but the
                            // dots stay filled until the 1 s step below clears them.
                            password = "";
                            tvPasswordDescription2.setText(R.string.SETTING_A_068);

                            //흔들림 애니메이션
                            tvPasswordDescription2.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.this, R.anim.shake_anim) );

                            //애니메이션 처리 이후 패스워드 삭제
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After the shake, the dots are cleared and the panel matching
                                    // the fingerprint state is restored. The failure is counted
                                    // last so its warning text is appended to the description set
                                    // just before.
                                    updatePasswordDots(0);
                                    if ( BizPref.Config.getFingerprintUseYn(LockScreenActivity.this).equals("Y") )
                                    {
                                        if(BizPref.Config.getFingerprintIncorrectYn(LockScreenActivity.this).equals("Y") ) {
                                            showFingerprintIncorrect();
                                        }else{
                                            showFingerprintPrompt();
                                        }

                                    }else {
                                        //Description 초기화
                                        tvPasswordDescription2.setText("");
                                    }

                                    incrementFailedAttempts();
                                }
                            }, 1000);
                        }
                    }catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }, 150);
        }
    }

    /**
     * 잘못된 비밀번호 입력 횟수를 증가시키고, 7회 실패 시 로그아웃 처리
     */
    private void incrementFailedAttempts() {
        // 시도 횟수 가져오기
        int attemptCount = BizPref.Config.getIncorrectCount(LockScreenActivity.this) + 1;


        // Failures 2 to 6 add the number left, 7 minus the count; e.g. the third failure shows 4.
        // The first failure adds nothing, and the seventh opens the logout dialog.
        if (attemptCount >= 2 &&  attemptCount < 7 ) {
            //비밀번호 실패 안내 문구 추가
            tvPasswordDescription2.setText(tvPasswordDescription2.getText()
                    + getString(R.string.SETTING_A_073, Integer.toString(7 - attemptCount)));


        }else  if (attemptCount == 7) {
            // The dialog cannot be dismissed without its positive button, which resets the count
            // to 0 and logs out.
            new MaterialDialog.Builder(LockScreenActivity.this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.SETTING_A_074)
                    .cancelable(false)
                    .positiveText(R.string.ANOT_A_001)
                    .positiveColor(Color.parseColor("#FF5F5AB9"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BizPref.Config.setIncorrectCount(LockScreenActivity.this, 0);

                            logout();
                        }
                    })
                    .show();
        }

        // The new count is saved after either branch, including at 7; the dialog button later
        // overwrites it with 0.
        BizPref.Config.setIncorrectCount(LockScreenActivity.this, attemptCount);

    }

    //구글 로그아웃
    private void signOutGoogle(GoogleSignInClient mGoogleSignInClient)
    {
        // Google sign-out, access revocation and the common logout run in turn through completion
        // listeners, and each step continues whether or not the previous task succeeded.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        revokeGoogleAccess(mGoogleSignInClient);
                    }
                });
    }

    private void revokeGoogleAccess(GoogleSignInClient mGoogleSignInClient)
    {
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        performLogout();
                    }
                });
    }

    /*
     * 로그아웃
     * */
    private void logout() {
        // Each login type first ends its provider session and then reaches performLogout; for "2"
        // the Kakao callback calls it on both completion and failure, so logout goes ahead even if
        // the provider call fails.
        if("2".equals(BizPref.Config.getLoginType(LockScreenActivity.this))){
            // performLogout is called from onCompleteLogout().
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    performLogout();
                }

                @Override
                public void onFailure(ErrorResult errorResult) {
                    performLogout();
                }
            });
        }else if("3".equals(BizPref.Config.getLoginType(LockScreenActivity.this))){
            // Builds a fresh client with the default sign-in options to sign out the current
            // Google account.
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build());
            signOutGoogle(mGoogleSignInClient);
        }
        else if("11".equals(BizPref.Config.getLoginType(LockScreenActivity.this))){
            // FirebaseAuth's signOut returns without a callback, so the common logout follows
            // directly.
            FirebaseAuth.getInstance().signOut();
            performLogout();
        }
        else{
            performLogout();
        }
    }

    /*
     * 통합 로그아웃 처리
     * */
    private void performLogout() {
        // Every branch of logout ends here, passing this activity and the result of getCollabo.
        LogoutUtils.INSTANCE.logout(LockScreenActivity.this, getCollabo());
    }

    /****************************************************************************************
     * Fingerprint
     * *************************************************************************************/

    private void startFingerprintAuth() {

        // Fingerprint is tried only on API 23 or later, with USE_FINGERPRINT granted and the
        // feature enabled in preferences; in every other case nothing changes and only the PIN pad
        // is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Fingerprint 인식을 사용할 수 없는 디바이스
        } else if (ContextCompat.checkSelfPermission(LockScreenActivity.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // 권한 없음
        } else if (BizPref.Config.getFingerprintUseYn(this).equals("Y")) {
            // A lockout saved earlier shows the incorrect panel without starting the sensor, so
            // only a correct PIN can clear it.
            if ( BizPref.Config.getFingerprintIncorrectYn(this).equals("Y") )
            {
                showFingerprintIncorrect();
            }else{
                keyguardManager = this.getSystemService(KeyguardManager.class);
                fingerprintManager = this.getSystemService(FingerprintManager.class);

                // With no enrolled fingerprints, the feature is switched off in preferences and a
                // toast is shown, so later launches skip this path.
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    // 등록된 지문이 없을 경우
                    BizPref.Config.setFingerprintUseYn(this, "N");
                    UIUtils.CollaboToast.makeText(LockScreenActivity.this,getString(R.string.SETTING_A_150), Toast.LENGTH_LONG).show();
                } else {
                    // The key must be generated before initCipher loads it; if initCipher returns
                    // false, no prompt is shown and the sensor is not started.
                    initKeyStore();
                    // Fingerprint Cipher 초기화. 초기화가 성공하면 암호 확인
                    if (initCipher()) {
                        // Fingerprint 인식 시작
                        showFingerprintPrompt();

                        // AndroidKeyStore 키로 초기화한 Cipher 객체를 CryptoObject 로 변환하여 사용
                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                        // Fingerprint 인식시 CancellationSignal 및 FingerPrintHandler 처리
                        fingerprintHandler = new FingerprintHandler(this);
                        fingerprintHandler.startAuthentication(fingerprintManager, cryptoObject);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the key under KEY_ALIAS loads and the cipher initialises for
     * encryption. InvalidKeyException is logged and gives false; other keystore errors are
     * rethrown as RuntimeException. It uses keyStore directly, so initKeyStore must run first.
     */
    public boolean initCipher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Fingerprint 암호를 위한 Cipher 객체
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new RuntimeException("Failed to get Cipher", e);
            }

            try {
                keyStore.load(null);       // AndroidKeyStore  KeyStore 객체 로드
                SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);       // AndroidKeyStore 에서 알리아스로 키 추출
                cipher.init(Cipher.ENCRYPT_MODE, key);      // 키를 Cipher에 적용하여 초기화
                return true;
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
                throw new RuntimeException("Failed to init Cipher", e);
            } catch (InvalidKeyException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }

        return false;
    }

    /**
     * Handles the results of one listening session, updating the enclosing activity's views and
     * preferences, and holds the CancellationSignal that ends that session.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

        // You should use the CancellationSignal method whenever your app can no longer process user input, for example when your app goes
        // into the background. If you don’t use this method, then other apps will be unable to access the touch sensor, including the lock screen!


        private CancellationSignal cancellationSignal;
        /**
         * Used only for the permission check before each session starts.
         */
        private Context context;

        // The constructor
        private FingerprintHandler(Context mContext) {
            context = mContext;
        }


        @Override
        public void onAuthenticationError(int errMsgId, final CharSequence errString) {

            super.onAuthenticationError(errMsgId, errString);
            // Lockout saves the incorrect flag, so later launches show the incorrect panel until a
            // correct PIN clears it; the session is cancelled and no restart is scheduled.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                // 지문 인식 실패 상태 저장
                BizPref.Config.setFingerprintIncorrectYn(LockScreenActivity.this, "Y");
                if (firstFingerprintAttempt) {
                    showFingerprintIncorrect();
                    firstFingerprintAttempt = false;
                }
                cancelAuthentication();
                return;
            }

            // FINGERPRINT_ERROR_CANCELED gives no toast, while any other non-lockout error is
            // shown; in both cases a restart is scheduled for the next onStart.
            if(errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED){
                Toast.makeText(LockScreenActivity.this, errString, Toast.LENGTH_SHORT).show();
            }
            cancelAuthentication();

            // FingerprintHandler를 다시 Call 할 수 없으므로 보류 플래그 TRUE 지정
            fingerprintRestartPending = true;
        }


        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            // Help messages are only shown as a toast; the session keeps listening.
            firstFingerprintAttempt = false;
            Toast.makeText(LockScreenActivity.this, helpString, Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            // A rejected finger fills all four dots and shows the incorrect banner. After 150 ms
            // plus 350 ms it clears the dots, restores the panel matching the stored flag and
            // counts a shared failure, just like a wrong PIN.
            firstFingerprintAttempt = false;

            updatePasswordDots(4);
            rlFingerprintIncorrect.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updatePasswordDots(0);
                            if(BizPref.Config.getFingerprintIncorrectYn(LockScreenActivity.this).equals("Y") ) {
                                showFingerprintIncorrect();
                            }else{
                                showFingerprintPrompt();
                            }
                            incrementFailedAttempts();
                        }
                    }, 350);
                }
            }, 150);

        }


        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

            super.onAuthenticationSucceeded(result);
            firstFingerprintAttempt = false;

            // Success clears the lockout flag and the shared failure count, ends the session and
            // returns RESULT_OK.
            BizPref.Config.setFingerprintIncorrectYn(LockScreenActivity.this, "N");

            BizPref.Config.setIncorrectCount(LockScreenActivity.this, 0);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (null != fingerprintHandler) {
                    fingerprintHandler.cancelAuthentication();
                }
            }

            setResult(RESULT_OK);

            finish();
        }


        /**
         * Does nothing if the permission is missing; otherwise it creates a new CancellationSignal
         * so each session can be cancelled separately.
         */
        private void startAuthentication(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // cancellationSignal : Fingerprint 인식을 중지시키기 위해 필요
            // flags : 어떤 플래그도 지정되어 있지 않아 0을 넣어줌
            // authenticationCallback : 이곳에 인식 결과를 처리하는 this가 지정됨
            // handler : Fingerprint 인식을 반복적으로 처리하기 위해 필요, 처리가 필요 없어 null 지정.
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }


        /**
         * Nulling the field after cancelling means repeated calls from the error path and
         * onDestroy do nothing more.
         */
        private void cancelAuthentication() {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        }
    }

    /**
     * Generates an AES key under KEY_ALIAS in AndroidKeyStore with CBC and PKCS7 padding and user
     * authentication required, matching the transformation initCipher requests. A failure to get
     * the KeyStore instance is only logged, while generator failures are rethrown.
     */
    protected void initKeyStore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
            try {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException("Failed to get KeyGenerator instance", e);
            }

            try {
                keyStore.load(null);
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lockout view: hides the first description and shows the fingerprint area together with its
     * incorrect banner.
     */
    private void showFingerprintIncorrect(){
        tvPasswordDescription1.setVisibility(View.GONE);
        rlFingerprint.setVisibility(View.VISIBLE);
        rlFingerprintIncorrect.setVisibility(View.VISIBLE);
        tvPasswordDescription2.setText(R.string.SETTING_A_076);
    }

    /**
     * Same layout as showFingerprintIncorrect, but with the incorrect banner hidden and the prompt
     * text shown.
     */
    private void showFingerprintPrompt(){
        tvPasswordDescription1.setVisibility(View.GONE);
        rlFingerprint.setVisibility(View.VISIBLE);
        rlFingerprintIncorrect.setVisibility(View.GONE);
        tvPasswordDescription2.setText(R.string.SETTING_A_075);
    }

    /**
     * Without IS_PASSWORDSETTING, the first back press only shows a toast and opens a 2000 ms
     * window, and a second press inside it closes the task's activities. E.g. presses at 1000 and
     * 2500 ms exit, while presses at 1000 and 3500 ms just reopen the window. From settings, back
     * only finishes this screen.
     */
    @Override
    public void onBackPressed() {
        //패스워드 설정에서 오지 않았을 경우 앱 종료
        if ( getIntent().getBooleanExtra("IS_PASSWORDSETTING", false)==false) {
            //2초안에 백버튼 두번 클릭하여 종료
            if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                lastBackPressTime = System.currentTimeMillis();
                backToast = UIUtils.CollaboToast.makeText(LockScreenActivity.this, getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT);
                backToast.show();
                return;
            }

            if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                // Cancels the pending toast so it does not stay on screen after finishAffinity
                // closes the activities.
                backToast.cancel();
                ActivityCompat.finishAffinity(this);
            }

        }
        //패스워드 설정창에서 온경우 단순 Activity 종료.
        else if ( getIntent().getBooleanExtra("IS_PASSWORDSETTING", false)==true ) {
            super.onBackPressed();
        }
    }
}
