/*
 * Runs the team step of sign-up. It either creates a new team under a chosen sub domain or, when
 * the fragment arguments set IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS, looks up an existing domain
 * so the user can join it. onViewCreated reads the name, email and password from the arguments,
 * prepares the team name and domain inputs and the subscription-path spinner, and creates the
 * ComTran and LoginApi helpers. The complete button is enabled by updateCompleteButton; a click
 * sends FLOW_SUB_DOM_C001 or FLOW_SUB_DOM_R001 through msgTrSend, and msgTrRecv handles each
 * reply. A successful creation stores the domain settings and logs in. The sign-out path clears
 * local state before logging in again.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tx.TxMessage;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Serves as the complete button's click handler, as the BizInterface receiver that ComTran reports
 * replies, errors and cancellations to, and as the spinner's selection listener.
 */
public class TeamDomainRegisterFragment extends Fragment implements View.OnClickListener, BizInterface, AdapterView.OnItemSelectedListener {

    public static final String TAG = "TeamDomainRegisterFragment";
    /**
     * Created in onViewCreated with this fragment as receiver, so every request it sends comes
     * back through msgTrRecv, msgTrError or msgTrCancel.
     */
    private ComTran comTran;
    private Activity activity;
    private EditText teamNameInput, domainInput;
    private ToggleButton teamNameValidation, domainValidation;
    /**
     * Set to true only after a successful FLOW_SUB_DOM_C001 in the create path.
     */
    public boolean teamCreated = false;
    /**
     * joinExistAccountByBusiness selects join mode: a domain lookup replaces team creation, and
     * the team name input and spinner are hidden.
     */
    private boolean joinExistAccountByConfig = false, joinExistAccountByBusiness = false;
    private View rootView;
    /**
     * userName, email and password come from the NAME, EMAIL and PWD arguments and are sent with
     * the create request and the login.
     */
    private String userName, email, password, initialDomain;
    /**
     * Holds the spinner's code, or free text from setHowToKnowText. "S", null and empty all keep
     * the complete button disabled in create mode.
     */
    private String subscriptionPath;

    /**
     * Assigned in onViewCreated; msgTrCancel, msgTrError, msgTrRecv and onResume all call it.
     */
    private LoginApi loginApi = null;

    /**
     * Filled when onCreateView calls ButterKnife.bind, and cleared again by the binding's unbind.
     */
    @BindView(R.id.ll_Stage) LinearLayout ll_Stage;
    @BindView(R.id.tv_TeamInfoRegister) TextView tv_TeamInfoRegister;
    @BindView(R.id.tv_TeamInfoRegisterComment) TextView tv_TeamInfoRegisterComment;
    @BindView(R.id.inc_edittext_team_name) View inc_edittext_team_name;
    @BindView(R.id.inc_edittext_team_domain) View inc_edittext_team_domain;
    @BindView(R.id.btn_TeamSignUpComplete) Button btn_TeamSignUpComplete;
    @BindView(R.id.tv_TeamUrl) TextView tv_TeamUrl;
    @BindView(R.id.text_warning) TextView text_warning;
    @BindView(R.id.sp_SubscriptionPath) Spinner sp_SubscriptionPath;
    @BindView(R.id.create_account_level_1) TextView create_account_level_1;
    @BindView(R.id.create_account_level_1_active) TextView create_account_level_1_active;
    @BindView(R.id.create_account_level_2) TextView create_account_level_2;
    @BindView(R.id.create_account_level_2_active) TextView create_account_level_2_active;
    @BindView(R.id.text_howtoknow) TextView text_howtoknow;
    @BindView(R.id.tvError) TextView tvError;

    /**
     * @MethodName : validationCheckedChanged
     * @Description : 이름 입력 및 팀이름,도메인 입력유무에 따라 완료버튼 동작 정의
     * */
    private class validationCheckedChanged implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // A change on either toggle, team name or domain, re-evaluates the complete button.
            updateCompleteButton();
        }
    }

    /**
     * In join mode only the domain toggle counts. In create mode both toggles must be checked and
     * a real subscription path must be chosen.
     */
    private void updateCompleteButton() {
        if (joinExistAccountByBusiness) {
            btn_TeamSignUpComplete.setEnabled(domainValidation.isChecked());
        } else {
            // Example: both toggles checked, but the spinner is still at position 0, so
            // subscriptionPath is "S" and the button stays disabled. Position 16 sets null, and
            // isEmpty keeps it disabled until setHowToKnowText supplies text.
            if (teamNameValidation.isChecked() && domainValidation.isChecked()
                    && !"S".equals(subscriptionPath)
                    && !TextUtils.isEmpty(subscriptionPath)) {
                btn_TeamSignUpComplete.setEnabled(true);
            } else {
                btn_TeamSignUpComplete.setEnabled(false);
            }
        }
    }

    /**
     * Ends the earlier session before logging in with the new domain. Login type "2" goes through
     * Kakao logout. Type "3" goes through Google sign-out and then revoke. Every branch ends in
     * proceedToLogin, for Kakao and Google only from their completion callbacks. The host activity
     * must be a SelectSignTypeActivity.
     */
    private void signOutPreviousAccount() {
        if ("2".equals(BizPref.Config.getLoginType(activity))) {
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    proceedToLogin();
                }
            });
        } else if ("3".equals(BizPref.Config.getLoginType(activity))) {
            // Without a Google client, the sign-out and revoke steps are skipped.
            if (((SelectSignTypeActivity) activity).getGoogleSignInClient() != null) {
                ((SelectSignTypeActivity) activity).getGoogleSignInClient().signOut()
                        .addOnCompleteListener((Task<Void> task) -> revokeGoogleAccess(task));
            } else {
                proceedToLogin();
            }
        } else {
            proceedToLogin();
        }
    }

    private String buildTeamUrl(String domain) {
        if (Conf.isPartnerBuild) {
            return "https://" + domain + tv_TeamUrl.getText().toString();
        } else {
            return "https://" + domain + tv_TeamUrl.getText().toString();
        }
    }

    /**
     * Finds the toggle and edit text inside the included domain layout. This must run before
     * anything reads domainInput.
     */
    private void setupDomainInput() throws Exception {
        domainValidation = (ToggleButton) inc_edittext_team_domain.findViewById(R.id.tbtn_Validation);
        domainValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        domainInput = (EditText) inc_edittext_team_domain.findViewById(R.id.editText);
        domainInput.setHint(R.string.JOINB_A_060);
        domainInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);

        domainInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before each edit so onTextChanged can put it back.
                previousDomainText = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is allowed, so the field can be cleared. Example: with "a" present,
                // typing "-" gives "a-", which fails ^[a-zA-Z0-9]+$, so "a" is restored. The
                // restored text passes the check, so the nested change stops there.
                if (s.length() > 0) {
                    Pattern domainPattern = Pattern.compile("^[a-zA-Z0-9]+$");
                    if (!domainPattern.matcher(s).matches()) {
                        domainInput.setText(previousDomainText);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        UIUtils.Validation validation = new UIUtils.Validation(inc_edittext_team_domain);
        validation.applyDomainRules();
        domainInput.setText("");
        
        // The second partner check runs last, so if both flags are set, ".partner-two.example"
        // wins.
        if (Conf.isPartnerBuild) {
            tv_TeamUrl.setText(".partner-one.example");
        }
        if (Conf.isSecondPartnerBuild) {
            tv_TeamUrl.setText(".partner-two.example");
        }
    }

    /**
     * Same setup as the domain input, but with name rules and no character filter.
     */
    private void setupTeamNameInput() throws Exception {
        teamNameValidation = (ToggleButton) inc_edittext_team_name.findViewById(R.id.tbtn_Validation);
        teamNameValidation.setOnCheckedChangeListener(new validationCheckedChanged());
        teamNameInput = (EditText) inc_edittext_team_name.findViewById(R.id.editText);
        teamNameInput.setHint(R.string.JOINB_A_016);
        teamNameInput.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);

        UIUtils.Validation validation = new UIUtils.Validation(inc_edittext_team_name);
        validation.applyNameRules();
        teamNameInput.setText("");
    }

    /**
     * Runs once sign-out has completed, whatever the task's result. Revoke follows, and
     * proceedToLogin runs when revoke completes.
     */
    private void revokeGoogleAccess(Task task) {
        ((SelectSignTypeActivity)activity).getGoogleSignInClient().revokeAccess()
                .addOnCompleteListener((Task<Void> task2) -> onRevokeComplete(task2));
    }

    private void onRevokeComplete(Task task) {
        proceedToLogin();
    }

    /**
     * Header for join mode: hides the stage strip and intro texts and moves a title into the
     * toolbar, picked by the join flag.
     */
    private void hideStageInfo() {
        ll_Stage.setVisibility(View.GONE);
        tv_TeamInfoRegister.setVisibility(View.GONE);
        tv_TeamInfoRegisterComment.setVisibility(View.GONE);
        if (joinExistAccountByBusiness) {
            ((SelectSignTypeActivity)activity).setToolbarTitle(activity.getString(R.string.JOINB_A_033));
        } else {
            ((SelectSignTypeActivity)activity).setToolbarTitle(activity.getString(R.string.JOINB_A_012));
        }
    }

    /**
     * Undoes hideStageInfo and clears the toolbar title.
     */
    private void showStageInfo() {
        ll_Stage.setVisibility(View.VISIBLE);
        tv_TeamInfoRegister.setVisibility(View.VISIBLE);
        tv_TeamInfoRegisterComment.setVisibility(View.VISIBLE);
        ((SelectSignTypeActivity)activity).setToolbarTitle("");
    }

    /**
     * The order here: unregister push when an FCM token exists and FCM is enabled, delete two
     * local message list files, send logout, reset the config preferences, store the new sub
     * domain, then log in with it.
     */
    private void proceedToLogin() {
        if (!TextUtils.isEmpty(BizPref.Config.getFcmToken(activity)) && !Conf.isFcmDisabled) {
            msgTrSend("COLABO2_FCM_PUSH_D001");
        }

        String strPath = activity.getFilesDir() + File.separator + "failMessageList.dat";
        File flCheck = new File(strPath);

        if (flCheck.exists()) {
            flCheck.delete();
        }
        strPath = activity.getFilesDir() + File.separator + "sendingMessageList.dat";

        flCheck = new File(strPath);
        if (flCheck.exists()) {
            flCheck.delete();
        }
        msgTrSend("COLABO2_LOGOUT_R001");

        ((BaseActivity) activity).getCollabo().setLoginState(true);
        BizPref.Config.resetAll(activity);
        // The sub domain is written after resetAll, so it is the last value stored before the
        // login reads it.
        BizPref.Config.setSubDomain(activity, domainInput.getText().toString());

        // A new LoginApi instance performs this login, separate from the loginApi field.
        new LoginApi(activity).loginFlowEncrypted(email, password, domainInput.getText().toString());
    }

    /**
     * Pairs with spinner position 16. The text becomes the subscription path that
     * FLOW_SUB_DOM_C001 sends, and an empty string keeps the button disabled.
     */
    public void setHowToKnowText(final String subscriptionPath) {
        text_howtoknow.setVisibility(View.VISIBLE);
        text_howtoknow.setText(subscriptionPath);
        this.subscriptionPath = subscriptionPath;
        updateCompleteButton();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a Looper
     * thread. The header change runs after the current message finishes.
     */
    public void updateHeader(boolean isJoinExistAccount) {
        if (isJoinExistAccount) {
            new Handler().post(() -> {hideStageInfo();});
        } else {
            new Handler().post(() -> {showStageInfo();});
        }
    }

    /**
     * A cancelled request only removes the loading view. Exceptions are logged and never rethrown.
     */
    @Override
    public void msgTrCancel(String trName) {
        try {
            loginApi.hideLoadingView();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    /**
     * Same as msgTrCancel; the declared throws is never used here.
     */
    @Override
    public void msgTrError(String trName) throws Exception {
        try {
            loginApi.hideLoadingView();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    /**
     * Dispatches on trName, and result code "0000" means success. On a failed lookup, the server's
     * message is shown in tvError. On success, the response goes to the activity's showTeamInfo.
     */
    @Override
    public void msgTrRecv(String trName, Object resObj) {
        try {
            if (trName.equals("FLOW_SUB_DOM_R001")) {
                TX_FLOW_SUB_DOM_R001_RES domainRes = new TX_FLOW_SUB_DOM_R001_RES(activity, resObj, trName);
                if (!domainRes.getResultCode().equals("0000")) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(domainRes.getResultMessage());
                } else {
                    ((SelectSignTypeActivity)activity).showTeamInfo(domainRes);
                    tvError.setVisibility(View.GONE);
                }

            } else if (trName.equals("FLOW_SUB_DOM_C001")) {
                TX_FLOW_SUB_DOM_C001_RES createRes = new TX_FLOW_SUB_DOM_C001_RES(activity, resObj, trName);
                // A failed creation removes the loading view and shows the server message.
                if (!createRes.getResultCode().equals("0000")) {
                    loginApi.hideLoadingView();
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(createRes.getResultMessage());
                } else {
                    // On success the loading view stays up through the sign-out and login that
                    // follow.
                    loginApi.showLoadingView();
                    tvError.setVisibility(View.GONE);

                    // Join mode signs out the earlier account, and proceedToLogin then logs in.
                    // Create mode stores the sub domain, the full https URL and the team name
                    // before logging in.
                    if (joinExistAccountByBusiness) {
                        signOutPreviousAccount();
                    } else {
                        BizPref.Config.setSubDomain(activity, domainInput.getText().toString());
                        BizPref.Config.setTeamDomain(activity, buildTeamUrl(domainInput.getText().toString()));
                        BizPref.Config.setSubDomainName(activity, teamNameInput.getText().toString());
                        teamCreated = true;

                        loginApi.setUpgradeRequired(true, domainInput.getText().toString()+tv_TeamUrl.getText().toString());
                        loginApi.loginFlowEncrypted(email, password, domainInput.getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    /**
     * Builds the request for trName and sends it through comTran; unknown names send nothing. The
     * lookup carries only the domain. Creation carries the credentials, user name, team domain and
     * name, an empty referral code and subscriptionPath.
     */
    @Override
    public void msgTrSend(String trName) {
        try {
            if (trName.equals("FLOW_SUB_DOM_R001")) {
                TX_FLOW_SUB_DOM_R001_REQ req = new TX_FLOW_SUB_DOM_R001_REQ(activity, trName);
                req.setSubDom(domainInput.getText().toString());
                comTran.requestWithCommonUrl(trName, req.getSendMessage(), true);

            } else if (trName.equals("FLOW_SUB_DOM_C001")) {

                TX_FLOW_SUB_DOM_C001_REQ req = new TX_FLOW_SUB_DOM_C001_REQ(activity, "FLOW_SUB_DOM_C001");
                req.setUserId(email);
                req.setPassword(password);
                req.setUserName(userName);
                req.setTeamDomain(domainInput.getText().toString());
                req.setTeamName(teamNameInput.getText().toString());
                req.setReferralCode("");
                req.setSubscriptionPath(subscriptionPath);
                comTran.requestWithCommonUrl(trName, req.getSendMessage(), true);
            }
            else if (trName.equals("COLABO2_FCM_PUSH_D001")) {
                TX_COLABO2_FCM_PUSH_D001_REQ req = new TX_COLABO2_FCM_PUSH_D001_REQ(activity, "COLABO2_FCM_PUSH_D001");
                // The FCM token fills both the push device id and the token field; the UUID comes
                // from BizPref.Device.
                req.setPushDeviceId(BizPref.Config.getFcmToken(activity));
                req.setUuid(BizPref.Device.getDeviceId(activity));
                req.setFcmToken(BizPref.Config.getFcmToken(activity));
                // Unlike the other three requests, this one goes through request rather than
                // requestWithCommonUrl.
                comTran.request("COLABO2_FCM_PUSH_D001", req.getSendMessage());
            } else if (trName.equals("COLABO2_LOGOUT_R001")) {
                TxMessage req = new TX_COLABO2_LOGOUT_R001_REQ(activity, trName);
                comTran.requestWithCommonUrl(trName, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    /**
     * @MethodName : onClick
     * @Description : 버튼 클릭에 따라 TR 분기처리
     * * */
    @OnClick(R.id.btn_TeamSignUpComplete)
    @Override
    public void onClick(View view) {
        // Join mode sends the domain lookup, and create mode sends team creation. Each also logs
        // an analytics event.
        if (view.getId() == R.id.btn_TeamSignUpComplete) {
            if (joinExistAccountByBusiness) {
                msgTrSend("FLOW_SUB_DOM_R001");
                GAUtils.sendEvent(activity, "SIGNUP_TEAM2 click_join");
            } else {
                msgTrSend("FLOW_SUB_DOM_C001");
                GAUtils.sendEvent(activity, "SIGNUP_TEAM2 click_next");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_domain_register_fragment, container, false);
        // Binding here fills the @BindView fields before onViewCreated uses them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Logs this event each time the view is destroyed, however the user left.
        GAUtils.sendEvent(activity, "SIGNUP_TEAM2 click_back");
        super.onDestroyView();
    }
    /**
     * Positions index the entries of R.array.subscription_path_array, so reordering that array
     * changes which code is sent. A position past 16 leaves the previous value in place.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Hides the free-text label. Only position 16 shows it again.
        text_howtoknow.setVisibility(View.GONE);

        switch (position) {
            case 0:
                subscriptionPath = "S";
                break;
            case 1:
                subscriptionPath = "Tax";
                break;
            case 2:
                subscriptionPath = "Produce";
                break;
            case 3:
                subscriptionPath = "Service";
                break;
            case 4:
                subscriptionPath = "IT";
                break;
            case 5:
                subscriptionPath = "Logistics";
                break;
            case 6:
                subscriptionPath = "Marketing";
                break;
            case 7:
                subscriptionPath = "Research";
                break;
            case 8:
                subscriptionPath = "Construct";
                break;
            case 9:
                subscriptionPath = "Medical";
                break;
            case 10:
                subscriptionPath = "Finance";
                break;
            case 11:
                subscriptionPath = "Consumer";
                break;
            case 12:
                subscriptionPath = "Public";
                break;
            case 13:
                subscriptionPath = "Franchise";
                break;
            case 14:
                subscriptionPath = "Entertain";
                break;
            case 15:
                subscriptionPath = "Fishing";
                break;
            // Position 16 stores no code here: subscriptionPath is cleared until
            // setHowToKnowText supplies one.
            case 16:
                subscriptionPath = null;
                ((SelectSignTypeActivity)activity).setHowToKnowVisible(true);
                text_howtoknow.setVisibility(View.VISIBLE);
                break;
        }

        // Each selection re-evaluates the button, because position 0 and position 16 both disable
        // it.
        updateCompleteButton();
    }

    /**
     * Leaves subscriptionPath unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including the first.
        loginApi.resumeAfterPopup();
    }

    /**
     * Setup order matters: the inputs are prepared before the arguments fill domainInput. Any
     * exception, such as from missing arguments, is only logged, and the remaining steps,
     * including creating comTran and loginApi, are skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            activity = getActivity();
            setupTeamNameInput();
            setupDomainInput();

            joinExistAccountByConfig = getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);
            joinExistAccountByBusiness = getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
            initialDomain = getArguments().getString("domain");
            userName = getArguments().getString("NAME");
            email = getArguments().getString("EMAIL");
            password = getArguments().getString("PWD");

            // Join mode swaps the two step indicators, hides the team name and spinner, and
            // prefills the domain from the "domain" argument.
            if (joinExistAccountByBusiness) {
                create_account_level_1.setVisibility(View.GONE);
                create_account_level_1_active.setVisibility(View.VISIBLE);

                create_account_level_2.setVisibility(View.VISIBLE);
                create_account_level_2_active.setVisibility(View.GONE);

                inc_edittext_team_name.setVisibility(View.GONE);
                sp_SubscriptionPath.setVisibility(View.GONE);

                tv_TeamInfoRegister.setText(getString(R.string.JOINB_A_033));
                tv_TeamInfoRegisterComment.setText(getString(R.string.JOINB_A_051));

                btn_TeamSignUpComplete.setText(getString(R.string.JOINB_A_052));

                text_warning.setText(getString(R.string.JOINB_A_059));

                // This goes through the text watcher. Example: a "domain" argument of "a.b" fails
                // the pattern, so the field reverts to its previous text, "".
                domainInput.setText(initialDomain);
            } else {
                create_account_level_1.setVisibility(View.VISIBLE);
                create_account_level_1_active.setVisibility(View.GONE);

                create_account_level_2.setVisibility(View.GONE);
                create_account_level_2_active.setVisibility(View.VISIBLE);

                inc_edittext_team_name.setVisibility(View.VISIBLE);
                sp_SubscriptionPath.setVisibility(View.VISIBLE);

                tv_TeamInfoRegister.setText(getString(R.string.JOINB_A_012));
                // The second partner build shows no comment line under the title.
                if (Conf.isSecondPartnerBuild) {
                    tv_TeamInfoRegisterComment.setVisibility(View.GONE);
                } else {
                    tv_TeamInfoRegisterComment.setText(getString(R.string.JOINB_A_037));
                }

                text_warning.setText(getString(R.string.JOINB_A_038));
            }

            comTran = new ComTran(activity, this);
            loginApi = new LoginApi(activity);

            // The listener is set before the adapter. Once laid out, the Spinner reports its
            // initial position 0, so subscriptionPath starts as "S".
            ArrayAdapter<CharSequence> subscriptionPathAdapter = ArrayAdapter.createFromResource(activity, R.array.subscription_path_array, R.layout.spinner_item);
            subscriptionPathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            sp_SubscriptionPath.setOnItemSelectedListener(this);
            sp_SubscriptionPath.setAdapter(subscriptionPathAdapter);

            // Resizes the window for the soft keyboard so the inputs and button are not covered.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    /**
     * The domain text as it was before the latest edit, restored by the watcher when an edit fails
     * the alphanumeric check.
     */
    private String previousDomainText = ""; // 이전 텍스트 상태 저장 변수
}
