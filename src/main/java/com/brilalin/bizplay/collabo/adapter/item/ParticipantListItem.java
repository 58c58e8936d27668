package com.brilalin.bizplay.collabo.adapter.item;

import org.json.JSONObject;

/** A row of a project's participant list: a section title (type 0), a member (type 1) or a pending invitation (type 2). */
public class ParticipantListItem {

    private int itemType = 0;
    private String userId = "";
    private String userKey = "";
    private String name = "";
    private String photoUrl = "";
    private String companyName = "";
    private String divisionName = "";
    private String jobTitle = "";
    private String memberType = "";
    private String manageType = "";
    private String sendienceGb = "";
    private String rcvrGb = "";
    private String useYn = "Y";
    private String statusCode = "";
    private String inviteYn = "";
    private String inviteName = "";
    private String invitePhotoUrl = "";
    private String inviteCode = "";
    private String inviteTarget = "";
    private String recipientType = "";
    private String recipientValue = "";

    public ParticipantListItem() {
    }

    /** Reads one record of the server answer. */
    public ParticipantListItem(JSONObject json) {
        userId = json.optString("USER_ID", "");
        userKey = json.optString("USER_KEY", "");
        name = json.optString("FLNM", "");
        photoUrl = json.optString("PRFL_PHTG", "");
        companyName = json.optString("BSNN_NM", "");
        divisionName = json.optString("DVSN_NM", "");
        jobTitle = json.optString("JBCL_NM", "");
        memberType = json.optString("MEMBER_GB", "");
        manageType = json.optString("MNGR_DSNC", "");
        sendienceGb = json.optString("SENDIENCE_GB", "");
        rcvrGb = json.optString("RCVR_GB", "");
        useYn = json.optString("USE_YN", "");
        statusCode = json.optString("STTS", "");
        inviteYn = json.optString("INVT_YN", "");
        inviteName = json.optString("INVT_NM", "");
        invitePhotoUrl = json.optString("INVT_PRFL_PHTG", "");
        inviteCode = json.optString("INVT_KEY", "");
        inviteTarget = json.optString("INVT_TRGT", "");
        recipientType = json.optString("RCVR_GB", "");
        recipientValue = json.optString("RCVR_ID", "");
        itemType = "Y".equals(inviteYn) ? 2 : 1;
    }

    public String getUserName() {
        return name;
    }

    /** The name card's first line: the company. */
    public String getCardInfo() {
        return companyName;
    }

    /** The name card's second line: division and job title. */
    public String getCardSubInfo() {
        return (divisionName + " " + jobTitle).trim();
    }

    public int getItemType() {
        return itemType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getManageType() {
        return manageType;
    }

    public String getSendienceGb() {
        return sendienceGb;
    }

    public String getRcvrGb() {
        return rcvrGb;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getInviteYn() {
        return inviteYn;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getInvitePhotoUrl() {
        return invitePhotoUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteTarget() {
        return inviteTarget;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public String getRecipientValue() {
        return recipientValue;
    }

}
