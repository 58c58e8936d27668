/*
 * Hosts the profile fragments, a toolbar and a complete button, and runs the photo flow.
 * editProfilePhoto opens the gallery, onActivityResult sends the picked image to uCrop and the
 * cropped file to uploadPhoto, which encodes it, sends it and, on the reply, stores the returned
 * photo value and asks the view fragment to reload it. The two intent flags decide whether up and
 * back are allowed and whether complete checks the required fields. viewFragment is created in
 * onCreate, and every routing method relies on it.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_RES;
import com.brilalin.sws.comm.util.Convert;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.yalantis.ucrop.UCrop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * My profile: MyProfileViewFragment in fl_Container, with MyProfileUpdateFragment stacked over it
 * for one field. A guest sent here after sign-in (GO_MAIN, ENTER_GUEST_REQUIRED_PROFILE) fills the
 * required fields and goes on to the main screen with the complete button. The photo is picked
 * from the gallery, cropped square and sent as Base64 with COLABO2_USER_PRFL_U002.
 */
public class MyProfileActivity extends BaseActivity {

    /**
     * The request codes tell results apart in onActivityResult; a REQUEST_CERT result only makes
     * the profile load again.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CERT = 2;
    /**
     * Upper bound in pixels on each side of the cropped square, which also bounds the bitmap
     * decoded in uploadPhoto.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Read once from the launching intent; isGoMain hides the up arrow and blocks back on the root
     * profile screen.
     */
    public boolean isGoMain;
    public boolean isEnterGuestRequiredProfile;

    private Toolbar toolbar;
    private TextView tvComplete;
    private MyProfileViewFragment viewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_activity);
        isGoMain = getIntent().getBooleanExtra("GO_MAIN", false);
        isEnterGuestRequiredProfile = getIntent().getBooleanExtra("ENTER_GUEST_REQUIRED_PROFILE", false);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!isGoMain);
        UIUtils.applyToolbarTheme(this, toolbar, BizPref.Config.getTheme(this));

        tvComplete = findViewById(R.id.tvComplete);
        tvComplete.setOnClickListener(v -> complete());
        // Hidden at start and shown only through setCompleteButtonVisible(true).
        setCompleteButtonVisible(false);

        viewFragment = new MyProfileViewFragment();
        viewFragment.replaceFragment(this, viewFragment);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCompleteButtonVisible(boolean visible) {
        tvComplete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The rows of my_profile_view_fragment (android:onClick) go to the profile fragment. */
    public void onProfileFieldClick(View view) {
        viewFragment.onProfileFieldClick(view);
    }

    /** Leaves for the main screen; a guest must first fill every required field. */
    private void complete() {
        // Only a guest in the required-profile flow is checked here; everyone else leaves for the
        // main screen straight away.
        if (isEnterGuestRequiredProfile && !viewFragment.isRequiredInfoFilled()) {
            UIUtils.CollaboToast.makeText(this, R.string.settings_profile_required, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MaterialSlideMenuActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back from the main screen cannot return to
        // this profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only while no update fragment is stacked; with one stacked, back still
        // pops it.
        if (isGoMain && getSupportFragmentManager().getBackStackEntryCount() == 0) return;
        super.onBackPressed();
    }

    /** The camera-less photo edit of MyProfileViewFragment: gallery, then square crop. */
    public void editProfilePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, including a cancelled crop, ends here and changes nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            UCrop.Options options = new UCrop.Options();
            // PNG keeps the output in step with the .png names of the cache file and of
            // ORG_FILE_NM.
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            // The crop is written to one fixed cache file, so each new crop overwrites the last
            // one.
            UCrop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "profile_crop.png")))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE)
                    .withOptions(options)
                    .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            // No upload starts when uCrop returns no output uri.
            Uri cropped = UCrop.getOutput(data);
            if (cropped != null) uploadPhoto(cropped);
        } else if (requestCode == REQUEST_CERT) {
            viewFragment.requestUserProfile();
        }
    }

    private void uploadPhoto(Uri cropped) {
        try {
            // The whole cropped image is decoded into memory; at most 1024 × 1024 because of the
            // crop limit.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cropped);
            JSONObject file = new JSONObject();
            file.put("SAVE_FILE_NM", PictureUtil.getBase64EncodeByBitmap(bitmap));
            // The sent file name is the current date-time followed by "_thum.png".
            file.put("ORG_FILE_NM", Convert.ComDate.currDateTime() + "_thum.png");

            TX_COLABO2_USER_PRFL_U002_REQ req = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setFileList(new JSONArray().put(file));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    // The photo is reloaded only after the new value is stored, so the view shows
                    // the uploaded one; if reading the reply throws, the pref is left as it was
                    // and the error is logged.
                    super.msgTrRecv(trCode, data);
                    try {
                        TX_COLABO2_USER_PRFL_U002_RES res = new TX_COLABO2_USER_PRFL_U002_RES(MyProfileActivity.this, data, trCode);
                        BizPref.Config.setProfilePhoto(MyProfileActivity.this, res.getProfilePhoto());
                        viewFragment.loadProfilePhoto();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_USER_PRFL_U002", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while decoding or building the request is only logged, and no request goes
            // out.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
