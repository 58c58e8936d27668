/*
 * Collects a team name and a team domain for a user whose name, email and password arrive as
 * fragment arguments. It sends all five values in one FLOW_SUB_DOM_C001 request and, on success,
 * stores the domain settings and opens the completion screen. Each input field carries its own
 * validation toggle, and one shared listener enables the submit button only while both toggles are
 * checked. onViewCreated creates loginApi, the edit-text fields and the activity reference that
 * the click handler, onResume and the response callback all rely on. Showing or hiding the
 * team-info header casts the host activity to SelectSignTypeActivity to change its toolbar title.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_RES;
import com.brilalin.bizplay.collabo.upgrade.UpgradeActivity;
import com.brilalin.bizplay.collabo.upgrade.UpgradeCompleteActivity;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamDomainSignUpFragment extends Fragment {
    public final static String TAG = "TeamDomainSignUpFragment";

    @BindView(R.id.ll_Stage)
    LinearLayout ll_Stage;
    @BindView(R.id.tv_TeamInfoRegister)
    TextView tv_TeamInfoRegister;
    @BindView(R.id.tv_TeamInfoRegisterComment)
    TextView tv_TeamInfoRegisterComment;
    @BindView(R.id.inc_edittext_team_name)
    View inc_edittext_team_name;                // 팀명
    @BindView(R.id.inc_edittext_team_domain)
    View inc_edittext_team_domain;                // 팀 도메인
    @BindView(R.id.btn_TeamSignUpComplete)
    Button btn_TeamSignUpComplete;

    @BindView(R.id.text_warning)
    TextView text_warning;
    @BindView(R.id.sp_SubscriptionPath)
    Spinner sp_SubscriptionPath;
    @BindView(R.id.create_account_level_1)
    TextView create_account_level_1;
    @BindView(R.id.create_account_level_1_active)
    TextView create_account_level_1_active;
    @BindView(R.id.create_account_level_2)
    TextView create_account_level_2;
    @BindView(R.id.create_account_level_2_active)
    TextView create_account_level_2_active;
    @BindView(R.id.text_howtoknow)
    TextView text_howtoknow;

    @BindView(R.id.tv_TeamUrl)
    TextView tv_TeamUrl;

    private EditText teamNameEdit;              // 팀명
    private EditText teamDomainEdit;            // 팀 도메인
    private Activity activity;

    private String name;
    private String email;
    private String password;

    private ToggleButton teamNameValidation;
    private ToggleButton teamDomainValidation;

    private LoginApi loginApi = null;             // 로그인공통

    private Unbinder unbinder;

    /**
     * Text of the domain field as it was just before each edit, kept so an edit that adds a
     * disallowed character can be rolled back.
     */
    private String lastDomainText = "";

    private String buildTeamUrl(String domainName) {
        if (Conf.isPartnerBuild){
            return "https://" + domainName + ".partner-site.example";
        }
        else {
            return "https://" + domainName + ".main-site.example";
        }
    }
    /**
     * Finds the toggle and edit text inside the included domain layout by id, attaches the shared
     * toggle listener, and sets the hint and input type before adding the character filter and
     * validation rules.
     */
    private  void initTeamDomainField() throws Exception {
        teamDomainValidation = (ToggleButton)inc_edittext_team_domain.findViewById(R.id.tbtn_Validation);

        teamDomainValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        teamDomainEdit = (EditText)inc_edittext_team_domain.findViewById(R.id.editText);
        teamDomainEdit.setHint(R.string.JOINB_A_028);
        teamDomainEdit.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // 영문/숫자 외 입력은 이전 값으로 되돌림
        teamDomainEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Recorded on every change so that onTextChanged has a value to restore.
                    lastDomainText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An empty field is never reverted, so the user can always delete all the
                    // text.
                    if (s.length() > 0) {
                        // Only one or more ASCII letters or digits pass: "team1" is kept, while
                        // "team-1" or a Hangul character restores the previous text.
                        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
                        Matcher matcher = pattern.matcher(s);
                        if (!matcher.matches()) {
                            // This setText runs the watcher again with the restored text, which
                            // already passed or is empty, so it is not reverted a second time.
                            teamDomainEdit.setText(lastDomainText);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        // Hands the whole included layout, toggle included, to UIUtils.Validation's domain rules.
        new UIUtils.Validation(inc_edittext_team_domain).applyDomainRules();

        // Runs after the watcher and rules are attached, so the empty starting value goes through
        // them, and the watcher's length check leaves it in place.
        teamDomainEdit.setText("");
    }

    /**
     * Wires the name field like the domain field, but with a person-name input type, no character
     * filter, and the name rules from UIUtils.Validation.
     */
    private void initTeamNameField() throws Exception {
        teamNameValidation = (ToggleButton)inc_edittext_team_name.findViewById(R.id.tbtn_Validation);
        teamNameValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        teamNameEdit = (EditText)inc_edittext_team_name.findViewById(R.id.editText);
        teamNameEdit.setHint(R.string.JOINB_A_027);
        teamNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME|InputType.TYPE_CLASS_TEXT);
        teamNameEdit.setFocusable(true);

        // SRC_IN replaces the background's colors with gray while keeping its shape.
        teamNameEdit.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

        new UIUtils.Validation(inc_edittext_team_name).applyNameRules();

        teamNameEdit.setText("");
    }

    /**
     * Hides the stage indicator and team-info header and puts a string resource in the host
     * toolbar; activity must already be set by onViewCreated.
     */
    private void hideTeamInfo(){
        ll_Stage.setVisibility(View.GONE);
        tv_TeamInfoRegister.setVisibility(View.GONE);
        tv_TeamInfoRegisterComment.setVisibility(View.GONE);

        ((SelectSignTypeActivity)activity).setToolbarTitle(activity.getString(R.string.JOINB_A_012));
    }

    /**
     * Reverse of hideTeamInfo: shows the header views again and clears the toolbar title.
     */
    private void showTeamInfo(){
        ll_Stage.setVisibility(View.VISIBLE);
        tv_TeamInfoRegister.setVisibility(View.VISIBLE);
        tv_TeamInfoRegisterComment.setVisibility(View.VISIBLE);

        ((SelectSignTypeActivity)activity).setToolbarTitle("");
    }

    /**
     * The change is posted through a Handler on the calling thread's Looper, so it runs after the
     * current message rather than at once, and the caller's thread needs a Looper.
     */
    public void setTeamInfoHidden(boolean hidden){
        if (hidden) {
            new Handler().post(() -> hideTeamInfo());
        } else {
            new Handler().post(() -> showTeamInfo());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.team_domain_register_fragment, container, false);
        // Fills every @BindView field and the button's click listener through
        // TeamDomainSignUpFragment_ViewBinding; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // teamNameEdit is null when initTeamNameField never completed, so the keyboard is hidden
        // only when the field exists.
        if (teamNameEdit != null){
            // 소프트 키보드 업애기
            ComUtil.softkeyboardHide(activity, teamNameEdit);
        }

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loginApi is created in onViewCreated, which the fragment lifecycle runs before onResume.
        loginApi.resumeAfterPopup();
    }

    /**
     * The request is sent first and the loading view is shown after it; the response callback in
     * requestTeamSignUp hides it again.
     */
    @OnClick({R.id.btn_TeamSignUpComplete})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_TeamSignUpComplete:
                // 가입 요청
                requestTeamSignUp();

                loginApi.showLoadingView();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            initTeamNameField();
            initTeamDomainField();

            // The creator must supply NAME, EMAIL and PWD; missing arguments throw here, and the
            // catch below skips the remaining setup.
            name = getArguments().getString("NAME");
            email = getArguments().getString("EMAIL");
            password = getArguments().getString("PWD");

            // The step indicator shows level 1 inactive and level 2 active, and the
            // subscription-path spinner and its label are hidden.
            create_account_level_1.setVisibility(View.VISIBLE);
            create_account_level_1_active.setVisibility(View.GONE);
            create_account_level_2.setVisibility(View.GONE);
            create_account_level_2_active.setVisibility(View.VISIBLE);
            sp_SubscriptionPath.setVisibility(View.GONE);
            text_howtoknow.setVisibility(View.GONE);

            activity = getActivity();

            loginApi = new LoginApi((FragmentActivity) activity);

            // On partner builds the suffix label shows the partner host so it matches
            // buildTeamUrl; otherwise the layout's own text stays.
            if (Conf.isPartnerBuild){
                tv_TeamUrl.setText(".partner-site.example");
            }
        }catch (Exception e){
            // Any setup failure is only logged, and the fragment stays on screen with whatever
            // setup finished.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Builds the request from the stored account values and the current field text, sends it with
     * ComTran, and handles the reply in msgTrRecv.
     */
    private void requestTeamSignUp() {
        try {
            TX_FLOW_SUB_DOM_C001_REQ req = new TX_FLOW_SUB_DOM_C001_REQ(activity, "FLOW_SUB_DOM_C001");
            req.setUserId(email);
            req.setPassword(password);
            req.setUserName(name);
            req.setTeamDomain(teamDomainEdit.getText().toString());
            req.setTeamName(teamNameEdit.getText().toString());

            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);

                    try {
                        // Hidden first, so the loading view goes away on success, on a failure
                        // code or on an exception.
                        loginApi.hideLoadingView();

                        TX_FLOW_SUB_DOM_C001_RES res = new TX_FLOW_SUB_DOM_C001_RES(activity, msg, trcode);

                        // 성공인경우 팀도메인 저장, 큰도메인명
                        if (!res.getResultCode().equals("0000")){
                            // Any result code other than "0000" shows the server's message in a
                            // dialog, and the user stays on this screen.
                            new MaterialDialog.Builder(activity)
                                    .title(R.string.ANOT_A_000)
                                    .content(res.getResultMessage())
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        }else {
                            // On success three values are stored: the raw subdomain, the full team
                            // URL from buildTeamUrl, and the team name.
                            BizPref.Config.setSubDomain(
                                    activity, teamDomainEdit.getText().toString());
                            BizPref.Config.setTeamDomain(activity, buildTeamUrl(teamDomainEdit.getText().toString()));
                            BizPref.Config.setSubDomainName(
                                    activity, teamNameEdit.getText().toString());
                            Intent intent = new Intent(activity, UpgradeCompleteActivity.class);
                            // 새계정인경우에만 계정정보 전달, 이름 Pref저장
                            if (email.equals(BizPref.Config.getUserId(activity)) && TextUtils.isEmpty(password)){
                                // When the email matches the stored user id and the password is
                                // empty, the account already exists, so no credentials are passed
                                // on.
                                intent.putExtra("NEW_ACCOUNT", false);
                            }else{
                                // Otherwise the credentials go to the completion screen and the
                                // user name is saved encrypted.
                                intent.putExtra("NEW_ACCOUNT", true);
                                intent.putExtra("USER_ID", email);
                                intent.putExtra("USER_PW", password);
                                BizPref.Config.setEncryptedUserNm(activity, name);
                            }
                            intent.putExtra("TEAM_DOMAIN", teamDomainEdit.getText().toString());
                            startActivity(intent);
                            // Both this activity and UpgradeActivity's static instance are
                            // finished, leaving UpgradeCompleteActivity on top.
                            activity.finish();
                            UpgradeActivity.instance.finish();
                        }
                    }catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                        loginApi.hideLoadingView();
                    }
                }
            }).requestWithCommonUrl("FLOW_SUB_DOM_C001", req.getSendMessage(), Boolean.TRUE);
        }catch (Exception e) {
            // A failure while building or sending the request is only logged.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Shared by both toggles. Any change re-reads both states, so the button is enabled only while
     * both are checked: with name checked and domain unchecked it stays disabled until the domain
     * toggle turns on.
     */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (teamNameValidation.isChecked() &&
                    teamDomainValidation.isChecked()) {
                btn_TeamSignUpComplete.setEnabled(true);
            } else {
                btn_TeamSignUpComplete.setEnabled(false);
            }
        }
    }
}
