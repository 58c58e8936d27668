/*
 * Shows a security pledge and acts on the user's agreement according to the launching intent's
 * extras. setupViews shows the CNTN extra either as a web page in the WebView or as plain text.
 * setupListeners picks the Agree action from GUBUN. With "1" it sends a COLABO2_LOGIN_R003 login
 * request and, on the reply, stores login data and opens the next screen in a fresh task. With "3"
 * it forwards subdomain extras to GuestLoginActivity. Otherwise it returns RESULT_OK to the
 * caller, and a scroll listener enables Agree once the text is scrolled to its end.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.guest.GuestLoginActivity;
import com.brilalin.bizplay.collabo.login.PermissionCheckActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_LOGIN_R103_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;

/**
 * 보안서약서 창
 */
public class SecurityPledgeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every field is null until that call.
     */
    @BindView(R.id.tb_toolbar)              Toolbar toolbar;
    /**
     * Made visible and loaded only when CNTN contains "http".
     */
    @BindView(R.id.Wv_securityPledge)       WebView Wv_securityPledge;
    @BindView(R.id.tv_securityPledge)       TextView tv_securityPledge;
    @BindView(R.id.btn_Agree)               Button btn_Agree;
    /**
     * Reports scroll offsets to scrollChangeListener, which is the only code here that enables
     * btn_Agree.
     */
    @BindView(R.id.scrollview)              ScrollChangeScrollView scrollView;
    @BindView(R.id.btn_Degree)              Button btn_Degree;

    /**
     * 보안서약서 창 생성
     * '동의함' 버튼 : getIntent()의 GUBUN == 1인 경우 : 내부사용자 (로그인 처리)
     *              getIntent()의 GUBUN == 3인 경우 : 외부사용자 (게스트 로그인 화면으로 이동)
     *              그 외 : 결과를 돌려주고 현재 창 종료
     * '동의 안함' 버튼 : 현재 창 종료
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pledge);

        // Must run before setupViews and setupListeners, which dereference the bound fields.
        ButterKnife.bind(this);

        setupViews();
        setupListeners();

        scrollView.setScrollChangedListener(scrollChangeListener);
    }



    /**
     * 화면의 데이터 처리 및 속성을 처리하는 부분
     */
    private void setupViews() {

        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.SETTING_A_146);
        toolbar.setBackgroundColor(getResources().getColor(R.color.project_bg_color_0));
        // 웹페이지 화면
        if (getIntent().getStringExtra("CNTN").contains("http")) {
            Wv_securityPledge.setVisibility(View.VISIBLE);
            Wv_securityPledge.loadUrl(getIntent().getStringExtra("CNTN"));
        }
        // 텍스트 화면
        else {
            scrollView.setVisibility(View.VISIBLE);
            tv_securityPledge.setText(getIntent().getStringExtra("CNTN"));
        }

    }


    /**
     * view 이벤트의 리스너 처리를 구현한 부분
     */
    private void setupListeners() {

        // Runs after setupViews, so the TITLE extra replaces the SETTING_A_146 title; for GUBUN
        // "2", Agree then falls through to the final else branch.
        if ("2".equals(getIntent().getStringExtra("GUBUN")) ) {

            getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
        }

        btn_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal side means a missing GUBUN extra (null) simply
                // reaches the else branch.
                if ("1".equals(getIntent().getStringExtra("GUBUN")) ) { // 내부사용자

                    // 보안서약서 동의 후 로그인 요청을 보낸다.
                    try {
                        // The message id here must match the one sent in requestWithCommonUrl and the one
                        // checked in msgTrRecv.
                        TX_COLABO2_LOGIN_R003_REQ req = new
                                TX_COLABO2_LOGIN_R003_REQ(SecurityPledgeActivity.this, "COLABO2_LOGIN_R003");

                        req.setLoginGubun("4");
                        req.setLoginId(BizPref.Config.getUserId(SecurityPledgeActivity.this));     // 사용자 id
                        // The password comes from the launching intent's "mPwd" extra and is not
                        // read from preferences.
                        req.setSecret(getIntent().getStringExtra("mPwd"));   // 사용자 암호
                        // The login key is set only when a subdomain is stored; otherwise the
                        // request leaves it unset.
                        if (!TextUtils.isEmpty(BizPref.Config.getSubDomain(SecurityPledgeActivity.this))) {
                            req.setLoginKey(BizPref.Config.getSubDomain(SecurityPledgeActivity.this));
                        }
                        req.setDeviceId(BizPref.Device.getDeviceId(SecurityPledgeActivity.this));
                        // Built from the device build fields, e.g. manufacturer "samsung" and
                        // model "SM-G991N" give "Android_samsung_SM-G991N".
                        req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
                        req.setSessionInitYn("Y"); // 세션 초기화여부

                        ComTran comTran = new ComTran(SecurityPledgeActivity.this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(final String aMsgId, final Object aObject) {

                                try{

                                    if (aMsgId.equals("COLABO2_LOGIN_R003")) {

                                        // A failure while parsing or saving is caught below and
                                        // only logged, so openNextScreen is skipped and the pledge
                                        // screen stays open.
                                        COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((JSONArray) aObject);
                                        // Login type and user id are saved before navigating so
                                        // the next screen can read them from BizPref.
                                        BizPref.Config.setLoginType(SecurityPledgeActivity.this, "4");
                                        BizPref.Config.setEncryptedUserId(SecurityPledgeActivity.this, res.getUserId());

                                        openNextScreen();
                                    }

                                } catch ( Exception e ){
                                    PrintLog.printException( this.getClass().getCanonicalName(), e);
                                }
                            }
                        });

                        comTran.requestWithCommonUrl("COLABO2_LOGIN_R003", req.getSendMessage(), false);
                    } catch (Exception e) {
                        // Failures while building or sending the request are shown through
                        // ErrorUtils with the DEMSG_A_000 message.
                        ErrorUtils.showError(SecurityPledgeActivity.this, getString(R.string.DEMSG_A_000), e);
                    }
                }
                else if ("3".equals(getIntent().getStringExtra("GUBUN")) ) { // 외부사용자
                    // The four subdomain extras are copied unchanged, and finish removes this
                    // screen so Back does not return to it.
                    Intent intent = new Intent(SecurityPledgeActivity.this, GuestLoginActivity.class);
                    intent.putExtra("SUB_DOMAIN", getIntent().getStringExtra("SUB_DOMAIN"));
                    intent.putExtra("SUB_DOM_LOGO_URL", getIntent().getStringExtra("SUB_DOM_LOGO_URL"));
                    intent.putExtra("SUB_DOM_NM", getIntent().getStringExtra("SUB_DOM_NM"));
                    intent.putExtra("SUB_DOM_URL", getIntent().getStringExtra("SUB_DOM_URL"));

                    startActivity(intent);
                    finish();
                }
                else {
                    // The same intent that started this screen goes back as result data, so the
                    // caller receives its own extras with RESULT_OK.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        btn_Degree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called here, so a caller waiting for a result gets Android's
                // default RESULT_CANCELED.
                finish();
            }
        });
    }

    // 로그인 후 다음 화면 열기
    private void openNextScreen() {

        try{

            Intent intent;

            // Only the stored value "Y" leads to PermissionCheckActivity. Otherwise the target is
            // MaterialSlideMenuActivity, replaced by ChattingListActivity when CommonUtil reports
            // the chatting main configuration.
            if( "Y".equals( BizPref.Device.getPermissionViewYn(SecurityPledgeActivity.this))){
                intent = new Intent(SecurityPledgeActivity.this, PermissionCheckActivity.class);
            } else {
                intent = new Intent(SecurityPledgeActivity.this, MaterialSlideMenuActivity.class);

                if( CommonUtil.isChattingMainConfig(this)){

                    intent = new Intent(SecurityPledgeActivity.this, ChattingListActivity.class);
                }
            }

            // CLEAR_TASK together with NEW_TASK clears the existing task, this screen included, so
            // no finish call is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch ( Exception e ){
            // If building or starting the intent fails, the error is only logged and the user
            // stays on this screen.
            PrintLog.printException( this.getClass().getCanonicalName(), e);
        }
    }

    // 끝까지 스크롤하면 '동의함' 버튼 활성화
    private ScrollChangeScrollView.ScrollChangeListener scrollChangeListener = new ScrollChangeScrollView.ScrollChangeListener()
    {
        @Override
        public void onScrollChange(ScrollView scrollView, int x, int y, int oldx, int oldy)
        {
            // The Agree button is enabled only when the scroll offset plus the ScrollView height
            // equals the scrolled content's height exactly, e.g. y 1400 + height 600 against 2000. Nothing
            // here disables it again afterwards.
            if( y + scrollView.getHeight() == scrollView.getChildAt(0).getHeight() ){
                btn_Agree.setEnabled( true );
            }
        }
    };
}
