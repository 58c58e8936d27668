/*
 * Renders a project's info and settings screen from a CollaboDetailViewItem passed in the intent,
 * then asks the server for the waiting-join count with COLABO2_DETAIL_R001. Taps open sub-screens
 * or send single-field updates as full COLABO2_U101 requests. Updates go through short-lived
 * ComTran objects whose callbacks call sendDataChangedColaboDetail. onCollaboDataChanged takes
 * changed items for this project and re-renders them through updateViews. Leaving and deleting
 * send encrypted payloads whenever an RSA key preference is set. onCreate must fill detailView,
 * detailViewItem and comTran before the first updateViews call, because every render and click
 * handler reads them.
 */
package com.brilalin.bizplay.collabo.content.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DataChangedReceiver;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelect;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.PushNotificationSettingActivity;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_DETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_DETAIL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectInfo extends BaseActivity implements BaseActivity.CollaboDataChangedListener, BizInterface, View.OnClickListener {
    @BindView(R.id.tb_project_info)
    Toolbar tb_project_info;
    @BindView(R.id.tv_ProjectTitle)
    TextView tv_ProjectTitle;
    @BindView(R.id.tv_ProjectInfo)
    TextView tv_ProjectInfo;
    @BindView(R.id.iv_InfoImage)
    ImageView iv_InfoImage;
    @BindView(R.id.tv_ProjectParticipantCount)
    TextView tv_ProjectParticipantCount;
    @BindView(R.id.ll_ProjectContent)
    LinearLayout ll_ProjectContent;
    @BindView(R.id.tv_ProjectContent)
    TextView tv_ProjectContent;
    @BindView(R.id.ll_admin_menu)
    LinearLayout ll_admin_menu;
    @BindView(R.id.ll_MenuTodo)
    LinearLayout ll_MenuTodo;
    @BindView(R.id.ll_MenuProjectVideoMeeting)
    LinearLayout ll_MenuProjectVideoMeeting;
    @BindView(R.id.tv_AlarmListYn)
    TextView tv_AlarmListYn;

    /**
     * Divider shown and hidden together with the video meeting menu, both keyed on the same deploy
     * flag.
     */
    @BindView(R.id.iv_line)
    ImageView iv_line;

    /**
     * Visibility has three writers: updateViews hides it for locked projects, the
     * COLABO2_DETAIL_R001 reply sets it from the waiting count, and the join screen's result sets
     * it from JOIN_DATA_SIZE. The last writer wins.
     */
    @BindView(R.id.ll_JoinParticipant)
    LinearLayout ll_JoinParticipant;
    @BindView(R.id.tv_WaitJoin)
    TextView tv_WaitJoin;

    @BindView(R.id.ll_ManagerSetting)
    LinearLayout ll_ManagerSetting;
    @BindView(R.id.ll_ProjectAuthorSetting)
    LinearLayout ll_ProjectAuthorSetting;
    @BindView(R.id.tv_ProjectAuthor)
    TextView tv_ProjectAuthor;
    @BindView(R.id.ll_ProjectInviteSetting)
    LinearLayout ll_ProjectInviteSetting;
    @BindView(R.id.tv_ProjectInviteApprovalYn)
    TextView tv_ProjectInviteApprovalYn;
    @BindView(R.id.ll_viewModeSetting)
    LinearLayout ll_viewModeSetting;
    @BindView(R.id.ll_ReplyWriteAuthorSetting)
    LinearLayout ll_ReplyWriteAuthorSetting;
    /**
     * updateViews only ever switches this divider and its row to VISIBLE, so once shown they stay
     * shown for the life of the activity.
     */
    @BindView(R.id.iv_ReplyWriteAuthorSettingLine)
    ImageView iv_ReplyWriteAuthorSettingLine;
    @BindView(R.id.tv_PostWriteAuthor)
    TextView tv_PostWriteAuthor;
    @BindView(R.id.tv_ReplyWriteAuthor)
    TextView tv_ReplyWriteAuthor;
    @BindView(R.id.tv_PostReadAuthor)
    TextView tv_PostReadAuthor;
    @BindView(R.id.tv_ProjectHideYn)
    TextView tv_ProjectHideYn;

    @BindView(R.id.ll_ProjectExit)
    LinearLayout ll_ProjectExit;


    /**
     * These request codes are compile-time constants, because they are final and have literal
     * initializers. That is what lets onActivityResult use them as case labels, so dropping final
     * would break that switch, and the three values must stay distinct.
     */
    private final int requestCodeParticipants = 1000;
    private final int requestCodeJoin = 2000;
    private final int requestCodeEdit = 3000;

    /**
     * Extra key read from the ParticipantList result and written into this screen's own result
     * after COLABO2_SENDIENCE_D001, so the caller sees the same key from both paths.
     */
    private final String selfExitKey = "IS_SELF_EXIT";

    /**
     * Compared as a string against the waiting-join count in the COLABO2_DETAIL_R001 reply.
     */
    private final String zeroValue = "0";
    private final String oneValue = "1";

    /**
     * Sent as CommentAuthGb in every COLABO2_U101 request that carries the reply-write flag.
     */
    private final String emptyValue = "";

    /**
     * Recomputed on each updateViews from getAuthGb equal to "M". It gates only the project edit
     * entry in onClick.
     */
    private boolean isManager = false;
    /**
     * Current copy of the project's state and the source for every label and every outgoing
     * request. onCollaboDataChanged replaces it, and an edit result merges into it. While it is
     * null, onClick ignores taps.
     */
    private CollaboDetailViewItem detailViewItem;

    /**
     * Never reassigned in the shown code, so the COLABO2_SENDIENCE_D001 result always reports true
     * under selfExitKey.
     */
    private boolean selfExit = true;
    /**
     * Wraps the bundle this screen was started with and supplies the colaboSrno for every request.
     * It is rebuilt from the edit screen's result, and its params are also overwritten before the
     * alarm screens open.
     */
    private Extra_DetailView detailView;

    /**
     * Shared transport whose replies arrive at this class's msgTrRecv. Requests that need their
     * own reply handling build a separate ComTran with a BizInterfaceAdapter, so those replies
     * never pass through msgTrRecv.
     */
    private ComTran comTran;

    /**
     * Filled on every updateViews call. onClick and the COLABO2_U101 builders read it, so they
     * depend on at least one render having completed.
     */
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Set only after a successful edit result. finish() reads it to decide whether to hand the
     * edited bundle back to the caller.
     */
    private boolean projectEdited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_info);
        // Binding must come before the try block, because everything inside it writes to the bound
        // views.
        ButterKnife.bind(this);
        // Any failure below is only logged, so the screen stays open with whatever was rendered up
        // to that point.
        try {
            sendBottomMenuBadgeChanged(this);
            detailView = new Extra_DetailView(this, getIntent());

            // When the extra is absent, detailViewItem stays null. updateViews then throws on
            // getAuthGb, the catch below logs it, and onClick ignores every tap.
            if (getIntent().hasExtra("detailViewItem"))
                detailViewItem = getIntent().getParcelableExtra("detailViewItem");

            setSupportActionBar(tb_project_info);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.PRJINFO_A_000);
                applyToolbarTheme(tb_project_info);
            }

            // Must be created before updateViews, because updateViews ends by calling msgTrSend,
            // which sends through this comTran.
            comTran = new ComTran(this, this);

            updateViews();
            // Registered after the first render, so change notices only ever refresh a screen that
            // is already filled.
            setCollaboDataChangedListener(this);
            GAUtils.sendScreen(this, GAEventsConstants.PROJ_INFO.SCREEN);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Rebuilds every label and visibility from detailViewItem and the deploy list. It runs on
     * create, after an edit result and on each change notice for this project, and each run also
     * re-sends COLABO2_DETAIL_R001 at its end.
     */
    private void updateViews() {
        ll_MenuTodo.setVisibility(CommonUtil.isTodoMenuHidden(this) ? View.GONE : View.VISIBLE);

        // The deploy list is parsed from preferences on every call, so changed preferences take
        // effect on the next render.
        deployList = parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
        // Any non-empty VIDEO_CONFERENCE value shows the meeting menu and its divider; an empty or
        // missing value hides both.
        ll_MenuProjectVideoMeeting.setVisibility(!TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) ? View.VISIBLE : View.GONE);
        iv_line.setVisibility(!TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) ? View.VISIBLE : View.GONE);

        ll_viewModeSetting.setVisibility(!TextUtils.isEmpty(deployList.getPOST_VIEW_SELECT()) ? View.VISIBLE : View.GONE);

        // This block only shows the reply-author row; it never hides it, so the layout's default
        // applies when the flag is empty.
        if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
            ll_ReplyWriteAuthorSetting.setVisibility(View.VISIBLE);
            iv_ReplyWriteAuthorSettingLine.setVisibility(View.VISIBLE);
        }

        // getAuthGb must not be null here. A null value throws, and the caller's catch stops the
        // rest of the render.
        if (detailViewItem.getAuthGb().equals("M"))
            isManager = true;
        else
            isManager = false;


        // Admin status alone decides the admin menu, the manager settings block and the
        // project-author row. The project-author row repeats the same test in the next block.
        if ("Y".equals(detailViewItem.getAdminYn())) {
            ll_admin_menu.setVisibility(View.VISIBLE);
            ll_ManagerSetting.setVisibility(View.VISIBLE);

        } else {
            ll_admin_menu.setVisibility(View.GONE);
            ll_ManagerSetting.setVisibility(View.GONE);
        }

        if ("Y".equals(detailViewItem.getAdminYn())) {
            ll_ProjectAuthorSetting.setVisibility(View.VISIBLE);
        } else {
            ll_ProjectAuthorSetting.setVisibility(View.GONE);
        }


        // A locked project hides joining, leaving and invite settings. An unlocked one shows exit
        // and invite but leaves the join row to the COLABO2_DETAIL_R001 reply.
        if ("Y".equals(detailViewItem.getLockedYn())) {
            ll_JoinParticipant.setVisibility(View.GONE);
            ll_ProjectExit.setVisibility(View.GONE);
            ll_ProjectInviteSetting.setVisibility(View.GONE);
        } else {
            ll_ProjectExit.setVisibility(View.VISIBLE);
            ll_ProjectInviteSetting.setVisibility(View.VISIBLE);
        }

        // Labels follow the same item order as showInviteApprovalDialog: PRJINFO_A_007 means "Y",
        // and any other value, null included, shows PRJINFO_A_008.
        if ("Y".equals(detailViewItem.getInviteApprovalYn())) {
            tv_ProjectInviteApprovalYn.setText(getString(R.string.PRJINFO_A_007));
        } else {
            tv_ProjectInviteApprovalYn.setText(getString(R.string.PRJINFO_A_008));
        }

        // Each permission flag maps "Y" to the second item of its dialog and anything else to the
        // first. For example, a PostWriteAuthYn of "Y" shows PRJCREATE_A_037, which is index 1 in
        // showPostWriteDialog, and index 1 sends "Y" back.
        if ("Y".equals(detailViewItem.getPostWriteAuthYn())) {
            tv_PostWriteAuthor.setText(R.string.PRJCREATE_A_037);
        } else {
            tv_PostWriteAuthor.setText(R.string.PRJCREATE_A_031);
        }

        if ("Y".equals(detailViewItem.getReplyWriteAuthYn())) {
            tv_ReplyWriteAuthor.setText(R.string.PRJCREATE_A_037);
        } else {
            tv_ReplyWriteAuthor.setText(R.string.PRJCREATE_A_031);
        }

        if ("Y".equals(detailViewItem.getPostReadAuthYn())) {
            tv_PostReadAuthor.setText(R.string.PRJCREATE_A_038);
        } else {
            tv_PostReadAuthor.setText(R.string.PRJCREATE_A_034);
        }

        if ("Y".equals(detailViewItem.getProjectAuthYn())) {
            tv_ProjectAuthor.setText(getString(R.string.PRJCREATE_A_039));
        } else {
            tv_ProjectAuthor.setText(getString(R.string.PRJCREATE_A_036));
        }

        tv_ProjectTitle.setText(detailViewItem.getTitle());

        // The open and closed formats both take the participant count, and each pairs with its own
        // icon.
        if ("Y".equals(detailViewItem.getOpenYn())) {
            tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_032), detailViewItem.getParticipantCount()));
            iv_InfoImage.setBackgroundResource(R.drawable.ico_042_bk);
        } else {
            tv_ProjectInfo.setText(String.format(getString(R.string.PRJDETAIL_A_033), detailViewItem.getParticipantCount()));
            iv_InfoImage.setBackgroundResource(R.drawable.ico_043);
        }

        // The config switch removes the open/closed line and its icon entirely, whatever the
        // project's OpenYn value.
        if (Conf.hideProjectOpenInfo) {
            tv_ProjectInfo.setVisibility(View.GONE);
            iv_InfoImage.setVisibility(View.GONE);
        }

        // The content row is only ever shown here. If the content later becomes empty, the
        // previous text and row remain.
        if (!TextUtils.isEmpty(detailViewItem.getContent())) {
            ll_ProjectContent.setVisibility(View.VISIBLE);
            tv_ProjectContent.setText(detailViewItem.getContent());
        }

        // With the open info hidden, the count is set without the PRJINFO_A_018 wrapper.
        if (Conf.hideProjectOpenInfo)
            tv_ProjectParticipantCount.setText(detailViewItem.getParticipantCount());
        else
            tv_ProjectParticipantCount.setText(String.format(getString(R.string.PRJINFO_A_018), detailViewItem.getParticipantCount()));

        // Only "Y" and "M" change the label. Any other value leaves whatever text was there
        // before.
        if ("Y".equals(detailViewItem.getAlarmListYn())) {
            tv_AlarmListYn.setText(getString(R.string.PRJINFO_A_019));
        } else if ("M".equals(detailViewItem.getAlarmListYn())) {
            tv_AlarmListYn.setText(getString(R.string.PRJINFO_A_020));
        }

        if ("Y".equals(detailViewItem.getHideYn()))
            tv_ProjectHideYn.setText(R.string.PRJINFO_A_014);
        else
            tv_ProjectHideYn.setText(R.string.PRJINFO_A_013);

        // Refreshes the waiting-join count. msgTrRecv handles the reply and shows or hides the
        // join row.
        msgTrSend("COLABO2_DETAIL_R001");

    }

    @Override
    public void msgTrSend(String tranCd) {
        try {
            if (tranCd.equals("COLABO2_SENDIENCE_D001")) {
                TX_COLABO2_SENDIENCE_D001_REQ requestData = new TX_COLABO2_SENDIENCE_D001_REQ(this, "COLABO2_SENDIENCE_D001");
                // The RSA key preference chooses the payload form. With no key, the fields go out
                // as plain request fields. With a key, the same fields go inside
                // buildSendienceParams' encrypted blob.
                if (TextUtils.isEmpty(BizPref.Config.getRsaEncryptKey(this))) {
                    requestData.setUserId(BizPref.Config.getUserId(this));
                    requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    requestData.setColaboSrno(detailView.params.getColaboSrno());
                    requestData.setRcvrUserId(BizPref.Config.getUserId(this));
                    requestData.setRcvrGb("U");

                } else {
                    // The key is derived from the same preference string that is then passed to
                    // buildSendienceParams as its second argument.
                    SecretKey key = AES256Util.generateKey(BizPref.Config.getRsaEncryptKey(this));
                    requestData.setEncryptType("RSA");
                    // buildSendienceParams throws when building or encrypting fails. In that
                    // case the request is not sent and an error is shown.
                    requestData.setEncryptData(buildSendienceParams(key, BizPref.Config.getRsaEncryptKey(this)));
                }
                comTran.requestWithCommonUrl(tranCd, requestData.getSendMessage(), false);

            } else if (tranCd.equals("COLABO2_DETAIL_R001")) {
                // Asks for the project's detail with the same user, RgsnDttm and colaboSrno triple
                // used by the other requests. Only the waiting-join count from the reply is used.
                TX_COLABO2_DETAIL_R001_REQ requestData = new TX_COLABO2_DETAIL_R001_REQ(this, "COLABO2_DETAIL_R001");
                requestData.setUserId(BizPref.Config.getUserId(this));
                requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                requestData.setColaboSrno(detailView.params.getColaboSrno());

                comTran.requestWithCommonUrl(tranCd, requestData.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String tranCd) {

    }

    @Override
    public void msgTrError(String tranCd) throws Exception {

    }

    @Override
    public void msgTrRecv(String tranCd, Object data) {
        try {
            if (tranCd.equals("COLABO2_C105")) {
                TX_COLABO2_C105_RES responseData = new TX_COLABO2_C105_RES(this, data, tranCd);

                // The change notice goes out first. The toast text then follows the hide flag
                // currently held in detailViewItem.
                sendDataChangedColaboDetail(this, tranCd, responseData.getColaboSrno());

                String toastMessage = "Y".equals(detailViewItem.getHideYn()) ? getString(R.string.PRJDETAIL_A_037) : getString(R.string.PRJDETAIL_A_036);
                UIUtils.CollaboToast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
            } else if (tranCd.equals("COLABO_D101")) {
                // After a delete, other screens are told about this project first, and only then
                // does this screen close.
                sendDataChangedColaboDetail(this, tranCd, detailViewItem.getColaboSrno());
                finish();
            } else if (tranCd.equals("COLABO2_SENDIENCE_D001")) {
                // Leaving reports RESULT_OK with IS_SELF_EXIT so the caller can react. finish()
                // may still replace this result if projectEdited is set.
                Intent intent = new Intent();
                intent.putExtra(selfExitKey, selfExit);
                setResult(RESULT_OK, intent);

                finish();
            } else if (tranCd.equals("COLABO2_DETAIL_R001")) {
                TX_COLABO2_DETAIL_R001_RES responseData = new TX_COLABO2_DETAIL_R001_RES(this, data, tranCd);
                // The count stays a string. For "3", the PRJINFO_A_021 format shows 3 and the row
                // appears; only the exact string "0" hides it.
                if (!zeroValue.equals(responseData.getWaitJoinCount())) {
                    tv_WaitJoin.setText(String.format(getString(R.string.PRJINFO_A_021), responseData.getWaitJoinCount()));
                    ll_JoinParticipant.setVisibility(View.VISIBLE);
                } else {
                    ll_JoinParticipant.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode)
            return;

        switch (requestCode) {
            // Participants result. A self-exit passes the same data straight to this screen's
            // caller and closes it. Otherwise the project is re-read with COLABO2_R103 so
            // membership changes reach every listener.
            case requestCodeParticipants:
                try {
                    if (data.getExtras() == null)
                        return;

                    boolean isSelfExit = data.getExtras().getBoolean(selfExitKey, false);
                    if (isSelfExit) {
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        TX_COLABO2_R103_REQ r103 = new TX_COLABO2_R103_REQ(this, "COLABO2_R103");
                        r103.setUserId(BizPref.Config.getUserId(this));
                        r103.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                        r103.setColaboSrno(detailViewItem.getColaboSrno());

                        // A dedicated ComTran is used so the COLABO2_R103 reply goes to this
                        // adapter rather than msgTrRecv, which has no branch for that code. The
                        // reply is rebroadcast as a change notice for the returned colaboSrno.
                        ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String tranCd, Object data) {
                                try {
                                    TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(ProjectInfo.this, data, tranCd);
                                    sendDataChangedColaboDetail(ProjectInfo.this, "COLABO2_R103", res.getColaboSrno());
                                } catch (Exception e) {
                                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                                }
                            }
                        });
                        comTran.requestWithCommonUrl("COLABO2_R103", r103.getSendMessage(), true);
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(ProjectInfo.this, "오류가 발생하였습니다", e);
                }
                break;
            // Join screen result. JOIN_DATA_SIZE replaces the server count directly. For example,
            // 2 shows the formatted "2" and the row, while 0 or a missing value hides the row. The
            // bottom badge is refreshed afterwards.
            case requestCodeJoin:
                try {
                    //승인 대기 변경
                    if (data.getExtras() == null)
                        return;

                    if (data.hasExtra("JOIN_DATA_SIZE")) {
                        int size = data.getIntExtra("JOIN_DATA_SIZE", 0);

                        if (size > 0) {
                            tv_WaitJoin.setText(String.format(getString(R.string.PRJINFO_A_021), Integer.toString(size)));
                            ll_JoinParticipant.setVisibility(View.VISIBLE);
                        } else {
                            ll_JoinParticipant.setVisibility(View.GONE);
                        }

                        sendBottomMenuBadgeChanged(this);
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(ProjectInfo.this, "오류가 발생하였습니다", e);
                }
                break;
            // Edit result. Its extras become the new detailView, which is merged into
            // detailViewItem and re-rendered. projectEdited is set so finish() forwards the
            // updated bundle.
            case requestCodeEdit:
                try {
                    detailView = new Extra_DetailView(this, data.getExtras());
                    detailViewItem = CollaboDetailViewItem.merge(detailViewItem, detailView);
                    updateViews();

                    projectEdited = true;
                } catch (Exception e) {
                    ErrorUtils.showError(ProjectInfo.this, "오류가 발생하였습니다", e);
                }
                break;
        }
    }

    /**
     * Builds the encrypted payload for project deletion. It carries the same three fields the
     * plain branch of requestDelete sets, and throws if JSON building or encryption fails.
     */
    private String buildExitParams(SecretKey key, String exponent) {
        try {
            JSONObject object = new JSONObject();
            object.put("USER_ID", BizPref.Config.getUserId(this));
            object.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            object.put("COLABO_SRNO", detailView.params.getColaboSrno());

            return RSAUtil.encryptJsonHybrid(object, key, exponent);
        } catch (Exception e) {
            // Wrapping the checked failure in an unchecked one lets requestDelete's catch show the
            // error, and no COLABO_D101 request is sent.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Flips the local hide flag before anything else, so the broadcast and ProjectManager both see
     * the new value. For example, "N" becomes "Y" and setProjectHidden receives true. The toast
     * text was chosen by onClick from the old value.
     */
    private void toggleHideProject(String message, MaterialDialog dialog, DialogAction which) {
        detailViewItem.setHideYn(detailViewItem.getHideYn().equals("Y") ? "N" : "Y");
        sendDataChangedBroadcast();
        UIUtils.CollaboToast.makeText(this, message, Toast.LENGTH_SHORT).show();
        ProjectManager.getInstance().setProjectHidden(detailViewItem.getColaboSrno(), detailViewItem.getHideYn().equals("Y"), this);
    }

    @Override
    @OnClick({R.id.ll_ProjectEdit,
            R.id.ll_PushSetting,
            R.id.ll_AlarmListSetting,
            R.id.ll_MenuProjectChatting,
            R.id.ll_MenuProjectVideoMeeting,
            R.id.ll_PostReadAuthorSetting,
            R.id.ll_ProjectAuthorSetting,
            R.id.ll_ProjectInviteSetting,
            R.id.ll_ReplyWriteAuthorSetting,
            R.id.ll_PostWriteAuthorSetting,
            R.id.ll_ProjectExit,
            R.id.ll_ProjectDelete,
            R.id.ll_ProjectHide,
            R.id.ll_MenuTodo,
            R.id.ll_JoinParticipant,
            R.id.ll_MenuCategorySetting,
            R.id.ll_ProjectParticipant,
            R.id.ll_viewModeSetting})
    public void onClick(View view) {

        if (detailViewItem == null && view.getId() != R.id.btn_Back)
            return;

        switch (view.getId()) {
            // Only managers reach the edit screen. SHOW_OPEN_PROJECT is true when
            // HIDE_OPEN_PROJECT is empty. The result returns under requestCodeEdit.
            case R.id.ll_ProjectEdit: {
                if (isManager) {
                    Intent intent = new Intent(this, CreateProjectActivity.class);
                    intent.putExtras(detailView.getBundle());
                    intent.putExtra("SHOW_OPEN_PROJECT", TextUtils.isEmpty(deployList.getHIDE_OPEN_PROJECT()));
                    startActivityForResult(intent, requestCodeEdit);
                } else {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.PRJINFO_A_025), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Copies the fields the participant screen needs out of the current item. Its result
            // comes back under requestCodeParticipants and may close this screen.
            case R.id.ll_ProjectParticipant: {
                Extra_ParticipantList mParams = new Extra_ParticipantList(this);
                mParams.params.setColaboSrno(detailView.params.getColaboSrno());
                mParams.params.setOwnerId(detailViewItem.getOwnerId());
                mParams.params.setMemberGb(detailViewItem.getMemberGb());
                mParams.params.setTitle(detailViewItem.getTitle());
                mParams.params.setLockedYn(detailViewItem.getLockedYn());
                mParams.params.setAccessGb(detailViewItem.getAccessGb());

                Intent intent = new Intent(this, ParticipantList.class);
                intent.putExtras(mParams.getBundle());
                startActivityForResult(intent, requestCodeParticipants);

                GAUtils.sendEvent(this, GAEventsConstants.PROJ_INFO.PARTICIPANT);
                break;
            }
            // The delete runs only on the dialog's positive action, through requestDelete.
            case R.id.ll_ProjectDelete: {
                new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.POSTDETAIL_A_124).positiveText(R.string.ANOT_A_001).negativeText(R.string.ANOT_A_002).onPositive(this::requestDelete).show();
                GAUtils.sendEvent(this, GAEventsConstants.PROJ_INFO.DELETE);
                break;
            }
            // A user whose id equals the project's owner id gets a toast instead of the leave
            // dialog. Everyone else confirms before requestExit sends COLABO2_SENDIENCE_D001.
            case R.id.ll_ProjectExit: {
                if (BizPref.Config.getUserId(this).equals(detailViewItem.getOwnerId())) {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.PRJINFO_A_024), Toast.LENGTH_SHORT).show();
                } else {
                    new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.DCMSG_A_000).positiveText(R.string.ANOT_A_001).negativeText(R.string.ANOT_A_002).onPositive(this::requestExit).show();
                    GAUtils.sendEvent(this, GAEventsConstants.PROJ_INFO.EXIT);
                }
                break;
            }
            // Both texts are picked from the flag before it flips. The lambda captures toastText,
            // so the toast describes the state being entered.
            case R.id.ll_ProjectHide: {
                String contentText, toastText;
                if ("Y".equals(detailViewItem.getHideYn())) {
                    contentText = getString(R.string.PRJINFO_A_023);
                    toastText = getString(R.string.HOME_A_096);
                } else {
                    contentText = getString(R.string.PRJINFO_A_022);
                    toastText = getString(R.string.HOME_A_095);
                }

                new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(contentText).positiveText(R.string.ANOT_A_001).onPositive((dialog, which) -> toggleHideProject(toastText, dialog, which)).negativeText(R.string.ANOT_A_002).show();
                break;
            }
            case R.id.ll_JoinParticipant: {
                Intent intent = new Intent(this, JoinListActivity.class);
                intent.putExtras(detailView.getBundle());
                startActivityForResult(intent, requestCodeJoin);

                GAUtils.sendEvent(this, GAEventsConstants.PROJ_INFO.JOIN_LIST);
                break;
            }
            // Category settings are blocked with a toast while the project is hidden.
            case R.id.ll_MenuCategorySetting: {
                if ("Y".equals(detailViewItem.getHideYn())) {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.PRJINFO_A_045), Toast.LENGTH_SHORT).show();
                    return;
                }
                Extra_Category mParams = new Extra_Category(this);
                mParams.params.setCategorySrno(detailView.params.getCntsCatgSrno());
                mParams.params.setColaboSrno(detailView.params.getColaboSrno());

                Intent intent = new Intent(this, CategoryList.class);
                intent.putExtras(mParams.getBundle());
                startActivity(intent);

                GAUtils.sendEvent(this, GAEventsConstants.PROJ_INFO.CATEGORY);
                break;
            }
            case R.id.ll_MenuProjectChatting: {
                this.openChat(false);

                break;
            }
            // The checks run in order and the first match wins: meeting-in-chat config, then
            // meeting auth, then the guest-limit restriction, then the service check. For example,
            // with both config switches off, BusinessBuyYn "N" and a non-empty GUEST_LIMIT, the
            // restriction screen opens.
            case R.id.ll_MenuProjectVideoMeeting: {
                if (Conf.videoMeetInChat
                        || Conf.videoMeetInChat
                ) {
                    this.openChat(true);
                    break;
                }

                if (CommonUtil.isZoomAuthEnabled(this)
                        || Conf.USE_ZOOM_AUTH
                ) {
                    this.requestZoomAuth();
                    return;
                }

                // getBusinessBuyYn must not be null here, because equals is called on its result.
                if (BizPref.Config.getBusinessBuyYn(this).equals("N")
                        && !TextUtils.isEmpty(deployList.getGUEST_LIMIT())
                ) {
                    Intent intent = new Intent(this, RestrictionActivity.class);
                    intent.putExtra("IS_VIDEO_MEET", true);
                    startActivity(intent);
                    break;
                }

                // Last branch: it verifies that an external service is registered before a meeting
                // token is requested.
                checkExtService();
                break;
            }
            case R.id.ll_ProjectInviteSetting: {
                showInviteApprovalDialog();
                break;
            }
            // The current alarm flags are copied into detailView.params before bundling, because
            // the settings screen reads them from the bundle. This write persists in detailView
            // for later intents too.
            case R.id.ll_PushSetting: {
                detailView.params.setPushAlarmYn(detailViewItem.getPushAlarmYn());
                detailView.params.setAlarmList(detailViewItem.getAlarmListYn());
                detailView.params.setPushCommtAlamYn(detailViewItem.getPushCommentAlarmYn());
                detailView.params.setPushRemarkAlamYn(detailViewItem.getPushMentionAlarmYn());

                Intent intent = new Intent(this, PushNotificationSettingActivity.class);
                intent.putExtras(detailView.getBundle());
                startActivity(intent);
                break;
            }
            // Same copy as the push settings case, for the same reason, before opening the
            // per-project notification screen.
            case R.id.ll_AlarmListSetting: {
                detailView.params.setPushAlarmYn(detailViewItem.getPushAlarmYn());
                detailView.params.setAlarmList(detailViewItem.getAlarmListYn());
                detailView.params.setPushCommtAlamYn(detailViewItem.getPushCommentAlarmYn());
                detailView.params.setPushRemarkAlamYn(detailViewItem.getPushMentionAlarmYn());

                Intent intent = new Intent(this, CollaboNotificationSetting.class);
                intent.putExtras(detailView.getBundle());
                startActivity(intent);

                GAUtils.sendEvent(this, GAEventsConstants.PROJ_INFO.ALARM_SETTING);
                break;
            }
            case R.id.ll_MenuTodo: {
                Intent intent = new Intent(this, MentionedPostListViewAtMe.class);
                intent.putExtras(detailView.getBundle());
                startActivity(intent);
                break;
            }
            case R.id.ll_ProjectAuthorSetting: {
                showProjectAuthorDialog();
                break;
            }

            case R.id.ll_ReplyWriteAuthorSetting: {
                showReplyWriteDialog();
                break;
            }
            case R.id.ll_PostWriteAuthorSetting: {
                showPostWriteDialog();
                break;
            }

            // This row only shows a toast; no dialog or request follows.
            case R.id.ll_PostReadAuthorSetting: {
                UIUtils.CollaboToast.makeText(this, R.string.PRJINFO_A_032, Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.ll_viewModeSetting: {
                Intent intent = new Intent(this, DetailViewModeSelect.class);
                intent.putExtras(detailView.getBundle());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Sends a full COLABO2_U101 built from the current item, with ProjectAuthYn taken from the
     * dialog index: 0 (PRJCREATE_A_036) sends "N" and 1 sends "Y". detailViewItem is not changed
     * here. The reply only triggers a change notice for this project, and failures are logged.
     */
    private void updateProjectAuthor(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ request = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            request.setColaboSrno(detailViewItem.getColaboSrno());
            request.setTitle(detailViewItem.getTitle());
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            request.setContent(detailViewItem.getContent());
            request.setInviteApprovalYn(detailViewItem.getInviteApprovalYn());
            request.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            request.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());
            // CommentAuthGb and ReplyWriteAuthYn are added only when the deploy list enables
            // separate write authority, the same flag that shows the reply-author row.
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                request.setCommentAuthGb(emptyValue);
                request.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }

            request.setProjectAuthYn(which == 0 ? "N" : "Y");

            // A dedicated ComTran sends the reply to this adapter, which broadcasts the change
            // instead of passing through msgTrRecv.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    sendDataChangedColaboDetail(ProjectInfo.this, tranCd, detailViewItem.getColaboSrno());
                }
            });
            comTran.requestWithCommonUrl("COLABO2_U101", request.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same COLABO2_U101 pattern, but PostReadAuthYn comes from the dialog index (0 is "N", 1 is
     * "Y"), and ProjectAuthYn is not set on this request.
     */
    private void updatePostReadAuthor(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ request = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            request.setColaboSrno(detailViewItem.getColaboSrno());
            request.setTitle(detailViewItem.getTitle());
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            request.setContent(detailViewItem.getContent());
            request.setInviteApprovalYn(detailViewItem.getInviteApprovalYn());
            request.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                request.setCommentAuthGb(emptyValue);
                request.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }
            request.setPostReadAuthYn(which == 0 ? "N" : "Y");

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    sendDataChangedColaboDetail(ProjectInfo.this, tranCd, detailViewItem.getColaboSrno());
                }
            });
            comTran.requestWithCommonUrl("COLABO2_U101", request.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same COLABO2_U101 pattern, but PostWriteAuthYn comes from the dialog index. Index 0
     * (PRJCREATE_A_031) sends "N".
     */
    private void updatePostWriteAuthor(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ request = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            request.setColaboSrno(detailViewItem.getColaboSrno());
            request.setTitle(detailViewItem.getTitle());
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            request.setContent(detailViewItem.getContent());
            request.setInviteApprovalYn(detailViewItem.getInviteApprovalYn());
            request.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());

            request.setPostWriteAuthYn(which == 0 ? "N" : "Y");
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                request.setCommentAuthGb(emptyValue);
                request.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    sendDataChangedColaboDetail(ProjectInfo.this, tranCd, detailViewItem.getColaboSrno());
                }
            });
            comTran.requestWithCommonUrl("COLABO2_U101", request.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * The chosen reply-write value is sent only inside the separate-authority block. With that
     * deploy flag empty, the request carries no ReplyWriteAuthYn at all.
     */
    private void updateReplyWriteAuthor(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ request = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            request.setColaboSrno(detailViewItem.getColaboSrno());
            request.setTitle(detailViewItem.getTitle());
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            request.setContent(detailViewItem.getContent());
            request.setInviteApprovalYn(detailViewItem.getInviteApprovalYn());
            request.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            request.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                request.setCommentAuthGb(emptyValue);
                request.setReplyWriteAuthYn(which == 0 ? "N" : "Y");
            }

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    sendDataChangedColaboDetail(ProjectInfo.this, tranCd, detailViewItem.getColaboSrno());
                }
            });
            comTran.requestWithCommonUrl("COLABO2_U101", request.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * The invite flag is set twice, and the later call based on the dialog index wins. Index 0
     * (PRJINFO_A_007) sends "Y", which is the reverse of the other dialogs because its item order
     * matches the label mapping in updateViews. Failures show an error dialog rather than only
     * being logged.
     */
    private void updateInviteApproval(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            TX_COLABO2_U101_REQ request = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
            request.setColaboSrno(detailViewItem.getColaboSrno());
            request.setTitle(detailViewItem.getTitle());
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            request.setContent(detailViewItem.getContent());
            request.setInviteApprovalYn(detailViewItem.getInviteApprovalYn());
            request.setPostReadAuthYn(detailViewItem.getPostReadAuthYn());
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) {
                request.setCommentAuthGb(emptyValue);
                request.setReplyWriteAuthYn(detailViewItem.getReplyWriteAuthYn());
            }
            request.setPostWriteAuthYn(detailViewItem.getPostWriteAuthYn());
            request.setProjectAuthYn(detailViewItem.getProjectAuthYn());
            request.setInviteApprovalYn(which == 0 ? "Y" : "N");

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    sendDataChangedColaboDetail(ProjectInfo.this, tranCd, detailViewItem.getColaboSrno());
                }
            });
            comTran.requestWithCommonUrl("COLABO2_U101", request.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Positive action of the leave dialog; dialog and which are not used.
     */
    private void requestExit(MaterialDialog dialog, DialogAction which) {
        msgTrSend("COLABO2_SENDIENCE_D001");
    }

    /**
     * Builds the encrypted payload for leaving the project. It uses the same fields as the plain
     * branch of msgTrSend, with the current user as the receiver, and throws on failure.
     */
    private String buildSendienceParams(SecretKey key, String exponent) {
        try {
            JSONObject object = new JSONObject();
            object.put("USER_ID", BizPref.Config.getUserId(this));
            object.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(this));
            object.put("COLABO_SRNO", detailView.params.getColaboSrno());
            object.put("RCVR_GB", "U");
            object.put("RCVR_USER_ID", BizPref.Config.getUserId(this));

            return RSAUtil.encryptJsonHybrid(object, key, exponent);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends COLABO_D101 through the shared comTran, so the reply reaches msgTrRecv, which
     * broadcasts the deletion and closes the screen. Plain fields are used when the RSA key
     * preference is empty; otherwise the fields are encrypted by buildExitParams.
     */
    private void requestDelete(MaterialDialog dialog, DialogAction which) {
        try {
            TX_COLABO_D101_REQ request = new TX_COLABO_D101_REQ(this, "COLABO_D101");
            if (TextUtils.isEmpty(BizPref.Config.getRsaEncryptKey(this))) {
                request.setColaboSrno(detailView.params.getColaboSrno());
                request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                request.setUserId(BizPref.Config.getUserId(this));
            } else {
                SecretKey key = AES256Util.generateKey(BizPref.Config.getRsaEncryptKey(this));
                request.setEncType("RSA");
                request.setEncData(buildExitParams(key, BizPref.Config.getRsaEncryptKey(this)));
            }

            comTran.request("COLABO_D101", request.getSendMessage());
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Item order defines the index each updater turns into a flag. Reordering these arrays would
     * invert the values sent to the server.
     */
    public void showProjectAuthorDialog() {
        String[] items = new String[]{getString(R.string.PRJCREATE_A_036), getString(R.string.PRJCREATE_A_039)};
        new MaterialDialog.Builder(this).items(items).itemsCallback((dialog, itemView, which, text) -> updateProjectAuthor(dialog, itemView, which, text)).show();
    }

    public void showPostReadDialog() {
        String[] items = new String[]{getString(R.string.PRJCREATE_A_034), getString(R.string.PRJCREATE_A_038)};
        new MaterialDialog.Builder(this).items(items).itemsCallback((dialog, itemView, which, text) -> updatePostReadAuthor(dialog, itemView, which, text)).show();
    }

    public void showPostWriteDialog() {
        String[] items = new String[]{getString(R.string.PRJCREATE_A_031), getString(R.string.PRJCREATE_A_037)};
        new MaterialDialog.Builder(this).items(items).itemsCallback((dialog, itemView, which, text) -> updatePostWriteAuthor(dialog, itemView, which, text)).show();
    }

    public void showReplyWriteDialog() {
        String[] items = new String[]{getString(R.string.PRJCREATE_A_031), getString(R.string.PRJCREATE_A_037)};
        new MaterialDialog.Builder(this).items(items).itemsCallback((dialog, itemView, which, text) -> updateReplyWriteAuthor(dialog, itemView, which, text)).show();
    }

    /**
     * Index 0 here means approval on ("Y") in updateInviteApproval.
     */
    private void showInviteApprovalDialog() {
        String[] items = new String[]{getString(R.string.PRJINFO_A_007), getString(R.string.PRJINFO_A_008)};
        new MaterialDialog.Builder(this).items(items).itemsCallback((dialog, itemView, which, text) -> updateInviteApproval(dialog, itemView, which, text)).show();
    }

    /**
     * Broadcasts the whole current item under a fixed action, keyed by colaboSrno, so receivers
     * registered for that action can refresh. Failures are only logged.
     */
    private void sendDataChangedBroadcast() {
        try {
            Extra_DataChangedReceiver mParams = new Extra_DataChangedReceiver(this);
            mParams.params.setColaboSrno(detailViewItem.getColaboSrno());
            mParams.params.setCollaboDetailViewItem(detailViewItem);

            Intent dataChangedIntent = new Intent();
            dataChangedIntent.setAction("team.flow.ktflow.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO");

            dataChangedIntent.putExtras(mParams.getBundle());

            sendBroadcast(dataChangedIntent);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onCollaboDataChanged(String tranCd, CollaboDetailViewItem object, String colaboSrno) {
        try {
            if (isFinishing())
                return;

            if (!colaboSrno.equals(detailView.params.getColaboSrno()))
                return;
            if (tranCd.equals("COLABO_D101")) {
                finish();
            }else if (object != null) {
                this.detailViewItem = object;
                updateViews();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);

        if (projectEdited) {
            Intent data = getIntent();
            data.putExtras(detailView.getBundle());
            data.putExtra("IS_PROJECT_EDIT", projectEdited);

            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Asks the server with COLABO2_CHAT_C001 for the chat room of this project. It sends an empty
     * room name and a receiver list holding one entry with an empty id. The reply opens
     * ChatActivity for the returned room, with MAKE_VIDEO_MEET passing on the caller's choice.
     */
    private void openChat(boolean makeVideoMeet) {
        try {
            TX_COLABO2_CHAT_C001_REQ requestData = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            requestData.setUserId(BizPref.Config.getUserId(this));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

            requestData.setColaboSrno(detailView.params.getColaboSrno());
            requestData.setRoomName("");

            JSONArray jsonArray = new JSONArray();

            JSONObject object = new JSONObject();
            object.put("IN_RCVR_USER_ID", "");

            jsonArray.put(object);
            requestData.setReceiverList(jsonArray);

            // Dedicated ComTran: its reply is consumed only by this adapter, and failures there
            // are logged without any user feedback.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    try {
                        TX_COLABO2_CHAT_C001_RES responseData = new TX_COLABO2_CHAT_C001_RES(ProjectInfo.this, data, tranCd);

                        Extra_Chat mParams = new Extra_Chat(ProjectInfo.this);
                        mParams.params.setRoomSrno(responseData.getRoomSrno());
                        mParams.params.setRoomChatSrno(responseData.getRoomChatSrno());
                        mParams.params.setRoomNm(responseData.getRoomName());

                        Intent intent = new Intent(ProjectInfo.this, ChatActivity.class);
                        intent.putExtras(mParams.getBundle());
                        intent.putExtra("MAKE_VIDEO_MEET", makeVideoMeet);

                        startActivity(intent);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_CHAT_C001", requestData.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same room request as openChat, but the chat always starts in meeting mode and also carries
     * the join URL and meeting serial from the token reply.
     */
    private void openVideoMeetingChat(String VcJoinUrl, String VcSrno) {
        try {
            TX_COLABO2_CHAT_C001_REQ requestData = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            requestData.setUserId(BizPref.Config.getUserId(this));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

            requestData.setColaboSrno(detailView.params.getColaboSrno());
            requestData.setRoomName("");

            JSONArray jsonArray = new JSONArray();

            JSONObject object = new JSONObject();
            object.put("IN_RCVR_USER_ID", "");

            jsonArray.put(object);
            requestData.setReceiverList(jsonArray);

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    try {
                        TX_COLABO2_CHAT_C001_RES responseData = new TX_COLABO2_CHAT_C001_RES(ProjectInfo.this, data, tranCd);

                        Extra_Chat mParams = new Extra_Chat(ProjectInfo.this);
                        mParams.params.setRoomSrno(responseData.getRoomSrno());
                        mParams.params.setRoomChatSrno(responseData.getRoomChatSrno());
                        mParams.params.setRoomNm(responseData.getRoomName());

                        Intent intent = new Intent(ProjectInfo.this, ChatActivity.class);
                        intent.putExtras(mParams.getBundle());
                        intent.putExtra("MAKE_VIDEO_MEET", true);
                        intent.putExtra("VC_JOIN_URL", VcJoinUrl);
                        intent.putExtra("VC_SRNO", VcSrno);

                        startActivity(intent);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_CHAT_C001", requestData.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Requests a meeting token for a one-hour slot starting now. Both times are formatted in
     * Asia/Seoul while the device's zone ID is sent separately. For example, 09:30 UTC gives a
     * start of T18:30:00 and an end of T19:30:00.
     */
    private void requestZoomToken() {
        try {
            Date curDate = new Date(); // 현재 시간
            // 서울 시간대로 고정된 포맷
            TimeZone seoulZone = TimeZone.getTimeZone("Asia/Seoul");
            SimpleDateFormat formatForUse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            formatForUse.setTimeZone(seoulZone);
            String startDate = formatForUse.format(curDate);

            // 1시간 더하기
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            // The hour is added to the same instant, so start and end always differ by exactly one
            // hour in the formatted zone.
            calendar.add(Calendar.HOUR, 1);

            curDate = calendar.getTime();
            String endDate = formatForUse.format(curDate);

            String deviceTimezone = TimeZone.getDefault().getID();

            TX_COLABO_ZOOM_TOKEN_R001_REQ requestData = new TX_COLABO_ZOOM_TOKEN_R001_REQ(this, "COLABO_ZOOM_TOKEN_R001");
            requestData.setUserId(BizPref.Config.getUserId(this));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            requestData.setStartDttm(startDate);
            requestData.setTimezone(deviceTimezone);
            requestData.setEndDttm(endDate);

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    // A non-empty error message in the reply shows that message and stops.
                    // Otherwise a confirmation dialog asks before opening the meeting chat with
                    // the token data.
                    super.msgTrRecv(tranCd, data);
                    try {
                        TX_COLABO_ZOOM_TOKEN_R001_RES responseData = new TX_COLABO_ZOOM_TOKEN_R001_RES(ProjectInfo.this, data, "COLABO_ZOOM_TOKEN_R001");
                        // 오류
                        if (!TextUtils.isEmpty(responseData.getErrorMessage())) {
                            new MaterialDialog.Builder(ProjectInfo.this).content(responseData.getErrorMessage()).positiveText(R.string.ANOT_A_001).show();
                            return;
                        }

                        // 정상
                        new MaterialDialog.Builder(ProjectInfo.this).content(String.format(getString(R.string.CHAT_A_149), "Zoom")).positiveText(R.string.ANOT_A_001).negativeText(R.string.ANOT_A_002).onPositive((dialog, which) -> onZoomTokenConfirmed(responseData, dialog, which)).onNegative((dialog, which) -> dialog.dismiss()).show();
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO_ZOOM_TOKEN_R001", requestData.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    // 외부 서비스가 등록되어 있는지 여부 조회
    private void checkExtService() {
        try {
            TX_FLOW_EXT_SERVICE_R001_REQ requestData = new TX_FLOW_EXT_SERVICE_R001_REQ(this, "FLOW_EXT_SERVICE_R001");
            requestData.setUserId(BizPref.Config.getUserId(ProjectInfo.this));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(ProjectInfo.this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    try {
                        TX_FLOW_EXT_SERVICE_R001_RES responseData = new TX_FLOW_EXT_SERVICE_R001_RES(ProjectInfo.this, data, "FLOW_EXT_SERVICE_R001");
                        FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC rec = responseData.getExtServiceRec();

                        ArrayList<Object> arrayList = new ArrayList<>();

                        while (!rec.isEOR()) {
                            arrayList.add(rec.getServiceCode());
                            rec.moveNext();
                        }

                        // 서비스 등록 안되어 있을 경우
                        if (arrayList.size() == 0) {
                            UIUtils.CollaboToast.makeText(ProjectInfo.this, getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 정상적인 경우
                        requestZoomToken();
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("FLOW_EXT_SERVICE_R001", requestData.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }


    /**
     * Positive action of the token dialog: passes the join URL and meeting serial to
     * openVideoMeetingChat.
     */
    private void onZoomTokenConfirmed(TX_COLABO_ZOOM_TOKEN_R001_RES res, MaterialDialog dialog, DialogAction which) {
        try {
            openVideoMeetingChat(res.getJoinUrl(), res.getVcSrno());
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * First step of the auth path. An ErrorYn of "Y" shows the server message and stops; anything
     * else continues to requestZoomToken, then the confirmation, then the meeting chat.
     */
    private void requestZoomAuth() {
        try {
            TX_COLABO_ZOOM_AUTH_R001_REQ requestData = new TX_COLABO_ZOOM_AUTH_R001_REQ(this, "COLABO_ZOOM_AUTH_R001");
            requestData.setUserId(BizPref.Config.getUserId(ProjectInfo.this));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(ProjectInfo.this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object data) {
                    super.msgTrRecv(tranCd, data);
                    try {
                        TX_COLABO_ZOOM_AUTH_R001_RES responseData = new TX_COLABO_ZOOM_AUTH_R001_RES(ProjectInfo.this, data, "COLABO_ZOOM_AUTH_R001");
                        // 조회 결과가 있다면 팝업 메세지 띄운 후 종료
                        if ("Y".equals(responseData.getErrorYn())) {
                            new MaterialDialog.Builder(ProjectInfo.this).content(responseData.getErrorMessage()).positiveText(R.string.ANOT_A_001).show();
                            return;
                        }

                        // 화상회의 토큰 요청
                        requestZoomToken();
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO_ZOOM_AUTH_R001", requestData.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }
}
