/*
 * Shows a guest user's profile from BizPref.Config and lets the user open an editor for each
 * field, replace the profile photo or pick the default-image option, and continue to the main
 * screen once name, email and phone are all set. A photo moves through showPhotoOptionDialog, an
 * optional storage permission prompt, openGallery, onActivityResult, startCrop, handleCropResult
 * and uploadProfileImage. The server reply stores the new photo and calls updateViews. photoUri is
 * set before the gallery opens and is the crop destination that the later steps depend on. Field
 * changes arrive as ProfileEvent posts on ConfigProvider and are saved to preferences before
 * updateViews redraws the screen.
 */
package com.brilalin.bizplay.collabo.login;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.ConfigProfileUpdate;
import com.brilalin.bizplay.collabo.otto.ConfigProvider;
import com.brilalin.bizplay.collabo.otto.event.ProfileEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.util.Convert;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuestConfig extends BaseActivity {

    /**
     * Name of the single crop target file in the app cache directory; createCropImageUri always
     * builds the same path, so each new pick overwrites it.
     */
    private final String cropFileName = "SampleCropImage.jpeg";
    /**
     * Gallery chooser request code matched in onActivityResult; crop results come back under
     * UCrop.REQUEST_CROP instead.
     */
    private final int galleryRequestCode = 1;
    private final int cameraRequestCode = 2;
    /**
     * Storage permission request code matched in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 3;
    /**
     * Used with the 1:1 aspect ratio in startCrop, this bounds both sides of the square crop
     * result that is uploaded.
     */
    private final int maxImageSize = 1024;           // 이미지 최대 크기 1024 X 1024

    /**
     * The toolbar id comes from the team.flow.ktflow R class while the other ids use this
     * package's R; the binder class resolves it the same way.
     */
    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.llProfile) LinearLayout llProfile;
    @BindView(R.id.ivMyPhoto) ImageView ivMyPhoto;
    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvNameAstric) TextView tvNameAstric;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.tvMailAstric) TextView tvMailAstric;
    @BindView(R.id.tvCellPhone) TextView tvCellPhone;
    @BindView(R.id.tvPhoneAstric) TextView tvPhoneAstric;
    @BindView(R.id.tvCompany) TextView tvCompany;
    @BindView(R.id.tvDepartment) TextView tvDepartment;
    @BindView(R.id.tvPosition) TextView tvPosition;
    @BindView(R.id.tvCompanyNumber) TextView tvCompanyNumber;

    /**
     * Action view of the done menu item; it is null until onCreateOptionsMenu runs, which is why
     * updateViews checks it.
     */
    TextView doneButton;
    /**
     * Crop destination URI, set by createCropImageUri from the dialog and read by startCrop, so it
     * must be set before any crop starts.
     */
    private Uri photoUri;
    /**
     * Filesystem path behind photoUri, rebuilt on every createCropImageUri call.
     */
    private String cropImagePath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_profile_setting);
        // Binding must follow setContentView because it looks the annotated views up in that
        // layout, and setupToolbar then uses those views.
        ButterKnife.bind(this);
        // Registration lets updateProfile receive ProfileEvent posts; onDestroy undoes it.
        ConfigProvider.getInstance().register(this);

        setupToolbar();
    }

    /**
     * Wraps one entry holding only SAVE_FILE_NM in an array; uploadProfileImage uses it for the
     * default-image choice and passes an empty value.
     */
    private JSONArray buildSaveFileArray(String imageByte) throws Exception {

        JSONArray saveFileArray = new JSONArray();
        JSONObject saveFileData = new JSONObject();
        saveFileData.put("SAVE_FILE_NM", imageByte);
        saveFileArray.put(saveFileData);

        return saveFileArray;
    }

    /**
     * Same single-entry array as buildSaveFileArray plus ORG_FILE_NM; the Base64 image text goes
     * under SAVE_FILE_NM and the generated file name under ORG_FILE_NM.
     */
    private JSONArray buildFileArray(String imageByte, String saveFileName) throws Exception {

        JSONArray saveFileArray = new JSONArray();
        JSONObject saveFileData = new JSONObject();
        saveFileData.put("SAVE_FILE_NM", imageByte);
        saveFileData.put("ORG_FILE_NM", saveFileName);
        saveFileArray.put(saveFileData);

        return saveFileArray;
    }

    /**
     * Shows UCrop's error message, or the generic CROP_A_002 text when UCrop gives no error
     * object, then reports the failure through ErrorUtils.logException with the message appended.
     */
    private void handleCropError(@NonNull Intent result) {

        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            UIUtils.CollaboToast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            int rid = R.string.CROP_A_002;
            UIUtils.CollaboToast.makeText(this, rid, Toast.LENGTH_SHORT).show();
        }

        try {
            String crash_msg = getString(R.string.CROP_A_002) + "\nhandleCropError";
            if(cropError != null){
                crash_msg += cropError.getMessage();
            }
            ErrorUtils.logException(new Exception(crash_msg));
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Reads the image UCrop wrote, turns it into Base64 text through a Bitmap and uploads it under
     * a generated name.
     */
    private void handleCropResult(@NonNull Intent result) {

        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {

            try {

                // Only a file-scheme output is read and uploaded; any other scheme leaves the
                // screen unchanged and shows no message.
                if (resultUri.getScheme().equals("file")) {

                    ContentResolver resolver = getContentResolver();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, resultUri);
                    String imageByte = PictureUtil.getBase64EncodeByBitmap(bitmap);
                    // The name is the Convert.ComDate.currDateTime() text followed by _thum.png,
                    // which matches the PNG format chosen in startCrop.
                    String saveFileName = Convert.ComDate.currDateTime()+"_thum.png";

                    uploadProfileImage(imageByte, saveFileName);
                }
            } catch (Exception e) {
                // 오류가 발생하였습니다.
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }

        } else {
            // A null output URI means UCrop produced no file, so only a toast is shown and nothing
            // is uploaded.
            UIUtils.CollaboToast.makeText(this, R.string.CROP_A_000, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 툴바 타이틀 표시 및 색상을 변경 수행
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title and up arrow are turned off because tvToolbarTitle draws the
            // title instead.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        tvToolbarTitle.setText(R.string.SETTING_A_017);
        tvToolbarTitle.setTextColor(Color.parseColor("#111111"));
        // The three required-field markers are always shown and match the fields
        // isRequiredInfoFilled checks.
        tvNameAstric.setVisibility(View.VISIBLE);
        tvMailAstric.setVisibility(View.VISIBLE);
        tvPhoneAstric.setVisibility(View.VISIBLE);
        // First fill of the screen; it runs before the options menu exists, so doneButton is still
        // null here.
        updateViews();
    }

    /**
     * True only when email, phone number and user name in preferences are all non-empty. For
     * example, a stored name and email with an empty phone give false: the done text stays faded
     * and tapping it shows TOAST_A_005.
     */
    private boolean isRequiredInfoFilled() {
        String em = BizPref.Config.getEmail(this);
        String ph = BizPref.Config.getClphNo(this);
        String name = BizPref.Config.getUserName(this);

        return !android.text.TextUtils.isEmpty(em) && !android.text.TextUtils.isEmpty(ph) && !android.text.TextUtils.isEmpty(name);
    }

    /**
     * 갤러리에 접근
     */
    private void openGallery() {
        // ACTION_GET_CONTENT with the openable category lets any app that can return an image
        // stream answer; the choice returns with galleryRequestCode.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult( Intent.createChooser(intent, getString(R.string.SETTING_A_027)), galleryRequestCode);
    }

    /**
     * Sends COLABO2_USER_PRFL_U002 with the current user id and dsnc. The reply's profile photo is
     * saved to preferences and the screen is redrawn.
     */
    private void uploadProfileImage(String imageByte, String saveFileName) {

        try {

            TX_COLABO2_USER_PRFL_U002_REQ tran = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
            tran.setUserId(BizPref.Config.getUserId(this));
            tran.setUserDsnc(BizPref.Config.getUserDsnc(this));
            // An empty file name selects the default-image request: a single entry with an empty
            // SAVE_FILE_NM and no ORG_FILE_NM, whatever imageByte holds.
            if(TextUtils.isEmpty(saveFileName)){
                tran.setFileList(buildSaveFileArray(""));
            }
            else{
                tran.setFileList(buildFileArray(imageByte, saveFileName));
            }

            // The callback parses the reply into TX_COLABO2_USER_PRFL_U002_RES, stores its photo
            // value and redraws through updateViews.
            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String strUrl, Object objData) {

                    super.msgTrRecv(strUrl, objData);

                    try {

                        TX_COLABO2_USER_PRFL_U002_RES res = new TX_COLABO2_USER_PRFL_U002_RES(GuestConfig.this, objData, strUrl);
                        BizPref.Config.setProfilePhoto(GuestConfig.this, res.getProfilePhoto());
                        updateViews();

                    } catch (Exception e) {
                        // Failures are logged and shown to the user. The old profile stays on
                        // screen.
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                        ErrorUtils.showError(GuestConfig.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }

            }).requestWithCommonUrl("COLABO2_USER_PRFL_U002", tran.getSendMessage(), Boolean.TRUE);

        } catch (Exception e) {
            // Errors while building or sending the request are only logged, with no message to the
            // user.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * GuestConfig_ViewBinding attaches this handler to the seven profile rows, llName through
     * llCompanyNumber.
     */
    @OnClick({2131297570, 2131297533, 2131297506, 2131297514, 2131297522, 2131297593, 2131297515})
    public void onViewClick(View view) {
        // Every row opens ConfigProfileUpdate with TITLE, the current VALUE from preferences and a
        // MAX_LENGTH, and the two number rows also pass a national CODE. An id outside the switch
        // still starts that screen, only without extras.
        Intent intent = new Intent(this, ConfigProfileUpdate.class);

        switch (view.getId()) {
            case R.id.llName:
                intent.putExtra("TITLE", getString(R.string.SETTING_A_031));
                intent.putExtra("VALUE", BizPref.Config.getUserName(this));
                intent.putExtra("MAX_LENGTH", 20);
                break;

            case R.id.llEmail:
                intent.putExtra("TITLE", getString(R.string.SETTING_A_050));
                intent.putExtra("VALUE", BizPref.Config.getEmail(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llCellphone:
                // The phone row allows 100 characters and carries a country code, while the name
                // row allows 20 and the other text rows 30.
                intent.putExtra("TITLE", getString(R.string.SETTING_A_034));
                intent.putExtra("VALUE", BizPref.Config.getClphNo(this));
                intent.putExtra("CODE", BizPref.Config.getClphNtnlCd(this));
                intent.putExtra("MAX_LENGTH", 100);
                break;

            case R.id.llCompany:
                intent.putExtra("TITLE", getString(R.string.SETTING_A_037));
                intent.putExtra("VALUE", BizPref.Config.getBsnnNm(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llDepartment:
                intent.putExtra("TITLE", getString(R.string.SETTING_A_039));
                intent.putExtra("VALUE", BizPref.Config.getDvsnNm(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llPosition:
                intent.putExtra("TITLE", getString(R.string.SETTING_A_041));
                intent.putExtra("VALUE", BizPref.Config.getJbclNm(this));
                intent.putExtra("MAX_LENGTH", 30);
                break;

            case R.id.llCompanyNumber:
                intent.putExtra("TITLE", getString(R.string.SETTING_A_043));
                intent.putExtra("VALUE", BizPref.Config.getCmpnNo(this));
                intent.putExtra("CODE", BizPref.Config.getCmpnNtnlCd(this));
                intent.putExtra("MAX_LENGTH", 100);
                break;

        }

        startActivity(intent);
    }

    /**
     * Redraws everything from preferences, so callers only need to write a new value to BizPref
     * before calling it.
     */
    private void updateViews() {

        boolean isRequiredFilled = isRequiredInfoFilled();

        // The done text is opaque #111111 when the required fields are complete, and otherwise
        // #7f111111, the same colour at alpha 0x7f (127 of 255), about half transparent. The null
        // check covers the first call from onCreate, before the menu exists.
        if(doneButton != null)
            doneButton.setTextColor(Color.parseColor(isRequiredFilled ? "#111111" : "#7f111111"));

        // Loads the stored photo reference through Glide, cropped to a circle, with user_thumb_80
        // shown while loading and when loading fails.
        Glide.with(this).load(BizPref.Config.getProfilePhoto(this)).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CircleTransform(this))
                .placeholder( R.drawable.user_thumb_80 )
                .error( R.drawable.user_thumb_80 )
                .into(ivMyPhoto);


        tvUserName.setText(BizPref.Config.getUserName(this));
        tvName.setText(BizPref.Config.getUserName(this));
        tvEmail.setText(BizPref.Config.getEmail(this));
        // The phone text is formatted together with its stored national code.
        tvCellPhone.setText(FormatUtil.formatPhoneNumber(BizPref.Config.getClphNo(this), BizPref.Config.getClphNtnlCd(this)));

        String company = BizPref.Config.getBsnnNm(this);
        // Optional fields fall back to a prompt string when empty instead of showing a blank row.
        tvCompany.setText(android.text.TextUtils.isEmpty(company) ? getString(R.string.SETTING_A_038) : company);

        String department = BizPref.Config.getDvsnNm(this);
        tvDepartment.setText(android.text.TextUtils.isEmpty(department) ? getString(R.string.SETTING_A_040) : department);

        String position = BizPref.Config.getJbclNm(this);
        tvPosition.setText(android.text.TextUtils.isEmpty(position) ? getString(R.string.SETTING_A_042) : position);

        String companyNum = BizPref.Config.getCmpnNo(this);
        // The company number is formatted with its national code only when non-empty; otherwise
        // the SETTING_A_044 placeholder is shown.
        tvCompanyNumber.setText(android.text.TextUtils.isEmpty(companyNum) ? getString(R.string.SETTING_A_044) : FormatUtil.formatPhoneNumber(BizPref.Config.getCmpnNo(this), BizPref.Config.getCmpnNtnlCd(this)));

    }

    /**
     *  자르기
     * @param sourceUri
     */
    private void startCrop(@NonNull Uri sourceUri) {

        // The source is the picked image and the destination is photoUri in the cache, so
        // createCropImageUri must have run first.
        UCrop ucrop = UCrop.of(sourceUri, photoUri)
                .withAspectRatio(1,1)           // 원형 이미지 비율
                .withMaxResultSize(maxImageSize, maxImageSize); // 이미지 크기

        // Config
        UCrop.Options options = new UCrop.Options();
        // PNG output matches the .png name that handleCropResult gives the upload.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        ucrop.withOptions(options);

        // The crop returns through onActivityResult as UCrop.REQUEST_CROP on success or with
        // UCrop.RESULT_ERROR on failure.
        ucrop.start(GuestConfig.this);
    }

    /**
     * 이미지 선택 다이얼로그 표시
     */
    public void showPhotoOptionDialog() {

        // The album option is always present and the default-image option appears only when a
        // profile photo is stored, so the list holds one or two items.
        ArrayList<CharSequence> options = new ArrayList<>();
        options.add(getString(R.string.SETTING_A_023)); // 앨범에서 선택
        if (!TextUtils.isEmpty(BizPref.Config.getProfilePhoto(this)))
            options.add(getString(R.string.SETTING_A_024));             // 기본 이미지 사용

        final CharSequence[] items = options.toArray(new CharSequence[] {});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // index equals the tapped position in items.
                final int index = which + (items.length - items.length);

                // 사진촬영
                if ( getString(R.string.SETTING_A_025).equals(items[index]) ){

                    photoUri = createCropImageUri();
                    PictureUtil.doTakePhotoAction(GuestConfig.this, photoUri);

                    // 앨범선택
                } else if ( getString(R.string.SETTING_A_023).equals(items[index]) ){

                    // photoUri is set before the permission check so it is ready if openGallery
                    // runs later from onRequestPermissionsResult.
                    photoUri = createCropImageUri();

                    if (ContextCompat.checkSelfPermission(GuestConfig.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { // 권한 없는경우
                        // Without permission the gallery waits: onRequestPermissionsResult opens
                        // it only on a grant, and the return stops here.
                        ActivityCompat.requestPermissions(
                                GuestConfig.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permissionRequestCode);
                        return;
                    }

                    openGallery();

                    // 기본이미지 사용
                } else if ( getString(R.string.SETTING_A_024).equals(items[index]) ){
                    // An empty name makes uploadProfileImage send the default-image request built
                    // by buildSaveFileArray.
                    uploadProfileImage("", "");
                }
            }
        });

        // show() both creates and displays the dialog; a touch outside then dismisses it with no
        // choice made.
        AlertDialog dlg = builder.show();
        dlg.setCanceledOnTouchOutside(true);
    }

    public Uri createCropImageUri() {

        // Rebuilds the fixed cache path and keeps it in cropImagePath before
        // CommonUtil.getUriForPath turns it into a Uri.
        cropImagePath =   getCacheDir() + "/" + cropFileName;
        return CommonUtil.getUriForPath(getApplicationContext(), cropImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results reach the gallery and crop branches, so a cancelled picker or
        // crop does nothing.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == galleryRequestCode) {

                // A gallery reply without a data URI shows CROP_A_001 and starts no crop.
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startCrop(selectedUri);
                } else {
                    UIUtils.CollaboToast.makeText(this, R.string.CROP_A_001, Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }

        // This is checked apart from RESULT_OK because UCrop reports failure with its own result
        // code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_guest_profile, menu);
        MenuItem item = menu.findItem(R.id.action_done);

        // The done item uses a custom action view, so its clicks are handled by the listener set
        // below on that TextView.
        doneButton = (TextView) item.getActionView();
        // Starts with the colour for the current fields. updateViews sets it again whenever it runs.
        doneButton.setTextColor(Color.parseColor(isRequiredInfoFilled() ? "#111111" : "#7f111111"));
        doneButton.setEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves only when the required fields are complete. ChattingListActivity replaces
                // MaterialSlideMenuActivity when CommonUtil.isChattingMainConfig is true, and
                // finish removes this screen from the back stack.
                if (isRequiredInfoFilled()) {
                    Intent intent = new Intent(GuestConfig.this, MaterialSlideMenuActivity.class);

                    if (CommonUtil.isChattingMainConfig(GuestConfig.this))
                        intent = new Intent(GuestConfig.this, ChattingListActivity.class);

                    startActivity(intent);
                    finish();
                } else {
                    UIUtils.CollaboToast.makeText(GuestConfig.this, getString(R.string.TOAST_A_005), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        ConfigProvider.getInstance().unregister(this);
    }

    /**
     * GuestConfig_ViewBinding wires the ivEditPhoto view to this method.
     */
    @OnClick(2131297026)
    public void onEditProfilePhoto() {
        showPhotoOptionDialog();
    }

    /**
     * [권한] 권한요청 결과
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case permissionRequestCode:

                // The gallery opens only on a grant. A denial, or an empty result array as with an
                // interrupted prompt, ends the flow with no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                    openGallery();
                }

                break;

        }
    }

    /**
     * Receives ProfileEvent posts while registered. type picks the field in the order of the
     * onViewClick rows: 0 name (through setEncryptedUserNm), 1 email, 2 phone, 3 company, 4
     * department, 5 position, 6 company number. Types 2 and 6 also store event.code as the
     * national code, and any other type stores nothing but still redraws.
     */
    @Subscribe
    public void updateProfile(ProfileEvent event) {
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

        updateViews();
    }
}
