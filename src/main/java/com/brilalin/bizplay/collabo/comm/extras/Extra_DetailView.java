/*
 * Carries what a collabo detail screen is launched with: identity (collabo and comment serial
 * numbers, name), display settings (background color, cover image, bottom bar, view type), and
 * notice, category, permission and alarm values, all stored as strings through the Extras base.
 * Its constructors take a Context with an Intent or a Bundle. Each _Param getter and setter is a
 * single getString or setString call on one fixed key, except getBottomBarVisible, which fills in
 * a default. Values ending in Yn are plain strings; nothing here checks that they hold Y or N.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_DetailView extends Extras {

	public Extra_DetailView(final Context context) {
		super(context);
	}

	public Extra_DetailView(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_DetailView(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * Inner-class instance, so every accessor reads and writes this Extra_DetailView's own values.
	 */
	public _Param params = new _Param();
	public class _Param
	{
		/**
		 * Counts and serial numbers come back as strings; any numeric conversion is left to the
		 * caller, and nothing here guards against missing or non-numeric text.
		 */
		public String getSendienceCnt() { return Extra_DetailView.this.getString(sendienceCnt); }
		public String getSendienceSrno() { return Extra_DetailView.this.getString(sendienceSrno); }
		public String getSrchAuthYn() { return Extra_DetailView.this.getString(srchAuthYn); }
		public String getSelectedDay() {
			return Extra_DetailView.this.getString(selectedDay);
		}
		/**
		 * View type and status are returned as stored; no default is applied, unlike the bottom
		 * bar value.
		 */
		public String getViewType() { return Extra_DetailView.this.getString(viewType); }
		public String getStatus() { return Extra_DetailView.this.getString(status); }
		public void setStatus(String val) { Extra_DetailView.this.setString(status, val); }
		public String getSalesSupportYn() { return Extra_DetailView.this.getString(salesSupportYn); }
		public void setAccessYn(String val) { Extra_DetailView.this.setString(accessYn, val); }
		public void setArchiveYn(String val) { Extra_DetailView.this.setString(archiveYn, val); }
		/**
		 * Notice serial and notice text go under their own keys; the notice kind is written
		 * separately through setNoticeType under NOTICE_TYPE.
		 */
		public void setNoticeSrno(String val) { Extra_DetailView.this.setString(noticeSrno, val); }
		public void setNoticeContents(String val) { Extra_DetailView.this.setString(noticeContents, val); }
		public void setQuickActionYn(String val) { Extra_DetailView.this.setString(quickActionYn, val); }
		@Deprecated
		public String getWriterId(){
			// Still a plain WRITER_ID read; the annotation only makes the compiler warn callers.
			return Extra_DetailView.this.getString(writerId);
		}

		public void setAlamGb(String val)
		{
			// ALAM_GB and ALARM_LIST are separate keys with different spellings, so each getter
			// must use the same constant as its setter.
			Extra_DetailView.this.setString(alamGb, val);
		}
		public void setAlarmList(String val)
		{
			Extra_DetailView.this.setString(alarmList, val);
		}
		public void setBgColorCd(String val)
		{
			Extra_DetailView.this.setString(bgColorCd, val);
		}
		public void setBottomBarVisible(String val)
		{
			// Stores whatever text is given; only the getter treats an empty value specially.
			Extra_DetailView.this.setString(bottomBarVisible, val);
		}
		public void setCmnmYn(String val)
		{
			Extra_DetailView.this.setString(cmnmYn, val);
		}
		public void setContents(String val)
		{
			// CNTN holds the contents text; NOTICE_CNTN is a separate key written by
			// setNoticeContents, so the two never overwrite each other.
			Extra_DetailView.this.setString(contents, val);
		}
		public void setCntsCatgName(String val)
		{
			Extra_DetailView.this.setString(cntsCatgName, val);
		}
		public void setCntsCatgSrno(String val)
		{
			// Category serial and name go under separate keys; setting the serial does not fill in
			// the name.
			Extra_DetailView.this.setString(cntsCatgSrno, val);
		}
		public void setCoverImgUrl(String val)
		{
			Extra_DetailView.this.setString(coverImgUrl, val);
		}
		public void setColaboCommtSrno(String val)
		{
			Extra_DetailView.this.setString(colaboCommtSrno, val);
		}
		public void setColaboSrno(String val)
		{
			// COLABO_SRNO here is the same key string used for the collabo by Extra_Chat and
			// Extra_ContentRead.
			Extra_DetailView.this.setString(colaboSrno, val);
		}
		public void setImptYn(String val)
		{
			Extra_DetailView.this.setString(imptYn, val);
		}
		public void setJnngAthzYn(String val)
		{
			Extra_DetailView.this.setString(jnngAthzYn, val);
		}
		public void setMngrDsnc(String val)
		{
			// Manager settings are a MNGR_DSNC value plus two Yn values, each under its own key,
			// so setting one never changes the others.
			Extra_DetailView.this.setString(mngrDsnc, val);
		}
		public void setMngrWrCmYn(String val)
		{
			Extra_DetailView.this.setString(mngrWrCmYn, val);
		}
		public void setMngrWrYn(String val)
		{
			Extra_DetailView.this.setString(mngrWrYn, val);
		}
		public void setNoticeType(String val)
		{
			Extra_DetailView.this.setString(noticeType, val);
		}
		public void setOfficialYn(String val)
		{
			Extra_DetailView.this.setString(officialYn, val);
		}
		public void setOpenYn(String val)
		{
			Extra_DetailView.this.setString(openYn, val);
		}
		public void setPrjAuth(String val)
		{
			// PRJ_AUTH has no Yn suffix and is stored as whatever string is passed.
			Extra_DetailView.this.setString(prjAuth, val);
		}
		public String getAlamGb() {
			return Extra_DetailView.this.getString(alamGb);
		}
		public void setPushAlarmYn(String val)
		{
			// The three push settings use separate keys; PUSH_ALARM_YN is spelled with ALARM while
			// the comment and remark keys use ALAM.
			Extra_DetailView.this.setString(pushAlarmYn, val);
		}
		public String getAlarmList() {
			return Extra_DetailView.this.getString(alarmList);
		}
		public void setPushCommtAlamYn(String val)
		{
			Extra_DetailView.this.setString(pushCommtAlamYn, val);
		}
		public String getBgColorCd() {
			return Extra_DetailView.this.getString(bgColorCd);
		}
		public void setPushRemarkAlamYn(String val)
		{
			Extra_DetailView.this.setString(pushRemarkAlamYn, val);
		}
		public String getBottomBarVisible() {
			String bottomBarVisi = Extra_DetailView.this.getString(bottomBarVisible);
			// TextUtils.isEmpty is true for both null and "", so an unset or blank value reads as
			// "Y"; e.g. no BOTTOM_BAR_VISIBLE gives "Y", "N" gives "N", and any other text passes
			// through unchanged.
			if(TextUtils.isEmpty(bottomBarVisi))
				return "Y";
			else
				return bottomBarVisi;
		}
		public void setColaboName(String val)
		{
			Extra_DetailView.this.setString(colaboName, val);
		}
		public String getCmnmYn() {
			return Extra_DetailView.this.getString(cmnmYn);
		}
		public void setRangeType(String val)
		{
			Extra_DetailView.this.setString(rangeType, val);
		}
		public String getContents() {
			return Extra_DetailView.this.getString(contents);
		}
		public void setReadAuthYn(String val)
		{
			Extra_DetailView.this.setString(readAuthYn, val);
		}
		public String getCntsCatgName() {
			return Extra_DetailView.this.getString(cntsCatgName);
		}
		public void setSendienceCnt(String val)
		{
			Extra_DetailView.this.setString(sendienceCnt, val);
		}
		public String getCntsCatgSrno() {
			return Extra_DetailView.this.getString(cntsCatgSrno);
		}
		public void setSendienceSrno(String val)
		{
			Extra_DetailView.this.setString(sendienceSrno, val);
		}
		public String getCoverImgUrl() {
			return Extra_DetailView.this.getString(coverImgUrl);
		}
		public void setSrchAuthYn(String val)
		{
			Extra_DetailView.this.setString(srchAuthYn, val);
		}
		public String getColaboCommtSrno() {
			return Extra_DetailView.this.getString(colaboCommtSrno);
		}
		public void setSelectedDay(String val)
		{
			// SELECTED_DAY is kept as the caller's text; no date format is parsed or checked here.
			Extra_DetailView.this.setString(selectedDay, val);
		}
		public String getColaboSrno() {
			return Extra_DetailView.this.getString(colaboSrno);
		}
		public void setViewType(String val)
		{
			Extra_DetailView.this.setString(viewType, val);
		}
		public String getImptYn() {
			return Extra_DetailView.this.getString(imptYn);
		}
		@Deprecated
		public void setWriterId(String val)
		{
			Extra_DetailView.this.setString(writerId, val);
		}
		public String getJnngAthzYn() {
			return Extra_DetailView.this.getString(jnngAthzYn);
		}
		public String getMngrDsnc() {
			return Extra_DetailView.this.getString(mngrDsnc);
		}
		public String getMngrWrCmYn() {
			return Extra_DetailView.this.getString(mngrWrCmYn);
		}
		public String getMngrWrYn() {
			return Extra_DetailView.this.getString(mngrWrYn);
		}
		public String getNoticeType() {
			return Extra_DetailView.this.getString(noticeType);
		}
		public String getOfficialYn() {
			return Extra_DetailView.this.getString(officialYn);
		}
		public String getOpenYn() {
			return Extra_DetailView.this.getString(openYn);
		}
		public String getPrjAuth() {
			return Extra_DetailView.this.getString(prjAuth);
		}
		public String getPushAlarmYn() {
			return Extra_DetailView.this.getString(pushAlarmYn);
		}
		public String getPushCommtAlamYn() {
			return Extra_DetailView.this.getString(pushCommtAlamYn);
		}
		public String getPushRemarkAlamYn() {
			return Extra_DetailView.this.getString(pushRemarkAlamYn);
		}
		public String getColaboName() {
			return Extra_DetailView.this.getString(colaboName);
		}
		public String getRangeType() {
			return Extra_DetailView.this.getString(rangeType);
		}
		public String getReadAuthYn() {
			return Extra_DetailView.this.getString(readAuthYn);
		}
	}

	/**
	 * Key strings behind every _Param accessor; each must stay identical to what the reading side
	 * uses, since keys are compared exactly.
	 */
	private static final String alarmList = "ALARM_LIST";
	private static final String pushCommtAlamYn = "PUSH_COMMT_ALAM_YN";
	private static final String pushRemarkAlamYn = "PUSH_REMARK_ALAM_YN";
	/**
	 * Same CNTN string as the contents key in Extra_Chat.
	 */
	private static final String contents = "CNTN";
	private static final String selectedDay = "SELECTED_DAY";
	private static final String mngrDsnc = "MNGR_DSNC";
	private static final String mngrWrYn = "MNGR_WR_YN";
	private static final String mngrWrCmYn = "MNGR_WR_CM_YN";
	private static final String jnngAthzYn = "JNNG_ATHZ_YN";
	private static final String cmnmYn = "CMNM_YN";
	private static final String bgColorCd = "BG_COLOR_CD";
	private static final String coverImgUrl = "COVER_IMG_URL";
	private static final String openYn = "OPEN_YN";
	private static final String cntsCatgSrno = "CNTS_CATG_SRNO";
	private static final String cntsCatgName = "CNTS_CATG_NAME";
	private static final String noticeType = "NOTICE_TYPE";
	private static final String alamGb = "ALAM_GB";
	private static final String readAuthYn = "READ_AUTH_YN";
	private static final String srchAuthYn = "SRCH_AUTH_YN";
	private static final String rangeType = "RANGE_TYPE";
	private static final String prjAuth = "PRJ_AUTH";
	private static final String bottomBarVisible = "BOTTOM_BAR_VISIBLE";
	private static final String colaboSrno = "COLABO_SRNO";
	private static final String status = "STTS"; // 프로젝트 상태
	private static final String salesSupportYn = "SALES_SUPPORT_YN";
	private static final String accessYn = "ACCESS_YN";
	private static final String archiveYn = "ARCHIVE_YN";
	private static final String noticeSrno = "NOTICE_SRNO";
	private static final String noticeContents = "NOTICE_CNTN";
	private static final String quickActionYn = "QUICK_ACTION_YN";
	private static final String writerId = "WRITER_ID";
	private static final String imptYn = "IMPT_YN";
	private static final String sendienceCnt = "SENDIENCE_CNT";
	private static final String officialYn = "OFFICIAL_YN";
	/**
	 * This key has a lowercase i, so it differs in case from SENDIENCE_CNT; go through this
	 * constant rather than retyping the string.
	 */
	private static final String sendienceSrno = "SENDiENCE_SRNO";
	private static final String pushAlarmYn = "PUSH_ALARM_YN";
	private static final String colaboCommtSrno = "COLABO_COMMT_SRNO";
	private static final String colaboName = "COLABO_NAME";

	private static final String viewType ="VIEW_TYPE";
}
