/*
 * Holds the data for one post: its server fields, link preview, attachments, to-dos, schedules,
 * remarks, tasks, sub-tasks and the list of unread posts. The JSON constructors first hand the
 * data to the ReceiveJsonObject superclass. They then call parseJson, which copies each key into a
 * field through getString and turns each record array from getJSONArray into a list of item
 * objects. Items also cross process boundaries as a Parcelable: writeToParcel and readFromParcel
 * must keep one shared field order. Pin items, the sub-task provider and the view-state flags are
 * only set through setters and travel in neither form. equals and hashCode both rest on the colabo
 * and comment serial numbers.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 게시물조회 화면 Data 모델 클래스
 */
public class PostViewItem extends ReceiveJsonObject implements Parcelable {
    /**
     * Plain string fields are copied one to one from server keys by parseJson, for example
     * colaboSrno from COLABO_SRNO and commentSrno from COLABO_COMMT_SRNO. writeToParcel and
     * readFromParcel write and read them back in a single fixed order. Fields declared without an
     * initializer stay null until one of those methods or a setter assigns them.
     */
    private String emtShow;
    private String colaboSrno;
    private String commentSrno;
    private String colaboTitle;
    private String profilePhoto;
    private String content;
    private String parsedContent;
    private String commentInOut;
    private String commentType;
    private String registrantId;
    private String registrantName;
    private String registrantCorpName;
    private String registrantDivisionName;
    private String registrantJobTitle;
    private String registeredDateTime;
    private String readUserCount;
    private String remarkCount;
    private String pinYn;
    private String authYn;
    private String bringYn;
    private String colaboGb;
    /**
     * An initializer value lasts only until parseJson or readFromParcel assigns the field; after
     * that it holds whatever the source gave.
     */
    private String todoYn = "";
    /**
     * statusYn is assigned by neither parseJson nor readFromParcel, so its "N" lasts until
     * setStatusYn is called. The value is not parceled either, so an item rebuilt from a Parcel
     * has "N" again.
     */
    private String statusYn = "N";
    private String emtView1 = "";
    private String emtView2 = "";
    private String emtCds = "";
    private String firstLineContent = "";
    private String outContent = "";
    private String selfYn = "";
    private String commonNameYn = "";
    private String managerWriteYn = "";
    private String managerWriteCommentYn = "";
    private String managerDiscussion = "";
    private String screenNo = "";
    private String rangeType = "";
    private String commentTitle = "";
    private String projectAuth = "";
    private String searchAuthYn = "";
    private String pinUseYn;
    private String deleteYn;
    private String modifyYn;
    private String templateType;
    private String videoConferenceSrno;
    private String videoConferenceTitle;
    private String videoConferenceStart;
    private String videoConferenceEnd;
    /**
     * mentionTarget and mentionText come only from their setters and are not parceled. After a
     * Parcel round trip, mentionTarget is null and mentionText is "" again.
     */
    private String mentionTarget;
    private String mentionText = "";
    private String readYn;
    private String subtaskYn;
    private String managerYn = "";
    private String adminYn = "";
    private String linkTaskType = "";
    private String upLinkYn = "";
    private String writeRestrictYn = "";
    private String viewRestrictYn = "";
    private String replyRestrictYn = "";
    private String sendYn = "";
    private String status = "";
    private String shareTextYn = "";
    private String shareTitle = "";
    private String shareContents = "";
    /** Screen state, neither parsed nor parceled. */
    private String emotionPopupYn = "N";
    /**
     * webViewYn follows the same rule as emotionPopupYn: it starts at "N" and is changed only by
     * its setter.
     */
    private String webViewYn = "N";

    /**
     * These boxed flags have no default, so null means never set, and unboxing a null value
     * throws. Neither flag is parsed or parceled.
     */
    private Boolean folded;
    private Boolean expanded;

    /**
     * The list fields start as empty lists, so before any parsing their getters return empty lists
     * rather than null. parseJson rebuilds F0, G0, H0, I0, K0, L0, N0 and O0 from record arrays
     * and appends to D0. E0, J0 and M0 are filled only through setters or, for E0 and M0, a
     * parcel. J0 and P0 are never parceled, so after a Parcel round trip they are back at their
     * initial values.
     */
    private ArrayList<LinkPreviewData> D0 = new ArrayList<>();
    private ArrayList<PostViewReplyItem> E0 = new ArrayList<PostViewReplyItem>();
    private ArrayList<AttachFileItem> F0 = new ArrayList<AttachFileItem>();
    private ArrayList<AttachImageFileItem> G0 = new ArrayList<AttachImageFileItem>();
    private ArrayList<ToDoItemData> H0 = new ArrayList<ToDoItemData>();
    private ArrayList<ScheduleData> I0 = new ArrayList<ScheduleData>();
    private ArrayList<PostViewPinItem> J0 = new ArrayList<PostViewPinItem>();
    private ArrayList<PostViewReplyItem> K0 = new ArrayList<PostViewReplyItem>();
    private ArrayList<TaskItem> L0 = new ArrayList<TaskItem>();
    private ArrayList<ModifyPostEditItem> M0 = new ArrayList<ModifyPostEditItem>();
    private ArrayList<UpLinkTaskItem> N0 = new ArrayList<UpLinkTaskItem>();
    private ArrayList<SubTaskItem> O0 = new ArrayList<SubTaskItem>();
    private SubTaskDataProvider P0 = new SubTaskDataProvider();
    /** COLABO_COMMT_SRNOs of the project's posts the user has still not read (UNREAD_REC). */
    private ArrayList<String> unreadItems = new ArrayList<>();

    /**
     * These are view state set only by setters, neither parsed nor parceled, so an item rebuilt
     * from a Parcel is enabled and unchecked again.
     */
    private boolean enabled = true;
    private boolean checked = false;

    /**
     * Every field without an initializer stays null until a setter fills it; getDecodedContent in
     * particular needs content set first.
     */
    public PostViewItem() {
    }

    /**
     * Sets only the two fields that equals and hashCode compare. Such an item can therefore act as
     * a lookup key, for example with contains or indexOf on a list of parsed items.
     */
    public PostViewItem(String colaboSrno, String commentSrno) {
        this.colaboSrno = colaboSrno;
        this.commentSrno = commentSrno;
    }

    /**
     * The superclass takes the JSON object before parseJson reads it, so parseJson cannot run
     * earlier. Any exception from either step passes to the caller, and no half-built item is
     * returned.
     */
    public PostViewItem(JSONObject object) throws Exception {
        super(object);
        parseJson();
    }

    /**
     * Works like the JSONObject constructor but hands a record array to the superclass instead,
     * then parses the same way.
     */
    public PostViewItem(JSONArray records) throws Exception {
        super(records);
        parseJson();
    }

    public String getEmtShow() {
        return emtShow;
    }

    @Override
    public void parseJson() throws Exception {
        // Each getString reads one key from the data held by the superclass. The field takes
        // whatever that call returns for the key, including for a key the server did not send.
        emtShow = getString("EMT_SHOW");
        colaboSrno = getString("COLABO_SRNO");
        commentSrno = getString("COLABO_COMMT_SRNO");
        colaboTitle = getString("COLABO_TTL");
        profilePhoto = getString("PRFL_PHTG");
        content = getString("CNTN");
        parsedContent = getString("PARSE_CNTN");
        commentInOut = getString("COMMT_INOUT");
        commentType = getString("COMMT_GB");
        registrantId = getString("RGSR_ID");
        registrantName = getString("RGSR_NM");
        registrantCorpName = getString("RGSR_CORP_NM");
        registrantDivisionName = getString("RGSR_DVSN_NM");
        registrantJobTitle = getString("RGSR_JBCL_NM");
        registeredDateTime = getString("RGSR_DTTM");
        readUserCount = getString("READ_USER_CNT");
        remarkCount = getString("REMARK_CNT");
        todoYn = getString("TODO_YN");
        pinYn = getString("PIN_YN");
        authYn = getString("AUTH_YN");
        bringYn = getString("BRING_YN");
        colaboGb = getString("COLABO_GB");
        emtView1 = getString("EMT_VIEW1");
        emtView2 = getString("EMT_VIEW2");
        emtCds = getString("EMT_CDS");
        firstLineContent = getString("CNTN_FIRST_LINE");
        outContent = getString("OUT_CNTN");
        selfYn = getString("SELF_YN");
        commonNameYn = getString("CMNM_YN");
        managerWriteYn = getString("MNGR_WR_YN");
        managerWriteCommentYn = getString("MNGR_WR_CM_YN");
        managerDiscussion = getString("MNGR_DSNC");
        screenNo = getString("SCRN_NO");
        rangeType = getString("RANGE_TYPE");
        commentTitle = getString("COMMT_TTL");
        projectAuth = getString("PRJ_AUTH");
        searchAuthYn = getString("SRCH_AUTH_YN");
        pinUseYn = getString("PIN_USE_YN");
        deleteYn = getString("DELETE_YN");
        modifyYn = getString("MODIFY_YN");
        templateType = getString("TMPL_TYPE");
        videoConferenceSrno = getString("VC_SRNO");
        videoConferenceTitle = getString("VC_TTL");
        videoConferenceStart = getString("VC_START_DTTM");
        videoConferenceEnd = getString("VC_END_DTTM");
        readYn = getString("READ_YN");
        subtaskYn = getString("SUBTASK_YN");
        managerYn = getString("MNGR_YN");
        adminYn = getString("ADMIN_YN");
        linkTaskType = getString("LINK_TASK_TYPE");
        upLinkYn = getString("UP_LINK_YN");
        writeRestrictYn = getString("WRITE_RESTRICT_YN");
        viewRestrictYn = getString("VIEW_RESTRICT_YN");
        replyRestrictYn = getString("REPLY_RESTRICT_YN");
        sendYn = getString("SEND_YN");
        status = getString("STTS");
        shareTextYn = getString("SHARE_TEXT_YN");
        shareTitle = getString("SHARE_TTL");
        shareContents = getString("SHARE_CNTN");

        // A new LinkPreviewData is built on every call from the seven PREVIEW_ keys. PREVIEW_IMG
        // may be rewritten below before the entry is stored.
        LinkPreviewData linkPreviewData = new LinkPreviewData();
        linkPreviewData.setPreviewType(getString("PREVIEW_TYPE"));
        linkPreviewData.setPreviewGb(getString("PREVIEW_GB"));
        linkPreviewData.setPreviewLink(getString("PREVIEW_LINK"));
        linkPreviewData.setPreviewTitle(getString("PREVIEW_TTL"));
        linkPreviewData.setPreviewImage(getString("PREVIEW_IMG"));

        if (getString("PREVIEW_IMG").startsWith("//s.")) { linkPreviewData.setPreviewImage("http://" + getString("PREVIEW_IMG").substring(2)); }
        linkPreviewData.setPreviewContent(getString("PREVIEW_CNTN"));
        linkPreviewData.setPreviewVideo(getString("PREVIEW_VIDEO"));
        // D0 is appended to, not replaced, so every parseJson call adds one entry, even when all
        // PREVIEW_ values are empty. getFirstLinkPreview skips such an entry by its preview gb.
        D0.add(linkPreviewData);

        // Each record list below is replaced by a new list, not appended to, so a repeated
        // parseJson drops entries from the earlier call. Every record object is passed to its item
        // type's JSONObject constructor, and an exception there stops parsing.
        F0 = new ArrayList<>();
        JSONArray fileRecords = getJSONArray("ATCH_REC");
        for (int i = 0; i < fileRecords.length(); i++) {
            F0.add(new AttachFileItem(fileRecords.getJSONObject(i)));
        }

        G0 = new ArrayList<>();
        JSONArray imageFileRecords = getJSONArray("IMG_ATCH_REC");
        for (int i = 0; i < imageFileRecords.length(); i++) {
            G0.add(new AttachImageFileItem(imageFileRecords.getJSONObject(i)));
        }

        H0 = new ArrayList<ToDoItemData>();
        JSONArray todoItemDataRecords = getJSONArray("TODO_REC");
        if (todoItemDataRecords.length() > 0) {
            H0.add(new ToDoItemData(0L, 2, getString("TODO_TTL")));
        }
        for(int i = 0; i < todoItemDataRecords.length(); i++) {
            H0.add(new ToDoItemData(todoItemDataRecords.getJSONObject(i)));
        }

        I0 = new ArrayList<>();
        JSONArray scheduleRecords = getJSONArray("SCHD_REC");
        for(int i = 0; i < scheduleRecords.length(); i++) {
            I0.add(new ScheduleData(scheduleRecords.getJSONObject(i)));
        }

        // REMARK_REC fills K0, not E0, although both hold PostViewReplyItem, so getRemarks and
        // getPostReplies return different lists.
        K0 = new ArrayList<PostViewReplyItem>();
        JSONArray remarkRecords = getJSONArray("REMARK_REC");
        for(int i = 0; i < remarkRecords.length(); i++) {
            K0.add(new PostViewReplyItem(remarkRecords.getJSONObject(i)));
        }

        N0 = new ArrayList<UpLinkTaskItem>();
        JSONArray upLinkTaskRecords = getJSONArray("UP_LINK_TASK_REC");
        for(int i = 0; i < upLinkTaskRecords.length(); i++) {
            N0.add(new UpLinkTaskItem(upLinkTaskRecords.getJSONObject(i)));
        }

        O0 = new ArrayList<SubTaskItem>();
        JSONArray subTaskRecords = getJSONArray("SUBTASK_REC");
        for(int i = 0; i < subTaskRecords.length(); i++) {
            O0.add(new SubTaskItem(subTaskRecords.getJSONObject(i)));
        }

        L0 = new ArrayList<TaskItem>();
        JSONArray taskRecords = getJSONArray("TASK_REC");
        for(int i = 0; i < taskRecords.length(); i++) {
            L0.add(new TaskItem(taskRecords.getJSONObject(i)));
        }

        // UNREAD_REC elements are read with getString(i), whereas the other record arrays are read
        // as objects.
        unreadItems = new ArrayList<>();
        JSONArray unreadRecords = getJSONArray("UNREAD_REC");
        for (int i = 0; i < unreadRecords.length(); i++) {
            unreadItems.add(unreadRecords.getString(i));
        }
    }

    public void setEmtShow(String emtShow) {
        this.emtShow = emtShow;
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    public String getVideoConferenceSrno() {
        return videoConferenceSrno;
    }

    public void setVideoConferenceSrno(String videoConferenceSrno) {
        this.videoConferenceSrno = videoConferenceSrno;
    }

    public String getVideoConferenceTitle() {
        return videoConferenceTitle;
    }

    public void setVideoConferenceTitle(String videoConferenceTitle) {
        this.videoConferenceTitle = videoConferenceTitle;
    }

    public String getVideoConferenceStart() {
        return videoConferenceStart;
    }

    public void setVideoConferenceStart(String videoConferenceStart) {
        this.videoConferenceStart = videoConferenceStart;
    }

    public String getVideoConferenceEnd() {
        return videoConferenceEnd;
    }

    public void setVideoConferenceEnd(String videoConferenceEnd) {
        this.videoConferenceEnd = videoConferenceEnd;
    }

    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public String getCommentSrno() {
        return commentSrno;
    }

    public void setCommentSrno(String commentSrno) {
        this.commentSrno = commentSrno;
    }

    public String getColaboTitle() {
        return colaboTitle;
    }

    public void setColaboTitle(String colaboTitle) {
        this.colaboTitle = colaboTitle;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getDecodedContent() {
        // Only &lt; and &gt; are turned back into < and >; for example "a &lt;b&gt;" becomes "a
        // <b>". Other entities such as &amp; stay as they are. content must be set first, because
        // after the no-argument or two-argument constructor it is null until setContent.
        return content.replace("&lt;", "<").replace("&gt;", ">");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParsedContent() {
        return parsedContent;
    }

    public void setParsedContent(String parsedContent) {
        this.parsedContent = parsedContent;
    }

    public String getCommentInOut() {
        return commentInOut;
    }

    public void setCommentInOut(String commentInOut) {
        this.commentInOut = commentInOut;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getRegistrantId() {
        return registrantId;
    }

    public void setRegistrantId(String registrantId) {
        this.registrantId = registrantId;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName;
    }

    public String getRegistrantCorpName() {
        return registrantCorpName;
    }

    public void setRegistrantCorpName(String registrantCorpName) {
        this.registrantCorpName = registrantCorpName;
    }

    /**
     * Returns registrantDivisionName (RGSR_DVSN_NM). The getter name is shorter than its setter,
     * setRegistrantDivisionName.
     */
    public String getDivisionName() {
        return registrantDivisionName;
    }

    public void setRegistrantDivisionName(String registrantDivisionName) {
        this.registrantDivisionName = registrantDivisionName;
    }

    /**
     * Returns registrantJobTitle (RGSR_JBCL_NM). Its setter is setRegistrantJobTitle.
     */
    public String getJobClassName() {
        return registrantJobTitle;
    }

    public void setRegistrantJobTitle(String registrantJobTitle) {
        this.registrantJobTitle = registrantJobTitle;
    }

    public String getRegisteredDateTime() {
        return registeredDateTime;
    }

    public void setRegisteredDateTime(String registeredDateTime) {
        this.registeredDateTime = registeredDateTime;
    }

    public String getReadUserCount() {
        return readUserCount;
    }

    public void setReadUserCount(String readUserCount) {
        this.readUserCount = readUserCount;
    }

    public String getRemarkCount() {
        return remarkCount;
    }

    public void setRemarkCount(String remarkCount) {
        this.remarkCount = remarkCount;
    }

    /**
     * Stores the number as its decimal string, so getRemarkCountValue reads it back:
     * setRemarkCount(5) stores "5", which parses to 5.
     */
    public void setRemarkCount(int remarkCount){
        this.remarkCount = String.valueOf(remarkCount);
    }

    public String getTodoYn() {
        return todoYn;
    }

    public void setTodoYn(String todoYn) {
        this.todoYn = todoYn;
    }

    public String getPinYn() {
        return pinYn;
    }

    public void setPinYn(String pinYn) {
        this.pinYn = pinYn;
    }

    public String getAuthYn() {
        return authYn;
    }

    public void setAuthYn(String authYn) {
        this.authYn = authYn;
    }

    public String getBringYn() {
        return bringYn;
    }

    public void setBringYn(String bringYn) {
        this.bringYn = bringYn;
    }

    public String getColaboGb() {
        return colaboGb;
    }

    public void setColaboGb(String colaboGb) {
        this.colaboGb = colaboGb;
    }

    /**
     * Returns EMT_VIEW1 as received. The matching setter is setEmtView1, whose name differs from
     * this getter.
     */
    public String getEmotionCount() {
        return emtView1;
    }

    public void setEmtView1(String emtView1) {
        this.emtView1 = emtView1;
    }

    /**
     * Returns EMT_VIEW2 as received. The matching setter is setEmtView2.
     */
    public String getEmotionUserName() {
        return emtView2;
    }

    public void setEmtView2(String emtView2) {
        this.emtView2 = emtView2;
    }

    /**
     * Returns EMT_CDS as received. The matching setter is setEmtCds.
     */
    public String getEmotionTypes() {
        return emtCds;
    }

    public void setEmtCds(String emtCds) {
        this.emtCds = emtCds;
    }

    public String getFirstLineContent() {
        return firstLineContent;
    }

    public void setFirstLineContent(String firstLineContent) {
        this.firstLineContent = firstLineContent;
    }

    public String getOutContent() {
        return outContent;
    }

    public void setOutContent(String outContent) {
        this.outContent = outContent;
    }

    public String getSelfYn() {
        return selfYn;
    }

    public void setSelfYn(String selfYn) {
        this.selfYn = selfYn;
    }

    public String getCommonNameYn() {
        return commonNameYn;
    }

    public void setCommonNameYn(String commonNameYn) {
        this.commonNameYn = commonNameYn;
    }

    public String getManagerWriteYn() {
        return managerWriteYn;
    }

    public void setManagerWriteYn(String managerWriteYn) {
        this.managerWriteYn = managerWriteYn;
    }

    public String getManagerWriteCommentYn() {
        return managerWriteCommentYn;
    }

    public void setManagerWriteCommentYn(String managerWriteCommentYn) {
        this.managerWriteCommentYn = managerWriteCommentYn;
    }

    public String getManagerDiscussion() {
        return managerDiscussion;
    }

    public void setManagerDiscussion(String managerDiscussion) {
        this.managerDiscussion = managerDiscussion;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public String getRangeType() {
        return rangeType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public String getProjectAuth() {
        return projectAuth;
    }

    public void setProjectAuth(String projectAuth) {
        this.projectAuth = projectAuth;
    }

    public String getSearchAuthYn() {
        return searchAuthYn;
    }

    public void setSearchAuthYn(String searchAuthYn) {
        this.searchAuthYn = searchAuthYn;
    }

    public String getPinUseYn() {
        return pinUseYn;
    }

    public void setPinUseYn(String pinUseYn) {
        this.pinUseYn = pinUseYn;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public void setDeleteYn(String deleteYn) {
        this.deleteYn = deleteYn;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getMentionTarget() {
        return mentionTarget;
    }

    public void setMentionTarget(String mentionTarget) {
        this.mentionTarget = mentionTarget;
    }

    public String getMentionText() {
        return mentionText;
    }

    public void setMentionText(String mentionText) {
        this.mentionText = mentionText;
    }

    public String getReadYn() {
        return readYn;
    }

    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    public String getModifyYn(){
        return modifyYn;
    }

    public void setModifyYn(String modifyYn){
        this.modifyYn = modifyYn;
    }

    /**
     * The getters from here through getShareContents have no setters. Their values come only from
     * parseJson or readFromParcel, or stay "" otherwise.
     */
    public String getManagerYn() {
        return managerYn;
    }

    public String getAdminYn() {
        return adminYn;
    }

    public String getLinkTaskType() {
        return linkTaskType;
    }

    public String getUpLinkYn() {
        return upLinkYn;
    }

    public String getWriteRestrictYn() {
        return writeRestrictYn;
    }

    public String getViewRestrictYn() {
        return viewRestrictYn;
    }

    public String getReplyRestrictYn() {
        return replyRestrictYn;
    }

    public String getSendYn() {
        return sendYn;
    }

    public String getStatus() {
        return status;
    }

    public String getShareTextYn() {
        return shareTextYn;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContents() {
        return shareContents;
    }

    public void setEmotionPopupYn(String emotionPopupYn) {
        this.emotionPopupYn = emotionPopupYn;
    }

    public String getEmotionPopupYn() {
        return emotionPopupYn;
    }

    public void setWebViewYn(String webViewYn) {
        this.webViewYn = webViewYn;
    }

    public String getWebViewYn() {
        return webViewYn;
    }

    public void setSubtaskYn(String subtaskYn) { this.subtaskYn = subtaskYn; }

    public String getSubtaskYn() {
        return subtaskYn;
    }

    /**
     * Parses remarkCount as an int and returns -1 whenever that fails. null, "", "3a" and
     * "99999999999" (beyond int range) all give -1, while "12" gives 12. A caller can therefore
     * tell an unreadable count from a real zero.
     */
    public int getRemarkCountValue() {
        try {
            return Integer.parseInt(remarkCount);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The list passed in is stored by reference, not copied, so later changes the caller makes to
     * it show up in this item.
     */
    public void setPostReplies(ArrayList<PostViewReplyItem> postReplies) {
        E0 = postReplies;
    }

    public ArrayList<PostViewReplyItem> getPostReplies() {
        return E0;
    }

    public void setAttachFiles(ArrayList<AttachFileItem> attachFiles) {
        F0 = attachFiles;
    }

    public ArrayList<AttachFileItem> getAttachFiles() {
        return F0;
    }

    public void setAttachImageFiles(ArrayList<AttachImageFileItem> attachImageFiles) {
        G0 = attachImageFiles;
    }

    public ArrayList<AttachImageFileItem> getAttachImageFiles() {
        return G0;
    }

    public ArrayList<ToDoItemData> getToDoItems() {
        return H0;
    }

    public void setToDoItems(ArrayList<ToDoItemData> toDoItems) {
        H0 = toDoItems;
    }

    public ArrayList<ScheduleData> getSchedules() {
        return I0;
    }

    public void setSchedules(ArrayList<ScheduleData> schedules) {
        I0 = schedules;
    }

    public ArrayList<PostViewPinItem> getPinItems() {
        return J0;
    }

    public void setPinItems(ArrayList<PostViewPinItem> pinItems) {
        J0 = pinItems;
    }

    public ArrayList<PostViewReplyItem> getRemarks() {
        return K0;
    }

    public void setRemarks(ArrayList<PostViewReplyItem> remarks) {
        K0 = remarks;
    }

    public ArrayList<TaskItem> getTasks() {
        return L0;
    }
    public void setTasks(ArrayList<TaskItem> tasks) { L0 = tasks; }

    public ArrayList<ModifyPostEditItem> getModifyPostEditItems() {
        return M0;
    }

    public void setModifyPostEditItems(ArrayList<ModifyPostEditItem> items) {
        M0 = items;
    }

    public ArrayList<UpLinkTaskItem> getUpLinkTasks() {
        return N0;
    }

    public void setUpLinkTasks(ArrayList<UpLinkTaskItem> items) {
        this.N0 = items;
    }

    public void setSubTasks(ArrayList<SubTaskItem> items) { this.O0 = items; }

    public ArrayList<SubTaskItem> getSubTasks() {
        return O0;
    }

    /**
     * parseJson fills O0 from SUBTASK_REC but never touches P0, which changes only here.
     */
    public void setSubTaskDataProvider(SubTaskDataProvider provider) {
        this.P0 = provider;
    }

    public SubTaskDataProvider getSubTaskDataProvider() {
        return P0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public void setFolded(Boolean folded) {
        this.folded = folded;
    }

    public Boolean getFolded() {
        return folded;
    }

    public void setStatusYn(String statusYn) {
        this.statusYn = statusYn;
    }

    public String getStatusYn() {
        return statusYn;
    }

    public void setLinkPreviews(ArrayList<LinkPreviewData> D0) {
        this.D0 = D0;
    }

    public ArrayList<LinkPreviewData> getLinkPreviews() {
        return D0;
    }

    /**
     * Returns the first preview only when its preview gb is non-empty. TextUtils.isEmpty treats
     * null and "" alike, so a post without PREVIEW_GB gives null. Only index 0 is checked, so
     * after a second parseJson a usable entry at index 1 is not returned.
     */
    public LinkPreviewData getFirstLinkPreview() {
        if (D0.size() > 0 && !TextUtils.isEmpty(D0.get(0).getPreviewGb())) {
            return D0.get(0);
        }
        return null;
    }

    @Override
    public String toString() {
        return "\n" + String.format("COLABO_SRNO=%s, COLABO_COMMT_SRNO=%s, PRFL_PHTG=%s, CNTN=%s, RGSR_ID=%s, RGSR_NM=%s, REMARK_CNT=%s",
                colaboSrno, commentSrno, profilePhoto, content, registrantId, registrantName, remarkCount);
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (object instanceof PostViewItem) {
                PostViewItem item = (PostViewItem) object;
                if (colaboSrno.equals(item.getColaboSrno()) && commentSrno.equals(item.getCommentSrno())) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = colaboSrno == null ? 0 : colaboSrno.hashCode();
        return 31 * result + (commentSrno == null ? 0 : commentSrno.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emtShow);
        dest.writeString(colaboSrno);
        dest.writeString(commentSrno);
        dest.writeString(colaboTitle);
        dest.writeString(profilePhoto);
        dest.writeString(content);
        dest.writeString(parsedContent);
        dest.writeString(commentInOut);
        dest.writeString(commentType);
        dest.writeString(registrantId);
        dest.writeString(registrantName);
        dest.writeString(registrantCorpName);
        dest.writeString(registrantDivisionName);
        dest.writeString(registrantJobTitle);
        dest.writeString(registeredDateTime);
        dest.writeString(readUserCount);
        dest.writeString(remarkCount);
        dest.writeString(todoYn);
        dest.writeString(pinYn);
        dest.writeString(authYn);
        dest.writeString(bringYn);
        dest.writeString(colaboGb);
        dest.writeString(emtView1);
        dest.writeString(emtView2);
        dest.writeString(emtCds);
        dest.writeString(firstLineContent);
        dest.writeString(outContent);
        dest.writeString(selfYn);
        dest.writeString(commonNameYn);
        dest.writeString(managerWriteYn);
        dest.writeString(managerWriteCommentYn);
        dest.writeString(managerDiscussion);
        dest.writeString(screenNo);
        dest.writeString(rangeType);
        dest.writeString(commentTitle);
        dest.writeString(projectAuth);
        dest.writeString(searchAuthYn);
        dest.writeString(pinUseYn);
        dest.writeString(deleteYn);
        dest.writeString(modifyYn);
        dest.writeString(templateType);
        dest.writeString(videoConferenceSrno);
        dest.writeString(videoConferenceTitle);
        dest.writeString(videoConferenceStart);
        dest.writeString(videoConferenceEnd);
        dest.writeString(readYn);
        dest.writeString(subtaskYn);
        dest.writeString(managerYn);
        dest.writeString(adminYn);
        dest.writeString(linkTaskType);
        dest.writeString(upLinkYn);
        dest.writeString(writeRestrictYn);
        dest.writeString(viewRestrictYn);
        dest.writeString(replyRestrictYn);
        dest.writeString(sendYn);
        dest.writeString(status);
        dest.writeString(shareTextYn);
        dest.writeString(shareTitle);
        dest.writeString(shareContents);
        // Each list element is written through its own Parcelable writeToParcel. E0 and K0 share
        // an element type but keep separate positions, so their order matters too.
        dest.writeTypedList(D0);
        dest.writeTypedList(F0);
        dest.writeTypedList(G0);
        dest.writeTypedList(E0);
        dest.writeTypedList(H0);
        dest.writeTypedList(I0);
        dest.writeTypedList(K0);
        dest.writeTypedList(N0);
        dest.writeTypedList(O0);
        dest.writeTypedList(L0);
        dest.writeTypedList(M0);
        dest.writeStringList(unreadItems);
    }

    /**
     * Field initializers run before readFromParcel, so the lists it fills already exist.
     */
    public PostViewItem(Parcel src) {
        readFromParcel(src);
    }

    /**
     * readTypedList and readStringList fill the list objects the fields already hold rather than
     * assigning new ones, so those fields must hold lists when this runs. Called on an item
     * already in use, it overwrites the parceled fields and leaves the others alone.
     */
    public void readFromParcel(Parcel src) {
        emtShow = src.readString();
        colaboSrno = src.readString();
        commentSrno = src.readString();
        colaboTitle = src.readString();
        profilePhoto = src.readString();
        content = src.readString();
        parsedContent = src.readString();
        commentInOut = src.readString();
        commentType = src.readString();
        registrantId = src.readString();
        registrantName = src.readString();
        registrantCorpName = src.readString();
        registrantDivisionName = src.readString();
        registrantJobTitle = src.readString();
        registeredDateTime = src.readString();
        readUserCount = src.readString();
        remarkCount = src.readString();
        todoYn = src.readString();
        pinYn = src.readString();
        authYn = src.readString();
        bringYn = src.readString();
        colaboGb = src.readString();
        emtView1 = src.readString();
        emtView2 = src.readString();
        emtCds = src.readString();
        firstLineContent = src.readString();
        outContent = src.readString();
        selfYn = src.readString();
        commonNameYn = src.readString();
        managerWriteYn = src.readString();
        managerWriteCommentYn = src.readString();
        managerDiscussion = src.readString();
        screenNo = src.readString();
        rangeType = src.readString();
        commentTitle = src.readString();
        projectAuth = src.readString();
        searchAuthYn = src.readString();
        pinUseYn = src.readString();
        deleteYn = src.readString();
        modifyYn = src.readString();
        templateType = src.readString();
        videoConferenceSrno = src.readString();
        videoConferenceTitle = src.readString();
        videoConferenceStart = src.readString();
        videoConferenceEnd = src.readString();
        readYn = src.readString();
        subtaskYn = src.readString();
        managerYn = src.readString();
        adminYn = src.readString();
        linkTaskType = src.readString();
        upLinkYn = src.readString();
        writeRestrictYn = src.readString();
        viewRestrictYn = src.readString();
        replyRestrictYn = src.readString();
        sendYn = src.readString();
        status = src.readString();
        shareTextYn = src.readString();
        shareTitle = src.readString();
        shareContents = src.readString();
        src.readTypedList(D0, LinkPreviewData.CREATOR);
        src.readTypedList(F0, AttachFileItem.CREATOR);
        src.readTypedList(G0, AttachImageFileItem.CREATOR);
        src.readTypedList(E0, PostViewReplyItem.CREATOR);
        src.readTypedList(H0, ToDoItemData.CREATOR);
        src.readTypedList(I0, ScheduleData.CREATOR);
        src.readTypedList(K0, PostViewReplyItem.CREATOR);
        src.readTypedList(N0, UpLinkTaskItem.CREATOR);
        src.readTypedList(O0, SubTaskItem.CREATOR);
        src.readTypedList(L0, TaskItem.CREATOR);
        src.readTypedList(M0, ModifyPostEditItem.CREATOR);
        src.readStringList(unreadItems);
    }


    /**
     * The Android framework looks up this static field by name to rebuild items from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PostViewItem> CREATOR
            = new Parcelable.Creator<PostViewItem>() {

        @Override
        public PostViewItem createFromParcel(Parcel src) {
            return new PostViewItem(src);
        }

        @Override
        public PostViewItem[] newArray(int size) {
            return new PostViewItem[size];
        }
    };

    /** The project's posts still unread by the user, as the server listed them with this post. */
    public ArrayList<String> getUnreadItems() {
        return unreadItems;
    }
}
