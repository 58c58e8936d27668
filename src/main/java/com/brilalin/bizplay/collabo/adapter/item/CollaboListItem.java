/*
 * Turns the LIST_DATA records of a project list answer into list rows and keeps those rows current
 * afterwards. A list can start with a header row whose itemCount counts the projects after it.
 * toItemList and appendItems both parse through records and the private JSON constructor.
 * appendItems grows a list page by page and adds each page's size to the header at index 0.
 * applyDetail, updateFromPost and updateFromReply copy changes made elsewhere into an existing
 * row. equals and hashCode compare rows on projectNo alone, so a row made with only a project
 * number matches the full row.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A row of the project list (COLABO2_L106 LIST_DATA): a project (type "0") or the header row
 * (type "1") that carries the list's count. Two rows are the same project when their numbers are.
 */
public class CollaboListItem implements Cloneable {

    /**
     * "0" marks a project row and "1" the header row; only toItemList and appendItems set "1".
     */
    private String itemType = "0";
    /**
     * Meaningful on the header row only: the number of project rows after it, kept as decimal text
     * so appendItems can parse it and add to it.
     */
    private String itemCount = "0";
    /**
     * The row's identity for equals and hashCode; header rows keep the empty default, so any two
     * header rows compare equal.
     */
    private String projectNo = "";
    private String title = "";
    /**
     * Never read from the answer; it changes only through setSubTitle.
     */
    private String subTitle = "";
    private String colorCode = "";
    private String status = "";
    private String registerUserId = "";
    private String adminYn = "N";
    private String favoriteYn = "N";
    private String memberCount = "0";
    private String companyYn = "N";
    private String openYn = "N";
    private String inviteKey = "";
    private String invitedYn = "N";
    private String alarmCode = "";
    private String notificationYn = "Y";
    private String pushNotificationYn = "Y";
    private String readYn = "Y";
    private String newPostCount = "0";
    private String alarmCount = "0";
    private String personalYn = "N";
    private String updateDateTime = "";

    public CollaboListItem() {
    }

    /**
     * Builds a row that carries only a project number, which is enough to match a full row through
     * equals because equals looks at nothing else.
     */
    public CollaboListItem(String projectNo) {
        this.projectNo = projectNo;
    }

    /**
     * A key missing from the record leaves the same default the field declaration gives; itemType
     * stays "0", and itemCount and subTitle are never read here.
     */
    private CollaboListItem(JSONObject json) {
        projectNo = json.optString("COLABO_SRNO", "");
        title = json.optString("TTL", "");
        colorCode = json.optString("BG_COLOR_CD", "");
        status = json.optString("STTS", "");
        registerUserId = json.optString("RGSR_ID", "");
        adminYn = json.optString("MNGR_YN", "N");
        favoriteYn = json.optString("IMPT_YN", "N");
        memberCount = json.optString("SENDIENCE_CNT", "0");
        companyYn = json.optString("CMNM_YN", "N");
        openYn = json.optString("OPEN_YN", "N");
        inviteKey = json.optString("INVT_KEY", "");
        invitedYn = json.optString("INVT_YN", "N");
        alarmCode = json.optString("ALAM_GB", "");
        notificationYn = json.optString("NOTI_YN", "Y");
        pushNotificationYn = json.optString("PUSH_ALAM_YN", "Y");
        readYn = json.optString("READ_YN", "Y");
        newPostCount = json.optString("NEW_CNT", "0");
        alarmCount = json.optString("ALAM_CNT", "0");
        personalYn = json.optString("PRSN_YN", "N");
        updateDateTime = json.optString("UPDATE_DTTM", "");
    }

    /**
     * Accepts LIST_DATA in the forms it may take: an already parsed array is returned as is, null
     * or empty text gives an empty array, and any other value is parsed from its text, so text
     * that is not a JSON array throws.
     */
    private static JSONArray records(Object listData) throws Exception {
        if (listData instanceof JSONArray) return (JSONArray) listData;
        if (listData == null || "".equals(listData)) return new JSONArray();
        return new JSONArray(listData.toString());
    }

    /** The projects of a list answer, without a header row. */
    public ArrayList<CollaboListItem> toItemList(Object listData, boolean withHeader) throws Exception {
        ArrayList<CollaboListItem> items = new ArrayList<>();
        JSONArray records = records(listData);
        // The header is added only when asked for and only over a non-empty answer; with three
        // records and withHeader true the result is a header with itemCount "3" followed by three
        // project rows, four rows in all.
        if (withHeader && records.length() > 0) {
            CollaboListItem header = new CollaboListItem();
            header.itemType = "1";
            header.itemCount = String.valueOf(records.length());
            items.add(header);
        }
        // Records keep the answer's order; getJSONObject throws when an element is not an object,
        // so one bad record fails the whole call.
        for (int i = 0; i < records.length(); i++) {
            items.add(new CollaboListItem(records.getJSONObject(i)));
        }
        return items;
    }

    /**
     * Adds a page of projects to a list. An empty list first gets its header row; the header's
     * count grows by the projects added.
     */
    public static void appendItems(Object listData, ArrayList<CollaboListItem> items) throws Exception {
        // The page is parsed without a header, so its size is exactly the number of projects being
        // added.
        ArrayList<CollaboListItem> page = new CollaboListItem().toItemList(listData, false);
        // Only an empty list gets a header here; its count starts at "0" and is raised just below.
        if (items.isEmpty()) {
            CollaboListItem header = new CollaboListItem();
            header.itemType = "1";
            items.add(header);
        }
        CollaboListItem header = items.get(0);
        // When index 0 is not a header, as in a list built by toItemList without one, the rows are
        // still appended but no count is kept. Example: a header of "3" plus a page of 2 records
        // becomes "5", and the list grows from 4 to 6 rows.
        if ("1".equals(header.itemType)) {
            header.itemCount = String.valueOf(Integer.parseInt(header.itemCount) + page.size());
        }
        items.addAll(page);
    }

    /** Copies what the project screen may have changed into the list row. */
    public static void applyDetail(CollaboListItem item, CollaboDetailViewItem detail) {
        // Only these six fields are copied; the row's status, colour, counters and updateDateTime
        // keep their values.
        item.title = detail.getTitle();
        item.openYn = detail.getOpenYn();
        item.favoriteYn = detail.getFavoriteYn();
        item.adminYn = detail.getAdminYn();
        item.memberCount = detail.getParticipantCount();
        item.pushNotificationYn = detail.getPushAlarmYn();
    }

    /** A post of the project was written or changed: the row shows it as the latest activity. */
    public void updateFromPost(FragmentActivity activity, PostViewItem post) {
        // Overwrites the row's timestamp with the post's registration time without comparing it to
        // the value already there.
        updateDateTime = post.getRegisteredDateTime();
    }

    /** A new reply was written in the project: the row shows it as the latest activity. */
    public void updateFromReply(FragmentActivity activity, PostViewReplyItem reply) {
        // Overwrites the row's timestamp with the reply's write time, also without comparing it to
        // the value already there.
        updateDateTime = reply.getWriteDateTime();
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegisterUserId() {
        return registerUserId;
    }

    public String getAdminYn() {
        return adminYn;
    }

    public String getFavoriteYn() {
        return favoriteYn;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getCompanyYn() {
        return companyYn;
    }

    public String getOpenYn() {
        return openYn;
    }

    public String getInviteKey() {
        return inviteKey;
    }

    public String getInvitedYn() {
        return invitedYn;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getNotificationYn() {
        return notificationYn;
    }

    public void setNotificationYn(String notificationYn) {
        this.notificationYn = notificationYn;
    }

    public String getPushNotificationYn() {
        return pushNotificationYn;
    }

    public void setPushNotificationYn(String pushNotificationYn) {
        this.pushNotificationYn = pushNotificationYn;
    }

    public String getReadYn() {
        return readYn;
    }

    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    public String getNewPostCount() {
        return newPostCount;
    }

    public void setNewPostCount(String newPostCount) {
        this.newPostCount = newPostCount;
    }

    public String getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }

    public String getPersonalYn() {
        return personalYn;
    }

    public void setPersonalYn(String personalYn) {
        this.personalYn = personalYn;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    @Override
    public Object clone() {
        // A shallow field copy; every field is an immutable String, so changing the copy through
        // its setters leaves the original as it was. The catch cannot run because the class
        // implements Cloneable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollaboListItem)) return false;
        // Rows are equal when their project numbers are, whatever else differs, so a newer copy of
        // a row finds the older one.
        return Objects.equals(projectNo, ((CollaboListItem) o).projectNo);
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, which keeps the two consistent in hashed
        // collections.
        return Objects.hashCode(projectNo);
    }
}
