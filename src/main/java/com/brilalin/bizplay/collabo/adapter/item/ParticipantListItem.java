package com.brilalin.bizplay.collabo.adapter.item;

import org.json.JSONObject;

/**
 * A row of a project's participant list: a section title (itemType 0), a member (1) or a pending
 * invitation (2). rcvrGb tells what userId holds: "U" a user ID, "E" an e-mail, "C" a phone number.
 * memberType "M" is a manager; sendienceGb is the member's role code ("3" manager, "1" member);
 * manageType is what the viewer may do with the row ("2" it is the viewer, "1" a manager's menu,
 * "" only the name card).
 */
public class ParticipantListItem {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_INVITE = 2;

    private int itemType = TYPE_MEMBER;
    private String name = "";
    private String userId = "";
    private String rcvrGb = "U";
    private String sendienceGb = "1";
    private String manageType = "";
    private String memberType = "";
    private String photoUrl = "";
    private String jobTitle = "";
    private String companyName = "";
    private String divisionName = "";
    private String useYn = "Y";
    private String statusCode = "";
    private String inviteYn = "N";
    private String inviteTarget = "";
    private String inviteName = "";
    private String inviteCode = "";
    private String invitePhotoUrl = "";

    public ParticipantListItem() {
    }

    /** A section title row. */
    public static ParticipantListItem title(String text) {
        ParticipantListItem item = new ParticipantListItem();
        item.itemType = TYPE_TITLE;
        item.name = text;
        return item;
    }

    /** A member record (COLABO2_SENDIENCE_R101 SENDIENCE_REC). */
    public static ParticipantListItem member(JSONObject rec) {
        ParticipantListItem item = new ParticipantListItem();
        item.name = rec.optString("USER_NAME");
        item.userId = rec.optString("USER_ID");
        item.rcvrGb = rec.optString("RCVR_GB", "U");
        item.sendienceGb = rec.optString("SENDIENCE_GB", "1");
        item.memberType = "3".equals(item.sendienceGb) ? "M" : rec.optString("TARGET_TYPE");
        item.photoUrl = rec.optString("PROFILE_IMAGE_URL");
        item.jobTitle = rec.optString("POSITION");
        item.companyName = rec.optString("COMPANY_NAME");
        item.divisionName = rec.optString("DEPARTMENT_NAME");
        item.useYn = rec.optString("USE_YN", "Y");
        return item;
    }

    /** A pending invitation record (COLABO2_SENDIENCE_R101 INVT_REC). */
    public static ParticipantListItem invitation(JSONObject rec) {
        ParticipantListItem item = new ParticipantListItem();
        item.itemType = TYPE_INVITE;
        item.inviteYn = "Y";
        item.inviteCode = rec.optString("INVITE_CODE");
        item.inviteTarget = rec.optString("INVITE_TARGET");
        item.inviteName = rec.optString("INVITE_NAME");
        item.name = item.inviteName.isEmpty() ? item.inviteTarget : item.inviteName;
        item.invitePhotoUrl = rec.optString("PROFILE_IMAGE_URL");
        return item;
    }

    public int getItemType() { return itemType; }
    public String getName() { return name; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getRcvrGb() { return rcvrGb; }
    public String getSendienceGb() { return sendienceGb; }
    public String getManageType() { return manageType; }
    public void setManageType(String manageType) { this.manageType = manageType; }
    public String getMemberType() { return memberType; }
    public String getPhotoUrl() { return photoUrl; }
    public String getJobTitle() { return jobTitle; }
    public String getCompanyName() { return companyName; }
    public String getDivisionName() { return divisionName; }
    public String getUseYn() { return useYn; }
    public void setUseYn(String useYn) { this.useYn = useYn; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public String getInviteYn() { return inviteYn; }
    public String getInviteTarget() { return inviteTarget; }
    public String getInviteName() { return inviteName; }
    public String getInviteCode() { return inviteCode; }
    public String getInvitePhotoUrl() { return invitePhotoUrl; }

    /** The name card's first line: the company. */
    public String getCardInfo() { return companyName; }

    /** The name card's second line: division and job title. */
    public String getCardSubInfo() { return (divisionName + " " + jobTitle).trim(); }
}
