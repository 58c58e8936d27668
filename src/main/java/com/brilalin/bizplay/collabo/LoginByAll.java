/*
 * Drives the login screen. It binds the layout, shows a dialog explaining why the user landed
 * here, builds the input rows according to the Conf mode flags, and enables the login button only
 * when the relevant validation toggles are checked. A login tap follows one path per mode: a
 * direct coded login, a device-user check before login, an encrypted login, or a sub-domain lookup
 * whose reply stores the server URLs and then either logs in or opens a guest screen. Company
 * choices for one fixed sub-domain are fetched and fed to a spinner whose first entry means none.
 * A layout listener adjusts margins when the keyboard resizes the root view, and back must be
 * pressed twice within two seconds to leave.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalleria.touchen_mguard_4_0.MDMAPI;
import com.brilalin.bizplay.collabo.adapter.CompanyListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CompanyItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.guest.GuestLoginActivity;
import com.brilalin.bizplay.collabo.sign.ResetPasswordActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_COMPANY_INFO_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_COMPANY_INFO_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 로그인 화면
 */
public class LoginByAll extends BaseActivity {
    @BindView(R.id.rootView)
    LinearLayout activityRootView;
    @BindView(R.id.ll_EnterLoginTab)
    LinearLayout ll_EnterLoginTab;
    @BindView(R.id.tv_EnterLoginEmployee)
    TextView tv_EnterLoginEmployee;
    @BindView(R.id.tv_EnterLoginGuest)
    TextView tv_EnterLoginGuest;
    @BindView(R.id.iv_Title)
    ImageView iv_Title;
    @BindView(R.id.btn_Enterlogin)
    Button btn_Enterlogin;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.rl_LoginLayout)
    RelativeLayout rl_LoginLayout;
    @BindView(R.id.sp_SelectCompany)
    Spinner sp_SelectCompany;
    @BindView(R.id.rl_Spinner)
    RelativeLayout rl_Spinner;
    @BindView(R.id.inc_edittext_enter_domain)
    View inc_edittext_enter_domain;
    @BindView(R.id.inc_edittext_enter_id)
    View inc_edittext_enter_id;
    @BindView(R.id.inc_edittext_enter_pwd)
    View inc_edittext_enter_pwd;

    @BindView(R.id.cb_save_id)
    CheckBox cb_save_id;

    /**
     * Taken by initViews from the toggle inside each included input row. The domain toggle and
     * subDomainInput stay null when any mode flag is set, because the domain row is hidden in that
     * case and never looked up.
     */
    private ToggleButton domainValidationToggle;
    private ToggleButton idValidationToggle;
    private ToggleButton passwordValidationToggle;

    private EditText subDomainInput;
    private EditText idInput;
    private EditText passwordInput;

    /**
     * Request code for the permission screen. A cancelled result carrying this code closes the
     * login screen in onActivityResult.
     */
    private final int permissionRequestCode = 1000;

    /**
     * Created by showExitHint on a first back press and cancelled when a second press within the
     * window finishes the screen.
     */
    private Toast exitToast;
    /**
     * 물리적 BACK 버튼을 누른 시간
     */
    private long lastBackPressTime = 0;

    /**
     * True while the guest tab is selected. It hides the id and password rows and changes what
     * updateLoginButton and the sub-domain reply do.
     */
    private boolean guestLoginMode = false;


    private CompanyListAdapter companyAdapter;

    /**
     * Index 0 is a placeholder with an empty code, added before the fetched companies, so spinner
     * position i maps directly to companyItems.get(i). Items are appended every time the company
     * reply arrives.
     */
    private ArrayList<CompanyItem> companyItems = new ArrayList<>();
    /**
     * Null means no company is chosen (spinner at position 0). When set, the normal login goes
     * through loginWithAgreement with its code instead of loginWithCode.
     */
    private CompanyItem selectedCompany = null;

    /**
     * Code sent with loginWithCode when the preset-domain flag is set.
     */
    private final String companyCode = "BGF";

    /**
     * business 로직 처리를 위해서 validation 상태가 변경될때 이벤트를 처리한다.
     *
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any toggle change re-evaluates the button, so the button tracks the validation state
            // of every row without polling.
            updateLoginButton();
        }
    }

    /**
     * When any of the five mode flags is set, the domain row is hidden, so only the id and
     * password toggles count, and guest mode enables the button regardless. The null check skips
     * the update if it runs before initViews has set the toggles.
     */
    private void updateLoginButton() {
        if (Conf.IS_PRESET_DOMAIN || Conf.IS_MDM_DOMAIN ||
                Conf.IS_PRESET_DOMAIN_WITH_LOGO || Conf.IS_PRESET_DOMAIN_WITH_ALT_LOGO
                || Conf.IS_ENCRYPTED_LOGIN) {

            if (null != idValidationToggle
                    && null != passwordValidationToggle) {
                if (!guestLoginMode && idValidationToggle.isChecked() && passwordValidationToggle.isChecked()) {
                    btn_Enterlogin.setEnabled(true);
                } else if (guestLoginMode) {
                    btn_Enterlogin.setEnabled(true);
                } else {
                    btn_Enterlogin.setEnabled(false);
                }
            }

        } else {


            // With no mode flag set, the domain toggle must be checked as well. Example: employee
            // mode with all three toggles checked and a sub-domain of "x" enables the button. The
            // same state with the spinner's sub-domain literal (any letter case, since it is
            // uppercased) but the spinner on its placeholder keeps the button disabled until a
            // company is picked.
            if (!guestLoginMode && idValidationToggle.isChecked() && passwordValidationToggle.isChecked() && domainValidationToggle.isChecked()) {
                if ((subDomainInput.getText().toString().toUpperCase().equals("SECO") && null == selectedCompany)) {
                    btn_Enterlogin.setEnabled(false);
                } else {
                    btn_Enterlogin.setEnabled(true);
                }
            } else if (guestLoginMode && domainValidationToggle.isChecked()) {
                btn_Enterlogin.setEnabled(true);
            } else {
                btn_Enterlogin.setEnabled(false);
            }
        }

    }

    /**
     * 로그아웃 팝업
     */
    private void showLogoutReason() {
        // 회원 탈퇴 : ISLEAVE
        if (getIntent().getBooleanExtra("ISLEAVE", false)) {
            // The extras are checked in a fixed order and only the first true one shows a dialog.
            // With none set, nothing is shown.
            new MaterialDialog.Builder(this)
                    .content(R.string.WALK_A_002)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
        }
        // 강제 로그아웃 : FORCED_LOGOUT
        else if (getIntent().getBooleanExtra("FORCED_LOGOUT", false)) {
            new MaterialDialog.Builder(this)
                    .content(R.string.LOGIN_A_049)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
        }
        // 다른 기기 접속시 로그아웃 : OTHER_DEVICE_LOGOUT
        else if (getIntent().getBooleanExtra("OTHER_DEVICE_LOGOUT", false)) {
            new MaterialDialog.Builder(this)
                    .content(R.string.LOGIN_A_050)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
        }
        else if (getIntent().getBooleanExtra("DBFI_LOGOUT", false)) {
            PrintLog.printSingleLog("dev", "DBFI_LOGOUT");
            new MaterialDialog.Builder(this)
                    .content(R.string.DBFI_A_030)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
        }
        else if (getIntent().getBooleanExtra("HEC_TIME_OUT", false)) {
            PrintLog.printSingleLog("dev", "HEC_TIME_OUT");
            new MaterialDialog.Builder(this)
                    .content(R.string.LOGIN_A_067)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
        }
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. Each row's toggle and
     * EditText are found by the shared ids tbtn_Validation and editText, scoped to that row's
     * include view so the three rows don't clash.
     */
    private void initViews() throws Exception {
        // The two logo modes replace the text title with a fixed logo image. Other modes keep the
        // text title.
        if (Conf.IS_PRESET_DOMAIN_WITH_LOGO) {
            tv_Title.setVisibility(View.INVISIBLE);
            iv_Title.setVisibility(View.VISIBLE);
            iv_Title.setBackgroundResource(R.drawable.logo_kimjang);
        } else if (Conf.IS_PRESET_DOMAIN_WITH_ALT_LOGO) {
            tv_Title.setVisibility(View.INVISIBLE);
            iv_Title.setVisibility(View.VISIBLE);
            iv_Title.setBackgroundResource(R.drawable.logo_kbcapital);
        }
        if (Conf.IS_PRESET_DOMAIN || Conf.IS_MDM_DOMAIN ||
                Conf.IS_PRESET_DOMAIN_WITH_LOGO || Conf.IS_PRESET_DOMAIN_WITH_ALT_LOGO
                || Conf.IS_ENCRYPTED_LOGIN) {

            // The save-id box starts checked when an id was saved earlier, so a previously saved
            // id stays saved unless the user unchecks it.
            cb_save_id.setChecked(!TextUtils.isEmpty(BizPref.Config.getSavedLoginId(this)));
            ll_EnterLoginTab.setVisibility(View.INVISIBLE);
            inc_edittext_enter_domain.setVisibility(View.GONE);
        } else {
            ll_EnterLoginTab.setVisibility(View.VISIBLE);
            View enterEditDomain = findViewById(R.id.inc_edittext_enter_domain);
            enterEditDomain.setVisibility(View.VISIBLE);
            domainValidationToggle = enterEditDomain.findViewById(R.id.tbtn_Validation);
            domainValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
            subDomainInput = enterEditDomain.findViewById(R.id.editText);
            subDomainInput.setHint(R.string.LOGIN_A_019);
            subDomainInput.setInputType(InputType.TYPE_CLASS_TEXT);
            subDomainInput.setText("");
            new UIUtils.Validation(enterEditDomain).applyDomainRules();
            // Cleared again after the domain rules are attached, so the row always starts empty.
            subDomainInput.setText("");
        }

        View enterEditId = findViewById(R.id.inc_edittext_enter_id);
        idValidationToggle = enterEditId.findViewById(R.id.tbtn_Validation);
        idValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        idInput = enterEditId.findViewById(R.id.editText);
        idInput.setHint(R.string.LOGIN_A_020);
        idInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new UIUtils.Validation(enterEditId).setEmailType();
        // The saved id is pre-filled only in device-managed mode, which is also the only mode that
        // shows the save-id checkbox.
        if (Conf.IS_MDM_DOMAIN) {
            idInput.setText(BizPref.Config.getSavedLoginId(this));
        } else {
            idInput.setText("");
        }

        View enterEditPwd = findViewById(R.id.inc_edittext_enter_pwd);
        passwordValidationToggle = enterEditPwd.findViewById(R.id.tbtn_Validation);
        passwordValidationToggle.setOnCheckedChangeListener(new validationCheckedChanged());
        passwordInput = enterEditPwd.findViewById(R.id.editText);
        passwordInput.setHint(R.string.LOGIN_A_021);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new UIUtils.Validation(enterEditPwd).setPasswordType(1);
        passwordInput.setText("");

        cb_save_id.setVisibility(Conf.IS_MDM_DOMAIN ? View.VISIBLE : View.GONE);

        // The sub-domain watcher, the spinner listener and the company fetch apply only when no
        // mode flag is set. That is the same case in which subDomainInput was assigned above.
        if (!Conf.IS_PRESET_DOMAIN && !Conf.IS_MDM_DOMAIN &&
                !Conf.IS_PRESET_DOMAIN_WITH_LOGO && !Conf.IS_PRESET_DOMAIN_WITH_ALT_LOGO
                && !Conf.IS_ENCRYPTED_LOGIN) {
            subDomainInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The company spinner shows only in employee mode when the uppercased
                    // sub-domain equals the literal. Otherwise it hides and resets to position 0,
                    // so a hidden choice is not kept as a company.
                    if (!guestLoginMode && (s.toString().toUpperCase().equals("SECO"))) {
                        rl_Spinner.setVisibility(View.VISIBLE);
                    } else {
                        rl_Spinner.setVisibility(View.GONE);
                        sp_SelectCompany.setSelection(0);
                    }
                }
            });

            sp_SelectCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the placeholder, so it maps to null, while any other position
                    // keeps its item. The button is then re-evaluated, because the spinner's
                    // sub-domain needs a real company before login is allowed.
                    selectedCompany = companyItems.get(i);
                    if (0 == i) {
                        selectedCompany = null;
                    }
                    updateLoginButton();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Runs once during setup, so the spinner is filled from the reply whatever the user
            // later types.
            requestCompanyList();
        }
    }


    private void addLayoutListener() {
        // Called once from onCreate. The listener then fires on every layout pass of this layout's
        // tree.
        rl_LoginLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 이메일로 비밀번호 찾기
     */
    public void startPasswordReset() {
        // The typed id is passed on as the email extra only if it has email form. Otherwise the
        // reset screen opens with no extra.
        final String email = idInput.getText().toString();
        final Intent i = new Intent(this, ResetPasswordActivity.class);
        // 이메일 형식 확인
        if (UIUtils.Validation.isEmail(email)) {
            i.putExtra("email", email);
        }
        startActivity(i);
        GAUtils.sendEvent(this, GAEventsConstants.LOGIN_ALL.RESET_PASSWORD);
    }

    /**
     * Login Button 클릭 이벤트
     *
     * @param view - 버튼
     */
    public void loginByEmailClick(View view) {
        try {
            // A new LoginApi with a progress indicator is made for each tap. Only the first true
            // flag decides the path, checked in this order: preset, device-managed, logo, alt
            // logo, encrypted, and otherwise the sub-domain lookup.
            final LoginApi loginApi = new LoginApi(this);
            loginApi.setShowProgress(true);
            if (Conf.IS_PRESET_DOMAIN) {
                loginApi.loginWithCode(idInput.getText().toString(), passwordInput.getText().toString(), companyCode);
            } else if (Conf.IS_MDM_DOMAIN) {
                final MDMAPI mdmapi = MDMAPI.T();
                // The callback receives an int and a string. A non-zero int logs in directly. With
                // zero, the string is parsed as JSON whose deviceUserInfos field holds an array,
                // and the userId of its first entry must equal the typed id; if it does not, a
                // dialog is shown and no login happens.
                mdmapi.q((arg0, arg1) -> {
                    PrintLog.printSingleLog("dev", "deviceuserinfo...onCompleted :" + arg1);
                    try {
                        if (arg0 != 0) {
                            BizPref.Config.setBizUrl(LoginByAll.this, "https://mdm-gateway.example:8443/MGateway");
                            BizPref.Config.setChattingSocketUrl(LoginByAll.this, "https://mdm-gateway.example:7820");
                            // The id is stored only when the box is checked. Otherwise an empty
                            // string replaces any id stored before. Both URLs and the id are
                            // written before the login call is made.
                            BizPref.Config.setSavedLoginId(LoginByAll.this, cb_save_id.isChecked() ? idInput.getText().toString() : "");
                            loginApi.loginWithCode(idInput.getText().toString(), passwordInput.getText().toString(), "");
                            // This mode sends its login event here, inside the callback, which is
                            // why the shared event at the end of the method skips device-managed
                            // mode.
                            GAUtils.sendEvent(this, GAEventsConstants.LOGIN_ALL.LOGIN);
                        } else {
                            JSONObject jOb = new JSONObject(arg1);
                            String mdm_id = jOb.getString("deviceUserInfos");
                            JSONArray jArr = new JSONArray(mdm_id);
                            final String userInfo = jArr.get(0).toString();
                            JSONObject jsonInfo = new JSONObject(userInfo);
                            String user_id = jsonInfo.getString("userId");
                            PrintLog.printSingleLog("dev", "mdm_id :" + user_id);

                            if (user_id.equals(idInput.getText().toString())) {
                                BizPref.Config.setBizUrl(LoginByAll.this, "https://mdm-gateway.example:8443/MGateway");
                                BizPref.Config.setChattingSocketUrl(LoginByAll.this, "https://mdm-gateway.example:7820");
                                BizPref.Config.setSavedLoginId(LoginByAll.this, cb_save_id.isChecked() ? idInput.getText().toString() : "");
                                loginApi.loginWithCode(idInput.getText().toString(), passwordInput.getText().toString(), "");
                                GAUtils.sendEvent(this, GAEventsConstants.LOGIN_ALL.LOGIN);
                            } else {
                                new MaterialDialog.Builder(LoginByAll.this)
                                        .content(R.string.DBFI_A_006)
                                        .positiveText(R.string.ANOT_A_001)
                                        .show();
                            }
                        }
                    } catch (Exception e) {
                        // A missing field, a non-JSON string or an empty array throws here, so the
                        // user sees the error instead of a login.
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                        ErrorUtils.showError(LoginByAll.this, "오류가 발생하였습니다", e);
                    }
                });
            } else if (Conf.IS_PRESET_DOMAIN_WITH_LOGO) {
                loginApi.loginWithCode(idInput.getText().toString(), passwordInput.getText().toString(), "kimchang");
            } else if (Conf.IS_PRESET_DOMAIN_WITH_ALT_LOGO) {
                loginApi.loginWithCode(idInput.getText().toString(), passwordInput.getText().toString(), "KBCAPITAL_1");
            } else if (Conf.IS_ENCRYPTED_LOGIN) {
                loginApi.loginFlowEncrypted(idInput.getText().toString(), passwordInput.getText().toString(), "ktflow");
            } else {
                // The typed sub-domain is sent as is, without the uppercasing used in the local
                // checks.
                final TX_FLOW_SUB_DOM_R001_REQ req = new TX_FLOW_SUB_DOM_R001_REQ(this, "FLOW_SUB_DOM_R001");
                req.setSubDom(subDomainInput.getText().toString());
                final ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String parmTrName, Object obj) {
                        try {
                            final TX_FLOW_SUB_DOM_R001_RES res = new TX_FLOW_SUB_DOM_R001_RES(LoginByAll.this, obj, parmTrName);
                            // Any result code other than 0000 shows the server message and stops
                            // there. The positive action only closes the dialog.
                            if (!res.getResultCode().equals("0000")) {
                                new MaterialDialog.Builder(LoginByAll.this)
                                        .title(R.string.ANOT_A_000)
                                        .content(res.getResultMessage())
                                        .positiveText(R.string.ANOT_A_001)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            }
                                        })
                                        .show();
                            } else {
                                // On success the returned server and chat URLs are stored before
                                // any further step, so the guest screens and the login call that
                                // follow use the resolved server.
                                BizPref.Config.setBizUrl(LoginByAll.this, res.getBizUrl());
                                BizPref.Config.setChattingSocketUrl(LoginByAll.this, res.getChattingSocketUrl());
                                // Guest mode branches on the uppercased sub-domain. One literal
                                // only shows a toast. A second literal opens the pledge screen
                                // with GUBUN "3" and the reply's content. Any other value opens
                                // the guest login screen. The two screens receive the sub-domain
                                // name, logo URL and URL taken from the reply.
                                if (guestLoginMode) {
                                    if (subDomainInput.getText().toString().toUpperCase().contains("MOBIS")) {
                                        UIUtils.CollaboToast.makeText(LoginByAll.this, getString(R.string.LOGIN_A_052), Toast.LENGTH_SHORT).show();
                                    } else if (subDomainInput.getText().toString().toUpperCase().contains("S-OIL")) {
                                        Intent intent = new Intent(LoginByAll.this, SecurityPledgeActivity.class);
                                        intent.putExtra("GUBUN", "3");
                                        intent.putExtra("CNTN", res.getCntn());
                                        intent.putExtra("SUB_DOMAIN", subDomainInput.getText().toString());
                                        intent.putExtra("SUB_DOM_LOGO_URL", res.getSubDomLogoUrl());
                                        intent.putExtra("SUB_DOM_NM", res.getSubDomNm());
                                        intent.putExtra("SUB_DOM_URL", res.getSubDomUrl());
                                        startActivity(intent);
                                    } else {
                                        Intent intent1 = new Intent(LoginByAll.this, GuestLoginActivity.class);
                                        intent1.putExtra("SUB_DOMAIN", subDomainInput.getText().toString());
                                        intent1.putExtra("SUB_DOM_LOGO_URL", res.getSubDomLogoUrl());
                                        intent1.putExtra("SUB_DOM_NM", res.getSubDomNm());
                                        intent1.putExtra("SUB_DOM_URL", res.getSubDomUrl());
                                        startActivity(intent1);
                                    }
                                } else {
                                    // With no company chosen, the sub-domain itself is passed as
                                    // the login code. Otherwise the chosen company's code goes
                                    // along through loginWithAgreement.
                                    if (null == selectedCompany) {
                                        loginApi.loginWithCode(idInput.getText().toString(), passwordInput.getText().toString(), subDomainInput.getText().toString());
                                    } else {
                                        loginApi.loginWithAgreement(idInput.getText().toString(), passwordInput.getText().toString(), subDomainInput.getText().toString(), selectedCompany.getCode());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ErrorUtils.logException(e);
                            ErrorUtils.showError(LoginByAll.this, "오류가 발생하였습니다", e);
                        }
                    }
                });
                // The reply is handled in msgTrRecv above. This request passes true as the last
                // argument, while the company list request passes false.
                comTran.requestWithCommonUrl("FLOW_SUB_DOM_R001", req.getSendMessage(), true);
            }
            // The shared login event fires as soon as a path has started, not on success.
            // Device-managed mode is left out because its callback sends the event itself.
            if (!Conf.IS_MDM_DOMAIN) {
                GAUtils.sendEvent(this, GAEventsConstants.LOGIN_ALL.LOGIN);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    // 회사 리스트 받아오기
    public void requestCompanyList() {
        try {
            // Always asks for the companies of the fixed sub-domain literal, whatever the user has
            // typed.
            final TX_FLOW_COMPANY_INFO_R001_REQ req = new TX_FLOW_COMPANY_INFO_R001_REQ(this, "FLOW_COMPANY_INFO_R001");
            req.setSubDomNm("SECO");
            final ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String parmTrName, Object obj) {
                    try {
                        final TX_FLOW_COMPANY_INFO_R001_RES res = new TX_FLOW_COMPANY_INFO_R001_RES(LoginByAll.this, obj, parmTrName);
                        // Each reply appends the placeholder and then the parsed companies, and
                        // installs a new adapter. Every entry needs cpn_name and cpn_code strings.
                        // A bad entry throws before the adapter is set, leaving the spinner as it
                        // was.
                        CompanyItem item = new CompanyItem();
                        item.setName(getString(R.string.LOGIN_A_051));
                        item.setCode("");
                        companyItems.add(item);
                        final String list = res.getCompanyList();
                        JSONArray jArray = new JSONArray(list);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObject = (JSONObject) jArray.get(i);
                            CompanyItem domainItem = new CompanyItem();
                            domainItem.setName(jObject.getString("cpn_name"));
                            domainItem.setCode(jObject.getString("cpn_code"));
                            companyItems.add(domainItem);
                        }
                        companyAdapter = new CompanyListAdapter(LoginByAll.this, companyItems);
                        sp_SelectCompany.setAdapter(companyAdapter);
                    } catch (Exception e) {
                        // Failures here are only logged, so the spinner can stay without items and
                        // no error reaches the user.
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("FLOW_COMPANY_INFO_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 권한 - 취소
        if (requestCode == permissionRequestCode
                && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled permission screen closes the login screen. Every other result goes on to
            // the base class handler.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last recorded one, records the
        // time and shows the hint. A press within 2000 ms finishes the screen. Example: presses at
        // t=0 and t=1500 exit. Presses at t=0 and t=2500 only re-arm the window.
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis();
            showExitHint();
            return;
        } else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
            finish();
            exitToast.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Binding must come before the helper calls, since they use the bound views.
            // showLogoutReason reads the extras of the intent that launched this screen.
            setContentView(R.layout.login_by_all);
            ButterKnife.bind(LoginByAll.this);

            showLogoutReason();
            addLayoutListener();
            initViews();
            changeLanguageIfNeeded();

            // 권한 처리
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                    && true == BizPref.Config.needPermissionCheck(this)) {
                startActivityForResult(new Intent(this, PermissionActivity.class), permissionRequestCode);
            }

            GAUtils.sendScreen(this, GAEventsConstants.LOGIN_ALL.SCREEN);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }


    /**
     * Change in root height, in pixels, that counts as the keyboard opening or closing.
     */
    final int keyboardThreshold = 150;
    /**
     * Root height seen at the previous layout pass. A value of 0 means no pass yet, so the first
     * pass only records the height.
     */
    int lastRootHeight = 0;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ll_EnterLoginTab.getLayoutParams();

                DisplayMetrics metrics = getResources().getDisplayMetrics();
                if (0 != lastRootHeight) {
                    // A shrink of more than 150 px counts as the keyboard opening and sets the tab
                    // row's top and bottom margins to 20 dp. A growth of more than 150 px restores
                    // them to 50 dp. dp is turned into pixels by density: 20 dp at density 3 gives
                    // 60 px. Changes of 150 px or less leave the margins alone.
                    if (lastRootHeight > activityRootView.getHeight() + keyboardThreshold) {
                        //키보드 올라간 상태
                        param.topMargin = Math.round(20 * metrics.density);
                        param.bottomMargin = Math.round(20 * metrics.density);
                        param.leftMargin = Math.round(45 * metrics.density);
                        param.rightMargin = Math.round(45 * metrics.density);
                        ll_EnterLoginTab.setLayoutParams(param);
                    } else if (lastRootHeight + keyboardThreshold < activityRootView.getHeight()) {
                        //키보드 내려간 상태
                        param.topMargin = Math.round(50 * metrics.density);
                        param.bottomMargin = Math.round(50 * metrics.density);
                        param.leftMargin = Math.round(45 * metrics.density);
                        param.rightMargin = Math.round(45 * metrics.density);
                        ll_EnterLoginTab.setLayoutParams(param);
                    }
                }

                // Recorded on every pass, so each comparison is made against the previous layout
                // and not the first one.
                lastRootHeight = activityRootView.getHeight();
            }catch (Exception e){
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
    };


    @OnClick({R.id.ll_EnterFindPassword, R.id.tv_EnterLoginEmployee, R.id.tv_EnterLoginGuest})
    public void onViewClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_EnterFindPassword:
                    startPasswordReset();
                    break;
                // The employee tab restores the id and password rows and clears guest mode before
                // re-evaluating the button. The spinner's visibility is then set again from the
                // current sub-domain, because the guest tab hid it.
                case R.id.tv_EnterLoginEmployee:
                    tv_EnterLoginEmployee.setBackgroundResource(R.drawable.enter_login_tab_left_on);
                    tv_EnterLoginEmployee.setTextAppearance(this, R.style.text_enter_login_tab_on);
                    tv_EnterLoginGuest.setBackgroundResource(R.drawable.enter_login_tab_right_off);
                    tv_EnterLoginGuest.setTextAppearance(this, R.style.text_enter_login_tab_off);
                    inc_edittext_enter_id.setVisibility(View.VISIBLE);
                    inc_edittext_enter_pwd.setVisibility(View.VISIBLE);
                    guestLoginMode = false;
                    updateLoginButton();
                    if (!(Conf.IS_PRESET_DOMAIN || Conf.IS_MDM_DOMAIN) ||
                            Conf.IS_PRESET_DOMAIN_WITH_LOGO || Conf.IS_PRESET_DOMAIN_WITH_ALT_LOGO
                            || Conf.IS_ENCRYPTED_LOGIN) {
                        if (subDomainInput.getText().toString().toUpperCase().equals("SECO")) {
                            rl_Spinner.setVisibility(View.VISIBLE);
                        } else {
                            rl_Spinner.setVisibility(View.GONE);
                        }
                    }
                    // 임직원 로그인
                    break;
                // The guest tab hides the id and password rows and the company spinner.
                // updateLoginButton then needs only the domain toggle, or nothing at all when a
                // mode flag is set.
                case R.id.tv_EnterLoginGuest:
                    tv_EnterLoginEmployee.setBackgroundResource(R.drawable.enter_login_tab_left_off);
                    tv_EnterLoginEmployee.setTextAppearance(this, R.style.text_enter_login_tab_off);
                    tv_EnterLoginGuest.setBackgroundResource(R.drawable.enter_login_tab_right_on);
                    tv_EnterLoginGuest.setTextAppearance(this, R.style.text_enter_login_tab_on);
                    inc_edittext_enter_id.setVisibility(View.GONE);
                    inc_edittext_enter_pwd.setVisibility(View.GONE);
                    guestLoginMode = true;
                    updateLoginButton();
                    rl_Spinner.setVisibility(View.GONE);
                    // 게스트 로그인
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    public void showExitHint() {
        // A new toast is made on each call and kept in exitToast, so the exiting press can cancel
        // it.
        exitToast = UIUtils.CollaboToast.makeText(this, this.getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT);
        exitToast.show();
    }
}
