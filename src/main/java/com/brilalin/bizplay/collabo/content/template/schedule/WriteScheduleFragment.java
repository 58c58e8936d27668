/*
 * Runs a form that creates, edits or copies a schedule post. The mode comes from the launching
 * intent and the feature switches from stored preferences. The fields are filled either from the
 * post's first schedule or from clock-rounded defaults, and dates and times are kept as yyyyMMdd
 * and HHmmss strings in view tags that the pickers, the validation and the request builders all
 * read. Saving runs a chain of transactions through msgTrSend and msgTrRecv: an optional member
 * push, then for an attached meeting an authorization or linked-service check and a token create,
 * update or delete, and finally the create or update call, whose reply finishes the activity.
 * Public setters apply attendee, recurrence, sales, place and video choices to the form, and a
 * Google map shows the chosen place.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.custom.library.ui.CustomTimePickerDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.compat.Place;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.PostOpenSettingBottomDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ATTEND_LIST_ITEM;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleDateTime;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_RECURRENCE_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_REQ_PB_SALES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_REQ_SCHD_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_U001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_HEC_SCHD_API_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the BizInterface listener of the shared comTran, so every reply to a request sent in
 * msgTrSend comes back to msgTrRecv. It is also the map-ready callback for the embedded
 * SupportMapFragment, and it registers itself as the WriteSchedule callback in initFromIntent.
 */
public class WriteScheduleFragment extends BaseFragment implements View.OnClickListener, BizInterface, OnMapReadyCallback, SelectVideoMeetingDialog.SelectVideoCallback, WriteSchedule.Callback {
    public final static String TAG = "WriteScheduleFragment";

    /* Extra Data */
    private PostViewItem postItem;
    /**
     * Parsed from the activity intent in initFromIntent. Its params supply the project serial
     * number, the preselected day, the search-auth and manager-discussion flags for a new post,
     * the project name used for the video page and the sales-support flag.
     */
    private Extra_DetailView detailView;
    /**
     * Only its sales-support flag is read here, in updateFormState, where either this or
     * detailView carrying "Y" shows the sales block.
     */
    private Extra_ModifyPost modifyPost;

    /**
     * Feature switches parsed from preferences. Every check in this class treats a non-empty
     * getter value as on, for example getVIDEO_CONFERENCE, getSECO_VIDEO_CONFERENCE,
     * getMOBIS_EWS_SCHEDULE, getHEC_SEND_SCHD and getGUEST_LIMIT.
     */
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Shared transport whose listener is this fragment, so replies to everything sent through it
     * land in msgTrRecv. The one-off checks elsewhere build their own ComTran with an inline
     * BizInterfaceAdapter instead, and their replies never reach msgTrRecv.
     */
    private ComTran comTran;

    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;

    @BindView(R.id.tv_upload)
    TextView tv_upload;
    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_SubTitle)
    TextView tv_SubTitle;
    @BindView(R.id.et_ScheduleName)
    EditText et_ScheduleName;
    /**
     * The real date and time values live in view tags and not in the visible text: R.id.dates
     * holds yyyyMMdd on the two date views, and R.id.timeset holds HHmmss on the two time views.
     * The labels are rebuilt from the tags by showDateLabel and showTimeLabel, and every
     * validation and request reads the tags.
     */
    @BindView(R.id.tv_StartDate)
    TextView tv_StartDate;
    @BindView(R.id.tv_StartTime)
    TextView tv_StartTime;

    /**
     * Registration panel for the meeting service. While it is visible, onBackPressed only hides
     * it, and iv_cancel hides it as well. showFlowVideoAdded also hides it once a meeting is
     * attached.
     */
    @BindView(R.id.cl_zoomSerivceRegist)
    ConstraintLayout cl_zoomSerivceRegist;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    /**
     * updateFormState picks darkArrow as the title's end drawable when the stored theme is
     * "Default", and lightArrow for any other theme.
     */
    @BindDrawable(R.drawable.ico_arrow_002)
    Drawable darkArrow;
    @BindDrawable(R.drawable.ico_arrow_001)
    Drawable lightArrow;

    @BindView(R.id.tv_EndDate)
    TextView tv_EndDate;
    @BindView(R.id.tv_EndTime)
    TextView tv_EndTime;
    /**
     * Clear button for the title. The watcher from setupNameWatcher shows it only while the title
     * is non-empty, and its click empties the field.
     */
    @BindView(team.flow.ktflow.R.id.iv_Close)
    ImageView iv_Close;
    /**
     * When checked, the time views are hidden and validation and the sent schedule use 000000 for
     * both times. An attached meeting outside Conf.IS_KT_FLOW and Conf.IS_KT_MEET makes it
     * unclickable until the meeting is removed.
     */
    @BindView(R.id.sw_AllDay)
    Switch sw_AllDay;

    /**
     * updateFormState makes this container visible unconditionally. The inner map fragment
     * R.id.googleMap is shown or hidden on its own, depending on whether a location exists.
     */
    @BindView(R.id.fl_GoogleMap)
    FrameLayout fl_GoogleMap;

    /**
     * Row of the linked meeting (ll_flow_ScheduleVideo). Its icon, title, text colour and remove
     * button are switched together with videoAttached in loadScheduleData, showFlowVideoAdded, the
     * C002 reply and the remove click.
     */
    @BindView(R.id.tv_videoTitleFlow)
    TextView tv_videoTitleFlow;
    @BindView(R.id.iv_videoIcon)
    ImageView iv_videoIcon;
    @BindView(R.id.iv_flow_videoRemove)
    ImageView iv_flow_videoRemove;

    @BindView(R.id.et_PlaceName)
    EditText et_PlaceName;
    @BindView(R.id.et_Location)
    EditText et_Location;
    @BindView(R.id.et_Memo)
    EditText et_Memo;
    @BindView(R.id.spn_Reminder)
    Spinner spn_Reminder;
    @BindView(R.id.tv_Repeat)
    TextView tv_Repeat;
    @BindView(R.id.tv_RepeatStatus)
    TextView tv_RepeatStatus;
    @BindView(R.id.tv_Secret)
    TextView tv_Secret;
    @BindView(R.id.tv_Promise)
    TextView tv_Promise;
    /**
     * Tapping this row hides it and reveals the repeat, secret and promise rows, which start
     * hidden.
     */
    @BindView(R.id.ll_AddDisplayItem)
    LinearLayout ll_AddDisplayItem;

    /**
     * Attendee row, visible only when getMOBIS_EWS_SCHEDULE() is non-empty. Its count and status
     * texts are rebuilt by setAttendees.
     */
    @BindView(R.id.ll_AddAttend)
    LinearLayout ll_AddAttend;
    @BindView(R.id.tv_AddAttend)
    TextView tv_AddAttend;
    @BindView(R.id.tv_DetailAttend)
    TextView tv_DetailAttend;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    /**
     * Sales block, shown when the detail or modify extras carry "Y" for sales support. The text
     * views below display the values held in the sales* strings.
     */
    @BindView(R.id.ll_SupportSalse)
    LinearLayout ll_SupportSalse;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_salseSet)
    TextView tv_salseSet;
    @BindView(R.id.ll_salseContent)
    LinearLayout ll_salseContent;
    @BindView(R.id.tv_salseTitle)
    TextView tv_salseTitle;
    @BindView(R.id.tv_salseGubun)
    TextView tv_salseGubun;
    @BindView(R.id.tv_salseName)
    TextView tv_salseName;
    @BindView(R.id.tv_activeContent)
    TextView tv_activeContent;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_incomplete)
    TextView tv_incomplete;

    /**
     * Revealed by ll_AddDisplayItem.
     */
    @BindView(R.id.ll_Repeat)
    LinearLayout ll_Repeat;
    @BindView(R.id.ll_Secret)
    LinearLayout ll_Secret;
    @BindView(R.id.ll_Promise)
    LinearLayout ll_Promise;

    /**
     * Second meeting row (ll_ScheduleVideo, gated by getSECO_VIDEO_CONFERENCE()). setVideoInfo
     * fills it, and the tv_videoRemove click resets it and blanks the post's meeting serial
     * number.
     */
    @BindView(R.id.tv_videoTitle)
    TextView tv_videoTitle;
    @BindView(R.id.tv_videoRemove)
    TextView tv_videoRemove;

    /**
     * The name watcher keeps it clickable only while the title is non-empty. Its click validates
     * the form and starts the save chain.
     */
    @BindView(R.id.rl_Save)
    RelativeLayout rl_Save;

    @BindView(R.id.btn_regist)
    Button btn_regist;

    @BindDimen(R.dimen.add_user_padding)
    int addUserPadding;

    @BindView(R.id.ll_ScheduleVideo)
    LinearLayout ll_ScheduleVideo;
    @BindView(R.id.sw_Promise)
    Switch sw_Promise;
    @BindView(R.id.sw_Secret)
    Switch sw_Secret;
    /**
     * Label of the all-day switch. It is struck through while an attached meeting locks the
     * switch, and clearing the meeting sets its paint flags back to 0.
     */
    @BindView(R.id.tv_allday)
    TextView tv_allday;
    @BindView(R.id.ll_flow_ScheduleVideo)
    LinearLayout ll_flow_ScheduleVideo;

    /* 구글맵 */
    private GoogleMap googleMap;
    /**
     * Geo URI built from placeLatLng when the map is tapped. The first option of
     * showLocationOptions opens it in the map app, with the place name added as the q parameter.
     */
    private String mapSearchUrl;
    /**
     * Coordinates of the chosen place, or null when there is none. buildScheduleJson sends them as
     * "lat,lng" only when non-null, and the map-removal option and an empty place search reset
     * them to null.
     */
    public LatLng placeLatLng;

    /* 제약 */
    private final String defaultValue = "";

    /**
     * Recurrence type codes matched in setRecurrence. Being final fields with literal values, they
     * are constants and can serve as switch labels there.
     */
    private final String repeatTypeDaily = "1";
    private final String repeatTypeWeekly = "2";
    private final String repeatTypeMonthly = "3";
    private final String repeatTypeYearly = "4";
    /**
     * Request codes for screens opened with getActivity().startActivityForResult. Because the host
     * activity starts them, the results arrive at the activity and not at this fragment.
     */
    private final int repeatRequestCode = 2000;
    private final int videoRequestCode = 200;
    private final int modifyRequestCode = 201;
    private final int zoomRequestCode = 202;
    private final int attendeeRequestCode = 203;
    private final int placeRequestCode = 204;


    /**
     * Cleared when the map app is opened from showLocationOptions, so the next onResume skips
     * showing the keyboard. That same onResume sets it back to true.
     */
    private boolean softKeyboardEnabled = true;
    /**
     * Set in initFromIntent when a PostViewItem extra arrives without IS_COPY. It selects the
     * update call COLABO2_COMMT_U101 over the create call C101 and switches msgTrRecv to the
     * create/update/delete token routing.
     */
    private boolean modifyMode = false;
    /**
     * videoAttached tracks whether the form currently has a linked meeting. videoConferenceEnabled
     * records whether the loaded post already had one on the server. In modify mode msgTrRecv
     * compares the two to choose between the token update, create and delete calls.
     */
    private boolean videoAttached = false;
    private boolean videoConferenceEnabled = false;
    /**
     * Sales record fields. They are filled by loadScheduleData or setSalesFromIntent, set to "" by
     * tv_cancel, changed for completion by tv_complete and tv_incomplete, and always sent by
     * buildSalesJson.
     */
    private String salesScheduleGb = "";
    private String salesCustomerId = "";
    private String salesCustomerType = "";
    private String salesCustomerInfo = "";
    private String salesActivityContent = "";
    private String salesCompleteYn = "";

    /**
     * Current recurrence choice, stored by setRecurrence and handed back to the repeat screen on
     * the next ll_Repeat tap. repeatUnit is never reassigned in this class, so every status text
     * starts with "1".
     */
    private String repeatType = "";
    private String repeatEndType = "";
    private String repeatEndDate = "";
    private String repeatUnit = "1";

    private List<EWS_SEND_USER> sendUsers = new ArrayList<>();
    /**
     * Filled by setRecurrence with ISO start and end dates plus the weekday, day of month and
     * month derived from the start.
     */
    private EWS_RECURRENCE_REQ recurrenceRequest = new EWS_RECURRENCE_REQ();
    /**
     * attendees is the full list behind the attendee label, and it is what a create sends.
     * addedAttendees and addedGuests only grow, through addSelfAttendee and addAttendeeLists, and
     * they are what an update sends.
     */
    private ArrayList<Participant> attendees = new ArrayList<>();
    private ArrayList<Participant> addedAttendees = new ArrayList<>();
    private ArrayList<Participant> addedGuests = new ArrayList<>();
    private int pendingCount = 0;
    private boolean initialFlag = true;
    /**
     * Set in initFromIntent when IS_COPY comes with a PostViewItem. The form is then filled from
     * the copied schedule, but saving creates a new post through C101.
     */
    private boolean copyMode = false;
    /**
     * Holds one {"COLABO_SRNO": id} object per id from the PRJ_COLABO_REC extra. In copy mode the
     * create request sends this array instead of the single project serial number.
     */
    private JSONArray copiedProjectRecords = new JSONArray();

    /**
     * Save guard cleared on a valid save tap and restored by enableSave 2000 ms later.
     */
    private boolean saveEnabled = true;
    /**
     * Set by the member check in checkSendienceConflict and never reset to false. In modify mode a
     * true value makes save ask whether to send the COLABO2_PUSH_C001 notification first.
     */
    private boolean attendeeChanged = false;

    /**
     * Concatenates unit and type text, then adds a suffix of "- ", the formatted end date and the
     * WSCHD_A_031 string only when endType is "1". With unit "1", any other end type yields just
     * "1" followed by the type text.
     */
    private String buildRepeatStatusText(String typeText, String unit, String endType, String endDate) {
        StringBuilder sb = new StringBuilder();
        sb.append(unit);
        sb.append(typeText);
        sb.append(endType.equals("1") ? "- " + FormatUtil.formatDisplayDate(getActivity(), endDate) + getActivity().getString(R.string.WSCHD_A_031) : "");
        return sb.toString();
    }

    /**
     * Uses the views bound in onCreateView, so it must run after ButterKnife.bind. onViewCreated
     * calls it first.
     */
    private void setupTitleBarStyle() {
        applyViewBackgroundTheme(rl_titleBar);
        applyMenuIconTheme(iv_Back);
        applyTextViewTheme(tv_Title);
        applyTextViewTheme(tv_SubTitle);
        applyTextViewTheme(tv_upload);
    }

    /**
     * Runs only when the MOBIS_EWS_SCHEDULE switch is on, and seeds a new schedule with the
     * signed-in user as an accepted attendee (status "1") built from stored profile preferences.
     * The entry goes into attendees through setAttendees, which also redraws the label, and into
     * addedAttendees, so both create and update requests would include the author.
     */
    private void addSelfAttendee() {
        if (TextUtils.isEmpty(deployList.getMOBIS_EWS_SCHEDULE())) return;
        ArrayList<Participant> dummy = new ArrayList<>();
        Participant p = new Participant();
        p.setUserId(BizPref.Config.getUserId(getActivity()));
        p.setUserName(BizPref.Config.getUserName(getActivity()));
        p.setStatus("1");
        p.setProfileImageUrl(BizPref.Config.getProfilePhoto(getActivity()));
        p.setCompanyName(BizPref.Config.getBsnnNm(getActivity()));
        p.setDvsnNm(BizPref.Config.getDvsnNm(getActivity()));
        p.setJobTitle(BizPref.Config.getJbclNm(getActivity()));
        dummy.add(p);
        setAttendees(dummy);
        addedAttendees.addAll(dummy);
    }

    /**
     * Must run before the other setup steps, because deployList, comTran, detailView, modifyPost
     * and postItem are created here. A PostViewItem extra means an existing post: copy mode when
     * IS_COPY is also present, with the project ids gathered, and modify mode otherwise. Without
     * that extra, a blank post takes the search-auth and manager-discussion flags from the detail
     * extras. Any exception only shows an error dialog.
     */
    private void initFromIntent() {
        try {
            deployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(getActivity()));
            comTran = new ComTran(getActivity(), this);
            detailView = new Extra_DetailView(getActivity(), getActivity().getIntent());
            modifyPost = new Extra_ModifyPost(getActivity(), getActivity().getIntent());
            ((WriteSchedule) getActivity()).setCallback(this);
            // The casting of the host activity to WriteSchedule above throws for any other
            // activity, and that lands in the catch below.
            if (getActivity().getIntent().hasExtra(PostViewItem.class.getSimpleName())) {
                postItem = (PostViewItem) getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
                if (getActivity().getIntent().hasExtra("IS_COPY")) {
                    copyMode = true;
                    copyProjectRecords();
                } else {
                    modifyMode = true;
                }
            } else {
                modifyMode = false;
                postItem = new PostViewItem();
                postItem.setSearchAuthYn(detailView.params.getSrchAuthYn());
                postItem.setManagerDiscussion(detailView.params.getMngrWrCmYn());
            }
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Shows each optional section according to the deploy switches and sales flags, then settles
     * the post's range type and title. With no range type yet, search-auth "Y" together with
     * manager-discussion "N" gives "M" and the WPOST_A_003 title, and every other combination
     * gives "A" and WPOST_A_002. An existing range type only picks the title.
     */
    private void updateFormState() {
        ll_flow_ScheduleVideo.setVisibility(!TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) ? View.VISIBLE : View.GONE);
        ll_ScheduleVideo.setVisibility(!TextUtils.isEmpty(deployList.getSECO_VIDEO_CONFERENCE()) ? View.VISIBLE : View.GONE);
        ll_AddAttend.setVisibility(!TextUtils.isEmpty(deployList.getMOBIS_EWS_SCHEDULE()) ? View.VISIBLE : View.GONE);
        // Either extras object carrying "Y" for sales support is enough to show the sales block.
        ll_SupportSalse.setVisibility("Y".equals(detailView.params.getSalesSupportYn()) || "Y".equals(modifyPost.params.getSalesSupportYn()) ? View.VISIBLE : View.GONE);
        fl_GoogleMap.setVisibility(View.VISIBLE);
        et_PlaceName.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(postItem.getRangeType())) {
            if ("Y".equals(postItem.getSearchAuthYn()) && "N".equals(postItem.getManagerDiscussion())) {
                tv_Title.setText(R.string.WPOST_A_003);
                postItem.setRangeType("M");
            } else {
                tv_Title.setText(R.string.WPOST_A_002);
                postItem.setRangeType("A");
            }
        } else {
            if ("M".equals(postItem.getRangeType())) {
                tv_Title.setText(R.string.WPOST_A_003);
            } else {
                tv_Title.setText(R.string.WPOST_A_002);
            }
        }

        tv_Title.setCompoundDrawablesWithIntrinsicBounds(null, null, "Default".equals(BizPref.Config.getTheme(getActivity())) ? darkArrow : lightArrow, null);
    }

    /**
     * Fills all four tags for a new post. The start moves to the next full hour: at 14:23 the add
     * is 37 minutes, giving 15:00, and at exactly 14:00 the add is 60, also giving 15:00. The end
     * is one hour later, so a start at 23:00 ends at 00:00 of the next day and the end date tag
     * differs from the start date tag.
     */
    private void setDefaultDateTimes() throws Exception {
        Calendar cal = Calendar.getInstance();
        int minute = cal.get(Calendar.MINUTE);
        // 30 - minute + 30 equals 60 - minute, which lies in 1..60 for minutes 0..59, so the add
        // below always lands on minute 0 of a later hour.
        minute = 30 - minute + 30;
        cal.add(Calendar.MINUTE, minute);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        String startDateTime;

        // Always 0 after the rounding above. The seconds of the clock are ignored, because the
        // format below writes 0 for them.
        int startMinute = cal.get(Calendar.MINUTE);

        // Builds a 14-character yyyyMMddHHmmss string. The substring calls below take characters
        // 0-8 as the date and 8-14 as the time, of both this value and the result of addMinutes.
        startDateTime = String.format("%04d%02d%02d%02d%02d%02d", currentYear, currentMonth, currentDay,
                cal.get(Calendar.HOUR_OF_DAY), startMinute, 0);

        String endDateTime = ScheduleDateTime.addMinutes(startDateTime, 60);
        // A date passed in through the intent replaces the start date tag and, moved by any day
        // rollover of the end, the end date tag; the times still come from the rounded clock.
        if (!"".equals(detailView.params.getSelectedDay())) {
            tv_StartDate.setTag(R.id.dates, detailView.params.getSelectedDay());
            // Example: at 22:40 the start rounds to 23:00 and the end to 00:00 of the next day, so
            // the day difference is 1 and the end date tag becomes the selected day plus one.
            tv_EndDate.setTag(R.id.dates, Convert.ComDate.getAfterDate(detailView.params.getSelectedDay(),
                    ScheduleDateTime.getDayDiff(startDateTime.substring(0, 8), endDateTime.substring(0, 8))));
        } else {
            tv_StartDate.setTag(R.id.dates, startDateTime.substring(0, 8));
            tv_EndDate.setTag(R.id.dates, endDateTime.substring(0, 8));
        }

        // The times come from the rounded clock in both branches, even when a day was preselected.
        tv_StartTime.setTag(R.id.timeset, startDateTime.substring(8, 14));
        tv_EndTime.setTag(R.id.timeset, endDateTime.substring(8, 14));

    }

    /**
     * Resets only the two time tags to the next full hour and one hour after it, then redraws
     * their labels. The date tags are not touched.
     */
    private void setDefaultTimeFields() {
        try {
            Calendar cal = Calendar.getInstance();
            int minute = cal.get(Calendar.MINUTE);
            minute = 30 - minute + 30;
            cal.add(Calendar.MINUTE, minute);
            String startHHMM = String.format("%02d%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
            String endHHMM = ScheduleDateTime.addMinutes(Convert.ComDate.today() + startHHMM, 60).substring(8, 14);

            // End time wrapped past midnight
            if (Integer.parseInt(startHHMM) > Integer.parseInt(endHHMM)) {
                // Example: at 22:30 the start becomes 230000 and the end wraps to 000000, which is
                // smaller, so both tags become 000000.
                startHHMM = "000000";
                endHHMM = "000000";
            }

            tv_StartTime.setTag(R.id.timeset, startHHMM);
            tv_EndTime.setTag(R.id.timeset, endHHMM);
            showTimeLabel(tv_StartTime);
            showTimeLabel(tv_EndTime);
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Gives the hidden time tags of an all-day schedule the same next-hour defaults and the same
     * 000000 reset on a midnight wrap as setDefaultTimeFields. These tags are what the time labels
     * show if all-day is switched off later, since the switch click does not reset them.
     */
    private void setAllDayTimeFields() {
        try {
            Calendar cal = Calendar.getInstance();
            int minute = cal.get(Calendar.MINUTE);
            minute = 30 - minute + 30;
            cal.add(Calendar.MINUTE, minute);
            String startHHMM = String.format("%02d%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
            String endHHMM = ScheduleDateTime.addMinutes(Convert.ComDate.today() + startHHMM, 60).substring(8, 14);

            // Example: at 22:10 the start is 230000 and the end 000000, so both tags become
            // 000000.
            if (Integer.parseInt(startHHMM) > Integer.parseInt(endHHMM)) {
                startHHMM = "000000";
                endHHMM = "000000";
            }

            tv_StartTime.setTag(R.id.timeset, startHHMM);
            tv_EndTime.setTag(R.id.timeset, endHHMM);
            showTimeLabel(tv_StartTime);
            showTimeLabel(tv_EndTime);
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Linear scan comparing each entry's EMAIL with the account's email through equals. An empty
     * list returns false.
     */
    private boolean containsUser(AccountObject user, List<EWS_SEND_USER> users) {
        for (EWS_SEND_USER u : users) {
            if (u.EMAIL.equals(user.email)) return true;
        }
        return false;
    }

    /**
     * Builds the end yyyyMMddHHmmss value from the end tags and passes it to isValidDateRange.
     * Equal start and end pass.
     */
    private boolean isEndAfterStart() {
        return isValidDateRange(tv_EndDate.getTag(R.id.dates).toString() + tv_EndTime.getTag(R.id.timeset).toString());
    }

    /**
     * Compares a candidate end (yyyyMMddHHmmss) with the start tags, parsing both in the device
     * time zone. For all-day schedules both times become 000000, so only the dates count: a start
     * at 18:00 and an end at 09:00 on the same day passes when all-day but fails otherwise. A
     * missing tag or a parse failure is logged and reported as invalid.
     */
    private boolean isValidDateRange(String endDateTime) {
        try {
            String startDate = tv_StartDate.getTag(R.id.dates).toString();
            String startTime = tv_StartTime.getTag(R.id.timeset).toString();
            if (sw_AllDay.isChecked()) {
                endDateTime = endDateTime.substring(0, 8) + "000000";
                startTime = "000000";
            }
            Date start = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDate + startTime);
            Date end = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDateTime);
            // <= accepts a zero-length schedule.
            return start.getTime() <= end.getTime();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return false;
        }
    }

    /**
     * Re-opens the save guard. The rl_Save click posts it 2000 ms after every tap that passes
     * validation.
     */
    private void enableSave() {
        saveEnabled = true;
    }

    /**
     * Starts the member check and redraws all four labels from the tags. onViewCreated calls it
     * last, after either loadScheduleData or setDefaultDateTimes has set the tags.
     */
    private void refreshDateTimeLabels() {
        try {
            checkSendienceConflict();
            showDateLabel(tv_StartDate);
            showDateLabel(tv_EndDate);
            showTimeLabel(tv_StartTime);
            showTimeLabel(tv_EndTime);
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Copies each id of the PRJ_COLABO_REC string list into copiedProjectRecords. Without that
     * extra the array stays empty, and a failure is only logged.
     */
    private void copyProjectRecords() {
        try {
            if (getActivity().getIntent().hasExtra("PRJ_COLABO_REC")) {
                ArrayList<String> projectRecords = getActivity().getIntent().getStringArrayListExtra("PRJ_COLABO_REC");
                for (String record : projectRecords) {
                    copiedProjectRecords.put(new JSONObject().put("COLABO_SRNO", record));
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Asks COLABO2_SENDIENCE_R101 for the project's members with an empty search word. It uses its
     * own ComTran, so the reply goes to the inline listener and not to msgTrRecv. attendeeChanged
     * becomes true as soon as a record of target type "U" belongs to someone other than the
     * signed-in user.
     */
    private void checkSendienceConflict() throws Exception {
        TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), "COLABO2_SENDIENCE_R101");
        req.setUserId(BizPref.Config.getUserId(getActivity()));
        req.setColaboSrno(detailView.params.getColaboSrno());
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
        req.setSearchWord("");

        ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trcode, Object recv) {
                try {
                    TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), recv, trcode);
                    TX_COLABO2_SENDIENCE_R101_RES_REC1 rec = res.getRecord();
                    // Another "U" type member besides the current user
                    while (!rec.isEOR()) {
                        if ("U".equals(rec.getTargetType())) {
                            if (!rec.getUserId().equals(BizPref.Config.getUserId(getActivity()))) {
                                attendeeChanged = true;
                                // Returning here stops the scan at the first other member, since
                                // one is enough to set the flag.
                                return;
                            }
                        }
                        rec.moveNext();
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        });
        tran.requestWithCommonUrl("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);
    }

    /**
     * Sends the saved post's project and comment serial numbers through HEC_SCHD_API. msgTrRecv
     * calls it after an update when getHEC_SEND_SCHD() is non-empty. The inline listener only
     * hands the reply to BizInterfaceAdapter's own msgTrRecv, so the form does not change, and a
     * failure to build the request is only logged.
     */
    private void sendHecScheduleApi() {
        try {
            TX_HEC_SCHD_API_REQ req = new TX_HEC_SCHD_API_REQ(getActivity(), "HEC_SCHD_API");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
            req.setColaboSrno(postItem.getColaboSrno());
            req.setCommentSrno(postItem.getCommentSrno());

            ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object recv) {
                    super.msgTrRecv(trcode, recv);
                }
            });
            tran.requestWithCommonUrl("HEC_SCHD_API", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Fills the form from the first schedule of postItem, in modify and copy modes. onViewCreated
     * checks that the list is non-empty before calling it, and any later schedules in the list are
     * not read.
     */
    private void loadScheduleData() throws Exception {
        ArrayList<ScheduleData> scheduleList = postItem.getSchedules();
        ScheduleData schedule = scheduleList.get(0);

        // True only when the stored meeting serial number is non-empty and not "0" and the
        // VIDEO_CONFERENCE switch is on. It marks a meeting that already exists, and in modify
        // mode msgTrRecv uses it to update or delete rather than create.
        videoConferenceEnabled = "0".equals(schedule.getVideoConferenceSrno()) || TextUtils.isEmpty(schedule.getVideoConferenceSrno()) || TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) ? false : true;

        et_ScheduleName.setText(schedule.getTitle());
        PrintLog.printSingleLog("schd", "scheduleData >>> " + schedule.getVideoConferenceSrno());

        // The switch is set before the time tags, because the branch below and the visibility
        // calls read it.
        sw_AllDay.setChecked("Y".equals(schedule.getAllDayYn()));

        String start = FormatUtil.toLocalDateTime(schedule.getStartDateTime());
        String end = FormatUtil.toLocalDateTime(schedule.getEndDateTime());
        ScheduleDateTime startDateTime = new ScheduleDateTime(start);
        ScheduleDateTime endDateTime = new ScheduleDateTime(end);

        // The tags use the same yyyyMMdd layout that setDefaultDateTimes writes, so pickers,
        // validation and requests treat loaded and new schedules alike.
        tv_StartDate.setTag(R.id.dates, String.format("%04d%02d%02d", startDateTime.getYear(), startDateTime.getMonth() + 1, startDateTime.getDay()));
        tv_EndDate.setTag(R.id.dates, String.format("%04d%02d%02d", endDateTime.getYear(), endDateTime.getMonth() + 1, endDateTime.getDay()));

        UIUtils.setVisible(tv_StartTime, !sw_AllDay.isChecked());
        UIUtils.setVisible(tv_EndTime, !sw_AllDay.isChecked());

        // For all-day schedules the stored times are not used, and the hidden time tags get
        // next-hour defaults instead. A linked meeting's title is struck through here, matching
        // what the all-day switch click does.
        if (sw_AllDay.isChecked()) {
            setAllDayTimeFields();
            if (videoConferenceEnabled)
                tv_videoTitleFlow.setPaintFlags(tv_videoTitleFlow.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_StartTime.setTag(R.id.timeset, String.format("%02d%02d%02d", startDateTime.getHour(), startDateTime.getMinute(), 0));
            tv_EndTime.setTag(R.id.timeset, String.format("%02d%02d%02d", endDateTime.getHour(), endDateTime.getMinute(), 0));
        }

        et_PlaceName.setText(schedule.getPlace());

        // A location is stored as "lat,lng", so "37.5,127.0" yields both coordinates and shows the
        // map. A missing second part or a non-number falls into the catch, which clears
        // placeLatLng and hides the map. The camera and marker are set later, in onMapReady.
        if (!TextUtils.isEmpty(schedule.getLocation())) {
            try {
                String[] latlong = schedule.getLocation().split(",");
                Double lat = Double.parseDouble(latlong[0]);
                Double lng = Double.parseDouble(latlong[1]);
                placeLatLng = new LatLng(lat, lng);
                findRootViewById(R.id.googleMap).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                placeLatLng = null;
                findRootViewById(R.id.googleMap).setVisibility(View.GONE);
            }
        } else {
            placeLatLng = null;
            findRootViewById(R.id.googleMap).setVisibility(View.GONE);
        }

        et_Memo.setText(schedule.getMemo());

        // Selects the spinner entry whose value equals the stored reminder. If several entries
        // match, the last one wins, and with no match the index-2 default set by setupNameWatcher
        // stays.
        String[] empty = getResources().getStringArray(R.array.schedule_reminder_minute);

        for (int i = 0; i < empty.length; i++) {
            if (empty[i].equals(schedule.getReminder())) {
                spn_Reminder.setSelection(i);
            }
        }

        // Restores the linked-meeting row. Under Conf.IS_KT_FLOW or Conf.IS_KT_MEET the all-day
        // switch stays usable, while the other branch locks it and strikes its label, the same
        // state showFlowVideoAdded produces.
        if (videoConferenceEnabled) {
            // KT 회의연동
            if (Conf.IS_KT_FLOW || Conf.IS_KT_MEET) {
                postItem.setVideoConferenceSrno(schedule.getVideoConferenceSrno());
                iv_videoIcon.setImageDrawable(getResources().getDrawable(R.drawable.ktmeeticon));
                tv_videoTitleFlow.setText(R.string.WSCHD_A_050);
                tv_videoTitleFlow.setTextColor(getResources().getColor(R.color.default_text_color_111111));
                iv_flow_videoRemove.setVisibility(View.VISIBLE);
                videoAttached = true;
            } else {
                // ZOOM 회의연동
                postItem.setVideoConferenceSrno(schedule.getVideoConferenceSrno());
                iv_videoIcon.setImageDrawable(getResources().getDrawable(R.drawable.zoomlogos));
                tv_videoTitleFlow.setText(schedule.getVideoTitle());
                tv_videoTitleFlow.setTextColor(getResources().getColor(R.color.default_text_color_111111));
                iv_flow_videoRemove.setVisibility(View.VISIBLE);
                videoAttached = true;
                sw_AllDay.setClickable(false);
                tv_allday.setPaintFlags(tv_allday.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            iv_flow_videoRemove.setVisibility(View.GONE);
            videoAttached = false;
        }

        // The second meeting row depends only on the stored serial number, independent of the
        // deploy switches.
        if (!TextUtils.isEmpty(schedule.getVideoConferenceSrno()) && !"0".equals(schedule.getVideoConferenceSrno())) {
            postItem.setVideoConferenceSrno(schedule.getVideoConferenceSrno());
            tv_videoRemove.setVisibility(View.VISIBLE);
            tv_videoTitle.setText(schedule.getVideoTitle());
        } else {
            tv_videoRemove.setVisibility(View.GONE);
        }

        // Converts the stored attendees into Participant objects and shows them through
        // setAttendees. addedAttendees is not touched, so an update without new picks sends an
        // empty addition list.
        if (schedule.getAttendeeList().size() > 0) {
            ArrayList<Participant> participants = new ArrayList<>();
            for (int i = 0; i < schedule.getAttendeeList().size(); i++) {
                Participant p = new Participant();
                p.setUserId(schedule.getAttendeeList().get(i).getUserId());
                p.setUserName(schedule.getAttendeeList().get(i).getUserName());
                p.setStatus(schedule.getAttendeeList().get(i).getStatus());
                p.setProfileImageUrl(schedule.getAttendeeList().get(i).getProfileImage());
                p.setCompanyName(schedule.getAttendeeList().get(i).getCompanyName());
                p.setDvsnNm(schedule.getAttendeeList().get(i).getDepartmentName());
                p.setJobTitle(schedule.getAttendeeList().get(i).getPosition());
                participants.add(p);
            }

            setAttendees(participants);
        }

        // "-1" marks a schedule with no sales record. Any other value shows the sales block with
        // its stored fields, fixed labels are chosen for the known codes, and an unknown code
        // leaves its label empty.
        if (!schedule.getSalesSrno().equals("-1")) {
            tv_salseSet.setVisibility(View.GONE);
            ll_salseContent.setVisibility(View.VISIBLE);
            salesScheduleGb = schedule.getScheduleGb();
            salesCustomerId = schedule.getCustomerId();
            salesCustomerType = schedule.getCustomerType();
            salesCustomerInfo = schedule.getCustomerInfo();
            salesActivityContent = schedule.getActivityContent();
            salesCompleteYn = schedule.getCompleteYn();

            String sType = "";
            switch (salesScheduleGb) {
                case "I":
                    sType = "대면영업활동(내방)";
                    break;
                case "O":
                    sType = "대면영업활동(외근)";
                    break;
                case "D":
                    sType = "기타(비영업활동)";
                    break;
                case "P":
                    sType = "설명회 및 SGP";
                    break;
                default:
                    break;
            }

            String cType = "";
            switch (salesCustomerType) {
                case "C":
                    cType = "가망고객";
                    break;
                case "E":
                    cType = "기존고객";
                    break;
                case "P":
                    cType = "잠재고객";
                    break;
                case "D":
                    cType = "기타";
                    break;
                default:
                    break;
            }

            tv_salseTitle.setText(sType);
            tv_salseGubun.setText(cType);
            tv_salseName.setText(salesCustomerInfo);
            tv_activeContent.setText(salesActivityContent);
            // Only "Y" highlights the complete button. Any other value, including "", highlights
            // the incomplete one.
            if (salesCompleteYn.equals("Y")) {
                tv_complete.setBackgroundColor(getResources().getColor(R.color.floating_button_color_flow));
                tv_incomplete.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_complete.setTextColor(getResources().getColor(R.color.project_bg_color_0));
                tv_incomplete.setTextColor(getResources().getColor(R.color.color_33000000));
            } else {
                tv_complete.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_incomplete.setBackgroundColor(getResources().getColor(R.color.color_33000000));
                tv_complete.setTextColor(getResources().getColor(R.color.color_33000000));
                tv_incomplete.setTextColor(getResources().getColor(R.color.project_bg_color_0));

            }
        } else {
            tv_salseSet.setVisibility(View.VISIBLE);
            ll_salseContent.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the stored value at the first comma into latitude and longitude. It needs googleMap,
     * so it is called from onMapReady. The camera zooms to level 15 and a marker is added, titled
     * with the current place name.
     */
    private void moveMapToLocation(String latlong) {
        Double lat = Double.parseDouble(latlong.substring(0, latlong.indexOf(",")));
        Double lng = Double.parseDouble(latlong.substring(latlong.indexOf(",") + 1, latlong.length()));

        placeLatLng = new LatLng(lat, lng);
        PrintLog.printSingleLog("map", "latitude: " + lat);
        PrintLog.printSingleLog("map", "longitude: " + lng);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(placeLatLng, 15));
        googleMap.addMarker(new MarkerOptions().
                title(et_PlaceName.getText().toString()).
                position(placeLatLng));

        findRootViewById(R.id.googleMap).setVisibility(View.VISIBLE);
    }

    /**
     * Opens a date picker for the start or the end, seeded from the matching tag.
     */
    private void showDatePicker(final boolean isStart) {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    if (isStart) {
                        String start = String.format("%04d%02d%02d", year, month + 1, dayOfMonth);
                        // Day difference between the old start and the new one. Moving the start
                        // from the 10th to the 12th gives 2, so an end on the 11th becomes the
                        // 13th and the length of the schedule is kept.
                        int diffDays = ScheduleDateTime.getDayDiff(
                                tv_StartDate.getTag(R.id.dates).toString(),
                                start
                        );
                        tv_StartDate.setTag(R.id.dates, start);
                        showDateLabel(tv_StartDate);
                        // Shift the end date by the same number of days
                        String end = tv_EndDate.getTag(R.id.dates).toString();
                        end = Convert.ComDate.getAfterDate(end, diffDays);
                        tv_EndDate.setTag(R.id.dates, end);
                        showDateLabel(tv_EndDate);
                    } else {
                        String end = String.format("%04d%02d%02d", year, month + 1, dayOfMonth);
                        // A new end date is checked together with the current end time. A rejected
                        // date leaves the tag unchanged and shows WSCHD_A_014.
                        if (isValidDateRange(end + tv_EndTime.getTag(R.id.timeset).toString())) {
                            tv_EndDate.setTag(R.id.dates, end);
                            showDateLabel(tv_EndDate);
                        } else {
                            UIUtils.showMessage(getActivity(), getString(R.string.WSCHD_A_014));
                        }
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
                }
            }
        };

        String time;
        if (isStart) {
            time = tv_StartDate.getTag(R.id.dates) != null ? tv_StartDate.getTag(R.id.dates).toString() : "";
        } else {
            time = tv_EndDate.getTag(R.id.dates) != null ? tv_EndDate.getTag(R.id.dates).toString() : "";
        }

        // A missing tag, or one shorter than 8 characters, seeds the picker with today's date
        // instead.
        if (TextUtils.isEmpty(time) || time.length() < 8) {
            time = Convert.ComDate.today();
        }

        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(4, 6));
        int day = Integer.parseInt(time.substring(6, 8));

        // DatePickerDialog months are zero-based, so the tag's month goes in as month - 1, and
        // onDateSet adds 1 back when writing the tag.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), dateListener, year, month - 1, day);
        dialog.show();
    }

    /**
     * Opens a time picker for the start or the end, seeded from the matching tag.
     */
    private void showTimePicker(final boolean isStart) {
        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (isStart) {
                    // The picker has no seconds, so the new time always ends in 00.
                    String start = String.format("%02d%02d%02d", hourOfDay, minute, 0);
                    tv_StartTime.setTag(R.id.timeset, start);
                    showTimeLabel(tv_StartTime);
                    // End defaults to one hour after the new start
                    String end = ScheduleDateTime.addMinutes(tv_StartDate.getTag(R.id.dates).toString() + start, 60);
                    try {
                        // The end date tag takes the date part of the result, so a start at 23:30
                        // moves the end to 00:30 of the following day, and a later start date or
                        // end date pick works from that.
                        tv_EndDate.setTag(R.id.dates, end.substring(0, 8));
                        showDateLabel(tv_EndDate);
                        tv_EndTime.setTag(R.id.timeset, end.substring(8, 14));
                        showTimeLabel(tv_EndTime);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                } else {
                    String end = String.format("%02d%02d%02d", hourOfDay, minute, 0);
                    // A new end time is checked against the current end date. A rejected time
                    // leaves the tag and label unchanged and shows WSCHD_A_014.
                    if (isValidDateRange(tv_EndDate.getTag(R.id.dates).toString() + end)) {
                        tv_EndTime.setTag(R.id.timeset, end);
                        showTimeLabel(tv_EndTime);
                    } else {
                        UIUtils.showMessage(getActivity(), getString(R.string.WSCHD_A_014));
                    }
                }
            }
        };

        String time;
        if (isStart) {
            time = tv_StartTime.getTag(R.id.timeset) != null ? tv_StartTime.getTag(R.id.timeset).toString() : "";
        } else {
            time = tv_EndTime.getTag(R.id.timeset) != null ? tv_EndTime.getTag(R.id.timeset).toString() : "";
        }

        // A missing tag, or one shorter than 4 characters, seeds the picker with
        // Convert.ComDate.getCurrHourMn(). Only its first four characters are read, as hour and
        // minute.
        if (TextUtils.isEmpty(time) || time.length() < 4) {
            time = Convert.ComDate.getCurrHourMn();
        }

        int hour = Integer.parseInt(time.substring(0, 2));
        int minute = Integer.parseInt(time.substring(2, 4));

        PrintLog.printSingleLog("schd", "hour >>> " + hour);
        PrintLog.printSingleLog("schd", "minute >>> " + minute);

        CustomTimePickerDialog dialog = new CustomTimePickerDialog(getActivity(), timeListener, hour, minute, false, true);
        dialog.show();
    }

    /**
     * Keeps the title's clear button, the upload text colour and the save area's clickability in
     * step with whether the title is empty. The watcher only fires on later edits, so the same
     * state is also applied once below for the current text.
     */
    private void setupNameWatcher() throws Exception {
        et_ScheduleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                UIUtils.setVisible(iv_Close, !TextUtils.isEmpty(s));

                tv_upload.setTextColor(TextUtils.isEmpty(s)
                        ? Color.parseColor("#a6a8a9")
                        : getResources().getColor(R.color.colorTitlebarText));
                // The save area can only be tapped with a non-empty title, which backs the
                // empty-title check in the rl_Save click.
                rl_Save.setClickable(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The setText in loadScheduleData runs after this and fires the watcher, which then
        // updates these states for the loaded title.
        tv_upload.setTextColor(
                TextUtils.isEmpty(et_ScheduleName.getText())
                        ? Color.parseColor("#a6a8a9")
                        : getResources().getColor(R.color.colorTitlebarText));

        rl_Save.setClickable(!TextUtils.isEmpty(et_ScheduleName.getText()));
        iv_Close.setVisibility(View.GONE);
        // Reminder index 2 is the default. loadScheduleData, which onViewCreated calls after this,
        // may replace it with the stored reminder.
        spn_Reminder.setSelection(2);
    }

    /**
     * Leaves the current text when the tag is missing or shorter than 8 characters.
     */
    private void showDateLabel(TextView tv) {
        if (tv.getTag(R.id.dates) == null) return;
        String date = tv.getTag(R.id.dates).toString();
        if (TextUtils.isEmpty(date) || date.length() < 8) return;
        String label = FormatUtil.formatDisplayDate(getActivity(), date);
        tv.setText(label);
    }

    /**
     * Unlike showDateLabel, only a missing tag is skipped, so any other value goes to
     * FormatUtil.formatTime unchecked.
     */
    private void showTimeLabel(TextView tv) {
        if (tv.getTag(R.id.timeset) == null) return;
        String time = tv.getTag(R.id.timeset).toString();
        String label = FormatUtil.formatTime(getActivity(), time);
        tv.setText(label);
    }

    /**
     * Parses the end tags in the device time zone and prints the same instant as Asia/Seoul wall
     * time without an offset. On a device set to UTC, an end at 09:00 comes out as 18:00. The
     * COLABO_ZOOM_TOKEN requests send this value.
     */
    private String getEndIsoDateTime() throws Exception {
        String time = tv_EndTime.getTag(R.id.timeset).toString();
        String date = tv_EndDate.getTag(R.id.dates).toString();

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date startDate = inputFormat.parse(date + time);
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        outputFormat.setTimeZone(timeZone);
        return outputFormat.format(startDate);
    }

    /**
     * Wraps a single sales record into an array. It is built for every save, so a schedule without
     * sales data still sends one record of "" fields.
     */
    private JSONArray buildSalesJson(String trcode) throws Exception {
        JSONArray json = new JSONArray();
        TX_COLABO2_COMMT_REQ_PB_SALES_REC req = new TX_COLABO2_COMMT_REQ_PB_SALES_REC(getActivity(), trcode);
        req.setActivityContent(salesActivityContent);
        req.setCompleteYn(salesCompleteYn);
        req.setCustomerId(salesCustomerId);
        req.setCustomerInfo(salesCustomerInfo);
        req.setCustomerType(salesCustomerType);
        req.setScheduleGb(salesScheduleGb);
        json.put(new JSONObject(req.getSendMessage()));
        return json;
    }

    /**
     * Builds the one-element schedule array shared by the create (COLABO2_COMMT_C101) and update
     * (COLABO2_COMMT_U101) requests. trcode selects which attendee fields are sent.
     */
    private JSONArray buildScheduleJson(String trcode) throws Exception {
        JSONArray json = new JSONArray();
        TX_COLABO2_COMMT_REQ_SCHD_REC req = new TX_COLABO2_COMMT_REQ_SCHD_REC(getActivity(), trcode);
        req.setTitle(et_ScheduleName.getText().toString());

        String startTime = tv_StartTime.getTag(R.id.timeset).toString();
        String endTime = tv_EndTime.getTag(R.id.timeset).toString();

        // All-day schedules send midnight for both times, whatever the hidden time tags hold.
        if (sw_AllDay.isChecked()) {
            startTime = "000000";
            endTime = "000000";
        }

        String start = tv_StartDate.getTag(R.id.dates).toString();
        String end = tv_EndDate.getTag(R.id.dates).toString();

        // The local yyyyMMddHHmmss values go through FormatUtil.toServerDateTime, and the results
        // through Convert.pubCharR with width 14 and "0".
        String startDateTime = FormatUtil.toServerDateTime(start + startTime);
        String endDateTime = FormatUtil.toServerDateTime(end + endTime);
        req.setStartDateTime(Convert.pubCharR(startDateTime, 14, "0"));
        req.setEndDateTime(Convert.pubCharR(endDateTime, 14, "0"));

        req.setAllDayYn(sw_AllDay.isChecked() ? "Y" : "N");
        req.setPlace(et_PlaceName.getText().toString());
        req.setMemo(et_Memo.getText().toString());

        // Locale.US keeps the dot as the decimal separator, and %f prints six decimals, for
        // example 37.500000,127.000000.
        if (placeLatLng != null)
            req.setLocation(String.format(Locale.US, "%f,%f", placeLatLng.latitude, placeLatLng.longitude));

        // The reminder value is read from the same array that loadScheduleData matched against, by
        // the spinner's current position.
        req.setReminder(getResources().getStringArray(R.array.schedule_reminder_minute)[spn_Reminder.getSelectedItemPosition()]);

        req.setSalesRec(buildSalesJson(trcode));

        if (!TextUtils.isEmpty(deployList.getMOBIS_EWS_SCHEDULE())) {
            // A create sends the full attendee list as ATTENDENCE_ID objects. An update sends only
            // the attendees and guests added since the form opened, in two separate arrays.
            if (trcode.equals("COLABO2_COMMT_C101")) {
                JSONArray array = new JSONArray();
                for (Participant p : attendees) {
                    JSONObject obj = new JSONObject();
                    obj.put("ATTENDENCE_ID", p.getUserId());
                    array.put(obj);
                }
                req.setAttendeeRec(array);
            } else {
                JSONArray aAttend = new JSONArray();
                JSONArray aGuest = new JSONArray();

                for (Participant p : addedAttendees) {
                    JSONObject obj = new JSONObject();
                    obj.put("ATTENDENCE_ID", p.getUserId());
                    aAttend.put(obj);
                }

                for (Participant p : addedGuests) {
                    JSONObject obj = new JSONObject();
                    obj.put("ATTENDENCE_ID", p.getUserId());
                    aGuest.put(obj);
                }

                req.setAddedAttendeeRec(aAttend);
                req.setAddedGuestRec(aGuest);
            }
        }

        // && binds tighter than ||, so the serial number is sent when VIDEO_CONFERENCE is on and a
        // meeting is attached, or whenever SECO_VIDEO_CONFERENCE is on. In the second case it may
        // be "" after tv_videoRemove.
        if (!TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE()) && videoAttached || !TextUtils.isEmpty(deployList.getSECO_VIDEO_CONFERENCE())) {
            req.setVideoConferenceSrno(postItem.getVideoConferenceSrno());
        }

        json.put(new JSONObject(req.getSendMessage()));
        return json;
    }

    /**
     * Gives the whole minutes between the start and end tags, parsed in the device zone and
     * truncated toward zero. 10:00 to 11:30 on one day gives 90, and an end before the start gives
     * a negative number.
     */
    private long getDurationMinutes() throws Exception {
        String startTime = tv_StartTime.getTag(R.id.timeset).toString();
        String startDate = tv_StartDate.getTag(R.id.dates).toString();
        String endTime = tv_EndTime.getTag(R.id.timeset).toString();
        String endDate = tv_EndDate.getTag(R.id.dates).toString();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        Date end = sdf.parse(endDate + endTime);
        Date start = sdf.parse(startDate + startTime);

        long diff = end.getTime() - start.getTime();
        return diff / 60000;
    }

    /**
     * Joins the start date and time tags into one value, passed through Convert.pubCharR with
     * width 14 and "0". The repeat screen and setRecurrence use it as the recurrence start.
     */
    private String getStartDateTimeString() {
        String time = tv_StartTime.getTag(R.id.timeset).toString();
        String date = tv_StartDate.getTag(R.id.dates).toString();
        return Convert.pubCharR(date + time, 14, "0");
    }

    /**
     * Returns "" when the tag is missing or shorter than 8 characters, instead of leaving the text
     * alone as showDateLabel does.
     */
    private String getDateLabel(TextView tv) {
        if (tv.getTag(R.id.dates) == null) return "";
        String date = tv.getTag(R.id.dates).toString();
        if (!TextUtils.isEmpty(date) && date.length() >= 8) {
            return FormatUtil.formatDisplayDate(getActivity(), date);
        }
        return "";
    }

    /**
     * Same conversion as getEndIsoDateTime, applied to the start tags.
     */
    private String getStartIsoDateTime() throws Exception {
        String time = tv_StartTime.getTag(R.id.timeset).toString();
        String date = tv_StartDate.getTag(R.id.dates).toString();

        Date startDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(date + time);
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        outputFormat.setTimeZone(timeZone);
        return outputFormat.format(startDate);
    }

    /**
     * Only logs the payload and does not change the form.
     */
    @Override
    public void onVideoSelected(String data) {
        PrintLog.printSingleLog("schd", "data >>> " + data);
    }

    /**
     * True when the trimmed title, place or memo is non-empty, so a title of only spaces counts as
     * empty. Dates, attendees, repetition, sales and meeting choices are not considered. rl_Back
     * and onBackPressed use it to decide whether to confirm before finishing.
     */
    public boolean hasUnsavedInput() {
        String title = et_ScheduleName.getText().toString().trim();
        String place = et_PlaceName.getText().toString().trim();
        String memo = et_Memo.getText().toString().trim();

        if (!TextUtils.isEmpty(title)) return true;
        if (!TextUtils.isEmpty(place)) return true;
        return !TextUtils.isEmpty(memo);
    }

    /**
     * Replaces the attendee list with a copy of the given entries and redraws the attendee row. A
     * non-empty list shows the count and a breakdown by status, and an empty list restores the
     * hint text and hides the details and arrow.
     */
    public void setAttendees(ArrayList<Participant> list) {
        attendees.clear();
        attendees.addAll(list);

        if (attendees.size() > 0) {
            tv_AddAttend.setTextColor(Color.parseColor("#333333"));
            tv_AddAttend.setText(String.format(getString(R.string.WSCHD_A_040), attendees.size()));
            iv_arrow.setVisibility(View.VISIBLE);

            // The bold span covers the whole count text for "en" and starts at character 3 for any
            // other language.
            if ("en".equals(BizPref.Config.getLanguage(getActivity()))) {
                UIUtils.setBoldSpan(tv_AddAttend, 0, tv_AddAttend.getText().length());
            } else
                UIUtils.setBoldSpan(tv_AddAttend, 3, tv_AddAttend.getText().length());

            // Status "1" counts as accepted, "2" as declined and "3" as pending. Any other status
            // is counted nowhere, so the three numbers can sum to less than the list size.
            int accepted = 0, declined = 0, pending = 0;

            for (int i = 0; i < attendees.size(); i++) {
                switch (String.valueOf(attendees.get(i).getStatus())) {
                    case "1":
                        accepted++;
                        break;
                    case "2":
                        declined++;
                        break;
                    case "3":
                        pending++;
                        break;
                    default:
                        break;
                }
            }

            tv_DetailAttend.setVisibility(View.VISIBLE);
            tv_DetailAttend.setText(String.format(getString(R.string.WSCHD_A_041), accepted, declined, pending));

        } else {
            tv_AddAttend.setText(getString(R.string.WSCHD_A_005));
            tv_AddAttend.setTextColor(getResources().getColor(R.color.default_hint_text_color));
            tv_DetailAttend.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the update-only lists without removing duplicates. Only buildScheduleJson reads
     * them, for COLABO2_COMMT_U101.
     */
    public void addAttendeeLists(ArrayList<Participant> list, ArrayList<Participant> guests) {
        addedAttendees.addAll(list);
        addedGuests.addAll(guests);
    }

    /**
     * Stores the range type on the post and shows WPOST_A_003 for "M", or WPOST_A_002 for any
     * other value. The post's range type is what the create and update requests send.
     */
    public void setPostType(String type) {
        postItem.setRangeType(type);
        if ("M".equals(type)) {
            tv_Title.setText(R.string.WPOST_A_003);
        } else {
            tv_Title.setText(R.string.WPOST_A_002);
        }
    }

    /**
     * Stores a recurrence chosen on the repeat screen, fills recurrenceRequest and writes the
     * status text. The start date and the derived weekday, day and month come from the current
     * start tags, so they reflect the start as it was when this ran.
     */
    public void setRecurrence(String type, String eType, String date) {
        tv_RepeatStatus.setVisibility(View.VISIBLE);
        repeatType = type;
        repeatEndType = eType;
        repeatEndDate = date;
        recurrenceRequest.recurrenceType = type;
        recurrenceRequest.endType = eType;
        recurrenceRequest.endDate = date;

        if (eType.equals("0")) {
            // No end date: repeat for two years
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The two-year end is counted from today on the device, not from the schedule start,
            // and formatted as yyyy-MM-dd.
            cal.add(Calendar.YEAR, +2);
            String dte = df.format(cal.getTime());

            recurrenceRequest.startDate = FormatUtil.toIsoDate(getStartDateTimeString());
            recurrenceRequest.endDate = dte;
            recurrenceRequest.daysOfWeek = FormatUtil.getDayOfWeek(recurrenceRequest.startDate);
            recurrenceRequest.dayOfMonth = FormatUtil.getDayOfMonth(recurrenceRequest.startDate);
            recurrenceRequest.monthOfYear = FormatUtil.getMonthOfYear(recurrenceRequest.startDate);
        } else if (recurrenceRequest.endType.equals("1")) {
            // End type "1" converts the date chosen on the repeat screen. Any end type other than
            // "0" or "1" leaves the earlier dates in recurrenceRequest as they were.
            recurrenceRequest.startDate = FormatUtil.toIsoDate(getStartDateTimeString());
            recurrenceRequest.endDate = FormatUtil.toIsoDate(repeatEndDate);
            recurrenceRequest.daysOfWeek = FormatUtil.getDayOfWeek(recurrenceRequest.startDate);
            recurrenceRequest.dayOfMonth = FormatUtil.getDayOfMonth(recurrenceRequest.startDate);
            recurrenceRequest.monthOfYear = FormatUtil.getMonthOfYear(recurrenceRequest.startDate);
        }

        // A known type code writes unit, type text and an optional end suffix through
        // buildRepeatStatusText. "" writes the WSCHD_A_026 text, and any other value leaves the
        // previous text.
        switch (type) {
            case repeatTypeDaily:
                tv_RepeatStatus.setText(
                        buildRepeatStatusText(getActivity().getString(R.string.WSCHD_A_027), repeatUnit, eType, date)
                );
                break;
            case repeatTypeWeekly:
                tv_RepeatStatus.setText(
                        buildRepeatStatusText(getActivity().getString(R.string.WSCHD_A_028), repeatUnit, eType, date)
                );
                break;
            case repeatTypeMonthly:
                tv_RepeatStatus.setText(
                        buildRepeatStatusText(getActivity().getString(R.string.WSCHD_A_029), repeatUnit, eType, date)
                );
                break;
            case repeatTypeYearly:
                tv_RepeatStatus.setText(
                        buildRepeatStatusText(getActivity().getString(R.string.WSCHD_A_030), repeatUnit, eType, date)
                );
                break;
            case "":
                tv_RepeatStatus.setText(getActivity().getString(R.string.WSCHD_A_026));
                break;
        }
    }

    /**
     * Applies a sales record from the extras of a result intent, with the same code-to-label
     * mapping and complete-button colouring as loadScheduleData. The _SCHEDULE_GB, _CUSTOMER_TYPE
     * and _COMPLETE_YN extras must be present, because the switches and equals below need non-null
     * strings.
     */
    public void setSalesFromIntent(Intent data) {
        tv_salseSet.setVisibility(View.GONE);
        ll_salseContent.setVisibility(View.VISIBLE);
        salesScheduleGb = data.getStringExtra("_SCHEDULE_GB");
        salesCustomerId = data.getStringExtra("_CUSTOMER_ID");
        salesCustomerType = data.getStringExtra("_CUSTOMER_TYPE");
        salesCustomerInfo = data.getStringExtra("_CUSTOMER_INFO");
        salesActivityContent = data.getStringExtra("_ACTIVITY_CONTENT");
        salesCompleteYn = data.getStringExtra("_COMPLETE_YN");

        String sType = "";
        switch (salesScheduleGb) {
            case "I":
                sType = "대면영업활동(내방)";
                break;
            case "O":
                sType = "대면영업활동(외근)";
                break;
            case "D":
                sType = "기타(비영업활동)";
                break;
            case "P":
                sType = "설명회 및 SGP";
                break;
            default:
                break;
        }

        String cType = "";
        switch (salesCustomerType) {
            case "C":
                cType = "가망고객";
                break;
            case "E":
                cType = "기존고객";
                break;
            case "P":
                cType = "잠재고객";
                break;
            case "D":
                cType = "기타";
                break;
            default:
                break;
        }

        tv_salseTitle.setText(sType);
        tv_salseGubun.setText(cType);
        tv_salseName.setText(salesCustomerInfo);
        tv_activeContent.setText(salesActivityContent);
        if (salesCompleteYn.equals("Y")) {
            tv_complete.setBackgroundColor(getResources().getColor(R.color.floating_button_color_flow));
            tv_incomplete.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_complete.setTextColor(getResources().getColor(R.color.project_bg_color_0));
            tv_incomplete.setTextColor(getResources().getColor(R.color.color_33000000));
        } else {
            tv_complete.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_incomplete.setBackgroundColor(getResources().getColor(R.color.color_33000000));
            tv_complete.setTextColor(getResources().getColor(R.color.color_33000000));
            tv_incomplete.setTextColor(getResources().getColor(R.color.project_bg_color_0));
        }
    }

    /**
     * Applies a result from the place search. With a Place, the coordinates are kept, the camera
     * moves to zoom 15, a marker with name and address is added and the name fills the place
     * field. With null, only the typed name is kept, and the coordinates and map are cleared. A
     * Place therefore needs the map to be ready already, and failures are only logged.
     */
    public void onPlaceSelected(Place place, String placeName) {
        try {
            PrintLog.printSingleLog("map", "google map >> setSearchPlace");
            if (place != null) {
                placeLatLng = place.getLatLng();
                Double lat = FormatUtil.getLatitude(placeLatLng);
                Double lng = FormatUtil.getLongitude(placeLatLng);

                LatLng latLng = new LatLng(lat, lng);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                googleMap.addMarker(new MarkerOptions().
                        title(place.getName().toString()).
                        snippet(place.getAddress().toString()).
                        position(latLng));
                findRootViewById(R.id.googleMap).setVisibility(View.VISIBLE);
                et_PlaceName.setText(place.getName());

            } else {
                placeLatLng = null;
                et_PlaceName.setText(placeName);
                findRootViewById(R.id.googleMap).setVisibility(View.GONE);
                et_PlaceName.setText(placeName);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Fills the second meeting row (ll_ScheduleVideo) and stores the serial number that
     * buildScheduleJson sends when SECO_VIDEO_CONFERENCE is on.
     */
    public void setVideoInfo(String title, String videoConfSrno) {
        tv_videoTitle.setText(title);
        tv_videoRemove.setVisibility(View.VISIBLE);
        postItem.setVideoConferenceSrno(videoConfSrno);
    }

    /**
     * Marks a meeting as attached after a successful authorization or linked-service check. It
     * locks the all-day switch and strikes its label, so the schedule keeps real times while a
     * meeting is attached.
     */
    public void showFlowVideoAdded() {
        cl_zoomSerivceRegist.setVisibility(View.GONE);

        ll_flow_ScheduleVideo.setVisibility(View.VISIBLE);
        iv_videoIcon.setImageDrawable(getResources().getDrawable(R.drawable.zoomlogos));
        tv_videoTitleFlow.setText(R.string.WSCHD_A_038);
        tv_videoTitleFlow.setTextColor(getResources().getColor(R.color.default_text_color_111111));
        iv_flow_videoRemove.setVisibility(View.VISIBLE);
        videoAttached = true;
        sw_AllDay.setClickable(false);
        tv_allday.setPaintFlags(tv_allday.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * The registration panel is closed first, if open. Otherwise unsaved input asks for
     * confirmation: the negative button finishes, and the positive one has no callback. Unlike
     * rl_Back, the prompt appears in modify mode too.
     */
    @Override
    public void onBackPressed() {
        if (cl_zoomSerivceRegist.getVisibility() == View.VISIBLE) {
            cl_zoomSerivceRegist.setVisibility(View.GONE);
        } else {
            if (hasUnsavedInput()) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.ANOT_A_000)
                        .content(R.string.WPOST_A_005)
                        .positiveText(R.string.WPOST_A_006)
                        .negativeText(R.string.WSCHD_A_000)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getActivity().finish();
                            }
                        }).show();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Builds and sends the request for one transaction code through the shared comTran, so every
     * reply returns to msgTrRecv. Unknown codes are ignored, and a failure while building shows an
     * error dialog.
     */
    @Override
    public void msgTrSend(String trcode) {
        try {
            switch (trcode) {
                // Create request. Copy mode sends the copied project array, and otherwise the
                // single project serial number from the detail extras.
                case "COLABO2_COMMT_C101": {
                    TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(getActivity(), trcode);
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    req.setRangeType(postItem.getRangeType());
                    req.setScheduleRec(buildScheduleJson(trcode));
                    if (copyMode) {
                        req.setColaboRec(copiedProjectRecords);
                    } else {
                        req.setColaboSrno(detailView.params.getColaboSrno());
                    }

                    comTran.request(trcode, req.getSendMessage());
                    break;
                }
                // Update request for the loaded comment. Its reply is what finishes the activity
                // in modify mode.
                case "COLABO2_COMMT_U101": {
                    TX_COLABO2_COMMT_U101_REQ req = new TX_COLABO2_COMMT_U101_REQ(getActivity(), trcode);
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    req.setColaboSrno(detailView.params.getColaboSrno());
                    req.setCommtSrno(postItem.getCommentSrno());
                    req.setRangeType(postItem.getRangeType());
                    req.setScheduleRec(buildScheduleJson(trcode));
                    comTran.request(trcode, req.getSendMessage());
                    break;
                }
                // Notification push for the edited comment. Its reply continues the save through
                // the same meeting routing the save click uses when no push is wanted.
                case "COLABO2_PUSH_C001": {
                    TX_COLABO2_PUSH_C001_REQ req = new TX_COLABO2_PUSH_C001_REQ(getActivity(), trcode);
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    req.setColaboSrno(detailView.params.getColaboSrno());
                    req.setCommentSrno(postItem.getCommentSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_BUY_R001": {
                    TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(getActivity(), trcode);
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                // Updates the existing meeting, identified by the post's serial number, with the
                // new start and end as Asia/Seoul wall time plus the device's time-zone id.
                case "COLABO_ZOOM_TOKEN_U001": {
                    String dtmFr = getStartIsoDateTime();
                    String dtmTo = getEndIsoDateTime();
                    String timeZone = TimeZone.getDefault().getID();
                    TX_COLABO_ZOOM_TOKEN_U001_REQ req = new TX_COLABO_ZOOM_TOKEN_U001_REQ(getActivity(), trcode);
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    req.setStartTime(dtmFr);
                    req.setEndTime(dtmTo);
                    req.setTimezone(timeZone);
                    req.setVideoConferenceSrno(postItem.getVideoConferenceSrno());

                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                // Creates a meeting for the current start and end. No serial number is sent, and
                // msgTrRecv stores the one in the reply on postItem before the create or update
                // call.
                case "COLABO_ZOOM_TOKEN_R001": {
                    String dtmFr = getStartIsoDateTime();
                    String dtmTo = getEndIsoDateTime();
                    String timeZone = TimeZone.getDefault().getID();
                    TX_COLABO_ZOOM_TOKEN_R001_REQ req = new TX_COLABO_ZOOM_TOKEN_R001_REQ(getActivity(), trcode);
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    req.setStartDttm(dtmFr);
                    req.setEndDttm(dtmTo);
                    req.setTimezone(timeZone);

                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                // Deletes the post's meeting. Its reply leads straight to the update call.
                case "COLABO_ZOOM_TOKEN_D001": {
                    TX_COLABO_ZOOM_TOKEN_D001_REQ req = new TX_COLABO_ZOOM_TOKEN_D001_REQ(getActivity(), "COLABO_ZOOM_TOKEN_D001");
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                    req.setVideoConferenceSrno(postItem.getVideoConferenceSrno());

                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                // Lists the user's linked external services. msgTrRecv continues the save only
                // when at least one service id comes back.
                case "FLOW_EXT_SERVICE_R001": {
                    TX_FLOW_EXT_SERVICE_R001_REQ req = new TX_FLOW_EXT_SERVICE_R001_REQ(getActivity(), "FLOW_EXT_SERVICE_R001");
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                // Authorization check for the meeting service. Its reply either shows the returned
                // error or continues with the token routing.
                case "COLABO_ZOOM_AUTH_R001": {
                    TX_COLABO_ZOOM_AUTH_R001_REQ req = new TX_COLABO_ZOOM_AUTH_R001_REQ(getActivity(), "COLABO_ZOOM_AUTH_R001");
                    req.setUserId(BizPref.Config.getUserId(getActivity()));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Offers two actions when the map is tapped. The first opens the map app's search for the
     * place name, and the second hides the map and forgets the coordinates while keeping the typed
     * place name.
     */
    public void showLocationOptions() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setItems(new CharSequence[]{
                        getString(R.string.WSCHD_A_016),
                        getString(R.string.WSCHD_A_017)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                try {
                                    // mapSearchUrl was built in the map-click listener just before
                                    // this dialog opened. The place name is URI-encoded and added
                                    // as the q parameter, and a failure to start the map app is
                                    // only logged.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapSearchUrl + "?q=" + Uri.encode(et_PlaceName.getText().toString())));
                                    intent.setPackage(getString(R.string.package_google_map));
                                    startActivity(intent);
                                    // Leaving for the map app would otherwise bring the keyboard
                                    // back up when the fragment resumes.
                                    softKeyboardEnabled = false;
                                    GAUtils.sendEvent(getActivity(), GAEventsConstants.SCHED_WRITE.OPEN_MAP_APP);
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                                break;
                            case 1:
                                findRootViewById(R.id.googleMap).setVisibility(View.GONE);
                                placeLatLng = null;
                                break;
                        }
                    }
                });
        dlg.create().show();
    }

    /**
     * The map fragment exists only after the layout is inflated, so it is looked up here among the
     * child fragments. onMapReady runs once the map is loaded, and if the fragment is missing the
     * map is never set up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private SupportMapFragment mapFragment;

    /**
     * Every view in the list routes here through ButterKnife, and View.OnClickListener is
     * implemented with the same method. Exceptions from any branch end in the error dialog at the
     * bottom.
     */
    @OnClick({R.id.tv_StartDate,
            R.id.tv_StartTime,
            R.id.tv_EndDate,
            R.id.tv_EndTime,
            R.id.iv_cancel,
            R.id.btn_regist,
            R.id.iv_flow_videoRemove,
            R.id.tv_videoRemove,
            R.id.ll_flow_ScheduleVideo,
            R.id.et_PlaceName,
            R.id.ll_Repeat,
            R.id.ll_ScheduleVideo,
            R.id.sw_AllDay,
            R.id.ll_AddDisplayItem,
            R.id.ll_AddAttend,
            R.id.tv_cancel,
            R.id.tv_help,
            R.id.tv_complete,
            R.id.tv_incomplete,
            R.id.tv_modify,
            R.id.tv_salseSet,
            team.flow.ktflow.R.id.iv_Close,
            R.id.tv_Title,
            R.id.rl_Save,
            R.id.rl_Back})
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_cancel:
                    cl_zoomSerivceRegist.setVisibility(View.GONE);
                    break;

                // Opens the service's authorization page in WebBrowser. Since the host activity
                // starts it, the result goes to the activity under zoomRequestCode.
                case R.id.btn_regist:
                    Intent zoomServiceRegist = new Intent(getActivity(), WebBrowser.class);
                    zoomServiceRegist.putExtra("KEY_URL",
                            "https://zoom.us/oauth2/login?client_id=ZOOM_CLIENT_ID_PLACEHOLDER&response_type=code&redirect_uri=https%3A%2F%2Fdevelop.workspace.example%2Fzoom_oauth.act&_x_zm_rtaid=ZOOM_RTAID_PLACEHOLDER&_x_zm_rhtaid=813");
                    getActivity().startActivityForResult(zoomServiceRegist, zoomRequestCode);
                    break;

                // Detaches the linked meeting from the form only. In modify mode the save routing
                // then deletes the existing meeting when videoConferenceEnabled is set.
                case R.id.iv_flow_videoRemove:
                    iv_videoIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_video));
                    tv_videoTitleFlow.setText(R.string.WSCHD_A_037);
                    tv_videoTitleFlow.setTextColor(getResources().getColor(R.color.default_hint_text_color));
                    iv_flow_videoRemove.setVisibility(View.GONE);
                    videoAttached = false;
                    sw_AllDay.setClickable(true);
                    // Paint flags 0 clears every flag on the label, including the strike-through
                    // set while the meeting was attached.
                    tv_allday.setPaintFlags(0);
                    break;

                // Blanks the serial number, so a later save with SECO_VIDEO_CONFERENCE on sends ""
                // for the meeting.
                case R.id.tv_videoRemove:
                    tv_videoTitle.setText(R.string.WSCHD_A_035);
                    tv_videoRemove.setVisibility(View.GONE);
                    postItem.setVideoConferenceSrno("");
                    break;

                case R.id.ll_flow_ScheduleVideo:
                    // All-day schedules cannot get a meeting unless Conf.IS_KT_FLOW or
                    // Conf.IS_KT_MEET is set, and a tap while one is attached does nothing.
                    if (sw_AllDay.isChecked()) {
                        if (!Conf.IS_KT_FLOW && !Conf.IS_KT_MEET)
                            return;
                    }
                    if (videoAttached) return;

                    if (Conf.IS_KT_FLOW || Conf.IS_KT_MEET) {
                        // The room id is a fixed prefix, then at most the first 8 characters of
                        // the digits CommonUtil takes from the user id, then
                        // FormatUtil.getCurrentTime(). Digits "1234567890" are cut to "12345678".
                        String str = CommonUtil.extractDigitsBeforeColon(BizPref.Config.getUserId(getActivity()));
                        String num = str.length() > 8 ? str.substring(0, 8) : str;
                        String roomId = "000009AOS" + num + FormatUtil.getCurrentTime();
                        TX_COLABO2_VIDEO_CONFERENCE_C002_REQ req = new TX_COLABO2_VIDEO_CONFERENCE_C002_REQ(getActivity(), "COLABO2_VIDEO_CONFERENCE_C002");
                        req.setUserId(BizPref.Config.getUserId(getActivity()));
                        req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                        req.setVcSrno(roomId);

                        ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String trcode, Object recv) {
                                super.msgTrRecv(trcode, recv);
                                try {
                                    TX_COLABO2_VIDEO_CONFERENCE_C002_RES res = new TX_COLABO2_VIDEO_CONFERENCE_C002_RES(getActivity(), recv, "COLABO2_VIDEO_CONFERENCE_C002");
                                    // The serial number returned by the server replaces the
                                    // generated room id on the post. This branch does not lock the
                                    // all-day switch.
                                    postItem.setVideoConferenceSrno(res.getVcSrno());
                                    ll_flow_ScheduleVideo.setVisibility(View.VISIBLE);
                                    iv_videoIcon.setImageDrawable(getResources().getDrawable(R.drawable.ktmeeticon));
                                    tv_videoTitleFlow.setText(R.string.WSCHD_A_050);
                                    tv_videoTitleFlow.setTextColor(getResources().getColor(R.color.default_text_color_111111));
                                    iv_flow_videoRemove.setVisibility(View.VISIBLE);
                                    videoAttached = true;
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                            }
                        });
                        tran.requestWithCommonUrl("COLABO2_VIDEO_CONFERENCE_C002", req.getSendMessage(), false);
                    } else if ("N".equals(BizPref.Config.getBusinessBuyYn(getActivity())) && !TextUtils.isEmpty(deployList.getGUEST_LIMIT())) {
                        // A user without the business purchase ("N") sees the restriction screen
                        // instead when a guest limit is deployed.
                        Intent intent = new Intent(getActivity(), RestrictionActivity.class);
                        intent.putExtra("IS_VIDEO_MEET", true);
                        startActivity(intent);
                    } else {
                        // Zoom authorization is checked when CommonUtil.isZoomAuthEnabled or
                        // Conf.USE_ZOOM_AUTH allows it, and the linked-service list otherwise.
                        // Only a successful check attaches the meeting, through
                        // showFlowVideoAdded.
                        if (CommonUtil.isZoomAuthEnabled(getActivity()) || Conf.USE_ZOOM_AUTH) {
                            TX_COLABO_ZOOM_AUTH_R001_REQ req = new TX_COLABO_ZOOM_AUTH_R001_REQ(getActivity(), "COLABO_ZOOM_AUTH_R001");
                            req.setUserId(BizPref.Config.getUserId(getActivity()));
                            req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

                            ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                                @Override
                                public void msgTrRecv(String trcode, Object recv) {
                                    super.msgTrRecv(trcode, recv);
                                    try {
                                        TX_COLABO_ZOOM_AUTH_R001_RES res = new TX_COLABO_ZOOM_AUTH_R001_RES(getActivity(), recv, "COLABO_ZOOM_AUTH_R001");
                                        if ("Y".equals(res.getErrorYn())) {
                                            new MaterialDialog.Builder(getActivity())
                                                    .content(res.getErrorMessage())
                                                    .positiveText(R.string.ANOT_A_001)
                                                    .show();
                                        } else {
                                            showFlowVideoAdded();
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                    }
                                }
                            });
                            tran.requestWithCommonUrl("COLABO_ZOOM_AUTH_R001", req.getSendMessage(), false);
                        } else {
                            // An empty service list shows TOAST_A_007 and leaves the form without
                            // a meeting.
                            TX_FLOW_EXT_SERVICE_R001_REQ req = new TX_FLOW_EXT_SERVICE_R001_REQ(getActivity(), "FLOW_EXT_SERVICE_R001");
                            req.setUserId(BizPref.Config.getUserId(getActivity()));
                            req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

                            ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                                @Override
                                public void msgTrRecv(String trcode, Object recv) {
                                    super.msgTrRecv(trcode, recv);
                                    try {
                                        TX_FLOW_EXT_SERVICE_R001_RES res = new TX_FLOW_EXT_SERVICE_R001_RES(getActivity(), recv, "FLOW_EXT_SERVICE_R001");
                                        FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC rec = res.getExtServiceRec();
                                        ArrayList zooms = new ArrayList<>();
                                        while (!rec.isEOR()) {
                                            zooms.add(rec.getServiceId());
                                            rec.moveNext();
                                        }

                                        // No linked external service registered
                                        if (zooms.size() == 0) {
                                            UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
                                        } else {
                                            showFlowVideoAdded();
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                    }
                                }
                            });
                            tran.requestWithCommonUrl("FLOW_EXT_SERVICE_R001", req.getSendMessage(), false);
                        }
                    }
                    break;

                // Hides the keyboard, then finishes at once in modify mode. For a new post with
                // unsaved input it asks first, and the negative button finishes.
                case R.id.rl_Back:
                    ComUtil.softkeyboardHide(getActivity(), et_ScheduleName);
                    if (modifyMode) {
                        getActivity().finish();
                    } else {
                        if (hasUnsavedInput()) {
                            new MaterialDialog.Builder(getActivity())
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.WPOST_A_005)
                                    .positiveText(R.string.WPOST_A_006)
                                    .negativeText(R.string.PRJATTENDEE_A_012)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                        } else {
                            getActivity().finish();
                        }
                    }
                    break;

                // The bottom dialog works on postItem, and setPostType applies its choice.
                case R.id.tv_Title:
                    new PostOpenSettingBottomDialog(getActivity()).show(postItem);
                    break;

                case team.flow.ktflow.R.id.iv_Close:
                    et_ScheduleName.setText("");
                    break;

                // Under Conf.IS_KT_FLOW or Conf.IS_KT_MEET the click returns early, so the switch
                // toggles but the time views keep their visibility and the title keeps its paint
                // flags.
                case R.id.sw_AllDay:
                    if (Conf.IS_KT_FLOW || Conf.IS_KT_MEET) return;
                    // Turning all-day off sets the meeting title's paint flags to 0.
                    tv_videoTitleFlow.setPaintFlags(sw_AllDay.isChecked() ? tv_videoTitleFlow.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : 0);
                    tv_StartTime.setVisibility(sw_AllDay.isChecked() ? View.GONE : View.VISIBLE);
                    tv_EndTime.setVisibility(sw_AllDay.isChecked() ? View.GONE : View.VISIBLE);
                    break;

                // Rejects an empty title or an end before the start with a message. Otherwise it
                // starts the first transaction of the save chain, chosen by mode, attendee changes
                // and meeting state.
                case R.id.rl_Save:
                    if (TextUtils.isEmpty(et_ScheduleName.getText())) {
                        UIUtils.showMessage(getActivity(), getString(R.string.WSCHD_A_002));
                        return;
                    } else if (!isEndAfterStart()) {
                        // isEndAfterStart reads the tags, so a label that failed to refresh does
                        // not affect this check.
                        UIUtils.showMessage(getActivity(), getString(R.string.WSCHD_A_014));
                        return;
                    } else {
                        // Guards against double taps; re-enabled after 2 seconds
                        if (saveEnabled) {
                            saveEnabled = false;
                            ComUtil.softkeyboardHide(getActivity(), et_ScheduleName);
                            if (modifyMode) {
                                // Ask whether to notify the other members before saving
                                if (attendeeChanged) {
                                    // Positive sends the member push first, and its reply
                                    // continues the chain in msgTrRecv. Negative goes straight to
                                    // the same meeting routing as the branches below.
                                    new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                                            .title(R.string.ANOT_A_000)
                                            .content(R.string.WSCHD_A_015)
                                            .positiveText(R.string.ANOT_A_001)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    msgTrSend("COLABO2_PUSH_C001");
                                                }
                                            })
                                            .negativeText(R.string.ANOT_A_002)
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // The dangling else binds to the outer if. Meeting
                                                    // handling applies only outside Conf.IS_KT_FLOW and
                                                    // Conf.IS_KT_MEET, and otherwise the plain update is
                                                    // sent.
                                                    if ((videoAttached || videoConferenceEnabled) && !Conf.IS_KT_FLOW && !Conf.IS_KT_MEET)
                                                        if (CommonUtil.isZoomAuthEnabled(getActivity()) || Conf.USE_ZOOM_AUTH) {
                                                            msgTrSend("COLABO_ZOOM_AUTH_R001");
                                                        } else {
                                                            msgTrSend("FLOW_EXT_SERVICE_R001");
                                                        }
                                                    else
                                                        msgTrSend("COLABO2_COMMT_U101");
                                                }
                                            })
                                            .show();
                                } else if ((videoAttached || videoConferenceEnabled) && !Conf.IS_KT_FLOW && !Conf.IS_KT_MEET) {
                                    // An existing or newly attached meeting first needs the
                                    // authorization or linked-service check, whose reply picks the
                                    // token call and then the update.
                                    if (CommonUtil.isZoomAuthEnabled(getActivity()) || Conf.USE_ZOOM_AUTH) {
                                        msgTrSend("COLABO_ZOOM_AUTH_R001");
                                    } else {
                                        msgTrSend("FLOW_EXT_SERVICE_R001");
                                    }
                                } else {
                                    msgTrSend("COLABO2_COMMT_U101");
                                }
                            } else {
                                // A new post routes through the meeting check only when a meeting
                                // is attached. Unlike modify mode, videoConferenceEnabled plays no
                                // part.
                                if (videoAttached && !Conf.IS_KT_FLOW && !Conf.IS_KT_MEET) {
                                    if (CommonUtil.isZoomAuthEnabled(getActivity()) || Conf.USE_ZOOM_AUTH) {
                                        msgTrSend("COLABO_ZOOM_AUTH_R001");
                                    } else {
                                        msgTrSend("FLOW_EXT_SERVICE_R001");
                                    }
                                } else {
                                    msgTrSend("COLABO2_COMMT_C101");
                                }
                            }

                            // onScheduleSave is called right after the first request is sent,
                            // before any reply arrives.
                            if (getActivity() instanceof WriteSchedule) {
                                ((WriteSchedule) getActivity()).onScheduleSave(getActivity());
                            }
                        }

                        // Posted after every tap that passes validation, even one ignored by the
                        // guard, so the guard reopens 2000 ms after the latest such tap.
                        new Handler().postDelayed(() -> enableSave(), 2000);
                        break;
                    }

                case R.id.ll_AddDisplayItem:
                    ll_AddDisplayItem.setVisibility(View.GONE);
                    ll_Repeat.setVisibility(View.VISIBLE);
                    ll_Secret.setVisibility(View.VISIBLE);
                    ll_Promise.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_StartDate:
                    showDatePicker(true);
                    break;
                case R.id.tv_StartTime:

                    showTimePicker(true);
                    break;
                case R.id.tv_EndDate:
                    showDatePicker(false);
                    break;
                case R.id.tv_EndTime:
                    showTimePicker(false);
                    break;
                // Opens the sales page in WebBrowser for a new record. The user id and
                // registration time are AES256-encrypted with the stored key, URL-encoded as a
                // TOKEN parameter, and also placed in the query string of the page address.
                case R.id.tv_salseSet:
                    Intent intent = new Intent(getActivity(), WebBrowser.class);
                    String salesParam = "USER_ID=" + BizPref.Config.getUserId(getActivity()) +
                            "&RGSN_DTTM=" + BizPref.Config.getRgsnDttm(getActivity());
                    String salesUrl = BizPref.Config.getBaseUrl(getActivity()) + "/collabo/flow_pb_business_view.jsp?" + salesParam;

                    intent.putExtra("PARAM", "TOKEN=" + URLEncoder.encode(AES256Util.encrypt(salesParam, BizPref.Config.getAesKey()), "UTF-8"));
                    intent.putExtra("KEY_URL", salesUrl);
                    getActivity().startActivityForResult(intent, modifyRequestCode);
                    break;

                case R.id.tv_help:
                    Intent helpIntent = new Intent(getActivity(), WebBrowser.class);
                    helpIntent.putExtra("KEY_URL", Conf.IS_GLOBAL ?
                            "https://support.globalworkspace.example/hc/en-us/articles/900004084106-Zoom-Integration" :
                            "https://support.workspace.example/hc/ko/articles/360049280851");
                    getActivity().startActivity(helpIntent);
                    break;

                // Drops the sales record: the block is hidden and all six fields become "", which
                // buildSalesJson then sends.
                case R.id.tv_cancel:
                    ll_salseContent.setVisibility(View.GONE);
                    tv_salseSet.setVisibility(View.VISIBLE);
                    salesScheduleGb = "";
                    salesCustomerId = "";
                    salesCustomerType = "";
                    salesCustomerInfo = "";
                    salesActivityContent = "";
                    salesCompleteYn = "";
                    break;

                // Opens the sales page with the current sales values and the post's serial number.
                // These are joined unencoded into one parameter string, which is AES256-encrypted
                // and URL-encoded as the TOKEN parameter.
                case R.id.tv_modify:
                    Intent intentModify = new Intent(getActivity(), WebBrowser.class);

                    String modifyParam = "USER_ID=" + BizPref.Config.getUserId(getActivity()) +
                            "&RGSN_DTTM=" + BizPref.Config.getRgsnDttm(getActivity()) +
                            "&_SCHEDULE_GB=" + salesScheduleGb +
                            "&_CUSTOMER_ID=" + salesCustomerId +
                            "&_CUSTOMER_TYPE=" + salesCustomerType +
                            "&_CUSTOMER_INFO=" + salesCustomerInfo +
                            "&_ACTIVITY_CONTENT=" + salesActivityContent +
                            "&_COMPLETE_YN=" + salesCompleteYn +
                            "&_POST_SRNO=" + postItem.getColaboSrno();

                    PrintLog.printSingleLog("schd", "mParam >>> " + modifyParam);

                    intentModify.putExtra("PARAM", "TOKEN=" + URLEncoder.encode(AES256Util.encrypt(modifyParam, BizPref.Config.getAesKey()), "UTF-8"));
                    intentModify.putExtra("KEY_URL", BizPref.Config.getBaseUrl(getActivity()) + "/collabo/flow_pb_business_view.jsp");

                    getActivity().startActivityForResult(intentModify, modifyRequestCode);
                    break;

                // Marks the sales activity incomplete and swaps the button colours. buildSalesJson
                // sends the value on the next save.
                case R.id.tv_incomplete:
                    salesCompleteYn = "N";
                    tv_complete.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tv_incomplete.setBackgroundColor(getResources().getColor(R.color.color_33000000));
                    tv_complete.setTextColor(getResources().getColor(R.color.color_33000000));
                    tv_incomplete.setTextColor(getResources().getColor(R.color.project_bg_color_0));
                    break;

                // Marks the sales activity complete, the reverse of tv_incomplete.
                case R.id.tv_complete:
                    salesCompleteYn = "Y";
                    tv_complete.setBackgroundColor(getResources().getColor(R.color.floating_button_color_flow));
                    tv_incomplete.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tv_complete.setTextColor(getResources().getColor(R.color.project_bg_color_0));
                    tv_incomplete.setTextColor(getResources().getColor(R.color.color_33000000));
                    break;

                // Hands the full current attendee list and the detail extras to the selection
                // screen. The host activity receives the result under attendeeRequestCode.
                case R.id.ll_AddAttend:
                    Intent addAttend = new Intent(getActivity(), TaskChargerSelectActivity.class);
                    addAttend.putExtra("TYPE", "SCHEDULE_WRITE");
                    addAttend.putExtras(detailView.getBundle());
                    addAttend.putParcelableArrayListExtra(WriteSchedule.class.getSimpleName(), attendees);
                    getActivity().startActivityForResult(addAttend, attendeeRequestCode);
                    break;
                // Sends the current start and all-day state plus the stored recurrence, so the
                // repeat screen opens with the previous choice.
                case R.id.ll_Repeat:
                    Intent repeatIntent = new Intent(getActivity(), ScheduleRepeatSettingActivity.class);
                    repeatIntent.putExtra("START_DATE", getStartDateTimeString());
                    repeatIntent.putExtra("IS_ALL_DAY", sw_AllDay.isChecked());
                    repeatIntent.putExtra("RECURRENCE_TYPE", repeatType);
                    repeatIntent.putExtra("RECURRENCE_ENDTYPE", repeatEndType);
                    repeatIntent.putExtra("RECURRENCE_ENDDATE", repeatEndDate);
                    getActivity().startActivityForResult(repeatIntent, repeatRequestCode);
                    break;
                // Opens the meeting-creation page for the second meeting row. Its parameters
                // include the project name as title and memo, the start date and times, all-day
                // state and the app's versionCode.
                case R.id.ll_ScheduleVideo:
                    Intent videoIntent = new Intent(getActivity(), WebBrowser.class);
                    int mv = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                    String param = "USER_ID=" + BizPref.Config.getUserId(getActivity()) +
                            "&RGSN_DTTM=" + BizPref.Config.getRgsnDttm(getActivity()) +
                            "&VC_TTL=" + detailView.params.getColaboName() +
                            "&VC_MEMO=" + detailView.params.getColaboName() +
                            "&VC_DATE=" + tv_StartDate.getTag(R.id.dates).toString() +
                            "&VC_START_DTTM=" + tv_StartTime.getTag(R.id.timeset) +
                            "&VC_END_DTTM=" + tv_EndTime.getTag(R.id.timeset) +
                            "&VC_ALLDAY=" + sw_AllDay.isChecked() +
                            "&M_VER=" + mv;

                    PrintLog.printSingleLog("schd", param);
                    String encrypt = AES256Util.encrypt(param, BizPref.Config.getAesKey());
                    // The encrypted parameter string is appended directly after "?" without URL
                    // encoding.
                    String url = BizPref.Config.getBaseUrl(getActivity()) + "/flow_create_video_conference.act?" + encrypt;

                    videoIntent.putExtra("KEY_URL", url);
                    getActivity().startActivityForResult(videoIntent, videoRequestCode);
                    break;

                // Opens the place search on top of this form inside containerSchedule, seeded with
                // the current place name. Adding it to the back stack lets back return to the
                // form.
                case R.id.et_PlaceName:
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment searchFragment = new PlaceSearchFragment();
                    Bundle searchBundle = new Bundle();
                    searchBundle.putString("SEARCH_WORD", et_PlaceName.getText().toString());
                    searchFragment.setArguments(searchBundle);
                    ft.add(R.id.containerSchedule, searchFragment, "PlaceSearchFragment");
                    ft.addToBackStack(null);
                    ft.commit();

                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Stores the inflated layout in rootView, which findRootViewById elsewhere searches, and binds
     * the annotated views and click handlers. Everything that touches views must run after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_write_schedule_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Keeps the loaded map and makes it a static preview: scrolling and zoom controls are off, and
     * a tap opens the location options instead.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        PrintLog.printSingleLog("map", "google map >> onMapReady");
        this.googleMap = googleMap;
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The geo URI is built from the saved coordinates, not from the tapped point.
                mapSearchUrl = FormatUtil.getGeoUri(placeLatLng);
                showLocationOptions();
                GAUtils.sendEvent(getActivity(), GAEventsConstants.SCHED_WRITE.MAP_CLICK);
            }
        });

        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);

        // The map starts hidden. Only a stored location in modify mode, or a chosen place, shows
        // it again.
        findRootViewById(R.id.googleMap).setVisibility(View.GONE);

        // Only modify mode moves the camera and adds a marker here. A location value without a
        // comma is skipped, since moveMapToLocation splits at the comma.
        if (modifyMode && postItem.getSchedules().size() > 0) {
            ScheduleData schedule = postItem.getSchedules().get(0);
            if (schedule.getLocation() != null) {
                if (schedule.getLocation().indexOf(",") > -1) {
                    moveMapToLocation(schedule.getLocation());
                }
            }
        }
    }

    /**
     * Requests focus on the title at every resume. The keyboard is shown only when focus is gained
     * and the flag was not cleared by opening the map app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (et_ScheduleName != null) {
            if (et_ScheduleName.requestFocus() && softKeyboardEnabled)
                ComUtil.softkeyboardShow(getActivity(), et_ScheduleName);
        }

        // Resets the flag, so only the resume right after returning from the map app skips the
        // keyboard.
        if (!softKeyboardEnabled) softKeyboardEnabled = true;
    }

    /**
     * Runs the setup in order: styling, the intent data that creates deployList and postItem, the
     * section visibilities, the title watcher, then either the loaded schedule or the defaults,
     * and last the labels. Any failure shows an error dialog and stops the remaining steps.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            setupTitleBarStyle();
            initFromIntent();
            updateFormState();
            setupNameWatcher();

            // Modify and copy modes with at least one schedule load it. Everything else, including
            // a passed post without schedules, gets the defaults and the self attendee.
            if ((modifyMode || copyMode) && postItem.getSchedules().size() > 0) {
                loadScheduleData();
            } else {
                setDefaultDateTimes();
                addSelfAttendee();
            }

            refreshDateTimeLabels();
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }


    @Override
    public void msgTrError(String tr) throws Exception {

    }

    /**
     * Continues the save chain from each reply of the shared comTran. The create and update
     * replies finish the activity, and the push, check and token replies send the next request
     * through msgTrSend. Any exception shows an error dialog.
     */
    @Override
    public void msgTrRecv(String trcode, Object recv) {
        try {
            if (trcode.equals("COLABO2_COMMT_C101")) {
                // The copy toast is shown before the reply is parsed.
                if (copyMode)
                    ((BaseActivity) getActivity()).showToast(getString(R.string.WPOST_A_017));
                TX_COLABO2_COMMT_C101_RES res = new TX_COLABO2_COMMT_C101_RES(getActivity(), recv, trcode);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).sendDataChangedPost(getActivity(), trcode, res.getColaboSrno(), res.getCommtSrno());
                }
                // Only the create path sets RESULT_OK before finishing.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (trcode.equals("COLABO2_COMMT_U101")) {
                // After an update, the HEC schedule report is sent first when its switch is on.
                // Its reply is not awaited before the activity finishes.
                if (!TextUtils.isEmpty(deployList.getHEC_SEND_SCHD())) {
                    sendHecScheduleApi();
                }

                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).sendDataChangedPost(getActivity(), trcode, postItem.getColaboSrno(), postItem.getCommentSrno());
                }

                getActivity().finish();
            } else if (trcode.equals("COLABO2_PUSH_C001")) {
                // The same meeting routing the save click uses in modify mode, now run after the
                // member push.
                if ((videoAttached || videoConferenceEnabled) && !Conf.IS_KT_FLOW && !Conf.IS_KT_MEET) {
                    if (CommonUtil.isZoomAuthEnabled(getActivity()) || Conf.USE_ZOOM_AUTH) {
                        msgTrSend("COLABO_ZOOM_AUTH_R001");
                    } else {
                        msgTrSend("FLOW_EXT_SERVICE_R001");
                    }
                } else {
                    msgTrSend("COLABO2_COMMT_U101");
                }
            } else if (trcode.equals("COLABO_ZOOM_TOKEN_R001")) {
                // A non-empty error code shows the server message and stops the chain, so the
                // schedule is not saved. Otherwise the new meeting's serial number is stored on
                // the post and sent by the create or update that follows.
                TX_COLABO_ZOOM_TOKEN_R001_RES res = new TX_COLABO_ZOOM_TOKEN_R001_RES(getActivity(), recv, trcode);
                if (!TextUtils.isEmpty(res.getErrorCode())) {
                    new MaterialDialog.Builder(getActivity())
                            .content(res.getErrorMessage())
                            .positiveText(R.string.ANOT_A_001)
                            .show();
                } else {
                    postItem.setVideoConferenceSrno(res.getVcSrno());
                    if (modifyMode)
                        msgTrSend("COLABO2_COMMT_U101");
                    else
                        msgTrSend("COLABO2_COMMT_C101");
                }
            } else if (trcode.equals("COLABO_ZOOM_TOKEN_U001")) {
                // The meeting update must succeed before the schedule update is sent, and an error
                // code stops the chain with a dialog.
                TX_COLABO_ZOOM_TOKEN_U001_RES res = new TX_COLABO_ZOOM_TOKEN_U001_RES(getActivity(), recv, trcode);
                if (!TextUtils.isEmpty(res.getErrorCode())) {
                    new MaterialDialog.Builder(getActivity())
                            .content(res.getErrorMessage())
                            .positiveText(R.string.ANOT_A_001)
                            .show();
                } else {
                    msgTrSend("COLABO2_COMMT_U101");
                }
            } else if (trcode.equals("COLABO_ZOOM_TOKEN_D001")) {
                // The delete reply is not inspected, and the update follows regardless.
                msgTrSend("COLABO2_COMMT_U101");
            } else if (trcode.equals("FLOW_EXT_SERVICE_R001")) {
                // An empty service list shows TOAST_A_007 and stops the chain. Otherwise the token
                // call is chosen exactly as in the authorization branch below.
                TX_FLOW_EXT_SERVICE_R001_RES res = new TX_FLOW_EXT_SERVICE_R001_RES(getActivity(), recv, "FLOW_EXT_SERVICE_R001");
                FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC rec = res.getExtServiceRec();
                ArrayList zooms = new ArrayList<>();
                while (!rec.isEOR()) {
                    zooms.add(rec.getServiceId());
                    rec.moveNext();
                }

                if (zooms.size() == 0) {
                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
                } else {
                    // In modify mode: attached with an existing meeting updates it (U001),
                    // attached without one creates it (R001), detached with an existing one
                    // deletes it (D001), and detached without one goes straight to the update. A
                    // new post always creates the meeting.
                    if (modifyMode) {
                        if (videoAttached) {
                            if (videoConferenceEnabled)
                                msgTrSend("COLABO_ZOOM_TOKEN_U001");
                            else
                                msgTrSend("COLABO_ZOOM_TOKEN_R001");
                        } else {
                            if (videoConferenceEnabled)
                                msgTrSend("COLABO_ZOOM_TOKEN_D001");
                            else
                                msgTrSend("COLABO2_COMMT_U101");
                        }
                    } else {
                        msgTrSend("COLABO_ZOOM_TOKEN_R001");
                    }
                }
            } else if (trcode.equals("COLABO_ZOOM_AUTH_R001")) {
                // "Y" in the error flag shows the server message and stops the chain. Otherwise
                // the same token routing as the linked-service branch follows.
                try {
                    TX_COLABO_ZOOM_AUTH_R001_RES res = new TX_COLABO_ZOOM_AUTH_R001_RES(getActivity(), recv, "COLABO_ZOOM_AUTH_R001");
                    if ("Y".equals(res.getErrorYn())) {
                        new MaterialDialog.Builder(getActivity())
                                .content(res.getErrorMessage())
                                .positiveText(R.string.ANOT_A_001)
                                .show();
                    } else {
                        if (modifyMode) {
                            if (videoAttached) {
                                if (videoConferenceEnabled) {
                                    msgTrSend("COLABO_ZOOM_TOKEN_U001");
                                } else {
                                    msgTrSend("COLABO_ZOOM_TOKEN_R001");
                                }
                            } else {
                                if (videoConferenceEnabled) {
                                    msgTrSend("COLABO_ZOOM_TOKEN_D001");
                                } else {
                                    msgTrSend("COLABO2_COMMT_U101");
                                }
                            }
                        } else {
                            msgTrSend("COLABO_ZOOM_TOKEN_R001");
                        }
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String tr) {

    }
}
