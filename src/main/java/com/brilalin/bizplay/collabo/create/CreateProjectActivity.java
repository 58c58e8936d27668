/*
 * Drives a screen that either creates a new project or edits an existing one. The form state lives
 * in a working CreateProjectItem, and the screen sends it to the server as a COLABO2_C102 (create)
 * or COLABO2_U101 (update) transaction. onCreate picks the mode from the intent extras, fills the
 * working item and an untouched baseline copy the same way, and then binds the views to the
 * working item. Every switch, fragment callback and cover-image step writes back into the working
 * item and recolors the create button. Camera and gallery images pass through a 4:3 UCrop step and
 * are uploaded, and the upload's returned file path becomes the cover URL. Back navigation first
 * closes any open sub-fragment; otherwise it asks for confirmation when the working item no longer
 * equals the baseline.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.callback.FileUploadCallback;
import com.brilalin.bizplay.collabo.comm.callback.RequestCallback;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.create.data.CreateProjectItem;
import com.brilalin.bizplay.collabo.create.data.ProjectCategoryItem;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.ProjectEvent;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_COVER_IMG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_COVER_IMG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_UPLOAD_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_UPLOAD_C001_RES_FILE_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

/**
 * Acts as its own BizInterface, so the ComTran built in onCreate delivers server replies to
 * msgTrRecv here. It is also the single click listener that ButterKnife wires to the ids listed on
 * onClick.
 */
public class CreateProjectActivity extends BaseActivity implements BizInterface, View.OnClickListener {


    @BindView(R.id.fl_CreateProject)
    FrameLayout fl_CreateProject;


    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    @BindView(R.id.tv_CreateProject)
    TextView tv_CreateProject;


    @BindView(R.id.cl_TopLayout)
    ConstraintLayout cl_TopLayout;


    @BindView(R.id.sw_ProjectOpen)
    Switch sw_ProjectOpen;

    @BindView(R.id.ll_OpenCategory)
    LinearLayout ll_OpenCategory;

    @BindView(R.id.fl_CategorySetting)
    FrameLayout fl_CategorySetting;

    @BindView(R.id.tv_CategorySetting)
    TextView tv_CategorySetting;


    @BindView(R.id.sw_AdminApprovalPaticipant)
    Switch sw_AdminApprovalPaticipant;

    @BindView(R.id.sw_CompanyAllPaticipant)
    Switch sw_CompanyAllPaticipant;

    @BindView(R.id.et_ProjectName)
    EditText et_ProjectName;

    @BindView(R.id.iv_CoverImage)
    ImageView iv_CoverImage;

    @BindView(R.id.tv_InputProjectExplain)
    TextView tv_InputProjectExplain;

    @BindView(R.id.tv_ProjectExplain)
    TextView tv_ProjectExplain;

    @BindView(R.id.fl_Container)
    FrameLayout fl_Container;

    @BindView(R.id.ll_adminOption)
    LinearLayout ll_adminOption;

    @BindView(R.id.ll_isOpenProject)
    LinearLayout ll_isOpenProject;

    @BindView(R.id.ll_companyInviteOption)
    LinearLayout ll_companyInviteOption;

    @BindView(R.id.fl_OptionSetting)
    FrameLayout fl_OptionSetting;

    @BindView(R.id.tv_OptionSetting)
    TextView tv_OptionSetting;

    @BindView(R.id.iv_Picture)
    ImageView iv_Picture;

    /**
     * Sends request messages built in msgTrSend; created with this activity as both context and
     * reply target.
     */
    private ComTran comTran;

    /**
     * Built from the launching intent in onCreate. A non-empty project name in its params switches
     * the screen into edit mode. After a successful update its params are overwritten with the
     * edited values and returned to the caller.
     */
    private Extra_DetailView detailExtra;

    /**
     * 생성 또는 수정 시 전달하는 데이터
     */
    private CreateProjectItem projectItem;


    /**
     * 수정 전 원본 데이터
     */
    private CreateProjectItem originalItem;

    /**
     * 편집모드
     * true : 편집모드
     * false : 생성모드
     */
    private boolean editMode;

    /**
     * 생성 배포 리스트
     */
    private FUNC_DEPLOY_LIST deployList;


    /**
     * Gives each cropped photo item a rising sequence number; the first crop gets 1 because
     * incrementAndGet runs before the value is read.
     */
    private AtomicInteger photoSequence = new AtomicInteger(0);

    private int maxNameLength = 12;

    private int themeMode = 1;

    /**
     * The permission codes must stay distinct. onRequestPermissionsResult switches on the literals
     * 1, 2 and 4, which must match cameraPermissionCode, storagePermissionCode and
     * cameraStoragePermissionCode.
     */
    private final int cameraPermissionCode = 1;
    private final int storagePermissionCode = 2;
    private final int cameraStoragePermissionCode = 4;
    private final int selectImageRequestCode = 1000;

    /**
     * The steps run in a fixed order. Binding must come first because initProjectItems already
     * writes to tv_CreateProject. The items must be filled before setupViews reads them. The
     * deploy list must be loaded before msgTrSend reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_create_project);
            ButterKnife.bind(this);
            comTran = new ComTran(this, this);

            detailExtra = new Extra_DetailView(this, getIntent());

            initProjectItems();
            loadDeployList();
            setupViews();

        } catch (Exception e) {
            // Any failure during setup is only logged, so the activity stays open with whatever
            // state was reached before the exception.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 프로젝트 아이템 초기화
     */
    private void initProjectItems() {
        // Creates the two items only when they are still null. The working item and the baseline
        // are then filled by the same routine, so the baseline's equals check reports "unchanged"
        // until the user edits something.
        if (projectItem == null) {
            projectItem = new CreateProjectItem();
        }

        if (originalItem == null) {
            originalItem = new CreateProjectItem();
        }

        // Edit mode is chosen purely by a non-empty project name in the detail extras. In that
        // case the create button label switches to the edit string and starts in the enabled
        // color.
        if (detailExtra != null && !TextUtils.isEmpty(detailExtra.params.getColaboName())) {
            // 편집 모드
            fillItemFromDetail(projectItem);
            fillItemFromDetail(originalItem);
            tv_CreateProject.setText(R.string.PRJCREATE_A_012);
            tv_CreateProject.setTextColor(getResources().getColor(R.color.create_project_text_enable_color));
            editMode = true;
        } else {
            // 생성 모드
            resetItem(projectItem);
            resetItem(originalItem);
        }
    }

    /**
     * 배포리스트 데이터 로딩
     */
    private void loadDeployList() {
        // Reads the stored deploy-list string from preferences and parses it. msgTrSend later
        // checks one of its flags to decide whether to send MNGR_WR_CM_YN on creation.
        String strDeployList = BizPref.Config.getFuncDeployList(this);
        deployList = CommonUtil.parseDeployList(strDeployList);
    }

    /**
     * 프로젝트 데이터를 기본값으로 설정
     */
    private void resetItem(CreateProjectItem target) {
        // Writes the create-mode defaults: empty title and description, every permission flag "N",
        // NOTICE_TYPE "1" and ALAM_GB "0". The last block then overrides the open flag and
        // category with values from the detail extras. On the onCreate path the detail extras
        // always exist, so a caller can preselect an open project and its category.
        target.setTTL("");
        target.setCNTN("");
        target.setW_MODE("M");

        // 기본 프로젝트 설정 변경
        target.setJNNG_ATHZ_YN("N");
        target.setCMNM_YN("N");
        target.setPRJ_AUTH("N");
        target.setMNGR_WR_YN("N");
        target.setMNGR_WR_CM_YN("N");
        target.setCOVER_IMG_URL("");

        target.setOPEN_YN("N");
        target.setCNTS_CATG_SRNO("");

        // 메시지 설정 변경
        target.setNOTICE_TYPE("1");
        target.setALAM_GB("0");

        target.setREAD_AUTH_YN("N");
        if (detailExtra != null) {
            target.setOPEN_YN(detailExtra.params.getOpenYn());
            target.setCNTS_CATG_SRNO(detailExtra.params.getCntsCatgSrno());
            target.setCNTS_CATG_NAME(detailExtra.params.getCntsCatgName());
        }
    }

    /**
     * 편집모드에서 프로젝트 데이터 설정
     */
    private void fillItemFromDetail(CreateProjectItem target) {

        // Copies every project field from the detail extras into the target. Doing this for both
        // items makes them start out equal, which the change detection in onBackPressed and
        // updateCreateButtonState depends on.
        target.setTTL(detailExtra.params.getColaboName());
        target.setCNTN(detailExtra.params.getContents());
        target.setW_MODE("M");
        target.setJNNG_ATHZ_YN(detailExtra.params.getJnngAthzYn());
        target.setCMNM_YN(detailExtra.params.getCmnmYn());
        target.setPRJ_AUTH(detailExtra.params.getPrjAuth());
        target.setMNGR_WR_YN(detailExtra.params.getMngrWrYn());
        target.setMNGR_WR_CM_YN(detailExtra.params.getMngrWrCmYn());
        target.setCOVER_IMG_URL(detailExtra.params.getCoverImgUrl());
        target.setOPEN_YN(detailExtra.params.getOpenYn());
        target.setCNTS_CATG_SRNO(detailExtra.params.getCntsCatgSrno());
        target.setCNTS_CATG_NAME(detailExtra.params.getCntsCatgName());
        target.setNOTICE_TYPE(detailExtra.params.getNoticeType());
        // 알림설정
        target.setALAM_GB(detailExtra.params.getAlamGb());
        target.setCOLABO_SRNO(detailExtra.params.getColaboSrno());
        target.setREAD_AUTH_YN(detailExtra.params.getReadAuthYn());

    }

    /**
     * Pushes the working item's state into the views once at startup. Later changes flow the other
     * way, from views into the item, through the click and text handlers.
     */
    private void setupViews() {
        // 뒤로가기
        iv_Back.setBackgroundResource(getMenuIcon());

        // 프로젝트 설명 텍스트 컬러 변경
        tv_ProjectExplain.setTextColor(getTextColor());

        // 프로젝트 공개 Switch 설정
        if (projectItem.getOPEN_YN().equals("Y")) {
            // When the project is open, the category row is shown with either the chosen category
            // name or a "not selected" string. When it is closed, the row is hidden.
            sw_ProjectOpen.setChecked(true);
            if (!TextUtils.isEmpty(projectItem.getCNTS_CATG_SRNO())) {
                // 기본 분류를 선택한 경우
                // 분류명 출력
                tv_CategorySetting.setText(projectItem.getCNTS_CATG_NAME());
            } else {
                // 분류를 선택하지 않은 경우
                tv_CategorySetting.setText(R.string.PRJCREATE_A_011);
            }

            ll_OpenCategory.setVisibility(View.VISIBLE);
        } else {

            sw_ProjectOpen.setChecked(false);
            tv_CategorySetting.setText(R.string.PRJCREATE_A_005);
            ll_OpenCategory.setVisibility(View.GONE);
        }


        // 팀관리자승인
        if (projectItem.getJNNG_ATHZ_YN().equals("Y")) {
            sw_AdminApprovalPaticipant.setChecked(true);
        } else {
            sw_AdminApprovalPaticipant.setChecked(false);
        }

        // 회사 전체(나와 같은 회사) Switch 설정
        if (projectItem.getCMNM_YN().equals("Y")) {
            sw_CompanyAllPaticipant.setChecked(true);
        } else {
            sw_CompanyAllPaticipant.setChecked(false);
        }

        // 프로젝트 설명
        if (TextUtils.isEmpty(projectItem.getCNTN())) {
            // An empty description shows the input prompt and hides the description text; a
            // non-empty one does the reverse. applyExplain repeats the same rule later.
            tv_InputProjectExplain.setVisibility(View.VISIBLE);
            tv_ProjectExplain.setVisibility(View.GONE);
        } else {
            tv_InputProjectExplain.setVisibility(View.GONE);
            tv_ProjectExplain.setText(projectItem.getCNTN());
            tv_ProjectExplain.setVisibility(View.VISIBLE);
        }

        // 프로젝트 편집모드인 경우 프로젝트 이름과 커버 이미지 설정
        if (editMode) {
            // In edit mode the title is set before the TextWatcher below is attached, so this
            // setText does not rewrite TTL or recompute the button. TTL already holds the same
            // value from fillItemFromDetail.
            et_ProjectName.setText(projectItem.getTTL());
            // 프로젝트 이미지 로딩
            Glide.with(this).load(projectItem.getCOVER_IMG_URL()).into(iv_CoverImage);
        }

        // Every keystroke copies the whole field into TTL and recomputes the button color. The
        // button therefore tracks the current title without a separate save step.
        et_ProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 프로젝트명
                projectItem.setTTL(s.toString());
                updateCreateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Focuses the name field and opens the keyboard as soon as the screen appears.
        et_ProjectName.requestFocus();
        UIUtils.showKeyboard(this, et_ProjectName);

        // The company invite option is always hidden here. The open-project block is shown only
        // when the stored purchase flag is "Y" and the intent does not set SHOW_OPEN_PROJECT to
        // false; a missing extra counts as true.
        ll_companyInviteOption.setVisibility(View.GONE);

        // 구매 버전이고 인텐트에서 허용한 경우에만 오픈 프로젝트 설정 표시
        if (BizPref.Config.getBusinessBuyYn(this).equals("Y") &&
                getIntent().getBooleanExtra("SHOW_OPEN_PROJECT", true)) {
            ll_isOpenProject.setVisibility(View.VISIBLE);
        } else {
            ll_isOpenProject.setVisibility(View.GONE);

        }



    }


    /**
     * 밝은 테마 여부 (항상 true)
     */
    private boolean isLightMode() {
        // Always returns true, so the three getters below always pick the dark-on-light resources.
        // For example, getTextColor always yields #111111.
        int mode = themeMode;
        return true;
    }

    /**
     * 화살표 아이콘
     * 테마별로 다른 아이콘 표시
     */
    private @DrawableRes
    int getArrowIcon() {
        // Picks the arrow drawable according to the current theme.
        return isLightMode() ? R.drawable.ico_arrow_004_bk : R.drawable.ico_arrow_004;
    }

    /**
     * 메뉴 아이콘
     * 테마별로 다른 아이콘 표시
     */
    private @DrawableRes
    int getMenuIcon() {
        // Picks the drawable placed behind the back button in setupViews.
        return isLightMode() ? R.drawable.menu_05_bk : R.drawable.menu_05;
    }

    /**
     * 텍스트 색상
     * 테마별로 다른 색상 사용
     */
    private @ColorInt
    int getTextColor() {
        // Converts the chosen hex string to a packed ARGB int through Color.parseColor.
        String color = isLightMode() ? "#111111" : "#ffffff";
        return Color.parseColor(color);
    }

    /**
     * The sw_ids are switches, so by the time the click arrives their isChecked already reflects
     * the new position; the update methods read that value. Toggling the open switch also
     * recomputes the button, because the button's rule depends on OPEN_YN.
     */
    @Override
    @OnClick({R.id.fl_imgBack, R.id.fl_CreateProject, R.id.fl_Picture, R.id.tv_InputProjectExplain,
            R.id.tv_ProjectExplain, R.id.sw_ProjectOpen, R.id.fl_CategorySetting, R.id.sw_AdminApprovalPaticipant,
            R.id.sw_CompanyAllPaticipant, R.id.fl_OptionSetting})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fl_CreateProject:
                // 프로젝트 생성
                submitProject();
                break;

            // 프로젝트 공개 활성화
            case R.id.sw_ProjectOpen:
                updateProjectOpenFlag();
                updateCreateButtonState();
                break;

            // 프로젝트 공개 분류 선택
            case R.id.fl_CategorySetting:
                // 프로젝트 분류 변경 화면 출력
                showCategoryFragment();
                break;

            // 업무참가자 권한 설정 변경(승인 or 업무참가 권한)
            case R.id.sw_AdminApprovalPaticipant:
                updateAdminApprovalFlag();
                break;

            // 회사 전체 사용자 권한 설정 변경
            case R.id.sw_CompanyAllPaticipant:
                updateCompanyAllFlag();
                break;

            case R.id.fl_imgBack:
                // 이전페이지
                onBackPressed();
                break;

            case R.id.fl_OptionSetting:
                // 기본 설정
                showOptionFragment();
                break;

            case R.id.tv_InputProjectExplain:
            // Both the prompt and the filled description open the same editor, which receives the
            // current CNTN.
            case R.id.tv_ProjectExplain:
                // 설명
                showExplainFragment();
                break;

            // 프로젝트 이미지
            case R.id.fl_Picture:
                showCoverImageOptions();
                break;
        }
    }

    /**
     * 커버 이미지 처리
     */
    private void showCoverImageOptions() {

        // The dialog index maps to the source: 0 is the default-image screen, 1 is the camera and
        // 2 is the gallery picker. The order of these strings must match the switch below.
        final CharSequence[] items = {
                getString(R.string.PRJCREATE_A_017),
                getString(R.string.PRJCREATE_A_018),
                getString(R.string.PRJCREATE_A_019)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.PRJCREATE_A_020);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    /* 기본 이미지 선택 */
                    case 0:
                        try {
                            Intent selectImageIntent = new Intent(CreateProjectActivity.this, CreateProjectSelectImageActivity.class);
                            // The chosen default image comes back to onActivityResult under
                            // selectImageRequestCode as a URL, with no crop or upload.
                            startActivityForResult(selectImageIntent, selectImageRequestCode);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                        break;

                    case 1:
                        try {
                            // 카메라 촬영
                            if (requestPermission(3, cameraPermissionCode) == cameraPermissionCode
                                    && requestPermission(2, cameraStoragePermissionCode) == cameraStoragePermissionCode) {
                                // 권한 허용 시
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 카메라 촬영
                                        PictureUtil.doTakePhotoAction(CreateProjectActivity.this, getCameraImageUri());
                                    }
                                }, 300);
                            }

                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                        break;

                    case 2:
                        try {
                            // Launches the picker only when requestPermission returns 2. Otherwise
                            // the picker is started from case 2 of onRequestPermissionsResult.
                            int result = requestPermission(storagePermissionCode, 2);
                            if (result == 2) {
                                Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                                // Limits the picker to one image. The reply comes back under 9999
                                // with the chosen paths in "all_path".
                                intent.putExtra("cnt", 1);
                                intent.putExtra("TITLE",getString(R.string.PRJCREATE_A_019));
                                startActivityForResult(intent, 9999);
                            }
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Creates a new JPEG path and stores it in cameraImagePath before returning its Uri. The
     * camera result handler (9998) relies on this field, so the path must be set before the camera
     * starts.
     */
    public Uri getCameraImageUri() {
        cameraImagePath = CommonUtil.createJpegFilePath(this);
        return CommonUtil.getUriForPath(getApplicationContext(), cameraImagePath);
    }

    /**
     * 이미지 업로드 처리를 위한 변수
     */
    // 카메라로 촬영한 이미지를 저장하는데 사용
    private String cameraImagePath = "";

    /**
     * Every cancelled or failed result is dropped here, so each case below can assume RESULT_OK. A
     * non-null data is still not checked, and each case catches its own exceptions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // A default image is used as the cover URL directly. Glide caching is turned off so
            // that a new image loaded into the same view is not served from cache.
            case selectImageRequestCode:

                try {
                    // 기본 이미지 목록
                    String imageUrl = data.getStringExtra("SELECT_DEFAULT_IMAGE_URL");
                    projectItem.setCOVER_IMG_URL(imageUrl);
                    // 프로젝트 이미지 로딩
                    Glide.with(this).load(projectItem.getCOVER_IMG_URL()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_CoverImage);

                    updateCreateButtonState();

                } catch (Exception ignored) {
                    PrintLog.printException(getClass().getCanonicalName(), ignored);
                }
                break;

            case 9999:
                // 겔러리(업무홈 이미지)
                try {

                    // Only the first returned path is cropped. A missing or empty array throws and
                    // is logged, leaving the cover unchanged.
                    String[] photoPath = data.getStringArrayExtra("all_path");
                    startCrop(Uri.parse("file://" + photoPath[0]));
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;

            case 9998:
                // 카메라(업무홈 이미지)
                try {
                    startCrop(Uri.parse("file://" + cameraImagePath));
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }


                break;

            case UCrop.REQUEST_CROP: {
                try {

                    // Shows and uploads the cropped image; see handleCropResult.
                    handleCropResult(data);
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;
            }
        }
    }

    /**
     * 크롭 이미지 크기를 1024 픽셀로 제한한다.
     */
    public final static int MAX_CROP_SIZE = 1024;
    /**
     * @brief 크롭할 이미지 이름 정의
     */
    private final static String CROP_IMAGE_FILE_NAME = "SampleCropImage.jpeg";
    /**
     * @brief UCrop 으로 편집될 Image Uri
     */
    private Uri cropOutputUri;



    /**
     * 업로드된 커버 사진 정보
     */
    private PhotoFileItem coverPhotoItem = null;

    /**
     * 크롭한 이미지를 커버 사진으로 표시하고 업로드
     */
    private void handleCropResult(@NonNull Intent data) {

        // A null crop output shows a toast and nothing else. The preview is shown at once, but
        // COVER_IMG_URL changes only when the upload reply arrives, so until then the item keeps
        // its previous cover URL.
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            try {
                // Only a file-scheme result is shown and uploaded; any other scheme falls through
                // silently.
                if (resultUri != null && resultUri.getScheme().equals("file")) {
                    Glide.with(this).load(resultUri.getPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_CoverImage);

                    // Builds an upload item that describes only the local file. The key, name,
                    // type and size are left empty, and the reply record supplies the server-side
                    // values.
                    PhotoFileItem photoItem = new PhotoFileItem();
                    photoItem.setFilePath(resultUri.getPath());
                    photoItem.setOriginalPath(resultUri.getPath());
                    photoItem.setSelected(true);
                    photoItem.setSequence(photoSequence.incrementAndGet());
                    photoItem.setFileKey("");
                    photoItem.setFileName("");
                    photoItem.setThumbnailPath(photoItem.getFilePath());
                    photoItem.setFileType("");
                    photoItem.setFileSize("");

                    FileUploadCallback fileUploadCallback = new FileUploadCallback() {

                        @Override
                        public void onSendFileData(JSONArray sendFullJArray, JSONArray sendJArray,
                                                   RequestCallback requestCallback) {

                        }

                        @Override
                        public void msgTrRecv(String tran_cd, Object obj) {
                            try {
                                TX_FLOW_UPLOAD_C001_RES res = new TX_FLOW_UPLOAD_C001_RES(CreateProjectActivity.this, obj, tran_cd);
                                TX_FLOW_UPLOAD_C001_RES_FILE_REC fileRec = res.getFileRec();

                                // Reads only the first record of the upload reply. If there is
                                // none, COVER_IMG_URL keeps its old value, but the button is still
                                // recomputed.
                                fileRec.moveFirst();
                                if (!fileRec.isEOR()) {
                                    coverPhotoItem = new PhotoFileItem();
                                    coverPhotoItem.setFileName(fileRec.getFileName());
                                    coverPhotoItem.setFileSize(fileRec.getFileSize());
                                    coverPhotoItem.setFilePath(fileRec.getFilePath());
                                    coverPhotoItem.setThumbnailPath(fileRec.getThumbnailPath());
                                    coverPhotoItem.setFileKey(fileRec.getFileKey());
                                    // 파일업로드 성공시 COVER_IMG_URL 변경
                                    projectItem.setCOVER_IMG_URL(coverPhotoItem.getFilePath());
                                }

                                updateCreateButtonState();

                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    };

                    ArrayList<PhotoFileItem> sendArray = new ArrayList<>();
                    sendArray.add(photoItem);
                    // Sends the single cropped photo under the FLOW_UPLOAD_C001 code. Replies
                    // reach fileUploadCallback, not this activity's msgTrRecv.
                    UploadTranFile fse = new UploadTranFile(CreateProjectActivity.this, null);
                    fse.uploadFiles("FLOW_UPLOAD_C001", sendArray, fileUploadCallback);

                }
            } catch (Exception e) {
                // Any exception while preparing the preview or upload is shown to the user with a
                // fixed message and the exception.
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        } else {
            UIUtils.CollaboToast.makeText(this, R.string.CROP_A_000, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 카테고리 선택 화면
     */
    public void showCategoryFragment() {
        // Hides the keyboard and puts the category fragment into fl_Container on the back stack.
        // The choice comes back through applyCategory, and onBackPressed pops it.
        try {

            UIUtils.hideKeyboard(this, et_ProjectName);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            CreateProjectCategoryFragment fragment = new CreateProjectCategoryFragment();

            ft.replace(R.id.fl_Container, fragment, "CreateProjectCategoryFragment");

            // 현재 Fragment를 BackStack에 넣음
            ft.addToBackStack(null);
            ft.commit();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 설명 작성 화면
     */
    public void showExplainFragment() {

        try {
            // Hands the current description to the editor through the "CNTN" argument. The edited
            // text returns through applyExplain.
            UIUtils.hideKeyboard(this, et_ProjectName);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            CreateProjectExplainFragment fragment = new CreateProjectExplainFragment();
            Bundle args = new Bundle();
            args.putString("CNTN", projectItem.getCNTN());
            fragment.setArguments(args);
            ft.replace(R.id.fl_Container, fragment, "CreateProjectExplainFragment");

            // 현재 Fragment를 BackStack에 넣음
            ft.addToBackStack(null);
            ft.commit();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * 프로젝트 옵션 변경 화면
     */
    public void showOptionFragment() {
        try {

            // Opens the options fragment on the back stack. Its choices come back through
            // updateOptionSummary.
            UIUtils.hideKeyboard(this, et_ProjectName);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            CreateProjectOptionFragment fragment = new CreateProjectOptionFragment();

            ft.replace(R.id.fl_Container, fragment, "CreateProjectOptionFragment");

            // 현재 Fragment를 BackStack에 넣음
            ft.addToBackStack(null);
            ft.commit();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * Any of the three sub-fragments in fl_Container is closed by popping the back stack. Only
     * when none is showing does the screen itself consider leaving.
     */
    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_Container);

        if (fragment != null && fragment instanceof CreateProjectExplainFragment) {
            getSupportFragmentManager().popBackStack();
        } else if (fragment != null && fragment instanceof CreateProjectCategoryFragment) {
            getSupportFragmentManager().popBackStack();
        } else if (fragment != null && fragment instanceof CreateProjectOptionFragment) {
            getSupportFragmentManager().popBackStack();
        } else {

            UIUtils.hideKeyboard(this, et_ProjectName);

            PrintLog.printSingleLog("sds", "java equasl a b >> " + projectItem.equals(originalItem));

            // 변경된 내용이 있으면 확인창 출력
            if (!projectItem.equals(originalItem)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DCMSG_A_000)
                        .positiveText(R.string.ANOT_A_001)
                        .negativeText(R.string.ANOT_A_002)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        });
                builder.show();

            } else {
                finish();
            }
        }
    }

    /**
     * Called by the description editor. It stores the text, shows it, and swaps prompt and text
     * visibility by the same empty-or-not rule as setupViews.
     */
    public void applyExplain(String explain) {
        projectItem.setCNTN(explain);
        tv_ProjectExplain.setText(projectItem.getCNTN());
        if (TextUtils.isEmpty(projectItem.getCNTN())) {
            tv_InputProjectExplain.setVisibility(View.VISIBLE);
            tv_ProjectExplain.setVisibility(View.GONE);
        } else {
            tv_InputProjectExplain.setVisibility(View.GONE);
            tv_ProjectExplain.setVisibility(View.VISIBLE);
        }

        updateCreateButtonState();

    }

    /**
     * Gives fragments direct access to the working item; changes made through this reference are
     * not reflected in the views until one of the apply or update methods runs.
     */
    public CreateProjectItem getProjectItem() {
        return projectItem;
    }

    /**
     * 프로젝트 카테고리 선택
     */
    public void applyCategory(ProjectCategoryItem item) {

        // A null item clears the category, setting both serial and name to "". The label then
        // falls back to the "not selected" string, because the label is chosen by whether the
        // serial is empty.
        if (item == null) {
            // 선택을 취소
            projectItem.setCNTS_CATG_SRNO("");
            projectItem.setCNTS_CATG_NAME("");
        } else {
            projectItem.setCNTS_CATG_SRNO(item.getCNTS_CATG_SRNO());
            projectItem.setCNTS_CATG_NAME(item.getCNTS_CATG_NAME());
        }

        // 카테고리명 업데이트

        if (!TextUtils.isEmpty(projectItem.getCNTS_CATG_SRNO())) {
            tv_CategorySetting.setText(projectItem.getCNTS_CATG_NAME());
        } else {
            // 분류를 선택하지 않은 경우
            tv_CategorySetting.setText(R.string.PRJCREATE_A_011);
        }

        // 버튼 상태 업데이트
        updateCreateButtonState();

    }


    /**
     * 프로젝트 생성 및 수정 버튼 상태 업데이트
     */
    private void updateCreateButtonState() {

        // Works out the button state from the item. An empty title disables the button. A closed
        // project enables it. An open project enables it when it has a category or when anything
        // differs from the baseline. Example: a title "A", OPEN_YN "Y", no category and an item
        // equal to the baseline gives a disabled button.
        if (!TextUtils.isEmpty(projectItem.getTTL())) {
            if (projectItem.getOPEN_YN().equals("Y")) {

                if (!TextUtils.isEmpty(projectItem.getCNTS_CATG_SRNO())) {
                    createEnabled = true;
                } else {
                    if (!projectItem.equals(originalItem)) {
                        createEnabled = true;
                    } else {
                        createEnabled = false;
                    }
                }
            } else {
                createEnabled = true;
            }
        } else {
            createEnabled = false;
        }
        // The flag changes only the label color; submitProject runs its own title and category
        // checks and does not read it.
        if (createEnabled) {
            tv_CreateProject.setTextColor(getResources().getColor(R.color.create_project_text_enable_color));
        } else {
            tv_CreateProject.setTextColor(getResources().getColor(R.color.create_project_text_disable_color));
        }

    }



    /**
     * 프로젝트 생성/수정 버튼 활성화 여부
     */
    private boolean createEnabled = false;

    /**
     * 업무 참가자 승인 플래그 업데이트
     */
    private void updateAdminApprovalFlag() {
        // Mirrors the switch into JNNG_ATHZ_YN as "Y" or "N".
        if (sw_AdminApprovalPaticipant.isChecked() == true) {
            projectItem.setJNNG_ATHZ_YN("Y");
        } else {
            projectItem.setJNNG_ATHZ_YN("N");
        }
    }

    /**
     * 회사 전체 사용자 플래그 업데이트
     */
    private void updateCompanyAllFlag() {
        // Mirrors the company-wide switch into CMNM_YN as "Y" or "N".
        if (sw_CompanyAllPaticipant.isChecked() == true) {
            projectItem.setCMNM_YN("Y");
        } else {
            projectItem.setCMNM_YN("N");
        }
    }

    /**
     * 프로젝트 공개 여부 업데이트
     */
    private void updateProjectOpenFlag() {
        // Also shows or hides the category row so it is visible only while the project is open.
        if (sw_ProjectOpen.isChecked() == true) {
            ll_OpenCategory.setVisibility(View.VISIBLE);
            projectItem.setOPEN_YN("Y");
        } else {
            ll_OpenCategory.setVisibility(View.GONE);
            projectItem.setOPEN_YN("N");
        }
    }

    /**
     * 프로젝트 생성 또는 수정 요청
     */
    public void submitProject() {

        // Runs two checks before sending. An open project without a category, or an empty title,
        // shows a warning dialog and returns without a request; the category check runs first.
        if (projectItem.getOPEN_YN().equals("Y") && TextUtils.isEmpty(projectItem.getCNTS_CATG_SRNO())) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.PRJCREATE_A_013)
                    .positiveText(R.string.ANOT_A_001)
                    .negativeText(R.string.ANOT_A_002);
            builder.show();

            return;
        }
        if (TextUtils.isEmpty(projectItem.getTTL())) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.PRJCREATE_A_014)
                    .positiveText(R.string.ANOT_A_001)
                    .negativeText(R.string.ANOT_A_002);
            builder.show();

            return;
        }
        UIUtils.hideKeyboard(this, et_ProjectName);

        // The mode fixed in initProjectItems decides which transaction code is built; the reply
        // for each code is handled in msgTrRecv.
        if (editMode) {
            msgTrSend("COLABO2_U101");
        } else {
            msgTrSend("COLABO2_C102");
        }
    }

    /**
     * Error and cancel callbacks from ComTran are accepted and ignored, so a failed request leaves
     * the screen open with its current state.
     */
    @Override
    public void msgTrError(String tran_cd) throws Exception {

    }

    @Override
    public void msgTrCancel(String tran_cd) {

    }

    /**
     * Builds the request for the given code from the working item and the stored user id and
     * registration stamp. Any unknown code sends nothing.
     */
    @Override
    public void msgTrSend(String tran_cd) {
        try {
            if (tran_cd.equals("COLABO2_C102")) {
                TX_COLABO2_C102_REQ req = new TX_COLABO2_C102_REQ(this, tran_cd);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setUserKey(BizPref.Config.getRgsnDttm(this));
                req.setTTL(projectItem.getTTL());
                req.setCNTN(projectItem.getCNTN());
                req.setCMNM_YN(projectItem.getCMNM_YN());
                req.setPRJ_AUTH(projectItem.getPRJ_AUTH());
                req.setMNGR_WR_YN(projectItem.getMNGR_WR_YN());
                // MNGR_WR_CM_YN is sent on creation only when the deploy list's
                // WRITE_AUTHORITY_SEPARATE value is non-empty. If it is absent, the create request
                // omits that flag.
                if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                    req.setMNGR_WR_CM_YN(projectItem.getMNGR_WR_CM_YN());
                }
                req.setCOVER_IMG_URL(projectItem.getCOVER_IMG_URL());
                req.setOPEN_YN(projectItem.getOPEN_YN());
                req.setCNTS_CATG_SRNO(projectItem.getCNTS_CATG_SRNO());
                req.setNOTICE_TYPE(projectItem.getNOTICE_TYPE());
                req.setALAM_GB(projectItem.getALAM_GB());
                req.setJNNG_ATHZ_YN(projectItem.getJNNG_ATHZ_YN());
                req.setREAD_AUTH_YN(projectItem.getREAD_AUTH_YN());
                comTran.requestWithCommonUrl(tran_cd, req.getSendMessage(), Boolean.TRUE);
            } else if (tran_cd.equals("COLABO2_U101")) {
                // The update request uses differently named setters for the same item fields and
                // identifies the project by the COLABO_SRNO copied from the detail extras.
                TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setColaboSrno(projectItem.getCOLABO_SRNO());
                req.setTitle(projectItem.getTTL());
                req.setContent(projectItem.getCNTN());
                req.setProjectAuthYn(projectItem.getPRJ_AUTH());
                req.setPostWriteAuthYn(projectItem.getMNGR_WR_YN());
                req.setReplyWriteAuthYn(projectItem.getMNGR_WR_CM_YN());
                req.setCOVER_IMG_URL(projectItem.getCOVER_IMG_URL());
                req.setOPEN_YN(projectItem.getOPEN_YN());
                req.setCNTS_CATG_SRNO(projectItem.getCNTS_CATG_SRNO());
                req.setNOTICE_TYPE(projectItem.getNOTICE_TYPE());
                req.setALAM_GB(projectItem.getALAM_GB());
                req.setInviteApprovalYn(projectItem.getJNNG_ATHZ_YN());
                req.setPostReadAuthYn(projectItem.getREAD_AUTH_YN());
                comTran.requestWithCommonUrl(tran_cd, req.getSendMessage(), Boolean.TRUE);
            } else if (tran_cd.equals("FLOW_COVER_IMG_R001")) {
                // Asks only for a cover image by user id and stamp. The reply URL replaces
                // COVER_IMG_URL in msgTrRecv.
                TX_FLOW_COVER_IMG_R001_REQ req = new TX_FLOW_COVER_IMG_R001_REQ(this, tran_cd);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                comTran.requestWithCommonUrl(tran_cd, req.getSendMessage(), Boolean.TRUE);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Handles the replies to the three request codes sent from msgTrSend. Any parsing failure is
     * only logged, so the screen stays open.
     */
    @Override
    public void msgTrRecv(String tran_cd, Object obj) {
        try {

            if (tran_cd.equals("COLABO2_C102")) {
                TX_COLABO2_C102_RES res = new TX_COLABO2_C102_RES(this, obj, tran_cd);
                Intent intent = getIntent();

                // Returns the new project's serial and title by adding them to the launching
                // intent and setting it as the result.
                intent.putExtra("COLABO_SRNO", res.getCOLABO_SRNO());
                intent.putExtra("TTL", projectItem.getTTL());
                setResult(RESULT_OK, intent);

                Extra_Invite extraInvite = new Extra_Invite(this);
                extraInvite.params.setIS_FIRST("Y");

                // 홈 프로젝트 목록 갱신
                EventProvider.getInstance().post(new ProjectEvent(ProjectEvent.EVENT_TYPE.PROJECT_DATA_UPDATE, res.getCOLABO_SRNO()));

                finish();

            } else if (tran_cd.equals("COLABO2_U101")) {

                // Writes the saved values back into the detail extras and returns their bundle.
                // The caller then receives the project as it now stands without reloading it.
                detailExtra.params.setColaboName(projectItem.getTTL());
                detailExtra.params.setMngrWrYn(projectItem.getMNGR_WR_YN());
                detailExtra.params.setMngrWrCmYn(projectItem.getMNGR_WR_CM_YN());
                detailExtra.params.setPrjAuth(projectItem.getPRJ_AUTH());
                detailExtra.params.setContents(projectItem.getCNTN());
                detailExtra.params.setCoverImgUrl(projectItem.getCOVER_IMG_URL());
                detailExtra.params.setJnngAthzYn(projectItem.getJNNG_ATHZ_YN());
                detailExtra.params.setCmnmYn(projectItem.getCMNM_YN());
                detailExtra.params.setOpenYn(projectItem.getOPEN_YN());
                detailExtra.params.setCntsCatgSrno(projectItem.getCNTS_CATG_SRNO());
                detailExtra.params.setNoticeType(projectItem.getNOTICE_TYPE());
                detailExtra.params.setAlamGb(projectItem.getALAM_GB());
                detailExtra.params.setColaboSrno(projectItem.getCOLABO_SRNO());
                detailExtra.params.setReadAuthYn(projectItem.getREAD_AUTH_YN());

                Intent i = getIntent();
                i.putExtras(detailExtra.getBundle());

                setResult(RESULT_OK, i);

                finish();
            }
            else if (tran_cd.equals("FLOW_COVER_IMG_R001")) {
                TX_FLOW_COVER_IMG_R001_RES coverResData = new TX_FLOW_COVER_IMG_R001_RES(this, obj, tran_cd);
                // Replaces the cover with the server-provided URL, reloads it without caching, and
                // recomputes the button because the item may now differ from the baseline.
                projectItem.setCOVER_IMG_URL(coverResData.getCoverImgUrl());
                Glide.with(this).load(projectItem.getCOVER_IMG_URL())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(iv_CoverImage);
                updateCreateButtonState();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * 기본 설정 변경
     *
     * @param allowNoti  true 이면 NOTICE_TYPE "1", 아니면 "2"
     * @param useOrg     true 이면 MNGR_WR_YN "N", 아니면 "Y"
     * @param useWrCm    true 이면 MNGR_WR_CM_YN "N", 아니면 "Y"
     * @param useWrAuth  true 이면 READ_AUTH_YN "N", 아니면 "Y"
     * @param useAuth    true 이면 PRJ_AUTH "N", 아니면 "Y"
     */
    public void updateOptionSummary(boolean allowNoti, boolean useOrg, boolean useWrCm, boolean useWrAuth, boolean useAuth) {

        // Each flag is stored inverted except allowNoti. Example: all five true gives NOTICE_TYPE
        // "1" and the four other fields "N".
        if (allowNoti == true) {
            projectItem.setNOTICE_TYPE("1");
        } else {
            projectItem.setNOTICE_TYPE("2");
        }

        if (useOrg == true) {
            projectItem.setMNGR_WR_YN("N");
        } else {
            projectItem.setMNGR_WR_YN("Y");
        }

        if (useWrCm == true) {
            projectItem.setMNGR_WR_CM_YN("N");
        } else {
            projectItem.setMNGR_WR_CM_YN("Y");
        }

        if (useWrAuth == true) {
            projectItem.setREAD_AUTH_YN("N");
        } else {
            projectItem.setREAD_AUTH_YN("Y");
        }

        if (useAuth == true) {
            projectItem.setPRJ_AUTH("N");
        } else {
            projectItem.setPRJ_AUTH("Y");
        }

        // The all-default combination (NOTICE_TYPE "1", the four flags "N", with MNGR_WR_CM_YN
        // anything but "Y") shows the default string in gray; any other combination shows the
        // changed string in blue.
        if ("1".equals(projectItem.getNOTICE_TYPE()) &&
                "N".equals(projectItem.getMNGR_WR_YN()) &&
                !"Y".equals(projectItem.getMNGR_WR_CM_YN()) &&
                "N".equals(projectItem.getREAD_AUTH_YN()) &&
                "N".equals(projectItem.getPRJ_AUTH())) {
            tv_OptionSetting.setTextColor(Color.parseColor("#8e8e93"));
            tv_OptionSetting.setText(R.string.PRJCREATE_A_015);
        } else {
            tv_OptionSetting.setTextColor(Color.parseColor("#517ef6"));
            tv_OptionSetting.setText(R.string.PRJCREATE_A_016);

        }

    }

    /**
     * 선택한 이미지를 4:3 비율로 크롭
     */
    private void startCrop(@NonNull Uri uri) {
        // Always writes to the same file in the cache directory, so each crop overwrites the
        // previous one. The 4:3 ratio with a 1024x1024 limit caps the result at 1024x768.
        cropOutputUri = Uri.fromFile(new File(getCacheDir(), CROP_IMAGE_FILE_NAME));
        UCrop feature = UCrop.of(uri, cropOutputUri)
                .withAspectRatio(4, 3)
                .withMaxResultSize(MAX_CROP_SIZE, MAX_CROP_SIZE);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);

        // UCrop starts its own screen, and its result returns to onActivityResult under
        // UCrop.REQUEST_CROP.
        feature.withOptions(options)
                .start(this);
    }

    /**
     * 이미지 크롭중 오류가 발생된 경우 여기로 옵니다.
     */
    private void handleCropError(@NonNull Intent result) {
        // Shows the UCrop error message when there is one, or a generic crop failure string
        // otherwise. It then logs an exception that carries the same text, with the UCrop message
        // appended when present.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            UIUtils.CollaboToast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            UIUtils.CollaboToast.makeText(this, R.string.CROP_A_002, Toast.LENGTH_SHORT).show();
        }
        try {
            String sdkErrorMessage = getString(R.string.CROP_A_002) + "\n" + "handleCropError";
            if (cropError != null) {
                sdkErrorMessage += cropError.getMessage();
            }
            Exception sdkCropException = new Exception(sdkErrorMessage);
            ErrorUtils.logException(sdkCropException);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Continues the dialog flows after the system permission prompt. Each case checks only the
     * first grant result, and an empty result array counts as not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // After the camera permission is granted, storage is requested next under
                        // code 4. The camera opens here only if that request returns 4 at once;
                        // otherwise case 4 opens it.
                        int result = requestPermission(storagePermissionCode, 4);
                        if (result == 4) {
                            // 권한 허용 시
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 카메라 촬영
                                    PictureUtil.doTakePhotoAction(CreateProjectActivity.this, getCameraImageUri());
                                }
                            }, 300);
                        }

                    } else {
                        // A denial is recorded in preferences; this screen takes no further
                        // action.
                        BizPref.Config.setCameraPermissionRequested(this, true);
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;

            case 2:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Storage granted: opens the single-image picker, whose reply is cropped
                        // from the 9999 case of onActivityResult.
                        Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                        intent.putExtra("cnt", 1);
                        startActivityForResult(intent, 9999);

                    } else {
                        // A storage denial is recorded in preferences; nothing else happens.
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;

            case 4:
                try {
                    // Storage granted after the camera permission, so the camera opens.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Uses the same delayed camera launch as the dialog path, so a new JPEG
                        // path is created at launch time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 카메라 촬영
                                PictureUtil.doTakePhotoAction(CreateProjectActivity.this, getCameraImageUri());
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;
        }

    }





}
