package com.brilalin.bizplay.collabo.participant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person, division or contact shown in the people pickers (org chart, user search, contacts,
 * assignees and attendees). Passed between screens as a Parcelable.
 */
public class Participant implements Parcelable {

    /** listType of a division row in the org chart lists. */
    public static final String TYPE_DEPARTMENT = "DVSN_LIST";
    /** participantType of a division. */
    public static final String TYPE_DVSN = "D";
    /** participantType of a user. */
    public static final String TYPE_USER = "U";

    /** The user's ID (for a division row, see getId). */
    private String userId;
    /** The person's (or contact group's) display name. */
    private String userName;
    /** The user's account e-mail. */
    private String email;
    /** Mobile phone number. */
    private String phoneNumber;
    /** Office phone number. */
    private String companyPhoneNumber;
    /** Office extension. */
    private String extensionNumber;
    /** Phone number of a phone-book contact. */
    private String contactPhone;
    /** E-mail of a phone-book contact. */
    private String contactEmail;
    /** Company (affiliation) name. */
    private String companyName;
    /** Company code. */
    private String companyCode;
    /** Company domain. */
    private String companyDomain;
    /** Division (department) code. */
    private String dvsnCd;
    /** Division (department) name. */
    private String dvsnNm;
    /** Code of the parent division. */
    private String upperDvsnCd;
    /** Code of the top division. */
    private String topDvsnCd;
    /** Division level as the server gives it. */
    private String dvsnLevel;
    /** Division path as the server gives it. */
    private String dvsnPath;
    /** Sort order as the server gives it. */
    private String sortOrder;
    /** Record status; division rows of status ED are the ones listed. */
    private String statusCode;
    /** Attendance status of a schedule attendee. */
    private String status;
    /** The user's status message. */
    private String statusMessage;
    /** Job title (position). */
    private String jobTitle;
    /** Grade of a contact. */
    private String grade;
    /** Team of a contact. */
    private String team;
    /** Kind of a contact record. */
    private String dsnc;
    /** Profile photo URL. */
    private String profileImageUrl;
    /** Employee number. */
    private String employeeNumber;
    /** Number of members of a division. */
    private String memberCount;
    /** Number of sub-divisions of a division. */
    private String subDvsnCount;
    /** Row kind in the org chart lists: TYPE_DEPARTMENT for a division row. */
    private String listType;
    /** TYPE_DVSN for a division, TYPE_USER for a user, "CG" for a contact group. */
    private String participantType = TYPE_USER;
    /** Whether the user's account is in use (Y/N). */
    private String useYn;
    /** Whether the user may be invited (an explicit N blocks it). */
    private String inviteYn;
    /** Name card detail text. */
    private String cardDetail;
    /** The user's organisation (institution) ID. */
    private String useInttId;
    /** Picked in a picker list. */
    private boolean selected;
    /** A division row showing its sub-divisions. */
    private boolean expanded;
    /** Indent level of a division row in the division tree (0 for the top). */
    private int depth;

    public Participant() {
    }

    /** The ID to invite: the division code for a division, else the user ID. */
    public String getId() {
        return TYPE_DVSN.equals(participantType) ? dvsnCd : userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCompanyPhoneNumber() {
        return companyPhoneNumber;
    }

    public void setCompanyPhoneNumber(String companyPhoneNumber) {
        this.companyPhoneNumber = companyPhoneNumber;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        this.extensionNumber = extensionNumber;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyDomain() {
        return companyDomain;
    }

    public void setCompanyDomain(String companyDomain) {
        this.companyDomain = companyDomain;
    }

    public String getDvsnCd() {
        return dvsnCd;
    }

    public void setDvsnCd(String dvsnCd) {
        this.dvsnCd = dvsnCd;
    }

    public String getDvsnNm() {
        return dvsnNm;
    }

    public void setDvsnNm(String dvsnNm) {
        this.dvsnNm = dvsnNm;
    }

    public String getUpperDvsnCd() {
        return upperDvsnCd;
    }

    public void setUpperDvsnCd(String upperDvsnCd) {
        this.upperDvsnCd = upperDvsnCd;
    }

    public String getTopDvsnCd() {
        return topDvsnCd;
    }

    public void setTopDvsnCd(String topDvsnCd) {
        this.topDvsnCd = topDvsnCd;
    }

    public String getDvsnLevel() {
        return dvsnLevel;
    }

    public void setDvsnLevel(String dvsnLevel) {
        this.dvsnLevel = dvsnLevel;
    }

    public String getDvsnPath() {
        return dvsnPath;
    }

    public void setDvsnPath(String dvsnPath) {
        this.dvsnPath = dvsnPath;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getDsnc() {
        return dsnc;
    }

    public void setDsnc(String dsnc) {
        this.dsnc = dsnc;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getSubDvsnCount() {
        return subDvsnCount;
    }

    public void setSubDvsnCount(String subDvsnCount) {
        this.subDvsnCount = subDvsnCount;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getParticipantType() {
        return participantType;
    }

    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public String getInviteYn() {
        return inviteYn;
    }

    public void setInviteYn(String inviteYn) {
        this.inviteYn = inviteYn;
    }

    public String getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(String cardDetail) {
        this.cardDetail = cardDetail;
    }

    public String getUseInttId() {
        return useInttId;
    }

    public void setUseInttId(String useInttId) {
        this.useInttId = useInttId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    protected Participant(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        companyPhoneNumber = in.readString();
        extensionNumber = in.readString();
        contactPhone = in.readString();
        contactEmail = in.readString();
        companyName = in.readString();
        companyCode = in.readString();
        companyDomain = in.readString();
        dvsnCd = in.readString();
        dvsnNm = in.readString();
        upperDvsnCd = in.readString();
        topDvsnCd = in.readString();
        dvsnLevel = in.readString();
        dvsnPath = in.readString();
        sortOrder = in.readString();
        statusCode = in.readString();
        status = in.readString();
        statusMessage = in.readString();
        jobTitle = in.readString();
        grade = in.readString();
        team = in.readString();
        dsnc = in.readString();
        profileImageUrl = in.readString();
        employeeNumber = in.readString();
        memberCount = in.readString();
        subDvsnCount = in.readString();
        listType = in.readString();
        participantType = in.readString();
        useYn = in.readString();
        inviteYn = in.readString();
        cardDetail = in.readString();
        useInttId = in.readString();
        selected = in.readByte() != 0;
        expanded = in.readByte() != 0;
        depth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(companyPhoneNumber);
        dest.writeString(extensionNumber);
        dest.writeString(contactPhone);
        dest.writeString(contactEmail);
        dest.writeString(companyName);
        dest.writeString(companyCode);
        dest.writeString(companyDomain);
        dest.writeString(dvsnCd);
        dest.writeString(dvsnNm);
        dest.writeString(upperDvsnCd);
        dest.writeString(topDvsnCd);
        dest.writeString(dvsnLevel);
        dest.writeString(dvsnPath);
        dest.writeString(sortOrder);
        dest.writeString(statusCode);
        dest.writeString(status);
        dest.writeString(statusMessage);
        dest.writeString(jobTitle);
        dest.writeString(grade);
        dest.writeString(team);
        dest.writeString(dsnc);
        dest.writeString(profileImageUrl);
        dest.writeString(employeeNumber);
        dest.writeString(memberCount);
        dest.writeString(subDvsnCount);
        dest.writeString(listType);
        dest.writeString(participantType);
        dest.writeString(useYn);
        dest.writeString(inviteYn);
        dest.writeString(cardDetail);
        dest.writeString(useInttId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeInt(depth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}
