/*
 * Shows the user's profile screen and handles edits, phone re-certification, account deletion and
 * logout from it. On view creation it caches the host MyProfileActivity and requests the profile
 * through msgTrSend. msgTrRecv stores the reply in userProfileResponse, copies parts of it into
 * BizPref and binds the views. Click handlers read the reply's edit authority and either show a
 * toast or open MyProfileUpdateFragment with a bundle describing the field. When guest input is
 * required, the six field titles are gathered in requiredLabels and each gets a colored asterisk.
 * Confirming the leave dialog sends a delete transaction, and its reply starts a logout matched to
 * the stored login type.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.certification.CertCellPhoneActivity;
import com.brilalin.bizplay.collabo.certification.InputPhoneNumberReCertificationFragment;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_DELETE_001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own BizInterface, so transactions sent with this as the callback return to
 * msgTrRecv; the cancel and error callbacks do nothing.
 */
public class MyProfileViewFragment extends BaseFragment implements BizInterface {
    /**
     * ButterKnife.bind in onCreateView injects these views, so they are null until that call.
     */
    @BindView(R.id.tvCompanyNo) TextView tvCompanyNo;
    @BindView(R.id.ivMyPhoto) ImageView ivMyPhoto;
    @BindView(R.id.rlCancelPremium) RelativeLayout rlCancelPremium;
    @BindView(R.id.tvTitleName) TextView tvTitleName;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvTitleEmail) TextView tvTitleEmail;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.tvTitleCellPhoneNo) TextView tvTitleCellPhoneNo;
    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvRegisterCellPhoneNo) TextView tvRegisterCellPhoneNo;
    @BindView(R.id.tvCellPhoneNo) TextView tvCellPhoneNo;
    @BindView(R.id.tvTitleCompanyName) TextView tvTitleCompanyName;
    @BindView(R.id.tvCompanyName) TextView tvCompanyName;
    @BindView(R.id.tvTitleTeamName) TextView tvTitleTeamName;
    @BindView(R.id.tvTeamName) TextView tvTeamName;
    @BindView(R.id.tvTitlePositionName) TextView tvTitlePositionName;
    @BindView(R.id.tvPositionName) TextView tvPositionName;
    @BindView(R.id.tvDropOutFlow) TextView tvDropOutFlow;
    @BindView(R.id.rlCellPhoneNo) RelativeLayout rlCellPhoneNo;
    @BindView(R.id.ivEditPhoto) ImageView ivEditPhoto;
    @BindView(R.id.tvUsePurpose) TextView tvUsePurpose;
    @BindView(R.id.rl_usepurpose) RelativeLayout rl_usepurpose;
    @BindView(R.id.ll_usepurpose) LinearLayout ll_usepurpose;

    /**
     * Latest profile reply, null until the first COLABO2_USER_PRFL_R002 response arrives. The
     * click handlers and putCertExtras read edit authority, user id, email and phone from it.
     */
    public TX_COLABO2_USER_PRFL_R002_RES userProfileResponse;
    /**
     * Holds the leave dialog's positive button so the checkbox listener can enable it. It is
     * replaced each time that dialog is built.
     */
    private View positiveButton;
    /**
     * Fixed tag handed to setFragmentTag, so every instance carries the same tag.
     */
    private final String tag = "MyProfileViewFragment";
    /**
     * Title views that receive the required marker. addRequiredLabels fills the list and
     * markRequiredLabels walks it.
     */
    private ArrayList<TextView> requiredLabels = new ArrayList<>();

    /**
     * Set in onViewCreated from getActivity and cast to MyProfileActivity throughout, so this
     * fragment works only inside that activity.
     */
    private Activity hostActivity;
    /**
     * The toast now on screen. Each new message cancels it first, so rapid taps replace the
     * message instead of queueing several.
     */
    private Toast currentToast;

    public MyProfileViewFragment() {
        super();
        setFragmentTag(tag);
    }

    /**
     * Signs out of the external provider that matches the stored login type, then runs the
     * app-level logout in finishLogout. Type "2" uses the Kakao user management logout and "3"
     * uses Google Sign-In. Any other value, including null, logs out at once. For the two
     * providers, the app-level logout waits for the provider's completion callback.
     */
    private void logoutByLoginType(String loginType) {
        if ("2".equals(loginType)) {
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    finishLogout();
                }
            });
        } else if ("3".equals(loginType)) {
            // The client is built from default sign-in options with email requested, and is used
            // here only for sign-out and revocation.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(hostActivity, gso);
            // Access is revoked only after signOut completes. onComplete fires whether a task
            // succeeded or failed, so finishLogout runs in either case once both steps end.
            mGoogleSignInClient.signOut().addOnCompleteListener(
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            mGoogleSignInClient.revokeAccess().addOnCompleteListener(
                                    new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            finishLogout();
                                        }
                                    }
                            );
                        }
                    }
            );
        } else {
            finishLogout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated layout in the inherited rootView field before binding, so the
        // ButterKnife fields resolve against this layout.
        rootView = inflater.inflate(R.layout.my_profile_view_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any toast still showing, so it does not outlive the view that raised it.
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * Only the photo edit icon is bound here. When Conf.CHECK_PROFILE_IMAGE_AUTH is on, the
     * server's edit authority decides, and PRFL_IMG_UPDATE_OFF or NO shows the authority message
     * and stops. Otherwise a non-empty PRFL_IMG_UPDATE_OFF extra on the host activity's intent
     * blocks the edit with the same message. Control reaches the host's editProfilePhoto only when
     * neither check blocks it. Exceptions are logged and swallowed.
     */
    @OnClick({R.id.ivEditPhoto})
    public void onViewClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.ivEditPhoto: {
                    if (Conf.CHECK_PROFILE_IMAGE_AUTH) {
                        if (userProfileResponse.getEditAuthority().equals("PRFL_IMG_UPDATE_OFF") || userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();
                            // The break leaves the switch and skips the editProfilePhoto call
                            // below.
                            break;
                        }

                    } else {
                        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("PRFL_IMG_UPDATE_OFF"))) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            break;
                        }
                    }

                    ((MyProfileActivity) hostActivity).editProfilePhoto();
                }
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Caches the host, sets the toolbar title, decides whether the complete button and the
     * premium-cancel row are visible, then starts the asynchronous profile load. The
     * guest-required decision runs right after the request is sent. Labels can therefore be marked
     * on the layout's static titles before any profile data is bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hostActivity = getActivity();

        ((MyProfileActivity) hostActivity).getToolbar().setTitle(R.string.SETTING_A_022);

        // The complete button is shown only when Conf.HIDE_COMPLETE_BUTTON is off and the host has
        // isGoMain set. Otherwise its visibility is left unchanged here.
        if (!Conf.HIDE_COMPLETE_BUTTON) {
            if (((MyProfileActivity) hostActivity).isGoMain) {
                PrintLog.printSingleLog("sds", "MyProfileViewFragment // onViewCreated // tv_Complete >> visible // isGoMain >> " + ((MyProfileActivity) hostActivity).isGoMain);
                ((MyProfileActivity) hostActivity).setCompleteButtonVisible(true);
            }
        }

        // 프리미엄일때만 버튼을 세팅해준다
        rlCancelPremium.setVisibility(View.GONE);
        // The row starts hidden and becomes visible only for the "P" buy status with
        // Conf.HIDE_PREMIUM_CANCEL off. Any other status, including null, keeps it hidden.
        String strPremimum = BizPref.Config.getBusinessBuyYn(hostActivity);
        if ("P".equals(strPremimum)) {
            rlCancelPremium.setVisibility(Conf.HIDE_PREMIUM_CANCEL ? View.GONE : View.VISIBLE);
        }


        PrintLog.printSingleLog("sds", "MyProfileViewFragment // onViewCreated // isEnterGuestRequiredProfile >> " + ((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile);
        // Returns at once; the fields are filled later, when msgTrRecv calls applyUserProfile.
        requestUserProfile();

        // If the host already has the guest-required flag, the labels are marked now. Otherwise
        // checkGuestRequiredProfile asks the server and may set the flag and mark the labels in
        // its callback.
        if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
            addRequiredLabels();
            markRequiredLabels();
        } else {
            checkGuestRequiredProfile();
        }
    }

    /**
     * Loads the photo URL stored in BizPref rather than reading the reply, so callers must store
     * the URL first, as applyUserProfile and the U002 handler do. The isAdded guard skips the load
     * while the fragment is detached, because Glide.with(this) needs an attached fragment. The
     * disk cache keeps the source data and the circle transform crops the image. The person icon
     * is shown while loading and on failure.
     */
    public void loadProfilePhoto() throws Exception {
        if (isAdded()) {
            Glide.with(this)
                    .load(BizPref.Config.getProfilePhoto(hostActivity))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(hostActivity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(ivMyPhoto);
        }
    }


    /**
     * Dispatches on the clicked view's id. Editable text fields open MyProfileUpdateFragment on
     * the back stack with a bundle of field_name, keyboard_type, max_length and the current value,
     * and add required_value true in guest-required mode. Outside guest mode, NO blocks the name
     * field, while PART or NO blocks the email, phone, company, team, position and company number
     * fields, each with the server's message in a toast. A return ends the method after a block,
     * while a break only leaves the switch. Exceptions are reported through ErrorUtils.showError.
     */
    public void onProfileFieldClick(View view) {
        try {
            MyProfileUpdateFragment fragment = new MyProfileUpdateFragment();
            Bundle bundle = new Bundle();
            int id = view.getId();

            switch (id) {
                // Only shows an informational dialog with a single button and logs an analytics
                // event; no transaction is sent from here.
                case R.id.rlCancelPremium: {
                    new MaterialDialog.Builder(hostActivity)
                            .content(R.string.SETTING_A_046)
                            .positiveText(R.string.ANOT_A_001)
                            .show();

                    GAUtils.sendEvent(hostActivity, GAEventsConstants.MYPROFILE.CANCEL_PREMIUM);
                }
                break;
                case R.id.rlName: {
                    // In guest-required mode the edit authority is not checked, so the field
                    // always opens with required_value set.
                    if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                        bundle.putBoolean("required_value", true);
                    } else {
                        if (userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            return;
                        }
                    }

                    // Limits differ by field: name and team use 50, email and company use 30,
                    // position uses 100, and the company phone passes none.
                    bundle.putString("field_name", getString(R.string.SETTING_A_031));
                    bundle.putString("keyboard_type", "name");
                    bundle.putInt("max_length", 50);
                    // The starting value is the displayed text, not the value in
                    // userProfileResponse, so the editor opens on what the user sees.
                    bundle.putString("value", ((TextView) findRootViewById(R.id.tvName)).getText().toString());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                }
                break;
                // On the fastbox subdomain this flow is unavailable, and the user only sees a
                // toast.
                case R.id.tvDropOutFlow: {
                    if ("fastbox".equals(BizPref.Config.getSubDomain(hostActivity))) {
                        UIUtils.CollaboToast.makeText(hostActivity, getString(R.string.HOME_A_063), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // The dialog is built instead of shown right away, so its positive button can
                    // be disabled until the confirmation checkbox is ticked.
                    MaterialDialog dialog = new MaterialDialog.Builder(hostActivity)
                            .customView(R.layout.config_leave_dialog, true)
                            .positiveText(R.string.SETTING_A_052)
                            .negativeText(R.string.ANOT_A_002)
                            .build();
                    positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                    positiveButton.setEnabled(false);

                    TextView tvDescription2 = (TextView) (dialog.getCustomView().findViewById(R.id.tv_leave_description2));
                    // The second description line follows the same Conf.HIDE_PREMIUM_CANCEL switch
                    // as the premium-cancel row.
                    tvDescription2.setVisibility(Conf.HIDE_PREMIUM_CANCEL ? View.GONE : View.VISIBLE);

                    ((CheckBox) dialog.getCustomView().findViewById(R.id.chk_leave)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // The positive button follows the checkbox state, so unticking the box
                            // disables it again.
                            positiveButton.setEnabled(b);
                        }
                    });

                    // Confirming sends COLABO2_USER_DELETE_001. Its reply in msgTrRecv runs the
                    // provider logout, so the local session ends only after the server answers.
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            msgTrSend("COLABO2_USER_DELETE_001");
                        }
                    });

                    dialog.show();

                    // The analytics event is sent when the dialog opens, not when deletion is
                    // confirmed.
                    GAUtils.sendEvent(hostActivity, GAEventsConstants.MYPROFILE.DROP_OUT);
                }
                break;
                case R.id.rlEmail: {
                    if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                        bundle.putBoolean("required_value", true);
                    } else {
                        if (userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            return;
                        }
                    }

                    // When the user id equals the email address, the email cannot be changed here:
                    // a toast explains and the break skips the editor. This check also runs in
                    // guest-required mode.
                    if (userProfileResponse.getUserId().equals(userProfileResponse.getEmail())) {
                        if (currentToast != null) {
                            currentToast.cancel();
                        }
                        currentToast = UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.SETTING_A_049), Toast.LENGTH_SHORT);
                        currentToast.show();

                        break;
                    }

                    bundle.putString("field_name", getString(R.string.SETTING_A_050));
                    bundle.putString("keyboard_type", "text");
                    bundle.putInt("max_length", 30);
                    bundle.putString("value", ((TextView) findRootViewById(R.id.tvEmail)).getText().toString());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                }
                break;
                case R.id.rlCellPhoneNo: {
                    if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                        bundle.putBoolean("required_value", true);
                    } else {
                        if (userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            return;
                        }
                    }

                    // Phone changes go through certification instead of the text editor. The
                    // activity is started from the host, so the result with request code 2 reaches
                    // the host activity's onActivityResult, not this fragment.
                    Intent intent = new Intent(getActivity(), CertCellPhoneActivity.class);
                    putCertExtras(intent);

                    // A non-empty current number puts the re-certification fragment's tag in the
                    // "fragment" extra. An empty number leaves that extra out.
                    if (!TextUtils.isEmpty(tvCellPhoneNo.getText())) {
                        intent.putExtra("fragment", new InputPhoneNumberReCertificationFragment().getFragmentTag());
                    }
                    hostActivity.startActivityForResult(intent, 2);
                }
                break;
                // The company name takes one of three paths. Guest-required mode falls through to
                // the shared editor code with required_value set. A buy status that
                // CommonUtil.isUnrestricted accepts opens the editor at once, with no authority
                // check. Otherwise PART or NO blocks with the server message, and any status other
                // than "P" shows a separate toast and skips the editor.
                case R.id.rlCompanyName: {
                    if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                        bundle.putBoolean("required_value", true);

                    } else if (CommonUtil.isUnrestricted(BizPref.Config.getBusinessBuyYn(hostActivity))) {
                        bundle.putString("field_name", getString(R.string.SETTING_A_037));
                        bundle.putString("keyboard_type", "text");
                        bundle.putInt("max_length", 30);
                        bundle.putString("value", ((TextView) findRootViewById(R.id.tvCompanyName)).getText().toString());
                        fragment.setArguments(bundle);
                        replaceFragmentWithBackStack(getActivity(), fragment, true);
                        break;
                    } else {
                        if (userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            return;
                        }

                        // Reached only for restricted statuses that passed the authority check. A
                        // status of "P" continues to the editor below, and any other value stops
                        // here.
                        if (!"P".equals(BizPref.Config.getBusinessBuyYn(getActivity()))) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.SETTING_A_051), Toast.LENGTH_SHORT);
                            currentToast.show();

                            break;
                        }
                    }

                    bundle.putString("field_name", getString(R.string.SETTING_A_037));
                    bundle.putString("keyboard_type", "text");
                    bundle.putInt("max_length", 30);
                    bundle.putString("value", ((TextView) findRootViewById(R.id.tvCompanyName)).getText().toString());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                }
                break;
                case R.id.rlTeamName: {
                    if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                        bundle.putBoolean("required_value", true);
                    } else {
                        if (userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            return;
                        }
                    }

                    bundle.putString("field_name", getString(R.string.SETTING_A_039));
                    bundle.putString("keyboard_type", "text");
                    bundle.putInt("max_length", 50);
                    bundle.putString("value", ((TextView) findRootViewById(R.id.tvTeamName)).getText().toString());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                }
                break;
                case R.id.rlPositionName: {
                    if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                        bundle.putBoolean("required_value", true);
                    } else {
                        if (userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) {
                            if (currentToast != null) {
                                currentToast.cancel();
                            }
                            currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                            currentToast.show();

                            return;
                        }
                    }


                    bundle.putString("field_name", getString(R.string.SETTING_A_041));
                    bundle.putString("keyboard_type", "text");
                    bundle.putInt("max_length", 100);
                    bundle.putString("value", ((TextView) findRootViewById(R.id.tvPositionName)).getText().toString());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                }
                break;

                // The company number has no guest-required branch, so authority is checked even in
                // guest mode. It passes the raw number and its country code from
                // userProfileResponse as value and value2, not the formatted displayed text.
                case R.id.rlCompanyNo:
                    if (userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) {
                        if (currentToast != null) {
                            currentToast.cancel();
                        }
                        currentToast = UIUtils.CollaboToast.makeText(getActivity(), userProfileResponse.getEditAuthorityMessage(), Toast.LENGTH_SHORT);
                        currentToast.show();

                        return;
                    }
                    bundle.putString("field_name", getString(R.string.SETTING_A_043));
                    bundle.putString("keyboard_type", "phone");
                    bundle.putString("value", userProfileResponse.getCompanyPhone());
                    bundle.putString("value2", userProfileResponse.getCompanyPhoneCountryCode());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                    break;

                // The use-purpose field has no authority check and no required flag.
                case R.id.tvUsePurpose: {
                    bundle.putString("field_name", getString(R.string.SETTING_A_144));
                    bundle.putString("keyboard_type", "name");
                    bundle.putInt("max_length", 30);
                    bundle.putString("value", ((TextView) findRootViewById(R.id.tvUsePurpose)).getText().toString());
                    fragment.setArguments(bundle);
                    replaceFragmentWithBackStack(getActivity(), fragment, true);
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Appends " *" with a colored span to each label in requiredLabels, but only while the host's
     * guest-required flag is set. For a title "Name" of length 4, the new text "Name *" has length
     * 6, and the span covers positions 4 to 6, coloring only the space and the asterisk. Labels
     * that already end in "*" are skipped. Repeated calls from applyUserProfile and the guest
     * check, or a label listed twice, therefore never add a second marker.
     */
    private void markRequiredLabels() {
        try {
            if (((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile) {
                for (TextView textView : requiredLabels) {
                    PrintLog.printSingleLog("sds", "textView.getText() 1 >> " + textView.getText());
                    if (!textView.getText().toString().endsWith("*")) {
                        String textView1 = textView.getText().toString();
                        String textView2 = textView1 + " *";
                        PrintLog.printSingleLog("sds", "label >> " + textView2);
                        Spannable str = new SpannableString(textView.getText().toString() + " *");

                        final int color = Color.parseColor("#fc0d1b");
                        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                        // The span start is read before setText replaces the text, so it equals
                        // the original label length.
                        str.setSpan(fcs, textView.getText().length(), textView2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(str, TextView.BufferType.SPANNABLE);
                        PrintLog.printSingleLog("sds", "textView.getText() 2 >> " + textView.getText());
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Fills Extra_Cert with the profile phone, reduced by Convert.getNumber, and a nation code,
     * then copies its bundle into the intent. If any step throws, the exception is logged and the
     * intent gets none of these extras.
     */
    private void putCertExtras(Intent intent) {
        try {
            Extra_Cert extraCert = new Extra_Cert(hostActivity);

            extraCert.params.setCellPhoneNo(Convert.getNumber(userProfileResponse.getCellPhoneNo()));

            String nationCode; // 국가번호(국가구분 코드 + 국가번호)
            PrintLog.printSingleLog("sds", "userPrflResMsg.getCLPH_NTNL_CD() >> " + userProfileResponse.getCLPH_NTNL_CD());

            // The profile's code is used only when it is non-empty and at least four characters
            // long. Null, empty or shorter values fall back to KR_82.
            if (!TextUtils.isEmpty(userProfileResponse.getCLPH_NTNL_CD()) && userProfileResponse.getCLPH_NTNL_CD().length() >= 4) {
                nationCode = userProfileResponse.getCLPH_NTNL_CD();
            } else {
                nationCode = "KR_82";
            }

            extraCert.params.setNationCode(nationCode);
            intent.putExtras(extraCert.getBundle());
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Starts the two-step profile request in msgTrSend; the result arrives later in msgTrRecv.
     */
    public void requestUserProfile() {
        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    /**
     * Does nothing until a reply has been stored. It first writes name, email, formatted phone and
     * photo URL into BizPref, then reloads the photo and binds the views, so binders that read
     * BizPref see the new values. It then re-marks the required labels and sets the visibility of
     * the leave entry, the phone row and the photo edit icon. Exceptions are reported through
     * ErrorUtils.
     */
    private void applyUserProfile() {
        if (userProfileResponse == null) {
            return;
        }

        try {
            BizPref.Config.setEncryptedUserNm(hostActivity, userProfileResponse.getUserName());
            BizPref.Config.setEmail(hostActivity, userProfileResponse.getEmail());
            BizPref.Config.setEncryptedClphNo(hostActivity, FormatUtil.formatPhoneNumber(userProfileResponse.getCellPhoneNo(), userProfileResponse.getCLPH_NTNL_CD()));
            BizPref.Config.setProfilePhoto(hostActivity, userProfileResponse.getProfilePhoto());
            loadProfilePhoto();

            bindUserName();
            bindEmail();
            bindCellPhoneNo();
            bindCompanyInfo();
            markRequiredLabels();

            // The leave entry appears only when the server's leave flag is exactly "Y". Its text
            // depends on Conf.HIDE_PREMIUM_CANCEL.
            tvDropOutFlow.setVisibility("Y".equals(userProfileResponse.getLeaveYn()) ? View.VISIBLE : View.GONE);
            tvDropOutFlow.setText(Conf.HIDE_PREMIUM_CANCEL ? R.string.SETTING_A_176 : R.string.SETTING_A_047);
            // The phone row's visibility depends only on Conf.HIDE_PHONE_NUMBER, not on edit
            // authority.
            rlCellPhoneNo.setVisibility(Conf.HIDE_PHONE_NUMBER ? View.GONE : View.VISIBLE);

            // The photo edit icon is hidden only when authority is PART or NO and
            // Conf.HIDE_PHONE_NUMBER is also on. Nothing here makes it visible again.
            if ((userProfileResponse.getEditAuthority().equals("PART") || userProfileResponse.getEditAuthority().equals("NO")) && Conf.HIDE_PHONE_NUMBER) {
                ivEditPhoto.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Sends COLABO2_BUY_R001 with the stored user id and registration time, then acts on the
     * reply. The reply data is not parsed; the callback reads the function deploy list from
     * BizPref instead. A non-empty GUEST_INPUT_REQUIRED value sets the host's guest-required flag,
     * gathers the title labels and marks them, while an empty value leaves the flag as it was.
     * Exceptions in building or handling are only logged.
     */
    private void checkGuestRequiredProfile() {
        try {
            PrintLog.printSingleLog("sds", "checkEnterGuestRequiredProfile // isEnterGuestRequiredProfile >> " + ((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile);

            TX_COLABO2_BUY_R001_REQ tx_colabo2_user_prfl_r002_req = new TX_COLABO2_BUY_R001_REQ(hostActivity, "COLABO2_BUY_R001");
            tx_colabo2_user_prfl_r002_req.setUserId(BizPref.Config.getUserId(hostActivity));
            tx_colabo2_user_prfl_r002_req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));

            new ComTran(hostActivity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object trdata) {
                    super.msgTrRecv(trcode, trdata);
                    try {
                        FUNC_DEPLOY_LIST list = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(hostActivity));
                        PrintLog.printSingleLog("sds", "requestBuyR001 // getGUEST_INPUT_REQUIRED >> " + list.getGUEST_INPUT_REQUIRED());

                        if (!TextUtils.isEmpty(list.getGUEST_INPUT_REQUIRED())) {
                            ((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile = true;
                            addRequiredLabels();
                            markRequiredLabels();

                            PrintLog.printSingleLog("sds", "requestBuyR001 // isEnterGuestRequiredProfile 1 >> " + ((MyProfileActivity) hostActivity).isEnterGuestRequiredProfile);
                        }

                    } catch (Exception error) {
                        PrintLog.printException(getClass().getCanonicalName(), error);
                    }
                }
            }).requestWithCommonUrl("COLABO2_BUY_R001", tx_colabo2_user_prfl_r002_req.getSendMessage(), true);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Wraps one media id in a JSON array holding a single object keyed SAVE_FILE_NM; for example,
     * id "abc" gives [{"SAVE_FILE_NM":"abc"}].
     */
    private JSONArray buildSaveFileList(String mediaId) throws Exception {
        JSONArray saveFileList = new JSONArray();

        JSONObject jsonFileObject = new JSONObject();
        jsonFileObject.put("SAVE_FILE_NM", mediaId);
        saveFileList.put(jsonFileObject);

        return saveFileList;
    }

    /**
     * Shows company, department and position as returned. The company number is formatted together
     * with its country code by FormatUtil.
     */
    private void bindCompanyInfo() throws Exception {
        tvCompanyName.setText(userProfileResponse.getCompanyName());
        tvTeamName.setText(userProfileResponse.getDepartment());
        tvPositionName.setText(userProfileResponse.getPosition());
        tvCompanyNo.setText(FormatUtil.formatPhoneNumber(userProfileResponse.getCompanyPhone(), userProfileResponse.getCompanyPhoneCountryCode()));
    }

    private void bindEmail() throws Exception {
        tvEmail.setText(userProfileResponse.getEmail());
    }

    /**
     * Two numbers are shown: the registered number, read back from BizPref and formatted by
     * Convert.PhoneNum, and the profile's own number, formatted with its nation code.
     * isRequiredInfoFilled checks only the second.
     */
    private void bindCellPhoneNo() throws Exception {
        tvRegisterCellPhoneNo.setText(Convert.PhoneNum.formatPhoneNum(BizPref.Config.getClphNo(hostActivity)));
        tvCellPhoneNo.setText(FormatUtil.formatPhoneNumber(userProfileResponse.getCellPhoneNo(), userProfileResponse.getCLPH_NTNL_CD()));
    }

    /**
     * The name comes from BizPref, not from the reply, and fills both the header name and the name
     * field.
     */
    private void bindUserName() throws Exception {
        String userName = BizPref.Config.getUserName(hostActivity);

        tvUserName.setText(userName);
        tvName.setText(userName);
    }


    /* BizInterface 구현 - start #################################################################################################. */
    @Override
    public void msgTrSend(String trcode) {
        // Builds and sends the request for each supported trcode. Unknown codes are ignored, and
        // exceptions go to ErrorUtils. Transactions sent with this as the callback reply through
        // msgTrRecv.
        try {
            // Profile loading takes two steps. FLOW_CUR_TIME_R001 is sent first, and its reply
            // decides how COLABO2_USER_PRFL_R002 is built, so the profile request never goes out
            // before that reply arrives.
            if (trcode.equals("COLABO2_USER_PRFL_R002")) {
                TxMessage tx_flow_cur_time_r001_req = new TX_FLOW_CUR_TIME_R001_REQ(hostActivity, "FLOW_CUR_TIME_R001");
                new ComTran(hostActivity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object trdata) {
                        super.msgTrRecv(trcode, trdata);
                        try {
                            TX_FLOW_CUR_TIME_R001_RES tx_flow_cur_time_r001_res = new TX_FLOW_CUR_TIME_R001_RES(hostActivity, trdata, "FLOW_CUR_TIME_R001");
                            TX_COLABO2_USER_PRFL_R002_REQ userPrflReqMsg = new TX_COLABO2_USER_PRFL_R002_REQ(hostActivity, "COLABO2_USER_PRFL_R002");

                            // An empty key sends user id, registration time and search id as plain
                            // fields. Otherwise an AES key is derived from the returned key, the
                            // same three fields go out as hybrid-encrypted data from
                            // buildEncryptedUserParams, and the encrypt type is set to RSA.
                            if (TextUtils.isEmpty(tx_flow_cur_time_r001_res.getKey())) {
                                userPrflReqMsg.setUserId(BizPref.Config.getUserId(hostActivity));
                                userPrflReqMsg.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
                                userPrflReqMsg.setSrchUserId(BizPref.Config.getUserId(hostActivity));
                            } else {
                                SecretKey aesKey = AES256Util.generateKey(tx_flow_cur_time_r001_res.getKey());

                                userPrflReqMsg.setEncryptType("RSA");
                                userPrflReqMsg.setEncryptedData(buildEncryptedUserParams(aesKey, tx_flow_cur_time_r001_res.getKey()));
                            }

                            // The profile request uses this fragment as its callback, so its reply
                            // lands in msgTrRecv; the time request used an anonymous adapter
                            // instead.
                            new ComTran(hostActivity, MyProfileViewFragment.this).requestWithCommonUrl("COLABO2_USER_PRFL_R002", userPrflReqMsg.getSendMessage(), true);
                        } catch (Exception e) {
                            ErrorUtils.showError(hostActivity, "오류가 발생하였습니다", e);
                        }
                    }
                }).requestWithCommonUrl("FLOW_CUR_TIME_R001", tx_flow_cur_time_r001_req.getSendMessage(), false);
            } else if (trcode.equals("COLABO2_USER_PRFL_U002")) {
                // The reply to this update stores the returned photo URL and reloads the image in
                // msgTrRecv.
                TX_COLABO2_USER_PRFL_U002_REQ tx_colabo2_user_prfl_u002_req = new TX_COLABO2_USER_PRFL_U002_REQ(hostActivity, trcode);
                tx_colabo2_user_prfl_u002_req.setUserId(BizPref.Config.getUserId(hostActivity));
                tx_colabo2_user_prfl_u002_req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
                tx_colabo2_user_prfl_u002_req.setFileList(buildSaveFileList(""));

                new ComTran(hostActivity, this).requestWithCommonUrl(trcode, tx_colabo2_user_prfl_u002_req.getSendMessage(), true);
            } else if (trcode.equals("COLABO2_USER_DELETE_001")) {
                TX_COLABO2_USER_DELETE_001_REQ tx_colabo2_user_delete_001_req = new TX_COLABO2_USER_DELETE_001_REQ(hostActivity, trcode);
                tx_colabo2_user_delete_001_req.setUserId(BizPref.Config.getUserId(hostActivity));
                tx_colabo2_user_delete_001_req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
                tx_colabo2_user_delete_001_req.setSrchUserId(BizPref.Config.getUserId(hostActivity));

                // Unlike the other transactions, deletion is sent with request rather than
                // requestWithCommonUrl.
                new ComTran(hostActivity, this).request(trcode, tx_colabo2_user_delete_001_req.getSendMessage());
            } else if (trcode.equals("COLABO2_FCM_PUSH_D001")) {
                TX_COLABO2_FCM_PUSH_D001_REQ tx_colabo2_fcm_push_d001_req = new TX_COLABO2_FCM_PUSH_D001_REQ(hostActivity, trcode);

                tx_colabo2_fcm_push_d001_req.setUserId(BizPref.Config.getUserId(hostActivity));
                tx_colabo2_fcm_push_d001_req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
                tx_colabo2_fcm_push_d001_req.setFcmToken(BizPref.Config.getFcmToken(hostActivity));

                // msgTrRecv has no branch for the push-delete or logout codes, so their replies
                // are not acted on here.
                new ComTran(hostActivity, this).requestWithCommonUrl(trcode, tx_colabo2_fcm_push_d001_req.getSendMessage(), false);
            } else if (trcode.equals("COLABO2_LOGOUT_R001")) {
                TX_COLABO2_LOGOUT_R001_REQ tx_colabo2_logout_r001_req = new TX_COLABO2_LOGOUT_R001_REQ(hostActivity, trcode);

                tx_colabo2_logout_r001_req.setUserId(BizPref.Config.getUserId(hostActivity));
                tx_colabo2_logout_r001_req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));

                new ComTran(hostActivity, this).requestWithCommonUrl(trcode, tx_colabo2_logout_r001_req.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Runs the app-wide logout with the host's getCollabo value. It is reached only from
     * logoutByLoginType, through a provider callback or its fallback branch.
     */
    private void finishLogout() {
        LogoutUtils.INSTANCE.logout(hostActivity, ((MyProfileActivity) hostActivity).getCollabo());
    }

    @Override
    public void msgTrRecv(String trcode, Object trdata) {
        // Routes replies by trcode. A profile reply replaces userProfileResponse before
        // applyUserProfile reads it. An update reply stores the new photo URL in BizPref and
        // reloads the image. A delete reply reads the login type and signs out of the matching
        // provider. Other codes are ignored, and exceptions go to ErrorUtils.
        try {
            if (trcode.equals("COLABO2_USER_PRFL_R002")) {
                userProfileResponse = new TX_COLABO2_USER_PRFL_R002_RES(hostActivity, trdata, trcode);
                applyUserProfile();

            } else if (trcode.equals("COLABO2_USER_PRFL_U002")) {
                TX_COLABO2_USER_PRFL_U002_RES tx_colabo2_user_prfl_u002_res = new TX_COLABO2_USER_PRFL_U002_RES(hostActivity, trdata, trcode);
                BizPref.Config.setProfilePhoto(hostActivity, tx_colabo2_user_prfl_u002_res.getProfilePhoto());
                loadProfilePhoto();
            } else if (trcode.equals("COLABO2_USER_DELETE_001")) {
                // The login type is read from BizPref when the reply arrives, not from the reply
                // data.
                String loginType = BizPref.Config.getLoginType(hostActivity);
                logoutByLoginType(loginType);
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Cancelled transactions are ignored, so the screen keeps its current contents.
     */
    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrError(String trcode) throws Exception {

    }

    /* BizInterface 구현 - end #################################################################################################. */
    public boolean isRequiredInfoFilled() {
        // True only when the name, email, phone, company, team and position texts are all
        // non-empty. Whitespace counts as filled, because TextUtils.isEmpty checks only for null
        // or zero length. The phone is read from its bound field and the others through
        // findRootViewById.
        return !TextUtils.isEmpty(((TextView) findRootViewById(R.id.tvName)).getText().toString())
                && !TextUtils.isEmpty(((TextView) findRootViewById(R.id.tvEmail)).getText().toString())
                && !TextUtils.isEmpty(tvCellPhoneNo.getText().toString())
                && !TextUtils.isEmpty(((TextView) findRootViewById(R.id.tvCompanyName)).getText().toString())
                && !TextUtils.isEmpty(((TextView) findRootViewById(R.id.tvTeamName)).getText().toString())
                && !TextUtils.isEmpty(((TextView) findRootViewById(R.id.tvPositionName)).getText().toString());
    }

    /**
     * Packs USER_ID, RGSN_DTTM and SRCH_USER_ID into a JSON object, then encrypts it with
     * RSAUtil.encryptJsonHybrid using the AES key and the server-supplied key. Any failure is
     * rethrown as IllegalStateException. The caller's catch reports it through ErrorUtils, and the
     * profile request is then not sent.
     */
    private String buildEncryptedUserParams(SecretKey aesKey, String publicKeyValue) {
        try {
            JSONObject userParams = new JSONObject();
            userParams.put("USER_ID", BizPref.Config.getUserId(hostActivity));
            userParams.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(hostActivity));
            userParams.put("SRCH_USER_ID", BizPref.Config.getUserId(hostActivity));

            String encryptedParams = RSAUtil.encryptJsonHybrid(userParams, aesKey, publicKeyValue);

            return encryptedParams;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the six title views that markRequiredLabels decorates, in display order.
     */
    private void addRequiredLabels() {
        requiredLabels.add(tvTitleName);
        requiredLabels.add(tvTitleEmail);
        requiredLabels.add(tvTitleCellPhoneNo);
        requiredLabels.add(tvTitleCompanyName);
        requiredLabels.add(tvTitleTeamName);
        requiredLabels.add(tvTitlePositionName);
    }
}
