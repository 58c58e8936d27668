/*
 * Shows the signed-in user's profile, lets the user edit its fields and photo, and handles
 * withdrawing from the service. Profile values live in BizPref.Config: the screen draws from those
 * preferences, and server responses and ProfileEvent messages write into them before
 * refreshProfileView redraws. Loading runs as two chained server calls: a time call whose key
 * decides whether the profile request is encrypted, then the profile fetch itself. Photo changes
 * go from the gallery through a UCrop square crop, are Base64-encoded and uploaded. Withdrawal
 * deletes the account on the server, then signs out through the provider matching the stored login
 * type.
 */
package com.brilalin.bizplay.collabo.config;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.otto.ConfigProvider;
import com.brilalin.bizplay.collabo.otto.event.ProfileEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_DELETE_001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.util.Convert;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity holding the profile edit permission and last profile response in fields, filled
 * asynchronously by loadProfile and read by the click handlers and refreshProfileView.
 */
public class ConfigProfileSetting extends BaseActivity {

    /**
     * Name of the file in the app cache directory that both the camera and gallery paths use as
     * the crop destination.
     */
    private final String cropImageFileName = "SampleCropImage.jpeg";
    private final int requestCodeGallery = 1;
    private final int requestCodeSecond = 2;
    private final int requestCodePermission = 3;
    /**
     * Upper bound in pixels for each side of the cropped image; with the 1:1 aspect ratio the
     * result is at most 1024 by 1024.
     */
    private final int maxCropSize = 1024;
    /**
     * Set in the photo option dialog before the picker opens, and later read by startCrop as the
     * UCrop output target, so a crop only works after that dialog step.
     */
    private Uri cropOutputUri;
    /**
     * Null until the profile fetch succeeds; refreshProfileView keeps the withdrawal link hidden
     * while it is null.
     */
    public TX_COLABO2_USER_PRFL_R002_RES profileResponse;
    /**
     * Message the server sends with the edit permission; it is shown as a toast whenever an edit
     * is refused.
     */
    private String statusMessage;
    /**
     * Edit permission from the server; the value "PART" blocks field and photo edits. It is null
     * until loading finishes, so edits are allowed before the response arrives.
     */
    private String profileStatus;
    /**
     * Kept in a field so the checkbox listener can enable or disable the dialog's confirm button.
     */
    private View leaveConfirmButton;

    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.ivMyPhoto) ImageView ivMyPhoto;

    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.llProfile) LinearLayout llProfile;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.tvCellPhone) TextView tvCellPhone;
    @BindView(R.id.tvCompany) TextView tvCompany;
    @BindView(R.id.tvDepartment) TextView tvDepartment;
    @BindView(R.id.tvPosition) TextView tvPosition;
    @BindView(R.id.tvCompanyNumber) TextView tvCompanyNumber;
    @BindView(R.id.tvDropOutFlow) TextView tvDropOutFlow;

    @BindView(R.id.tvNameAstric) TextView tvNameAstric;
    @BindView(R.id.tvMailAstric) TextView tvMailAstric;
    @BindView(R.id.tvPhoneAstric) TextView tvPhoneAstric;


    /**
     * Opens ConfigProfileUpdate for the tapped field, passing its title, current stored value and
     * a length limit. Every case first checks the edit permission and returns with the server
     * message when it is "PART".
     */
    @OnClick({R.id.llName, R.id.llEmail, R.id.llCellphone, R.id.llCompany,
            R.id.llDepartment, R.id.llPosition,
            R.id.llCompanyNumber})
    public void onViewClick(View view) {
        // Built before the switch and filled with extras per case; the two phone cases also pass
        // the country code as CODE.
        Intent intent = new Intent(this, ConfigProfileUpdate.class);

        switch (view.getId()) {
            case R.id.llName:
                // Refusal path: the toast shows statusMessage and no editor opens.
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.SETTING_A_031));
                intent.putExtra("VALUE", BizPref.Config.getUserName(this));
                // Length limits differ by field: 20 for the name, 30 for email and text fields,
                // 100 for the two phone numbers.
                intent.putExtra("MAX_LENGTH", 20);
                break;

            case R.id.llCellphone:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.SETTING_A_034));
                intent.putExtra("VALUE", BizPref.Config.getClphNo(this));
                // CODE is the stored country code of the cell phone, so the editor can show the
                // number together with its prefix.
                intent.putExtra("CODE", BizPref.Config.getClphNtnlCd(this));
                intent.putExtra("MAX_LENGTH", 100);
                break;

            case R.id.llEmail:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.SETTING_A_050));
                intent.putExtra("VALUE", BizPref.Config.getEmail(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llCompany:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.SETTING_A_037));
                intent.putExtra("VALUE", BizPref.Config.getBsnnNm(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llDepartment:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.SETTING_A_039));
                intent.putExtra("VALUE", BizPref.Config.getDvsnNm(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llPosition:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.text_jobtitle));
                intent.putExtra("VALUE", BizPref.Config.getJbclNm(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llCompanyNumber:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                intent.putExtra("TITLE", getString(R.string.SETTING_A_043));
                intent.putExtra("VALUE", BizPref.Config.getCmpnNo(this));
                intent.putExtra("CODE", BizPref.Config.getCmpnNtnlCd(this));
                intent.putExtra("MAX_LENGTH", 100);
                break;
        }
        // Only reached after a case breaks; the refusal cases return before this call.
        startActivity(intent);
    }

    /**
     * Binds views first, because both later steps touch bound views, then registers for events,
     * starts loading, and sets up the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.config_profile_setting);
        // ButterKnife must bind before refreshProfileView runs inside setupToolbar, or the bound
        // TextViews would still be null.
        ButterKnife.bind(this);

        // Registration comes before loading so ProfileEvent posts reach updateProfile for the
        // whole life of the screen.
        registerAndLoadProfile();
        // Draws cached preference values at once, before the network load completes and redraws.
        setupToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Handles both the photo edit icon and the withdrawal link; the photo path respects the edit
     * permission, while withdrawal does not check it.
     */
    @OnClick({R.id.ivEditPhoto, R.id.tvDropOutFlow})
    public void onEditProfilePhoto(View view) { // 프로필사진 편집(플로탈퇴도 여기서 처리)
        switch (view.getId()) {

            case R.id.tvDropOutFlow:    // 탈퇴처리
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.config_leave_dialog, true)
                        .positiveText(R.string.SETTING_A_052)
                        .negativeText(R.string.ANOT_A_002)
                        .build();
                // The confirm button starts disabled and only the checkbox in the custom layout
                // enables it, so the user must tick the confirmation before withdrawing.
                leaveConfirmButton = dialog.getActionButton(DialogAction.POSITIVE);
                leaveConfirmButton.setEnabled(false);
                View layout = dialog.getCustomView();
                CheckBox chkLeave = layout.findViewById(R.id.chk_leave);
                // Keeps the confirm button's enabled state equal to the checkbox state, so
                // unticking disables it again.
                chkLeave.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        leaveConfirmButton.setEnabled(isChecked);
                    }
                });
                // Confirming the dialog starts the server-side deletion in withdrawUser.
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        withdrawUser();
                    }
                });
                dialog.show();
                break;

            // Photo editing is refused with the server message under "PART", like the field edits.
            case R.id.ivEditPhoto:
                if ("PART".equals(profileStatus)) {
                    UIUtils.CollaboToast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                showPhotoOptionDialog();
                break;
        }
    }

    /**
     * Unregisters from the bus that registerAndLoadProfile registered on, so no ProfileEvent
     * reaches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfigProvider.getInstance().unregister(this);
    }

    /**
     * Continues to the gallery once storage permission is granted; a denial leaves the screen
     * unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the request code, a non-empty result array and a first result of 0, which is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == requestCodePermission && grantResults.length > 0 && grantResults[0] == 0) {
            openGallery();
        }
    }

    /**
     * Bus subscriber for edits saved by the update screen: it stores the new value under the
     * preference selected by event.type, then redraws.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Subscribe
    public void updateProfile(ProfileEvent event) {
        // Types 0 to 6 map to name, email, cell phone, company, department, position and company
        // phone; any other type stores nothing but still triggers a redraw.
        switch (event.type) {
            case 0:
                BizPref.Config.setEncryptedUserNm(this, event.value);
                break;

            case 1:
                BizPref.Config.setEmail(this, event.value);
                break;

            case 2:
                BizPref.Config.setClphNtnlCd(this, event.code);
                BizPref.Config.setEncryptedClphNo(this, event.value);
                break;

            case 3:
                BizPref.Config.setBsnnNm(this, event.value);
                break;

            case 4:
                BizPref.Config.setDvsnNm(this, event.value);
                break;

            case 5:
                BizPref.Config.setJbclNm(this, event.value);
                break;

            case 6:
                BizPref.Config.setCmpnNtnlCd(this, event.code);
                BizPref.Config.setCmpnNo(this, event.value);
                break;
        }

        // Redraws from preferences, so the screen shows the value just stored without a new server
        // fetch.
        refreshProfileView();
    }


    /**
     * Sends the account deletion request with the stored user id as both requester and search
     * target, then logs out when the reply arrives.
     */
    private void withdrawUser() {
        TX_COLABO2_USER_DELETE_001_REQ tx;
        try {
            tx = new TX_COLABO2_USER_DELETE_001_REQ(this, "COLABO2_USER_DELETE_001");
            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            tx.setSrchUserId(BizPref.Config.getUserId(this));

            // The callback does not read the reply data; any received response leads to logout.
            new ComTran(ConfigProfileSetting.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String argTrCode, Object aData) {
                    super.msgTrRecv(argTrCode, aData);
                    // Logout is chosen by the stored login type, so the matching external sign-in
                    // is closed as well.
                    logoutByLoginType(BizPref.Config.getLoginType(ConfigProfileSetting.this));
                }
            }).request("COLABO2_USER_DELETE_001", tx.getSendMessage());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Runs two requests in sequence: the time call comes first, and its reply supplies the key the
     * profile request needs, so the second request is built inside the first callback.
     */
    private void loadProfile() {
        try {
            // The time request is sent with false as the third argument, while the profile request
            // uses true.
            TX_FLOW_CUR_TIME_R001_REQ timeTx = new TX_FLOW_CUR_TIME_R001_REQ(this, "FLOW_CUR_TIME_R001");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String argTrCode, Object aData) {
                    super.msgTrRecv(argTrCode, aData);
                    try {
                        TX_FLOW_CUR_TIME_R001_RES timeRes = new TX_FLOW_CUR_TIME_R001_RES(ConfigProfileSetting.this, aData, "FLOW_CUR_TIME_R001");

                        TX_COLABO2_USER_PRFL_R002_REQ profileReq = new TX_COLABO2_USER_PRFL_R002_REQ(ConfigProfileSetting.this, "COLABO2_USER_PRFL_R002");
                        // With a key, the user fields go out encrypted in one payload with encrypt
                        // type "RSA"; with an empty or null key they go out as plain fields.
                        if (!TextUtils.isEmpty(timeRes.getKey())) {
                            // The AES key is derived from the returned key string, and
                            // buildEncryptedUserInfo also receives that same string as its RSA key
                            // argument.
                            SecretKey key = AES256Util.generateKey(timeRes.getKey());
                            profileReq.setEncryptType("RSA");
                            profileReq.setEncryptedData(buildEncryptedUserInfo(key, timeRes.getKey()));
                        } else {
                            // Plain fallback with the same three values the encrypted payload
                            // holds: user id, registration value, and the user id again as the
                            // search target.
                            profileReq.setUserId(BizPref.Config.getUserId(ConfigProfileSetting.this));
                            profileReq.setRgsnDttm(BizPref.Config.getRgsnDttm(ConfigProfileSetting.this));
                            profileReq.setSrchUserId(BizPref.Config.getUserId(ConfigProfileSetting.this));
                        }

                        // Nested callback; it runs only after the time reply has been handled and
                        // the profile request built.
                        new ComTran(ConfigProfileSetting.this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String argTrCode, Object data) {
                                super.msgTrRecv(argTrCode, data);
                                try {
                                    TX_COLABO2_USER_PRFL_R002_RES profileRes = new TX_COLABO2_USER_PRFL_R002_RES(ConfigProfileSetting.this, data, argTrCode);

                                    // Each profile field goes into preferences first, because
                                    // refreshProfileView and the edit screens read from there, not
                                    // from the response.
                                    BizPref.Config.setProfilePhoto(ConfigProfileSetting.this, profileRes.getProfilePhoto());
                                    BizPref.Config.setEncryptedUserNm(ConfigProfileSetting.this, profileRes.getUserName());
                                    BizPref.Config.setEmail(ConfigProfileSetting.this, profileRes.getEmail());
                                    BizPref.Config.setClphNtnlCd(ConfigProfileSetting.this, profileRes.getCLPH_NTNL_CD());
                                    BizPref.Config.setEncryptedClphNo(ConfigProfileSetting.this, profileRes.getCellPhoneNo());
                                    BizPref.Config.setBsnnNm(ConfigProfileSetting.this, profileRes.getCompanyName());
                                    BizPref.Config.setDvsnNm(ConfigProfileSetting.this, profileRes.getDepartment());
                                    BizPref.Config.setJbclNm(ConfigProfileSetting.this, profileRes.getPosition());
                                    BizPref.Config.setCmpnNtnlCd(ConfigProfileSetting.this, profileRes.getCompanyPhoneCountryCode());
                                    BizPref.Config.setCmpnNo(ConfigProfileSetting.this, profileRes.getCompanyPhone());
                                    BizPref.Config.setCmpnTlphNo(ConfigProfileSetting.this, profileRes.getProfileSubInfo());
                                    BizPref.Config.setCmpnExtNo(ConfigProfileSetting.this, profileRes.getProfileExtraInfo());
                                    BizPref.Config.setCmnmCd(ConfigProfileSetting.this, profileRes.getProfileEtcInfo());

                                    // The response is parsed a second time into the field that
                                    // refreshProfileView reads for the withdrawal flag.
                                    profileResponse = new TX_COLABO2_USER_PRFL_R002_RES(ConfigProfileSetting.this, data, argTrCode);

                                    // Edit permission and message are only set here, so they stay
                                    // null if the fetch fails.
                                    profileStatus = profileRes.getEditAuthority();
                                    statusMessage = profileRes.getEditAuthorityMessage();

                                    // Redraw comes after all preferences and fields are written,
                                    // so the view shows the fresh data and the withdrawal link
                                    // state.
                                    refreshProfileView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).requestWithCommonUrl("COLABO2_USER_PRFL_R002", profileReq.getSendMessage(), true);

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("FLOW_CUR_TIME_R001", timeTx.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Packs the same three fields the plain request sends into JSON and encrypts them. Throws if
     * building or encryption fails, so no request goes out without its data.
     */
    private String buildEncryptedUserInfo(SecretKey key, String rsaKey) {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("USER_ID", BizPref.Config.getUserId(this));
            userInfo.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            userInfo.put("SRCH_USER_ID", BizPref.Config.getUserId(this));
            return RSAUtil.encryptJsonHybrid(userInfo, key, rsaKey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uploads a new profile photo or clears it. An empty orgFile sends a one-entry list whose
     * SAVE_FILE_NM is empty, the delete case; otherwise the entry holds the encoded image and its
     * file name.
     */
    private void uploadProfilePhoto(String saveFile, String orgFile) { // 프로필사진 변경 처리
        TX_COLABO2_USER_PRFL_U002_REQ req;
        try {
            req = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            // Both paths send a one-element array; only the keys inside its object differ.
            if(TextUtils.isEmpty(orgFile)) {
                req.setFileList(buildSaveFileArray(""));
            } else {
                req.setFileList(buildSaveFileArray(saveFile, orgFile));
            }
            // On reply, the photo URL the server returns is stored and the view redrawn, so after
            // a delete the placeholder image shows.
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String argTrCode, Object aData) {
                    super.msgTrRecv(argTrCode, aData);

                    try {
                        TX_COLABO2_USER_PRFL_U002_RES profileRes = new TX_COLABO2_USER_PRFL_U002_RES(ConfigProfileSetting.this, aData, argTrCode);

                        // Stores whatever photo value the reply holds; refreshProfileView then
                        // loads it through Glide.
                        BizPref.Config.setProfilePhoto(ConfigProfileSetting.this, profileRes.getProfilePhoto());
                        refreshProfileView();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_USER_PRFL_U002", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Builds a one-object array with keys SAVE_FILE_NM and ORG_FILE_NM for a new photo upload.
     */
    private JSONArray buildSaveFileArray(String saveFileName, String originalFileName) throws Exception {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("SAVE_FILE_NM", saveFileName);
        object.put("ORG_FILE_NM", originalFileName);
        array.put(object);
        return array;
    }

    /**
     * Single-key variant holding only SAVE_FILE_NM, used when no original file name exists.
     */
    private JSONArray buildSaveFileArray(String originalFileName) throws Exception {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("SAVE_FILE_NM", originalFileName);
        array.put(object);
        return array;
    }

    /**
     * Sets up the action bar with an up arrow and no system title, and applies the stored theme to
     * the toolbar and the custom title view.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The theme string is read once and passed to both calls so the toolbar and its title
        // match.
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.SETTING_A_017, theme);

        // First draw of the profile from cached preferences.
        refreshProfileView();
    }

    /**
     * Order matters here: registration comes before the load request is sent.
     */
    private void registerAndLoadProfile() {
        ConfigProvider.getInstance().register(this);
        loadProfile();
    }

    /**
     * Fills every profile view from BizPref.Config. Empty company, department, position and
     * company phone show placeholder strings, and any exception is logged so a bad value cannot
     * crash the screen.
     */
    private void refreshProfileView() {
        try {
            // Glide loads the stored photo into a circle and shows the default thumbnail while
            // loading and on failure, including an empty or missing photo value.
            Glide.with(this)
                    .load(BizPref.Config.getProfilePhoto(this))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.user_thumb_80)
                    .error(R.drawable.user_thumb_80)
                    .into(ivMyPhoto);

            tvUserName.setText(BizPref.Config.getUserName(this));
            tvName.setText(BizPref.Config.getUserName(this));
            tvEmail.setText(BizPref.Config.getEmail(this));
            tvCellPhone.setText(FormatUtil.formatPhoneNumber(BizPref.Config.getClphNo(this),BizPref.Config.getClphNtnlCd(this))); // 번호 수정시 오는 국가코드로 변환
            String company = BizPref.Config.getBsnnNm(this);
            // An empty or null company name falls back to a placeholder string instead of a blank
            // line; the next three fields follow the same rule.
            tvCompany.setText(TextUtils.isEmpty(company) ? getString(R.string.SETTING_A_038) : company);

            String department = BizPref.Config.getDvsnNm(this);
            tvDepartment.setText(TextUtils.isEmpty(department) ? getString(R.string.SETTING_A_040) : department);

            String position = BizPref.Config.getJbclNm(this);
            tvPosition.setText(TextUtils.isEmpty(position) ? getString(R.string.SETTING_A_042) : position);

            String companyNumber = BizPref.Config.getCmpnNo(this);
            // The number is only formatted when present, using the company country code stored
            // with it.
            tvCompanyNumber.setText(TextUtils.isEmpty(companyNumber) ? getString(R.string.SETTING_A_044) : FormatUtil.formatPhoneNumber(BizPref.Config.getCmpnNo(this),BizPref.Config.getCmpnNtnlCd(this))); // 번호 수정시 오는 국가코드로 변환

            // The withdrawal link shows only after a successful fetch whose leave flag is "Y";
            // before the fetch or for any other flag it stays hidden.
            if (profileResponse != null && "Y".equals(profileResponse.getLeaveYn())) {
                tvDropOutFlow.setVisibility(View.VISIBLE);
            } else {
                tvDropOutFlow.setVisibility(View.GONE);
            }
            // The link text is chosen by a build-time flag in Conf.
            tvDropOutFlow.setText(Conf.HIDE_PREMIUM_CANCEL ? R.string.SETTING_A_176 : R.string.SETTING_A_047); // 탈퇴버튼 글자 변경

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Builds the photo option list: gallery is always listed, delete only when a photo value is
     * stored.
     */
    public void showPhotoOptionDialog() {
        final  ArrayList<String>itemArr = new ArrayList<String>();
        itemArr.add(getString(R.string.text_gallery));

        // With no stored photo the list has one entry, so delete cannot be chosen.
        if(!TextUtils.isEmpty(BizPref.Config.getProfilePhoto(this))) {
            itemArr.add(getString(R.string.text_delete));
        }

        // Items are matched later by text, not by position, because the list length varies.
        final CharSequence[] items = itemArr.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item)
            {
                // The index expression reduces to item, so each branch compares the tapped entry's
                // text with a localized label.
                if ( getString(R.string.text_camera).equals(items[items.length+item-items.length])) {
                    cropOutputUri = Uri.fromFile(new File(getCacheDir(), cropImageFileName));
                    PictureUtil.doTakePhotoAction(ConfigProfileSetting.this, cropOutputUri);
                } else if ( getString(R.string.text_gallery).equals(items[items.length+item-items.length])) {
                    // The crop target is set before the picker opens, so it is ready when the
                    // chosen image comes back.
                    cropOutputUri = Uri.fromFile(new File(getCacheDir(), cropImageFileName));

                    // A result other than 0 (PERMISSION_GRANTED) asks for storage permission;
                    // onRequestPermissionsResult opens the gallery if it is granted.
                    if(ContextCompat.checkSelfPermission(ConfigProfileSetting.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                        ActivityCompat.requestPermissions(ConfigProfileSetting.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodePermission);
                    } else {
                        openGallery();
                    }
                } else if ( getString(R.string.text_delete).equals(items[items.length+item-items.length])) {
                    // Delete sends empty names, which uploadProfilePhoto turns into the empty-file
                    // request.
                    uploadProfilePhoto("", "");
                }
            }
        });
        AlertDialog alert = builder.show();
        // Tapping outside closes the dialog with no action.
        alert.setCanceledOnTouchOutside(true);
    }

    /**
     * Opens a chooser for any openable image; the result comes back in onActivityResult under
     * requestCodeGallery.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The request code lets onActivityResult tell the gallery result apart from the UCrop
        // result.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.SETTING_A_027)), requestCodeGallery);
    }

    /**
     * Starts a square crop from the chosen image into cropOutputUri, capped at maxCropSize per
     * side.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop.Options options = new UCrop.Options();
        // PNG is lossless, so the quality value of 90 has no effect on the PNG output.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);

        UCrop.of(uri, cropOutputUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(maxCropSize, maxCropSize)
                .withOptions(options)
                .start(this);
    }

    /**
     * Routes results: a gallery pick starts the crop, a finished crop goes to upload, and a crop
     * error is reported.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled picker or crop, do nothing except
        // the error check below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeGallery) {
                Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCrop(selectedUri);
                } else {
                    UIUtils.CollaboToast.makeText(this, R.string.CROP_A_001, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (requestCode == UCrop.REQUEST_CROP) {
                    handleCropResult(data);
                }
            }
        }
        // Checked apart from RESULT_OK because UCrop reports failure through its own result code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Reads the cropped image, encodes it as Base64, and uploads it under a time-stamped name.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                // Only a file URI is processed; any other scheme does nothing, with no upload and
                // no message.
                if(resultUri.getScheme().equals("file")) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    // The encoded image text itself is sent as SAVE_FILE_NM, not a file path.
                    String thum = PictureUtil.getBase64EncodeByBitmap(bitmap);
                    // The original name is the current date-time string followed by "_thum.png".
                    String org = Convert.ComDate.currDateTime()+"_thum.png";
                    uploadProfilePhoto(thum, org);
                }
            } catch (Exception e) {
                ErrorUtils.showError(this, "오류가 발생하였습니다", e);
            }
        } else {
            UIUtils.CollaboToast.makeText(this, R.string.CROP_A_000, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the crop error message, or a generic message when UCrop gives no error, then records
     * the failure.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            UIUtils.CollaboToast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            UIUtils.CollaboToast.makeText(this, R.string.CROP_A_002, Toast.LENGTH_SHORT).show();
        }

        // Logging is wrapped so a failure while reporting cannot escape the result handler.
        try {
            String message = getString(R.string.CROP_A_002)+"\nhandleCropError";
            if(cropError!=null) {
                message += cropError.getMessage();
            }
            ErrorUtils.logException(new Exception(message));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Final sign-out step shared by every login type, run after any provider-specific sign-out.
     */
    private void logout() {
        LogoutUtils.INSTANCE.logout(this, this.getCollabo());
    }

    // 로그인유형에 따라 로그아웃 진행
    private void logoutByLoginType(String loginType) {
        // Type "2" signs out through Kakao UserManagement first, and the app logout runs in its
        // completion callback.
        if ("2".equals(loginType)) {
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    logout();
                }
            });
        } else if ("3".equals(loginType)) {
            // Type "3" builds a Google client with email scope, signs out, and after that
            // completes revokes access.
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
            googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // The app logout waits for revokeAccess to finish, so the Google session is
                    // closed first; it runs whether or not either task succeeded.
                    googleSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            logout();
                        }
                    });
                }
            });
        } else {
            // Any other login type, including null, goes straight to the app logout.
            logout();
        }
    }


}
