/*
 * Holds a project's detail values as strings. They are built once from the COLABO2_R103 answer by
 * from, partly overwritten by merge after the settings screen returns, and carried between Android
 * components as a Parcelable. from reads each of the twenty-eight fields by its server key. merge
 * replaces only the nine values the settings screen edits and keeps the rest, such as the project
 * number, the favourite flag and the alarm flags. Several getters are second names for the same
 * field, and writeToParcel and the Parcel constructor share one fixed order of all twenty-eight
 * strings.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;

/** A project's details as the project screens show them: title, cover, the viewer's standing and rights, and alarm settings. */
public class CollaboDetailViewItem implements Parcelable {

    private String colaboSrno = "";
    private String title = "";
    private String content = "";
    private String projectImage = "";
    private String openYn = "";
    /**
     * Filled from IMPT_YN.
     */
    private String favoriteYn = "";
    private String hideYn = "";
    private String lockedYn = "";
    private String accessGb = "";
    private String accessYn = "";
    private String archiveYn = "";
    /**
     * Filled from MNGR_YN.
     */
    private String adminYn = "";
    private String authGb = "";
    private String memberGb = "";
    /**
     * Filled from RGSR_ID.
     */
    private String ownerId = "";
    /**
     * Kept as text as given in SENDIENCE_CNT; a caller that needs a number must parse it.
     */
    private String participantCount = "";
    private String inviteApprovalYn = "";
    private String postReadAuthYn = "";
    /**
     * Filled from MNGR_WR_YN, and replyWriteAuthYn below from MNGR_WR_CM_YN.
     */
    private String postWriteAuthYn = "";
    private String replyWriteAuthYn = "";
    private String projectAuthYn = "";
    /**
     * Filled from NOTICE_SRNO and NOTICE_CNTN; merge leaves both unchanged.
     */
    private String noticeSrno = "";
    private String noticeContents = "";
    /**
     * Alarm flags from ALAM_LIST_YN, PUSH_ALAM_YN, PUSH_COMMT_ALAM_YN and PUSH_REMARK_ALAM_YN.
     * merge does not touch them, so they are set only by from or by reading a Parcel.
     */
    private String alarmListYn = "";
    private String pushAlarmYn = "";
    private String pushCommentAlarmYn = "";
    private String pushMentionAlarmYn = "";
    private String quickActionYn = "";

    public CollaboDetailViewItem() {
    }

    /** The project detail answer (COLABO2_R103). */
    public static CollaboDetailViewItem from(TX_COLABO2_R103_RES res) throws Exception {
        // Starts from the empty constructor, so every field is "" before copying. Any exception
        // from getString ends from without returning an item.
        CollaboDetailViewItem item = new CollaboDetailViewItem();
        item.colaboSrno = res.getString("COLABO_SRNO");
        item.title = res.getString("TTL");
        item.content = res.getString("CNTN");
        item.projectImage = res.getString("COVER_IMG_URL");
        item.openYn = res.getString("OPEN_YN");
        item.favoriteYn = res.getString("IMPT_YN");
        item.hideYn = res.getString("HIDE_YN");
        item.lockedYn = res.getString("LOCK_YN");
        item.accessGb = res.getString("ACCESS_GB");
        item.accessYn = res.getString("ACCESS_YN");
        item.archiveYn = res.getString("ARCHIVE_YN");
        item.adminYn = res.getString("MNGR_YN");
        item.authGb = res.getString("AUTH_GB");
        item.memberGb = res.getString("MEMBER_GB");
        item.ownerId = res.getString("RGSR_ID");
        item.participantCount = res.getString("SENDIENCE_CNT");
        item.inviteApprovalYn = res.getString("JNNG_ATHZ_YN");
        item.postReadAuthYn = res.getString("READ_AUTH_YN");
        item.postWriteAuthYn = res.getString("MNGR_WR_YN");
        item.replyWriteAuthYn = res.getString("MNGR_WR_CM_YN");
        item.projectAuthYn = res.getString("PRJ_AUTH");
        item.noticeSrno = res.getString("NOTICE_SRNO");
        item.noticeContents = res.getString("NOTICE_CNTN");
        item.alarmListYn = res.getString("ALAM_LIST_YN");
        item.pushAlarmYn = res.getString("PUSH_ALAM_YN");
        item.pushCommentAlarmYn = res.getString("PUSH_COMMT_ALAM_YN");
        item.pushMentionAlarmYn = res.getString("PUSH_REMARK_ALAM_YN");
        item.quickActionYn = res.getString("QUICK_ACTION_YN");
        return item;
    }

    /** The project as edited on the project settings screen, whose values come back in the extras. */
    public static CollaboDetailViewItem merge(CollaboDetailViewItem item, Extra_DetailView edited) {
        // A null item gets a new object whose unedited fields stay "". A non-null item is changed
        // in place and that same object is returned. edited and its params must not be null,
        // because they are read without a check.
        CollaboDetailViewItem merged = item == null ? new CollaboDetailViewItem() : item;
        // Only these nine values come from the settings screen; colaboSrno, favourite, hide, lock,
        // alarm, notice and the other fields keep what item had. For example, an item with
        // favoriteYn "Y" still has "Y" after merge, even though its title changes.
        merged.title = edited.params.getColaboName();
        merged.content = edited.params.getContents();
        merged.projectImage = edited.params.getCoverImgUrl();
        merged.openYn = edited.params.getOpenYn();
        merged.inviteApprovalYn = edited.params.getJnngAthzYn();
        merged.postWriteAuthYn = edited.params.getMngrWrYn();
        merged.replyWriteAuthYn = edited.params.getMngrWrCmYn();
        merged.projectAuthYn = edited.params.getPrjAuth();
        merged.postReadAuthYn = edited.params.getReadAuthYn();
        return merged;
    }

    /**
     * getProjectTitle, getManagerYn, getLeaderId, getReplyRestrictYn and getWriteRestrictYn return
     * the same fields as getTitle, getAdminYn, getOwnerId, getReplyWriteAuthYn and
     * getPostWriteAuthYn.
     */
    public String getProjectTitle() {
        return title;
    }

    public String getManagerYn() {
        return adminYn;
    }

    public String getLeaderId() {
        return ownerId;
    }

    public String getReplyRestrictYn() {
        return replyWriteAuthYn;
    }

    public String getWriteRestrictYn() {
        return postWriteAuthYn;
    }


    public String getColaboSrno() {
        return colaboSrno;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getProjectImage() {
        return projectImage;
    }

    public String getOpenYn() {
        return openYn;
    }

    public String getFavoriteYn() {
        return favoriteYn;
    }

    public String getHideYn() {
        return hideYn;
    }

    /**
     * The only setter, and so the only field besides merge's nine that can change after creation.
     */
    public void setHideYn(String hideYn) {
        this.hideYn = hideYn;
    }

    public String getLockedYn() {
        return lockedYn;
    }

    public String getAccessGb() {
        return accessGb;
    }

    public String getAccessYn() {
        return accessYn;
    }

    public String getArchiveYn() {
        return archiveYn;
    }

    public String getAdminYn() {
        return adminYn;
    }

    public String getAuthGb() {
        return authGb;
    }

    public String getMemberGb() {
        return memberGb;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getParticipantCount() {
        return participantCount;
    }

    public String getInviteApprovalYn() {
        return inviteApprovalYn;
    }

    public String getPostReadAuthYn() {
        return postReadAuthYn;
    }

    public String getPostWriteAuthYn() {
        return postWriteAuthYn;
    }

    public String getReplyWriteAuthYn() {
        return replyWriteAuthYn;
    }

    public String getProjectAuthYn() {
        return projectAuthYn;
    }

    public String getNoticeSrno() {
        return noticeSrno;
    }

    public String getNoticeContents() {
        return noticeContents;
    }

    public String getAlarmListYn() {
        return alarmListYn;
    }

    public String getPushAlarmYn() {
        return pushAlarmYn;
    }

    public String getPushCommentAlarmYn() {
        return pushCommentAlarmYn;
    }

    public String getPushMentionAlarmYn() {
        return pushMentionAlarmYn;
    }

    public String getQuickActionYn() {
        return quickActionYn;
    }

    /**
     * Reads the twenty-eight strings in exactly the order writeToParcel writes them. A field
     * inserted on one side only shifts every later value into the wrong field.
     */
    protected CollaboDetailViewItem(Parcel in) {
        colaboSrno = in.readString();
        title = in.readString();
        content = in.readString();
        projectImage = in.readString();
        openYn = in.readString();
        favoriteYn = in.readString();
        hideYn = in.readString();
        lockedYn = in.readString();
        accessGb = in.readString();
        accessYn = in.readString();
        archiveYn = in.readString();
        adminYn = in.readString();
        authGb = in.readString();
        memberGb = in.readString();
        ownerId = in.readString();
        participantCount = in.readString();
        inviteApprovalYn = in.readString();
        postReadAuthYn = in.readString();
        postWriteAuthYn = in.readString();
        replyWriteAuthYn = in.readString();
        projectAuthYn = in.readString();
        noticeSrno = in.readString();
        noticeContents = in.readString();
        alarmListYn = in.readString();
        pushAlarmYn = in.readString();
        pushCommentAlarmYn = in.readString();
        pushMentionAlarmYn = in.readString();
        quickActionYn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colaboSrno);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(projectImage);
        dest.writeString(openYn);
        dest.writeString(favoriteYn);
        dest.writeString(hideYn);
        dest.writeString(lockedYn);
        dest.writeString(accessGb);
        dest.writeString(accessYn);
        dest.writeString(archiveYn);
        dest.writeString(adminYn);
        dest.writeString(authGb);
        dest.writeString(memberGb);
        dest.writeString(ownerId);
        dest.writeString(participantCount);
        dest.writeString(inviteApprovalYn);
        dest.writeString(postReadAuthYn);
        dest.writeString(postWriteAuthYn);
        dest.writeString(replyWriteAuthYn);
        dest.writeString(projectAuthYn);
        dest.writeString(noticeSrno);
        dest.writeString(noticeContents);
        dest.writeString(alarmListYn);
        dest.writeString(pushAlarmYn);
        dest.writeString(pushCommentAlarmYn);
        dest.writeString(pushMentionAlarmYn);
        dest.writeString(quickActionYn);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild the item, or an array of items, from a Parcel.
     */
    public static final Creator<CollaboDetailViewItem> CREATOR = new Creator<CollaboDetailViewItem>() {
        @Override
        public CollaboDetailViewItem createFromParcel(Parcel in) {
            return new CollaboDetailViewItem(in);
        }

        @Override
        public CollaboDetailViewItem[] newArray(int size) {
            return new CollaboDetailViewItem[size];
        }
    };
}
