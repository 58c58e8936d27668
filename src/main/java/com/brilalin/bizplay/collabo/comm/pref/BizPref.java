/*
 * Stores the app's settings as named key–value files through the static Pref helpers, with one
 * nested class per file: CONFIG for account, server, display and policy values, then PUSH, DEVICE,
 * TUTORIAL and two filter files that share one key set. Each getter passes a default that comes
 * back while its key is absent, so a wiped file reads as those defaults. Some CONFIG values are
 * AES-encrypted, either with the fixed key from getAesKey or with the decrypted KEY_CUR_TIME text.
 * clearData wipes whole files and writes a few carried values back, while Config.resetAll
 * overwrites chosen keys and resets session, badge and notifications.
 */
package com.brilalin.bizplay.collabo.comm.pref;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowRetrofit;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.pref.Pref;

/**
 * Only static members. Each nested class pairs its key strings with its own file name, so equal
 * key strings in different nested classes, such as FILTER_GB or DEVICE_ID, name separate stored
 * values and never overwrite each other.
 */
public class BizPref extends Pref {

    /** 언어 설정과 알림 채널을 남기고 저장 데이터 초기화 */
    public static void clearData(final Context context) {
        // These four reads must come before Config.clear below, because all four keys live in
        // CONFIG. Read after the wipe they would only return their getter defaults, and the values
        // written back at the end would be lost.
        String flowLanguage = Config.getLanguage(context);
        String flowLanguageSettingYn = Config.getLanguageOverrideYn(context);
        String channelIdProject = Config.getPostChannelId(context);
        String channelIdChatting = Config.getChatChannelId(context);
        PrintLog.printSingleLog("dev", "clear data");
        // Wipes every CONFIG key, including KEY_CUR_TIME. Values keyed by that time (USER_ID,
        // RGSN_DTTM) and the encrypted name, phone and email go with it. The SAVE file used by
        // setSavedLoginId is a separate file and survives.
        Config.clear(context);
        // PUSH also holds the flags written by Config.setPushAlarmEnabled and its siblings, so
        // those go back to their defaults here as well. DEVICE and TUTORIAL are not cleared by
        // this method.
        Push.clear(context);
        AllFilter.clear(context);
        ProjectFilter.clear(context);
        // Both flags are written as false straight after the wipe, while their getters
        // (getPermissionShow and needPermissionCheck) default to true. A device that has been
        // through clearData therefore reads them differently from a fresh install.
        Config.setShowPermissionDialog(context, false);
        Config.setLoginPermissionActivity(context, false);
        // The language is carried across the wipe. If it was never set, the value read above is
        // getLanguage's default ("en" or "ko"), and from here on it is stored like a chosen
        // value.
        Config.setLanguage(context, flowLanguage);
        // Same carry-over as the language. If the override flag was never set, the value read at
        // the top is the getter default "N", which is now stored explicitly.
        Config.setFlowLanguageSettingYn(context, flowLanguageSettingYn);
        // Runs only after the CONFIG writes above, so the restored language and flags are already
        // in place when the shared FlowRetrofit instance is reset.
        FlowRetrofit.getInstance().reset();
        // When Conf.USE_MGATEWAY is off, the channels are recreated by FlowNotificationManager and
        // the captured ids are not used. When it is on, the two ids captured before the wipe are
        // written back. If they had never been set, the captured values are the getter defaults,
        // so CHANNEL_ID_PROJECT becomes "CHANNEL_NOTI" and CHANNEL_ID_CHATTING empty text, both
        // now stored.
        if (!Conf.USE_MGATEWAY) {
            FlowNotificationManager.createNotificationChannels(context);
        } else {
            Config.setPostChannelId(context, channelIdProject);
            Config.setChatChannelId(context, channelIdChatting);
        }
    }

    /**
     * Accessors for the CONFIG file; setSavedLoginId and getSavedLoginId alone use SAVE. Some methods
     * take an Activity instead of a Context and can only be called from one.
     */
    public static class Config {

        /**
         * Name of the main preferences file. Every key below is read and written here, except
         * where an accessor passes savePrefName, Device.devicePrefName or Push.pushPrefName.
         */
        private final static String configPrefName = "CONFIG";

        /**
         * The string values, not the field names, are what gets persisted. Changing a value leaves
         * anything users already stored under the old string unread, and the getter falls back to
         * its default.
         */
        private final static String bizUrlKey = "BIZ_URL";
        private final static String memberUrlKey = "C_MEMBER_URL";
        private final static String forgetIdUrlKey = "C_FORGET_ID_URL";
        private final static String forgetPwUrlKey = "C_FORGET_PW_URL";
        /**
         * USER_ID is written encrypted with the time-derived key from getDecryptedCurTime. Reading
         * it back depends on KEY_CUR_TIME being unchanged since it was written.
         */
        private final static String userIdKey = "USER_ID";
        private final static String lastLoginDateKey = "LAST_LOGIN_DATE";
        private final static String userNmKey = "USER_NM";
        private final static String fcmTokenKey = "FCM_TOKEN";
        private final static String fcmTokenRefreshYnKey = "KEY_FCM_TOKEN_REFRESH_YN";
        /**
         * KEY_PASSWORD and KEY_USER_PASSWORD are separate values. The first is written by
         * setPassword and read by getLockPassword and getHasPassword. The second is written by
         * setUserPassword, and whether it holds encrypted text is recorded separately under
         * KEY_USER_PASSWORD_ENCRYPT_YN.
         */
        private final static String passwordKey = "KEY_PASSWORD";
        private final static String userPasswordKey = "KEY_USER_PASSWORD";
        private final static String userPasswordEncryptYnKey = "KEY_USER_PASSWORD_ENCRYPT_YN";
        private final static String fingerprintYnKey = "KEY_FINGERPRINT_YN";
        private final static String incorrectCountKey = "KEY_INCORRECT_COUNT";
        private final static String saveUserIdKey = "KEY_SAVE_USER_ID";
        private final static String autoLoginYnKey = "AUTOLOGIN_YN";
        private final static String noticeShowAtStartKey = "NOTICE_SHOW_AT_START";
        private final static String noticeDoNotShowKey = "NOTICE_DO_NOT_SHOW";
        private final static String noticeSrnoKey = "NOTICE_SRNO";
        private final static String reviewShowAtStartKey = "REVIEW_SHOW_AT_START";
        private final static String updateShowAtStartKey = "UPDATE_SHOW_AT_START";
        private final static String limitShowAtStartKey = "LIMIT_SHOW_AT_START";
        private final static String bannerShowAtStartKey = "BANNER_SHOW_AT_START";
        private final static String updateCheckKey = "UPDATE_CHECK";
        private final static String cmpnNoKey = "CMPN_NO";
        private final static String cmpnNtnlCdKey = "CMPN_NTNL_CD";
        private final static String bsnnNmKey = "BSNN_NM";
        private final static String bsnnNoKey = "BSNN_NO";
        private final static String lnggDsncKey = "LNGG_DSNC";
        private final static String jbclNmKey = "JBCL_NM";
        private final static String userDsncKey = "USER_DSNC";
        private final static String emplCdKey = "EMPL_CD";
        private final static String clphNtnlCdKey = "CLPH_NTNL_CD";
        private final static String clphNoKey = "CLPH_NO";
        private final static String emlKey = "EML";
        private final static String keyboardHeightKey = "KEYBOARD_HEIGHT";
        private final static String chatKeyboardOptionsKey = "CHAT_KEYBOARD_OPTIONS";
        private final static String appFirstStartKey = "KEY_IS_APP_FIRST_START";
        private final static String permissionShowKey = "KEY_IS_PERMISSION_SHOW";
        private final static String loginPermissionActivityKey = "KEY_IS_LOGIN_PERMISSION_ACTIVITY";
        /**
         * Each of these four keys is shared by a setter and getter whose names differ. For example
         * setCameraPermissionRequested writes the key that isCameraPermissionBlocked reads, and
         * setStoragePermissionDenied pairs with isStoragePermissionBlocked. All four read false
         * when unset.
         */
        private final static String responsePermissionsCameraKey = "KEY_IS_RESPONSE_PERMISSIONS_CAMERA";
        private final static String responsePermissionsReadContactsKey = "KEY_IS_RESPONSE_PERMISSIONS_READ_CONTACTS";
        private final static String responsePermissionsWriteStorageKey = "KEY_IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE";
        private final static String responsePermissionsReadPhoneStateKey = "KEY_IS_RESPONSE_PERMISSIONS_READ_PHONE_STATE";
        private final static String needGuestProfileKey = "NEED_ENTER_GUEST_USER_PROFILE";
        private final static String contractChangeKey = "CONTRACT_CHANGE";
        private final static String contractUpdateDateKey = "CONTRACT_UPDATE_DATE";
        private final static String emplUpdateDateKey = "EMPL_UPDATE_DATE";
        private final static String updateCheckCountKey = "UPDATE_CHECK_COUNT";
        private final static String updateCheckDateKey = "UPDATE_CHECK_DATE";
        private final static String currentDateKey = "CURRENT_DATE";
        private final static String updateDateKey = "UPDATE_DATE";
        private final static String currentAppVersionKey = "CURRENT_APP_VERSION";
        private final static String marketAppVersionKey = "MARKET_APP_VERSION";
        private final static String mgRecvLastMsgKey = "MG_RECV_LAST_MSG";
        private final static String prflPhtgKey = "PRFL_PHTG";
        private final static String emplPhtgKey = "EMPL_PHTG";
        private final static String textSizeKey = "TEXT_SIZE";
        private final static String textSizeTypeKey = "KEY_TEXT_SIZE_TYPE";
        private final static String autoSyncPhoneContactKey = "AUTO_SYNC_PHONE_CONTACT";
        private final static String evernoteYnKey = "KEY_EVERNOTE_YN";
        private final static String storageYnKey = "KEY_STORAGE_YN";
        private final static String sttsKey = "STTS";
        /**
         * Three separate channel keys. CHANNEL_ID defaults to "CHN_1" and is lost when clearData
         * wipes CONFIG. The project and chatting ids are carried across clearData only when
         * Conf.USE_MGATEWAY is on.
         */
        private final static String channelIdKey = "CHANNEL_ID";
        private final static String channelIdProjectKey = "CHANNEL_ID_PROJECT";
        private final static String channelIdChattingKey = "CHANNEL_ID_CHATTING";
        private final static String ttlKey = "TTL";
        private final static String chattingSocketUrlKey = "KEY_CHATTING_SOCKET_URL";
        private final static String rsaEncryptKeyKey = "KEY_RSA_ENCRYPT_KEY";
        private final static String themeKey = "THEME";
        private final static String teamJoinSttsKey = "TEAM_JOIN_STTS";
        private final static String teamDomainKey = "KEY_TEAM_DOMAIN";
        private final static String subDomainKey = "SUB_DOMAIN";
        private final static String loginTypeKey = "LOGINTYPE";
        private final static String dvsnNmKey = "DVSN_NM";
        private final static String ptlIdKey = "PTL_ID";
        private final static String detailViewTypeKey = "KEY_DETAIL_VIEW_TYPE";
        private final static String rgsnDttmKey = "RGSN_DTTM";
        private final static String fnshDtKey = "FNSH_DT";
        private final static String sttgDtKey = "STTG_DT";
        private final static String businessBuyYnKey = "KEY_IS_BUSINESS_BUY_YN";
        private final static String mailPushRegistTimeKey = "MAIL_PUSH_REGIST_TIME";
        private final static String mailStoragePeriodKey = "MAIL_STORAGE_PERIOD";
        private final static String selectMailKey = "SELECT_MAIL";
        private final static String loginDateKey = "LOGIN_DATE";
        private final static String fingerprintErrorYnKey = "KEY_FINGERPRINT_ERROR_YN";
        private final static String categoryColorKey = "KEY_CATEGORY_COLOR";
        private final static String categoryListKey = "KEY_CATEGORY_LIST";
        private final static String selectMailTypeKey = "SELECT_MAIL_TYPE";
        private final static String updateAppTypeKey = "UPDATE_APP_TYPE";
        private final static String entFirstInitYnKey = "ENT_FIRST_INIT_YN";
        private final static String dbfiWifiOnKey = "DBFI_WIFI_ON";
        /**
         * Holds the current time encrypted with the fixed key. Its decrypted text is in turn the
         * key for USER_ID and RGSN_DTTM, so rewriting this value changes how those two are
         * decrypted.
         */
        private final static String currentTimeKey = "KEY_CUR_TIME";
        /**
         * FLOW_LANGUAGE and FLOW_LANGUAGE_SETTING_YN are the only CONFIG values that clearData
         * always reads before the wipe and writes back after it.
         */
        private final static String flowLanguageKey = "FLOW_LANGUAGE";
        private final static String flowLanguageSettingYnKey = "FLOW_LANGUAGE_SETTING_YN";
        private final static String imageQualityKey = "KEY_IMAGE_QUALITY";
        private final static String incomingCallViewYnKey = "INCOMING_CALL_VIEW_YN";

        private final static String projectIntroduceUsecaseShowYnKey = "PROJECT_INTRODUCE_USECASE_SHOW_YN";
        private final static String isFirstKey = "IS_FIRST";
        private final static String useInttIdKey = "USE_INTT_ID";
        private final static String cmnmCdKey = "CMNM_CD";
        private final static String cmnmYnKey = "CMNM_YN";

        private final static String funcDeployListKey = "FUNC_DEPLOY_LIST";

        private final static String tourBannerYnKey = "TOUR_BANNER_YN";

        private final static String flowAccountCertStepKey = "FLOWACCOUNT_CERT_STEP";
        private final static String isOddKey = "KEY_IS_ODD_YN";
        private final static String loginByInviteKey = "LOGIN_BY_INVITE";
        private final static String boardTokenKey = "BOARD_TOKEN";
        private final static String homeMailOpenKey = "HOME_MAIL_OPEN";
        private final static String homeApprovalOpenKey = "HOME_APPROVAL_OPEN";
        private final static String homeBoardOpenKey = "HOME_BOARD_OPEN";
        private final static String homeCalendarOpenKey = "HOME_CALENDAR_OPEN";
        private final static String homeTaskOpenKey = "HOME_TASK_OPEN";
        private final static String loginByInviteReferrerKey = "LOGIN_BY_INVITE_REFERRER";
        private final static String firstLoginByInviteKey = "FIRST_LOGIN_BY_INVITE";

        private final static String savePrefName = "SAVE";

        /**
         * A CONFIG key, not a file name. setUpdateCheckAppInfo writes it and getServerInfo reads
         * it.
         */
        private final static String updateAppInfo = "APP_INFO";

        private final static String emailCertCompleteKey = "EMAIL_CERT_COMPLETE";

        private final static String writtenAgreementYnKey = "WRITTEN_AGREEMENT_YN";
        private final static String writtenAgreementCntnKey = "WRITTEN_AGREEMENT_CNTN";

        private final static String showNamecardBannerKey = "IS_SHOW_NAMECARD_BANNER"; // 명함 팝업 배너

        private final static String restrictCaptureYnKey = "RESTRICT_CAPTURE_YN";
        private final static String mbDownYnKey = "MB_DOWN_YN";

        // 알림 기능
        private final static String notificationProjectSoundKey = "NOTIFICATION_PROJECT_SOUND";
        private final static String notificationChattingSoundKey = "NOTIFICATION_CHATTING_SOUND";

        private final static String freeUserShowBusinessDateKey = "FREE_USER_SHOW_BUSINESS_DATE";
        private final static String showRecommendContactYnKey = "SHOW_RECOMMEND_CONTACT_YN";
        private final static String showRecommendContactByUpdateKey = "SHOW_RECOMMEND_CONTACT_YN_BY_UPDATE";

        // Sub Task 가이드 팝업
        private final static String showSubTaskTooltipKey = "SHOW_SUB_TASK_TOOLTIP";

        // 오레오 폰에서 푸쉬 관련 알람 유도 팝업
        private final static String oreoPushAlarmUpdateYnKey = "IS_OREO_PUSH_ALARM_UPDATE_YN";

        private final static String menuInfoKey = "MENU_INFO";

        private static final String showCoachmarkYnKey = "SHOW_COACHMARK_YN";

        private static final String showIdCardKey = "IS_SHOW_ID_CARD";
        private static final String showingIdCardKey = "SHOWING_ID_CARD";

        // 폴더보기 방식
        private static final String listViewCdKey = "LIST_VIEW_CD";
        // 리스트 업데이트 시간순 방식
        private static final String listUpdateOrderKey ="LIST_UPDATE_ORDER";
        // 리스트 보기 방식
        private static final String listInquiryKey ="LIST_INQUIRY";
        private static final String mainFavoriteListYnKey ="MAIN_FAVORITE_LIST_YN";
        private static final String invisibleInviteMenuKey = "INVISIBLE_INVITE_MENU";
        /**
         * SERVER_URL is read in two ways. getServerUrl falls back to a fixed address when it is
         * unset, while getServiceUrl falls back to empty text and then uses its fixedUrl argument,
         * so the two treat an unset value differently.
         */
        private static final String serverUrlKey = "SERVER_URL";
        private static final String loginStateKey = "LOGIN_STATE";
        private static final String needPledgeYnKey = "NEED_PLEDGE_YN";
        private static final String adminYnKey = "ADMIN_YN";
        private static final String mdmLockYnKey = "MDM_LOCK_YN";
        private static final String mdmBlockYnKey = "MDM_BLOCK_YN";
        private static final String pushTypeYnKey = "PUSH_TYPE_YN";
        /**
         * Like the neighbouring policy keys, this one has only a getter in this class, which
         * returns empty text until something writes the key.
         */
        private static final String sessionOutSettingKey = "SESSION_OUT_SETTING";
        private static final String webParamKey = "WEB_PARAM";
        private static final String voucherBannerClosedYnKey = "VOUCHER_BANNER_CLOSED_YN";
        private static final String pushEntryKey = "PUSH_ENTRY";
        private static final String loginCheckYnKey = "LOGIN_CHECK_YN";
        private static final String cmpnTlphNoKey = "CMPN_TLPH_NO";
        private static final String cmpnExtNoKey = "CMPN_EXT_NO";
        // kept in DEVICE: they outlive sign-outs
        private static final String permissionGrantedYnKey = "PERMISSION_GRANTED_YN";
        private static final String clipboardCheckPendingKey = "CLIPBOARD_CHECK_PENDING";
        // kept in PUSH
        private static final String pushAlarmEnabledKey = "PUSH_ALARM_ENABLED";
        private static final String pushSoundEnabledKey = "PUSH_SOUND_ENABLED";
        private static final String pushVibrateEnabledKey = "PUSH_VIBRATE_ENABLED";
        private static final String pushPreviewEnabledKey = "PUSH_PREVIEW_ENABLED";
        private static final String badgeEnabledKey = "BADGE_ENABLED";

        /**
         * Anything other than exactly "Y" is stored as "N", so "y" or "yes" become "N". A null
         * argument throws NullPointerException because equals is called on the argument.
         * setInvisibleInviteMenu, setMbDownYn and setRestrictCaptureYn normalise the same way.
         */
        public static void setTourBannerYn(final Context context, String tourBannerYn){
            Pref.setString(context, configPrefName,tourBannerYnKey,tourBannerYn.equals("Y")? "Y" : "N");
        }

        /**
         * Reads "N" until set. The setter above only ever stores "Y" or "N".
         */
        public static String getTourBannerYn(final Context context){
            return Pref.getString(context, configPrefName,tourBannerYnKey,"N");
        }

        /**
         * Same Y/N normalisation as setTourBannerYn; the key defaults to "N" when read.
         */
        public static void setInvisibleInviteMenu(final Context context, String invisibleInviteMenu){
            Pref.setString(context, configPrefName,invisibleInviteMenuKey,invisibleInviteMenu.equals("Y")? "Y" : "N");
        }

        public static String getInvisibleInviteMenu(final Context context){
            return Pref.getString(context, configPrefName,invisibleInviteMenuKey,"N");
        }

        /**
         * Stores the string exactly as given, with no format check. getFuncDeployList returns
         * empty text until it is set, and clearData wipes it with the rest of CONFIG.
         */
        public static void setFuncDeployList(final Context context, String bizUrl){
            Pref.setString(context, configPrefName,funcDeployListKey,bizUrl);
        }

        public static String getFuncDeployList(final Context context){
            return Pref.getString(context, configPrefName,funcDeployListKey,"");
        }

        /**
         * BIZ_URL is the single stored address from which getGatewayUrl, getBaseUrl and
         * getFlowViewerUrl are all derived. Rewriting it changes all three, and none of them is
         * stored separately.
         */
        public static void setBizUrl(final Context context, String bizUrl){
            Pref.setString(context, configPrefName,bizUrlKey,bizUrl);
        }

        /**
         * Derives the gateway endpoint from BIZ_URL. When Conf.USE_MGATEWAY is off, the stored
         * value, or the default ending in /MobileGateway, is returned untouched.
         */
        public static String getGatewayUrl(final Context context){

            // The default already ends in /MobileGateway, so with the flag on an unset BIZ_URL
            // takes the replace branch below.
            String url = Pref.getString(context, configPrefName, bizUrlKey, "https://collab.example/MobileGateway");

            if(Conf.USE_MGATEWAY) {
                // The checks test containment anywhere in the string, and "/MGateway" is tested
                // first. "/MobileGateway" does not contain "/MGateway", so the two branches never
                // both match. A value already holding /MGateway is returned unchanged.
                if(url.contains("/MGateway")) {
                    return url;

                } else if ( url.contains("/MobileGateway")) {
                    // replace swaps every occurrence, so a value ending in /MobileGateway comes
                    // back ending in /MGateway with everything before it intact.
                    return url.replace("/MobileGateway", "/MGateway");

                } else {
                    // Neither segment is present, so "/MGateway" is appended as is. A stored value
                    // ending in /api reads back ending in /api/MGateway. No early return here;
                    // control falls through to the final return.
                    url += "/MGateway";
                }
            }

            return url;

        }


        /**
         * Strips the gateway word from BIZ_URL but keeps the slash before it, so a value ending in
         * /MobileGateway yields one ending in a bare slash. The default used here already ends in
         * a slash. getFlowViewerUrl appends a page name directly and relies on that slash.
         */
        public static String getBaseUrl(final Context context){

            String url = Pref.getString(context, configPrefName, bizUrlKey, "https://collab.example/");
            // "MGateway" is tested before "MobileGateway", and neither contains the other. Only
            // the word is removed, so any text after it stays in place.
            if(url.contains("MGateway")) {
                return url.replace("MGateway", "");

            } else if ( url.contains("MobileGateway")) {
                return url.replace("MobileGateway", "");
            }

            // A stored value with neither word is returned exactly as stored, with no slash added.
            return url;
        }



        /**
         * Writes the key read by getProjectIntroduceUsecaseShowYn, which returns "Y" until this is
         * called.
         */
        public static void setShowIntroduceBanner(final Context context, String usecaseShowYn) {
            Pref.setString(context, configPrefName, projectIntroduceUsecaseShowYnKey, usecaseShowYn);
        }

        public static String getProjectIntroduceUsecaseShowYn(final Context context) {
            return Pref.getString(context, configPrefName, projectIntroduceUsecaseShowYnKey, "Y");
        }

        /**
         * The member, forgotten-id and forgotten-password addresses are stored verbatim and read
         * back as empty text until set; none of them is derived from BIZ_URL.
         */
        public static void setMemberUrl(final Context context, String memberUrl){
            Pref.setString(context, configPrefName,memberUrlKey,memberUrl);
        }

        public static String getMemberUrl(final Context context){
            return Pref.getString(context, configPrefName,memberUrlKey,"");
        }

        public static void setForgetIdUrl(final Context context, String forgetIdUrl){
            Pref.setString(context, configPrefName,forgetIdUrlKey,forgetIdUrl);
        }

        public static String getForgetIdUrl(final Context context){
            return Pref.getString(context, configPrefName,forgetIdUrlKey,"");
        }

        public static void setForgetPwUrl(final Context context, String forgetPwUrl){
            Pref.setString(context, configPrefName,forgetPwUrlKey,forgetPwUrl);
        }

        public static String getForgetPwUrl(final Context context){
            return Pref.getString(context, configPrefName,forgetPwUrlKey,"");
        }

        /**
         * The key is the decrypted KEY_CUR_TIME text, so setEncryptedCurTime must have run before
         * this. If setEncryptedCurTime runs again later, USER_ID is decrypted under a different
         * key than it was written with. Exceptions are printed and swallowed, so a failed
         * encryption leaves any earlier stored value in place.
         */
        public static void setEncryptedUserId(final Context context, String userId){
            try{
                Pref.setString(context, configPrefName, userIdKey, AES256Util.encrypt(userId,getDecryptedCurTime(context)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Calls getDecryptedCurTime twice, once for the emptiness check and once as the key, so
         * each read decrypts KEY_CUR_TIME two times.
         */
        public static String getUserId(final Context context){
            try{
                // With no readable time key the stored text is returned without decryption. After
                // a CONFIG wipe both keys are gone, so the result is the empty default.
                if ( TextUtils.isEmpty(getDecryptedCurTime(context)) )
                    return Pref.getString(context, configPrefName, userIdKey, "");
                else
                    return AES256Util.decrypt(Pref.getString(context, configPrefName, userIdKey,""),getDecryptedCurTime(context));
            }catch (Exception e){
                e.printStackTrace();
            }
            // Reached only when an exception was caught. The caller gets empty text, the same as
            // for an unset id.
            return "";
        }

        /**
         * Records whether KEY_USER_PASSWORD holds encrypted text. The getter defaults to "N", and
         * resetAll does not reset it.
         */
        public static void setUserPasswordEncryptYn(final Context context, String encryptYn){
            Pref.setString(context, configPrefName, userPasswordEncryptYnKey, encryptYn);
        }

        public static String getUserPasswordEncryptYn(final Context context){
            return Pref.getString(context, configPrefName, userPasswordEncryptYnKey, "N");
        }

        /**
         * Stores the argument unchanged, with no encryption in this method. Any encryption has to
         * happen before the call, and the matching flag goes through setUserPasswordEncryptYn.
         */
        public static void setUserPassword(final Context context, String encryptPw){
            Pref.setString(context, configPrefName, userPasswordKey, encryptPw);
        }

        public static String getUserPassword(final Context context){
            return Pref.getString(context, configPrefName, userPasswordKey, "");
        }

        /**
         * LAST_LOGIN_DATE is plain text with an empty default. It is separate from the deprecated
         * LOGIN_DATE key further down.
         */
        public static void setLastLoginDate(final Context context, String lastLoginDate){
            Pref.setString(context, configPrefName,lastLoginDateKey,lastLoginDate);
        }

        public static String getLastLoginDate(final Context context){
            return Pref.getString(context, configPrefName,lastLoginDateKey,"");
        }

        public static void setEncryptedUserNm(final Context context, String userNm){
            try{
                // Uses the fixed key from getAesKey, not the time-derived one, so rewriting
                // KEY_CUR_TIME does not affect this value.
                Pref.setString(context, configPrefName,userNmKey,AES256Util.encrypt(userNm,getAesKey()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Decrypts USER_NM with the fixed key from getAesKey. Any exception is printed and empty
         * text is returned, the same result as an empty name.
         */
        public static String getUserName(final Context context){
            try{
                return AES256Util.decrypt(Pref.getString(context, configPrefName,userNmKey,""),getAesKey());
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        /**
         * FCM_TOKEN is read back through getFcmToken. resetAll blanks it, and clearData removes it
         * with the rest of CONFIG.
         */
        public static void setPushToken(final Context context, String fcmToken){
            Pref.setString(context, configPrefName,fcmTokenKey,fcmToken);
        }

        public static String getFcmToken(final Context context){
            return Pref.getString(context, configPrefName,fcmTokenKey,"");
        }

        /**
         * Writes the key read by getPushRegistFailYn.
         */
        public static void setPushRegistFailYn(final Context context, String fcmTokenRefreshYn){
            Pref.setString(context, configPrefName,fcmTokenRefreshYnKey,fcmTokenRefreshYn);
        }

        /**
         * Defaults to "Y", and resetAll writes "Y" back. An unset flag therefore reads the same as
         * one explicitly set to "Y".
         */
        public static String getPushRegistFailYn(final Context context){
            return Pref.getString(context, configPrefName,fcmTokenRefreshYnKey,"Y");
        }

        /**
         * Writes the key read by getLockPassword. An empty string here makes getHasPassword return
         * "N".
         */
        public static void setPassword(final Context context, String password){
            Pref.setString(context, configPrefName,passwordKey,password);
        }

        public static String getLockPassword(final Context context){
            return Pref.getString(context, configPrefName,passwordKey,"");
        }

        /**
         * Derives "Y" or "N" from whether KEY_PASSWORD is empty instead of storing its own flag.
         * setPassword(""), as called in resetAll, switches it to "N" at once.
         */
        public static String getHasPassword(final Context context){
            return TextUtils.isEmpty(Pref.getString(context, configPrefName,passwordKey,"")) ? "N" : "Y";
        }

        /**
         * Fingerprint use and fingerprint error flags both default to "N", and resetAll writes "N"
         * to each.
         */
        public static void setFingerprintUseYn(final Context context, String fingerprintYn){
            Pref.setString(context, configPrefName,fingerprintYnKey,fingerprintYn);
        }

        public static String getFingerprintUseYn(final Context context){
            return Pref.getString(context, configPrefName,fingerprintYnKey,"N");
        }

        /**
         * Stored under KEY_FINGERPRINT_ERROR_YN and read back by getFingerprintIncorrectYn.
         */
        public static void setFingerprintIncorrectYn(final Context context, String fingerprintErrorYn){
            Pref.setString(context, configPrefName,fingerprintErrorYnKey,fingerprintErrorYn);
        }

        public static String getFingerprintIncorrectYn(final Context context){
            return Pref.getString(context, configPrefName,fingerprintErrorYnKey,"N");
        }

        /**
         * Stored as an int. The default and the value resetAll writes are both 0, so a reset
         * counter and a never-used one look the same.
         */
        public static void setIncorrectCount(final Context context, int count){
            Pref.setInt(context, configPrefName,incorrectCountKey,count);
        }

        public static int getIncorrectCount(final Context context){
            return Pref.getInt(context, configPrefName,incorrectCountKey,0);
        }

        /**
         * The only accessor pair on SAVE. resetAll leaves this value in place as well.
         */
        public static void setSavedLoginId(final Context context, String flag){
            Pref.setString(context, savePrefName,saveUserIdKey,flag);
        }

        public static String getSavedLoginId(final Context context){
            return Pref.getString(context, savePrefName,saveUserIdKey,"");
        }

        /**
         * Deprecated, yet resetAll still calls it with false while the getter defaults to true.
         * After resetAll the flag reads false, unlike on a fresh install.
         */
        @Deprecated
        public static void setAutoLoginYn(final Context context, boolean autoLoginYn){
            Pref.setBoolean(context, configPrefName,autoLoginYnKey,autoLoginYn);
        }

        /**
         * Takes an Activity, so code holding only an application or service Context cannot call
         * it.
         */
        @Deprecated
        public static boolean getAutoLoginYn(final Activity activity){
            return Pref.getBoolean(activity, configPrefName, autoLoginYnKey,true);
        }

        /**
         * Writes the key read by isNoticeCheckNeeded, which defaults to true. resetAll writes true
         * back.
         */
        public static void setNoticeCheckNeeded(final Context context, boolean noticeShowAtStart){
            Pref.setBoolean(context, configPrefName,noticeShowAtStartKey,noticeShowAtStart);
        }

        public static boolean isNoticeCheckNeeded(final Context context){
            return Pref.getBoolean(context, configPrefName, noticeShowAtStartKey,true);
        }

        /**
         * The do-not-show flag defaults to false and is independent of NOTICE_SHOW_AT_START.
         * Neither setter changes the other key.
         */
        public static void setNoticeDoNotShow(final Context context, boolean noticeDoNotShow){
            Pref.setBoolean(context, configPrefName, noticeDoNotShowKey, noticeDoNotShow);
        }

        public static boolean getNoticeDoNotShow(final Context context){
            return Pref.getBoolean(context, configPrefName, noticeDoNotShowKey, false);
        }

        /**
         * NOTICE_SRNO is stored as given and reads as empty text until set. resetAll does not
         * clear it.
         */
        public static void setNoticeSrno(final Context context, String noticeSrno){
            Pref.setString(context, configPrefName, noticeSrnoKey, noticeSrno);
        }

        public static String getNoticeSrno(final Context context){
            return Pref.getString(context, configPrefName, noticeSrnoKey, "");
        }

        /**
         * The review, update, limit and banner start-up flags all default to true. resetAll writes
         * true to each, so after a reset they behave as on a fresh install.
         */
        public static void setReviewShowAtStart(final Context context, boolean reviewShowAtStart){
            Pref.setBoolean(context, configPrefName,reviewShowAtStartKey,reviewShowAtStart);
        }

        public static boolean getReviewShowAtStart(final Context context){
            return Pref.getBoolean(context, configPrefName, reviewShowAtStartKey,true);
        }

        public static void setUpdateShowAtStart(final Context context, boolean updateShowAtStart){
            Pref.setBoolean(context, configPrefName, updateShowAtStartKey,updateShowAtStart);
        }

        public static boolean getUpdateShowAtStart(final Context context){
            return Pref.getBoolean(context, configPrefName, updateShowAtStartKey,true);
        }

        public static void setLimitShowAtStart(final Context context, boolean reviewShowAtStart){
            Pref.setBoolean(context, configPrefName, limitShowAtStartKey,reviewShowAtStart);
        }

        public static boolean getLimitShowAtStart(final Context context){
            return Pref.getBoolean(context, configPrefName, limitShowAtStartKey,true);
        }

        public static void setBannerShowAtStart(final Context context, boolean reviewShowAtStart){
            Pref.setBoolean(context, configPrefName, bannerShowAtStartKey,reviewShowAtStart);
        }

        public static boolean getBannerShowAtStart(final Context context){
            return Pref.getBoolean(context, configPrefName, bannerShowAtStartKey,true);
        }

        /**
         * Both accessors for UPDATE_CHECK take an Activity. The value defaults to true and is not
         * part of resetAll.
         */
        public static void setUpdateCheck(final Activity activity, boolean updateCheck){
            Pref.setBoolean(activity, configPrefName, updateCheckKey,updateCheck);
        }

        public static boolean getUpdateCheck(final Activity activity){
            return Pref.getBoolean(activity, configPrefName, updateCheckKey,true);
        }

        /**
         * The company, job, user-class and employee fields from here on are stored verbatim with
         * empty defaults. Unlike the name, phone and email, they are not encrypted.
         */
        public static void setCmpnNo(final Context context, String cmpnNo){
            Pref.setString(context, configPrefName,cmpnNoKey,cmpnNo);
        }

        public static String getCmpnNo(final Context context){
            return Pref.getString(context, configPrefName,cmpnNoKey,"");
        }

        public static void setCmpnNtnlCd(final Context context, String cmpnNtnlCd){
            Pref.setString(context, configPrefName,cmpnNtnlCdKey,cmpnNtnlCd);
        }

        public static String getCmpnNtnlCd(final Context context){
            return Pref.getString(context, configPrefName, cmpnNtnlCdKey,"");
        }

        public static void setBsnnNo(final Context context, String bsnnNo){
            Pref.setString(context, configPrefName, bsnnNoKey, bsnnNo);
        }

        public static String getBsnnNo(final Context context){
            return Pref.getString(context, configPrefName, bsnnNoKey,"");
        }

        public static void setLnggDsnc(final Context context, String lnggDsnc) {
            Pref.setString(context, configPrefName, lnggDsncKey, lnggDsnc);
        }

        public static String getLnggDsnc(final Context context){
            return Pref.getString(context, configPrefName, lnggDsncKey,"");
        }

        public static void setJbclNm(final Context context, String jbclNm) {
            Pref.setString(context, configPrefName, jbclNmKey, jbclNm);
        }

        public static String getJbclNm(final Context context){
            return Pref.getString(context, configPrefName, jbclNmKey,"");
        }

        /**
         * USER_DSNC is plain text with an empty default.
         */
        public static void setUserDsnc(final Context context, String userDsnc) {
            Pref.setString(context, configPrefName, userDsncKey, userDsnc);
        }

        public static String getUserDsnc(final Context context){
            return Pref.getString(context, configPrefName, userDsncKey,"");
        }

        /**
         * EMPL_CD is plain text with an empty default.
         */
        public static void setEmplCd(final Context context, String emplCd){
            Pref.setString(context, configPrefName,emplCdKey,emplCd);
        }

        public static String getEmplCd(final Context context){
            return Pref.getString(context, configPrefName,emplCdKey,"");
        }

        public static void setClphNtnlCd(final Context context, String clphNtnlCd){
            Pref.setString(context, configPrefName, clphNtnlCdKey, clphNtnlCd);
        }

        public static String getClphNtnlCd(final Context context){
            return Pref.getString(context, configPrefName, clphNtnlCdKey,"");
        }

        /**
         * Encrypts with the fixed key, like the name and email. On an exception the stack trace is
         * printed and nothing is written, so any earlier value stays.
         */
        public static void setEncryptedClphNo(final Context context, String clphNo){
            try{
                Pref.setString(context, configPrefName,clphNoKey,AES256Util.encrypt(clphNo,getAesKey()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Returns empty text when decryption throws, so a caller cannot tell a failure from an
         * unset number.
         */
        public static String getClphNo(final Context context){
            try{
                return AES256Util.decrypt(Pref.getString(context, configPrefName,clphNoKey,""),getAesKey());
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Stored under EML, encrypted with the fixed key. A failed encryption leaves the previous
         * value.
         */
        public static void setEmail(final Context context, String eml){
            try{
                Pref.setString(context, configPrefName,emlKey,AES256Util.encrypt(eml,getAesKey()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Same fallback as getClphNo: any exception gives empty text.
         */
        public static String getEmail(final Context context){
            try{
                return AES256Util.decrypt(Pref.getString(context, configPrefName,emlKey,""),getAesKey());
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Both accessors for KEYBOARD_HEIGHT take an Activity. The default 0 stands for no stored
         * height.
         */
        public static void setKeyboardHeight(final Activity activity, int height){
            Pref.setInt(activity, configPrefName, keyboardHeightKey, height);
        }

        public static int getKeyboardHeight(final Activity activity){
            return Pref.getInt(activity, configPrefName, keyboardHeightKey, 0);
        }

        /**
         * CHAT_KEYBOARD_OPTIONS is an int that reads 0 until set; its meaning is decided by the
         * callers.
         */
        public static void setChatKeyboardOptions(final Context context, int options){
            Pref.setInt(context, configPrefName, chatKeyboardOptionsKey, options);
        }

        public static int getChatKeyboardOptions(final Context context){
            return Pref.getInt(context, configPrefName, chatKeyboardOptionsKey, 0);
        }

        /**
         * Defaults to true, and clearData's wipe brings it back to true. After clearData the app
         * reads as first-started again.
         */
        public static void setAppFirstStart(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,appFirstStartKey,value);
        }

        public static boolean getAppFirstStart(final Context context){
            return Pref.getBoolean(context, configPrefName, appFirstStartKey,true);
        }

        /**
         * Writes the key read by getPermissionShow. clearData writes false here right after wiping
         * CONFIG.
         */
        public static void setShowPermissionDialog(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,permissionShowKey,value);
        }

        public static boolean getPermissionShow(final Context context){
            return Pref.getBoolean(context, configPrefName, permissionShowKey,true);
        }

        /**
         * Writes the key read by needPermissionCheck, which defaults to true. clearData also sets
         * it to false.
         */
        public static void setLoginPermissionActivity(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,loginPermissionActivityKey,value);
        }

        public static boolean needPermissionCheck(final Context context){
            return Pref.getBoolean(context, configPrefName, loginPermissionActivityKey,true);
        }

        /**
         * Shares its key with isCameraPermissionBlocked, which defaults to false.
         */
        public static void setCameraPermissionRequested(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,responsePermissionsCameraKey,value);
        }

        public static boolean isCameraPermissionBlocked(final Context context){
            return Pref.getBoolean(context, configPrefName, responsePermissionsCameraKey,false);
        }

        /**
         * Shares its key with getResponsePermissionsReadContacts, which defaults to false.
         */
        public static void setContactsPermissionRequested(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,responsePermissionsReadContactsKey,value);
        }

        public static boolean getResponsePermissionsReadContacts(final Context context){
            return Pref.getBoolean(context, configPrefName, responsePermissionsReadContactsKey,false);
        }


        /**
         * Shares its key with isStoragePermissionBlocked, which defaults to false.
         */
        public static void setStoragePermissionDenied(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,responsePermissionsWriteStorageKey,value);
        }

        public static boolean isStoragePermissionBlocked(final Context context){
            return Pref.getBoolean(context, configPrefName, responsePermissionsWriteStorageKey,false);
        }

        /**
         * Shares its key with isPhoneStatePermissionBlocked, which defaults to false.
         */
        public static void setPhoneStatePermissionRequested(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,responsePermissionsReadPhoneStateKey,value);
        }

        public static boolean isPhoneStatePermissionBlocked(final Context context){
            return Pref.getBoolean(context, configPrefName, responsePermissionsReadPhoneStateKey,false);
        }

        /**
         * NEED_ENTER_GUEST_USER_PROFILE defaults to false. The getter returns a boxed Boolean.
         */
        public static void setNeedGuestProfile(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,needGuestProfileKey,value);
        }

        public static Boolean getNeedGuestProfile(final Context context){
            return Pref.getBoolean(context, configPrefName, needGuestProfileKey,false);
        }

        /**
         * CONTRACT_CHANGE has only this setter in the class.
         */
        public static void setContractChange(final Context context, boolean value){
            Pref.setBoolean(context, configPrefName,contractChangeKey,value);
        }

        /**
         * An empty argument is stored as the same fourteen-zero string the getter defaults to, so
         * blank and unset read alike. The null-safe "".equals form means a null argument is passed
         * through as null, not replaced.
         */
        public static void setContractUpdateDate(final Context context, String contractUpdateDate){
            Pref.setString(context, configPrefName,contractUpdateDateKey, "".equals(contractUpdateDate) ? "00000000000000" : contractUpdateDate);
        }

        public static String getContractUpdateDate(final Context context){
            return Pref.getString(context, configPrefName, contractUpdateDateKey,"00000000000000");
        }

        /**
         * Same blank-to-zeros rule as setContractUpdateDate, applied to EMPL_UPDATE_DATE.
         */
        public static void setEmplUpdateDate(final Context context, String emplUpdateDate){
            Pref.setString(context, configPrefName,emplUpdateDateKey, "".equals(emplUpdateDate) ? "00000000000000" : emplUpdateDate);
        }

        public static String getEmplUpdateDate(final Context context){
            return Pref.getString(context, configPrefName, emplUpdateDateKey,"00000000000000");
        }

        /**
         * The count is stored as text, with no numeric parsing here. resetAll writes empty text,
         * matching the default.
         */
        public static void setUpdateCheckCount(final Context context, String updateCheckCount){
            Pref.setString(context, configPrefName,updateCheckCountKey,updateCheckCount);
        }

        public static String getUpdateCheckCount(final Context context){
            return Pref.getString(context, configPrefName, updateCheckCountKey,"");
        }

        public static void setUpdateCheckDate(final Context context, String updateCheckDate){
            Pref.setString(context, configPrefName,updateCheckDateKey,updateCheckDate);
        }

        public static String getUpdateCheckDate(final Context context){
            return Pref.getString(context, configPrefName, updateCheckDateKey,"");
        }

        /**
         * CURRENT_DATE is text with an empty default, and resetAll blanks it along with the
         * update-check count and date.
         */
        public static void setCurrentDate(final Context context, String currentDate){
            Pref.setString(context, configPrefName,currentDateKey,currentDate);
        }

        public static String getCurrentDate(final Context context){
            return Pref.getString(context, configPrefName, currentDateKey,"");
        }

        /**
         * Writes the key read by getAppVersion.
         */
        public static void setCurrentAppVersion(final Context context, String currentAppVersion){
            Pref.setString(context, configPrefName,currentAppVersionKey,currentAppVersion);
        }

        /**
         * Reads CURRENT_APP_VERSION. MARKET_APP_VERSION below is a separate key.
         */
        public static String getAppVersion(final Context context){
            return Pref.getString(context, configPrefName, currentAppVersionKey,"");
        }

        public static void setMarketAppVersion(final Context context, String marketAppVersion){
            Pref.setString(context, configPrefName,marketAppVersionKey,marketAppVersion);
        }

        public static String getMarketAppVersion(final Context context){
            return Pref.getString(context, configPrefName, marketAppVersionKey,"");
        }

        /**
         * MG_RECV_LAST_MSG is stored verbatim with an empty default.
         */
        public static void setMgRecvLastMsg(final Context context, String mgRecvLastMsg){
            Pref.setString(context, configPrefName, mgRecvLastMsgKey, mgRecvLastMsg);
        }

        public static String getMgRecvLastMsg(final Context context){
            return Pref.getString(context, configPrefName, mgRecvLastMsgKey,"");
        }

        /**
         * PRFL_PHTG and EMPL_PHTG are two separate keys, each plain text with an empty default.
         */
        public static void setProfilePhoto(final Context context, String prflPhtg) {
            Pref.setString(context, configPrefName, prflPhtgKey, prflPhtg);
        }

        public static String getProfilePhoto(final Context context) {
            return Pref.getString(context, configPrefName, prflPhtgKey, "");
        }

        /**
         * Returns a fixed address, ignoring the context and every stored value.
         */
        public static String getFlowImageUrl(final Context context) {
            return "https://collab.example/flowImg/FLOW_201805153426953_5c5da025-6623-4ad4-8459-ee0ce1135e07_thum_480x480.png";
        }

        public static void setEmplPhtg(final Context context, String emplPhtg) {
            Pref.setString(context, configPrefName, emplPhtgKey, emplPhtg);
        }

        public static String getEmplPhtg(final Context context){
            return Pref.getString(context, configPrefName, emplPhtgKey, "");
        }

        /**
         * Stored as an int but returned widened to float. When unset, the default is the pixel
         * size of R.dimen.default_text_size, looked up on each call, so it follows the device's
         * display density.
         */
        public static float getTextSize(final Context context){

            return Pref.getInt(context, configPrefName, textSizeKey, (int) context.getResources().getDimensionPixelSize(R.dimen.default_text_size));
        }

        public static void setTextSize(final Context context, int size){
            Pref.setInt(context, configPrefName,textSizeKey,size);
        }

        /**
         * When unset, the default is the string resource SETTING_A_105 resolved at call time, so
         * the value returned can change with the app's locale until a type is stored.
         */
        public static String getTextSizeType(final Context context){
            return Pref.getString  (context, configPrefName, textSizeTypeKey, context.getString(R.string.SETTING_A_105));
        }

        public static void setTextSizeType(final Context context, String textSizeType){
            Pref.setString(context, configPrefName, textSizeTypeKey, textSizeType);
        }

        /**
         * AUTO_SYNC_PHONE_CONTACT and KEY_EVERNOTE_YN default to "Y", while KEY_STORAGE_YN below
         * defaults to "N".
         */
        public static void setAutoSyncPhoneContact(final Context context, String sync){
            Pref.setString(context, configPrefName,autoSyncPhoneContactKey,sync);
        }

        public static String getAutoSyncPhoneContact(final Context context){
            return Pref.getString(context, configPrefName, autoSyncPhoneContactKey,"Y");
        }

        public static void setEvernoteYn(final Context context, String evernoteYn){
            Pref.setString(context, configPrefName,evernoteYnKey,evernoteYn);
        }

        public static String getEvernoteYn(final Context context){
            return Pref.getString(context, configPrefName, evernoteYnKey,"Y");
        }

        public static void setStorageYn(final Context context, String storageYn){
            Pref.setString(context, configPrefName,storageYnKey,storageYn);
        }

        public static String getStorageYn(final Context context){
            return Pref.getString(context, configPrefName, storageYnKey,"N");
        }

        /**
         * STTS is plain text with an empty default.
         */
        public static void setStts(final Context context, String stts){
            Pref.setString(context, configPrefName,sttsKey,stts);
        }

        public static String getStts(final Context context){
            return Pref.getString(context, configPrefName, sttsKey,"");
        }

        /**
         * CHANNEL_ID defaults to "CHN_1". It is not among the ids that clearData carries across
         * its wipe.
         */
        public static void setChannelId(final Context context, String channelId){
            Pref.setString(context, configPrefName,channelIdKey,channelId);
        }

        public static String getChannelId(final Context context){
            return Pref.getString(context, configPrefName, channelIdKey,"CHN_1");
        }

        /**
         * Written back by clearData when Conf.USE_MGATEWAY is on. The getter's default
         * "CHANNEL_NOTI" can therefore end up stored explicitly.
         */
        public static void setPostChannelId(final Context context, String channelId){
            Pref.setString(context, configPrefName,channelIdProjectKey,channelId);
        }

        public static String getPostChannelId(final Context context){
            return Pref.getString(context, configPrefName, channelIdProjectKey, "CHANNEL_NOTI");
        }

        /**
         * Also restored by clearData on the gateway path, where an unset value is written back as
         * empty text.
         */
        public static void setChatChannelId(final Context context, String channelId){
            Pref.setString(context, configPrefName,channelIdChattingKey,channelId);
        }

        public static String getChatChannelId(final Context context){
            return Pref.getString(context, configPrefName, channelIdChattingKey, "");
        }

        /**
         * TTL is plain text with an empty default.
         */
        public static void setTtl(final Context context, String ttl){
            Pref.setString(context, configPrefName,ttlKey,ttl);
        }

        public static String getTtl(final Context context){
            return Pref.getString(context, configPrefName, ttlKey,"");
        }

        /**
         * When unset, the getter returns a fixed address with an explicit port. A stored value
         * replaces it entirely.
         */
        public static void setChattingSocketUrl(final Context context, String url){
            Pref.setString(context, configPrefName,chattingSocketUrlKey,url);
        }

        public static String getChattingSocketUrl(final Context context){
            return Pref.getString(context, configPrefName, chattingSocketUrlKey, "https://chat.collab.example:7820");
        }

        /**
         * The key text is stored as given, without the AES wrapping used for the name or phone.
         */
        public static void setRsaEncryptKey(final Context context, String key){
            Pref.setString(context, configPrefName,rsaEncryptKeyKey,key);
        }

        public static String getRsaEncryptKey(final Context context){
            return Pref.getString(context, configPrefName, rsaEncryptKeyKey,"");
        }

        /**
         * Defaults to "Default". Neither resetAll nor anything else here resets it, though
         * clearData's wipe does.
         */
        public static void setTheme(final Context context, String theme){
            Pref.setString(context, configPrefName,themeKey,theme);
        }

        public static String getTheme(final Context context){
            return Pref.getString(context, configPrefName, themeKey,"Default");
        }

        /**
         * resetAll writes empty text here, the same as the default.
         */
        public static void setTeamJoinStts(final Context context, String status){
            Pref.setString(context, configPrefName,teamJoinSttsKey,status);
        }

        public static String getTeamJoinStts(final Context context){
            return Pref.getString(context, configPrefName, teamJoinSttsKey,"");
        }

        /**
         * KEY_TEAM_DOMAIN and SUB_DOMAIN are separate keys. resetAll blanks both along with
         * SUB_DOMAIN_NAME.
         */
        public static void setTeamDomain(final Context context, String teamDomain){
            Pref.setString(context, configPrefName, teamDomainKey, teamDomain);
        }

        public static String getTeamDomain(final Context context){
            return Pref.getString(context, configPrefName, teamDomainKey, "");
        }

        public static void setSubDomain(final Context context, String subDomain){
            Pref.setString(context, configPrefName, subDomainKey, subDomain);
        }

        public static String getSubDomain(final Context context){
            return Pref.getString(context, configPrefName, subDomainKey, "");
        }

        /**
         * resetAll writes empty text, matching the default.
         */
        public static void setLoginType(final Context context, String loginType){
            Pref.setString(context, configPrefName, loginTypeKey, loginType);
        }

        public static String getLoginType(final Context context){
            return Pref.getString(context, configPrefName, loginTypeKey, "");
        }

        /**
         * Uses an inline key string with no named constant, so setFirstInstall must keep the
         * identical spelling to stay paired.
         */
        public static boolean getFirstInstall(final Context context) {
            return Pref.getBoolean(context, configPrefName, "FIRST_INSTALL", false);
        }
        /**
         * Same inline "FIRST_INSTALL" key as the getter above.
         */
        public static void setFirstInstall(final Context context, boolean install){
            Pref.setBoolean(context, configPrefName, "FIRST_INSTALL", install);
        }

        /**
         * Writes the inline key SUB_DOMAIN_NAME, which getTeamName reads. Both must keep the same
         * literal.
         */
        public static void setSubDomainName(final Context context, String subDomainName){
            Pref.setString(context, configPrefName, "SUB_DOMAIN_NAME",subDomainName);
        }


        /**
         * Reads the key written by setSubDomainName. The value is empty after resetAll.
         */
        public static String getTeamName(final Context context){
            return Pref.getString(context, configPrefName, "SUB_DOMAIN_NAME","");
        }


        /**
         * 상세보기 / 커스텀 설정
         */
        public static String getDetailViewType(final Context context){
            // Defaults to "F".
            return Pref.getString(context, configPrefName, detailViewTypeKey,"F");
        }

        /**
         * Activity only. Writes the current epoch milliseconds followed by "!!!", encrypted with
         * the fixed key. Calling it again replaces the key for USER_ID and RGSN_DTTM, so values
         * encrypted earlier are then decrypted with a different key.
         */
        public static void setEncryptedCurTime(final Activity activity){
            try{
                // If encryption throws, nothing is written and the previous time value, with the
                // key it provides, stays in effect.
                Pref.setString(activity, configPrefName,currentTimeKey, AES256Util.encrypt(System.currentTimeMillis()+"!!!",getAesKey()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Returns the decrypted time text, or empty text when decryption throws. getUserId and
         * getRgsnDttm treat empty as having no time key.
         */
        public static String getDecryptedCurTime(final Context context){
            try{
                return AES256Util.decrypt(Pref.getString(context, configPrefName,currentTimeKey,""),getAesKey());
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Activity only. Encrypted with the time-derived key, so it carries the same ordering
         * requirement on setEncryptedCurTime as setEncryptedUserId.
         */
        public static void setRegisterDttm(final Activity activity, String rgsnDttm){
            try{
                Pref.setString(activity, configPrefName,rgsnDttmKey, AES256Util.encrypt(rgsnDttm,getDecryptedCurTime(activity)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Calls getDecryptedCurTime twice per read. Any exception returns empty text.
         */
        public static String getRgsnDttm(final Context context){
            try{
                // As in getUserId, with no readable time key the raw stored text is
                // returned.
                if ( TextUtils.isEmpty(getDecryptedCurTime(context)) )
                    return Pref.getString(context, configPrefName, rgsnDttmKey,"");
                else
                    return AES256Util.decrypt(Pref.getString(context, configPrefName, rgsnDttmKey, ""), getDecryptedCurTime(context));
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        /**
         * FNSH_DT and STTG_DT are plain text with empty defaults.
         */
        public static void setFnshDt(final Context context, String fnshDt){
            Pref.setString(context, configPrefName,fnshDtKey,fnshDt);
        }

        public static String getFnshDt(final Context context){
            return Pref.getString(context, configPrefName,fnshDtKey,"");
        }

        public static void setSttgDt(final Context context, String sttgDt){
            Pref.setString(context, configPrefName,sttgDtKey,sttgDt);
        }

        public static String getSttgDt(final Context context){
            return Pref.getString(context, configPrefName,sttgDtKey,"");
        }

        /**
         * KEY_IS_BUSINESS_BUY_YN defaults to "N".
         */
        public static void setBusinessBuyYn(final Context context, String businessBuyYn){
            Pref.setString(context, configPrefName,businessBuyYnKey,businessBuyYn);
        }

        public static String getBusinessBuyYn(final Context context){
            return Pref.getString(context, configPrefName,businessBuyYnKey,"N");
        }

        /**
         * Both accessors for DVSN_NM take an Activity.
         */
        public static void setDvsnNm(final Activity activity, String dvsnNm){
            Pref.setString(activity, configPrefName,dvsnNmKey,dvsnNm);
        }

        public static String getDvsnNm(final Activity activity){
            return Pref.getString(activity, configPrefName,dvsnNmKey,"");
        }


        /**
         * PTL_ID defaults to "PTL_3" when unset.
         */
        public static void setPtlId(final Context context, String ptlId){
            Pref.setString(context, configPrefName,ptlIdKey,ptlId);
        }

        public static String getPtlId(final Context context){
            return Pref.getString(context, configPrefName,ptlIdKey,"PTL_3");
        }

        /**
         * LIST_VIEW_CD defaults to "1", while LIST_UPDATE_ORDER and LIST_INQUIRY default to "0".
         */
        public static String getListViewCd(final Context context){
            return Pref.getString(context, configPrefName, listViewCdKey,"1");
        }

        public static void setListViewCd(final Context context, String listViewCd){
            Pref.setString(context, configPrefName,listViewCdKey,listViewCd);
        }

        public static String getListUpdateOrder(final Context context){
            return Pref.getString(context, configPrefName, listUpdateOrderKey,"0");
        }

        public static void setListUpdateOrder(final Context context, String listUpdateOrder){
            Pref.setString(context, configPrefName,listUpdateOrderKey,listUpdateOrder);
        }

        /**
         * Reads LIST_INQUIRY, the key that setMagazineView writes.
         */
        public static String getMagazineView(final Context context){
            return Pref.getString(context, configPrefName, listInquiryKey,"0");
        }

        public static void setMagazineView(final Context context, String listInquiry){
            Pref.setString(context, configPrefName,listInquiryKey,listInquiry);
        }

        /**
         * Defaults to "0" as text, not to empty text like most of the other time fields.
         */
        public static void setMailPushRegistTime(final Context context, String mailPushRegistTime) {
            Pref.setString(context, configPrefName, mailPushRegistTimeKey, mailPushRegistTime);
        }

        public static String getMailPushRegistTime(final Context context) {
           return Pref.getString(context, configPrefName, mailPushRegistTimeKey, "0");
        }

        /**
         * The period is stored as text, and the default is "30".
         */
        public static void setMailStoragePeriod(final Context context, String mailStoragePeriod) {
            Pref.setString(context, configPrefName, mailStoragePeriodKey, mailStoragePeriod);
        }

        public static String getMailStoragePeriod(final Context context) {
            return Pref.getString(context, configPrefName, mailStoragePeriodKey,"30");
        }

        /**
         * Writes SELECT_MAIL, which getAccountKey reads back.
         */
        public static void setSelectMail(final Context context, String mail) {
            Pref.setString(context, configPrefName, selectMailKey,mail);
        }

        /**
         * Returns the SELECT_MAIL value stored by setSelectMail, or empty text.
         */
        public static String getAccountKey(final Context context) {
            return Pref.getString(context, configPrefName, selectMailKey, "");
        }

        /**
         * LOGIN_DATE is separate from LAST_LOGIN_DATE. The two are never synchronised here.
         */
        @Deprecated
        public static void setLoginDate(final Context context, String loginDate) {
            Pref.setString(context, configPrefName, loginDateKey, loginDate);
        }

        @Deprecated
        public static String getLoginDate(final Context context) {
            return Pref.getString(context, configPrefName, loginDateKey, "");
        }

        /**
         * KEY_CATEGORY_COLOR and KEY_CATEGORY_LIST are plain text with empty defaults. Any list
         * format is left to callers.
         */
        public static void setCategoryColor(final Context context, String color) {
            Pref.setString(context, configPrefName, categoryColorKey, color);
        }

        public static String getCategoryColor(final Context context) {
            return Pref.getString(context, configPrefName, categoryColorKey, "");
        }

        public static void setCategoryList(final Context context, String list) {
            Pref.setString(context, configPrefName, categoryListKey, list);
        }

        public static String getCategoryList(final Context context) {
            return Pref.getString(context, configPrefName, categoryListKey, "");
        }

        /**
         * SELECT_MAIL_TYPE defaults to "1".
         */
        public static void setSelectMailType(final Context context, String type) {
            Pref.setString(context, configPrefName, selectMailTypeKey, type);
        }

        public static String getSelectMailType(final Context context) {
            return Pref.getString(context, configPrefName, selectMailTypeKey, "1");
        }

        /**
         * ENT_FIRST_INIT_YN reads as empty text, not "N", until set.
         */
        public static void setEntFirstInitYn(final Context context, String entFirstInitYn){
            Pref.setString(context, configPrefName,entFirstInitYnKey,entFirstInitYn);
        }

        public static String getEntFirstInitYn(final Context context){
            return Pref.getString(context, configPrefName, entFirstInitYnKey,"");
        }

        /**
         * UPDATE_APP_TYPE is plain text with an empty default.
         */
        public static void setUpdateAppType(final Context context, String updateAppType){
            Pref.setString(context, configPrefName, updateAppTypeKey, updateAppType);
        }

        public static String getUpdateAppType(final Context context){
            return Pref.getString(context, configPrefName, updateAppTypeKey,"");
        }

        /**
         * DBFI_WIFI_ON defaults to "N".
         */
        public static void setDbfiWifiOn(final Context context, String dbfiWifiOn) {
            Pref.setString(context, configPrefName, dbfiWifiOnKey, dbfiWifiOn);
        }

        public static String getDbfiWifiOn(final Context context) {
            return Pref.getString(context, configPrefName, dbfiWifiOnKey, "N");
        }

        /**
         * Stores the tag as given. Once set, getLanguage returns it no matter which default Conf
         * selects.
         */
        public static void setLanguage(final Context context, String flowLanguage) {
            Pref.setString(context, configPrefName, flowLanguageKey, flowLanguage);
        }

        public static String getLanguage(final Context context) {
            // The default for an unset value is chosen on each call: "en" when
            // Conf.USE_ENGLISH_DEFAULT is true, "ko" otherwise.
            if (Conf.USE_ENGLISH_DEFAULT) {
                return Pref.getString(context, configPrefName, flowLanguageKey, "en");
            }
            return Pref.getString(context, configPrefName, flowLanguageKey, "ko");
        }

        public static void setFlowLanguageSettingYn(final Context context, String flowLanguageSettingYn) {
            Pref.setString(context, configPrefName, flowLanguageSettingYnKey, flowLanguageSettingYn);
        }

        /**
         * Reads FLOW_LANGUAGE_SETTING_YN with default "N". clearData carries it across its wipe
         * together with the language.
         */
        public static String getLanguageOverrideYn(final Context context) {
            return Pref.getString(context, configPrefName, flowLanguageSettingYnKey, "N");
        }

        /**
         * KEY_IMAGE_QUALITY is text with default "2".
         */
        public static void setImageQuality(final Context context, String imageQuality) {
            Pref.setString(context, configPrefName, imageQualityKey, imageQuality);
        }

        public static String getImageQuality(final Context context) {
            return Pref.getString(context, configPrefName, imageQualityKey, "2");
        }

        /**
         * INCOMING_CALL_VIEW_YN defaults to "Y".
         */
        public static void setIncomingCallViewYn(final Context context, String incomingCallViewYn) {
            Pref.setString(context, configPrefName, incomingCallViewYnKey, incomingCallViewYn);
        }

        public static String getIncomingCallViewYn(final Context context) {
            return Pref.getString(context, configPrefName, incomingCallViewYnKey, "Y");
        }

        /**
         * Builds a new array on each call, so a caller that modifies the array does not change
         * what later calls receive. No preferences are read.
         */
        public static String[] getSuBinaryPaths() {
            return new String[]{"/sbin/su",
                    "/system/su",
                    "/system/bin/su",
                    "/system/sbin/su",
                    "/system/xbin/su",
                    "/system/xbin/mu",
                    "/system/bin/.ext/.su",
                    "/system/usr/su-backup",
                    "/data/data/com.noshufou.android.su",
                    "/system/app/Superuser.apk",
                    "/system/app/su.apk",
                    "/system/bin/.ext",
                    "/system/xbin/.ext",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su",
                    "/su/bin/su"};
        }
        /**
         * Constant strings returned from methods, not stored values. Nothing in these methods
         * touches preferences.
         */
        public static String getSuName() {
            return "su";
        }

        /**
         * Returns a new two-element array on each call.
         */
        public static String[] getSuWhichCommand() {
            return new String[]{"/system/xbin/which", "su"};
        }

        /**
         * A constant string, not read from preferences.
         */
        public static String getTestKeysTag() {
            return "test-keys";
        }

        /**
         * Fixed key used for USER_NM, CLPH_NO, EML and KEY_CUR_TIME. Changing it means those
         * stored values are decrypted with a different key than they were written with, and
         * through KEY_CUR_TIME the same happens to USER_ID and RGSN_DTTM.
         */
        public static String getAesKey() {
            return "AES256-KEY-PLACEHOLDER-32-CHARS!";
        }

        /** The fixed address below is only the default: a stored SERVER_URL (setServerUrl) wins. */
        public static String getServerUrl() {
            // Takes the application context held by Collabo instead of a parameter, so it can be
            // called without a Context.
            Context context = Collabo.getGlobalApplicationContext();
            // While that context is still null, the fixed default comes back without any
            // preference access.
            if (context == null) {
                return "http://203.0.113.56:7821/";
            }
            // The same fixed default is used when SERVER_URL is unset.
            return Pref.getString(context, configPrefName, serverUrlKey, "http://203.0.113.56:7821/");
        }

        /**
         * Changes the value returned by getServerUrl and switches getServiceUrl from its fixed
         * argument to the stored host.
         */
        public static void setServerUrl(final Context context, String serverUrl) {
            Pref.setString(context, configPrefName, serverUrlKey, serverUrl);
        }

        /**
         * Fixed address, not derived from BIZ_URL or SERVER_URL.
         */
        public static String getTourUrl() {
            return "https://collab.example/tour.act";
        }

        /**
         * Appends the page name to getBaseUrl with no separator added. With the default base, or a
         * BIZ_URL ending in a gateway segment, the base already ends in a slash.
         */
        public static String getFlowViewerUrl(final Context context) {
            return getBaseUrl(context) + "flow_viewer.act";
        }

        /**
         * BSNN_NM is plain text with an empty default.
         */
        public static void setBsnnNm(final Context context, String bsnnNm){
            Pref.setString(context, configPrefName,bsnnNmKey,bsnnNm);
        }

        public static String getBsnnNm(final Context context){
            return Pref.getString(context, configPrefName,bsnnNmKey,"");
        }

        // 최초 접속 구분 값
        public static void setOddYn(final Context context, String isOdd) {
            // KEY_IS_ODD_YN defaults to "N".
            Pref.setString(context, configPrefName, isOddKey, isOdd);
        }
        // 최초 접속 구분 값
        public static String getOddYn(final Context context) {
            return Pref.getString(context, configPrefName, isOddKey,"N");
        }

        /**
         * FLOWACCOUNT_CERT_STEP is plain text, and resetAll blanks it.
         */
        public static void setFlowAccountCertStep(final Context context, String certStep){
            Pref.setString(context, configPrefName,flowAccountCertStepKey,certStep);
        }

        public static String getFlowAccountCertStep(final Context context){
            return Pref.getString(context, configPrefName,flowAccountCertStepKey,"");
        }


        /**
         * Removes every CONFIG key through Pref.clearPreferences and returns its boolean result.
         * clearData ignores that result.
         */
        public static boolean clear(final Context context){
            return Pref.clearPreferences(context, configPrefName);
        }

        /** 전체 정보 초기화 */
        public static void resetAll(final Context context) {
            // Overwrites chosen keys one by one instead of wiping CONFIG, so keys not listed here
            // keep their values: language, theme, server address and KEY_CUR_TIME among them. The
            // context must be a BaseActivity whose application context is a Collabo, because both
            // are cast further down. Any other Context throws ClassCastException after the
            // preference writes before the cast have already been made.
            setSubDomain(context, "");
            setTeamDomain(context, "");
            setSubDomainName(context, "");

            // Encrypts the empty string with the current time key. USER_ID afterwards holds the
            // encrypted form of empty text, or keeps its old value if encryption throws.
            setEncryptedUserId(context,"");
            // Only the password text is blanked. KEY_USER_PASSWORD_ENCRYPT_YN keeps its last
            // value.
            setUserPassword(context, "");
            setEncryptedUserNm(context,"");

            // Login type, cert step and the domain keys above all end up as empty text, the same
            // as their defaults.
            Config.setLoginType(context, "");

            // FLOWACCOUNT
            Config.setFlowAccountCertStep(context, "");

            // 사용자에 따라 정할 수 있는 것들
            setAutoLoginYn(context, false);
            // Each of these writes the getter's own default, so the start-up prompts behave as on
            // a fresh install.
            setNoticeCheckNeeded(context, true);
            setReviewShowAtStart(context, true);
            setUpdateShowAtStart(context, true);
            setLimitShowAtStart(context, true);
            setBannerShowAtStart(context, true);

            // The token is blanked and the fail flag set to "Y", its default, so the token read
            // back afterwards is empty.
            setPushToken(context,"");
            setPushRegistFailYn(context,"Y");

            // The update-check count, date and current date are all blanked, which matches their
            // empty defaults.
            setUpdateCheckCount(context,"");
            setUpdateCheckDate(context,"");
            setCurrentDate(context, "");

            // Blanking KEY_PASSWORD also makes getHasPassword return "N".
            setPassword(context, "");
            setFingerprintUseYn(context, "N"); // 지문등록
            setFingerprintIncorrectYn(context, "N");
            setIncorrectCount(context,0);

            // Writes empty text to TEAM_JOIN_STTS.
            setTeamJoinStts(context, "");
            // true matches isBannerVisible's default.
            setBannerVisible(context, true);
            // Writes false although isIdCardEnabled defaults to true. After a reset the flag differs
            // from a fresh install.
            setIdCardEnabled(context, false);

            ((BaseActivity)context).getCollabo().resetSession();

            // Push
            Push.clear(context);
            // All Filter
            AllFilter.clear(context);
            // Project Filter
            ProjectFilter.clear(context);

            // Badge 0
            UIUtils.setBadgeCount(context, 0);
            ((Collabo)context.getApplicationContext()).setBadgeCount(0);

            // Notification Cancel
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has posted. It runs last, after the
            // filter files are cleared and the badge counts are set to zero.
            manager.cancelAll();
        }

        /**
         * Both accessors for IS_FIRST take an Activity. isNewUser reads true until false is
         * stored.
         */
        public static void setIsFirst(final Activity activity, boolean isFirst){
            Pref.setBoolean(activity, configPrefName,isFirstKey,isFirst);
        }

        /**
         * Reads IS_FIRST, the key written by setIsFirst.
         */
        public static boolean isNewUser(final Activity activity){
            return Pref.getBoolean(activity, configPrefName, isFirstKey, true);
        }

        /**
         * USE_INTT_ID, CMNM_CD and CMNM_YN are all plain text with empty defaults.
         */
        public static void setUseInttId(final Context context, String useInttId){
            Pref.setString(context, configPrefName,useInttIdKey,useInttId);
        }

        public static String getUseInttId(final Context context){
            return Pref.getString(context, configPrefName,useInttIdKey,"");
        }

        public static void setCmnmCd(final Context context, String cmnmCd){
            Pref.setString(context, configPrefName,cmnmCdKey,cmnmCd);
        }

        public static String getCmnmCd(final Context context){
            return Pref.getString(context, configPrefName,cmnmCdKey,"");
        }

        public static void setCmnmYn(final Context context, String cmnmYn){
            Pref.setString(context, configPrefName,cmnmYnKey,cmnmYn);
        }

        public static String getCmnmYn(final Context context){
            return Pref.getString(context, configPrefName,cmnmYnKey,"");
        }

        /**
         * Writes APP_INFO, which getServerInfo reads.
         */
        public static void setUpdateCheckAppInfo(final Context context, String updateCheckAppInfo){
            Pref.setString(context, configPrefName, updateAppInfo, updateCheckAppInfo);
        }

        /**
         * Returns the APP_INFO text stored by setUpdateCheckAppInfo, or empty text.
         */
        public static String getServerInfo(final Context context){
            return Pref.getString(context, configPrefName, updateAppInfo, "");
        }

        /**
         * EMAIL_CERT_COMPLETE defaults to "N".
         */
        public static void setEmailCertComplete(final Context context, String emailCertComplete){
            Pref.setString(context, configPrefName,emailCertCompleteKey,emailCertComplete);
        }

        public static String getEmailCertComplete(final Context context){
            return Pref.getString(context, configPrefName,emailCertCompleteKey,"N");
        }

        /**
         * Writes WRITTEN_AGREEMENT_YN, which getSecurityPledgeYn reads with an empty default.
         */
        public static void setWrittenAgreementYn(final Context context, String writtenAgreementYn){
            Pref.setString(context, configPrefName,writtenAgreementYnKey,writtenAgreementYn);
        }

        /**
         * Reads as empty text, not "N", until setWrittenAgreementYn is called. NEED_PLEDGE_YN
         * further down is a separate key.
         */
        public static String getSecurityPledgeYn(final Context context){
            return Pref.getString(context, configPrefName,writtenAgreementYnKey,"");
        }

        /**
         * Writes WRITTEN_AGREEMENT_CNTN, read by getSecurityPledgeContent.
         */
        public static void setWrittenAgreementCntn(final Context context, String writtenAgreementCntn){
            Pref.setString(context, configPrefName,writtenAgreementCntnKey,writtenAgreementCntn);
        }

        public static String getSecurityPledgeContent(final Context context){
            return Pref.getString(context, configPrefName,writtenAgreementCntnKey,"");
        }

        /**
         * Writes LOGIN_BY_INVITE, which getLoginByInvite reads with default false.
         */
        public static void setInviteLogin(final Context context, boolean flag) {
            Pref.setBoolean(context, configPrefName, loginByInviteKey, flag);
        }

        public static boolean getLoginByInvite(final Context context) {
            return Pref.getBoolean(context, configPrefName, loginByInviteKey, false);
        }

        /**
         * BOARD_TOKEN is stored as plain text with an empty default.
         */
        public static void setBoardToken(final Context context, String token) {
            Pref.setString(context, configPrefName, boardTokenKey, token);
        }

        public static String getBoardToken(final Context context) {
            return Pref.getString(context, configPrefName, boardTokenKey, "");
        }

        /**
         * Each of the five home open flags (mail, approval, board, calendar, task) has its own key
         * and defaults to "N".
         */
        public static void setHomeMailOpen(final Context context, String value) {
            Pref.setString(context, configPrefName, homeMailOpenKey, value);
        }

        public static String getHomeMailOpen(final Context context) {
            return Pref.getString(context, configPrefName, homeMailOpenKey, "N");
        }

        public static void setHomeApprovalOpen(final Context context, String value) {
            Pref.setString(context, configPrefName, homeApprovalOpenKey, value);
        }
        public static String getHomeApprovalOpen(final Context context) {
            return Pref.getString(context, configPrefName, homeApprovalOpenKey, "N");
        }

        public static void setHomeBoardOpen(final Context context, String value) {
            Pref.setString(context, configPrefName, homeBoardOpenKey, value);
        }

        public static String getHomeBoardOpen(final Context context) {
            return Pref.getString(context, configPrefName, homeBoardOpenKey, "N");
        }

        public static void setHomeCalendarOpen(final Context context, String value) {
            Pref.setString(context, configPrefName, homeCalendarOpenKey, value);
        }

        public static String getHomeCalendarOpen(final Context context) {
            return Pref.getString(context, configPrefName, homeCalendarOpenKey, "N");
        }

        public static void setHomeTaskOpen(final Context context, String value) {
            Pref.setString(context, configPrefName, homeTaskOpenKey, value);
        }
        public static String getHomeTaskOpen(final Context context) {
            return Pref.getString(context, configPrefName, homeTaskOpenKey, "N");
        }

        /**
         * The referrer is plain text with an empty default.
         */
        @Deprecated
        public static void setLoginByInviteReferrer(final Context context, String referrer) {
            Pref.setString(context, configPrefName, loginByInviteReferrerKey, referrer);
        }

        @Deprecated
        public static String getLoginByInviteReferrer(final Context context) {
            return Pref.getString(context, configPrefName, loginByInviteReferrerKey, "");
        }

        /**
         * FIRST_LOGIN_BY_INVITE defaults to true, unlike LOGIN_BY_INVITE, which defaults to false.
         */
        @Deprecated
        public static void setFirstLoginByInvite(final Context context, boolean flag) {
            Pref.setBoolean(context, configPrefName, firstLoginByInviteKey, flag);
        }

        @Deprecated
        public static boolean getFirstLoginByInvite(final Context context) {
            return Pref.getBoolean(context, configPrefName, firstLoginByInviteKey, true);
        }

        /**
         * Inline key SHOWING_LOCK_SCREEN with default false. Being in CONFIG, it is removed by
         * clearData's wipe.
         */
        public static void setShowingLockScreen(final Context context, boolean show) {
            Pref.setBoolean(context, configPrefName, "SHOWING_LOCK_SCREEN", show);
        }

        public static boolean getShowingLockScreen(final Context context) {
            return Pref.getBoolean(context, configPrefName,"SHOWING_LOCK_SCREEN", false);
        }

        /**
         * Normalised to "Y" or "N". The value is read back by getDownloadBlockYn.
         */
        public static void setMbDownYn(final Context context, String value){
            Pref.setString(context, configPrefName, mbDownYnKey,value.equals("Y")? "Y" : "N");
        }

        public static String getDownloadBlockYn(final Context context){
            return Pref.getString(context, configPrefName, mbDownYnKey,"N");
        }

        /**
         * Normalised to "Y" or "N". The value is read back by getSecureFlagYn.
         */
        public static void setRestrictCaptureYn(final Context context, String value){
            Pref.setString(context, configPrefName, restrictCaptureYnKey,value.equals("Y")? "Y" : "N");
        }

        public static String getSecureFlagYn(final Context context){
            return Pref.getString(context, configPrefName, restrictCaptureYnKey,"N");
        }

        /**
         * Writes IS_SHOW_NAMECARD_BANNER, which isBannerVisible reads with default true.
         */
        public static void setBannerVisible(final Context context, boolean showNamecardBanner){
            Pref.setBoolean(context, configPrefName,showNamecardBannerKey,showNamecardBanner);
        }

        public static boolean isBannerVisible(final Context context){
            return Pref.getBoolean(context, configPrefName, showNamecardBannerKey,true);
        }

        /**
         * Stores a sound resource name as text. Project and chatting sounds use separate keys,
         * with defaults "def.wav" and "hello.m4r".
         */
        public static void setNotificationProjectSound(final Context context, String resKey) {
            Pref.setString(context, configPrefName, notificationProjectSoundKey, resKey);
        }
        /**
         * Returns "def.wav" until a project sound is stored.
         */
        public static String getProjectPushSound(final Context context) {
            return Pref.getString(context, configPrefName, notificationProjectSoundKey, "def.wav");

        }
        public static void setNotificationChattingSound(final Context context, String resKey) {
            Pref.setString(context, configPrefName, notificationChattingSoundKey, resKey);
        }
        public static String getChattingPushSound(final Context context) {
            return Pref.getString(context, configPrefName, notificationChattingSoundKey, "hello.m4r");
        }

        /**
         * IS_OREO_PUSH_ALARM_UPDATE_YN defaults to "N".
         */
        public static void setIsOreoPushAlarmUpdateYn(final Context context, String flag) {
            Pref.setString(context, configPrefName, oreoPushAlarmUpdateYnKey, flag);
        }
        public static String getIsOreoPushAlarmUpdateYn(final Context context) {
            return Pref.getString(context, configPrefName, oreoPushAlarmUpdateYnKey,"N");
        }

        /**
         * FREE_USER_SHOW_BUSINESS_DATE is plain text with an empty default.
         */
        public static void setFreeUserShowBusinessDate(final Context context, String flag){
            Pref.setString(context, configPrefName,freeUserShowBusinessDateKey,flag);
        }

        public static String getFreeUserShowBusinessDate(final Context context){
            return Pref.getString(context, configPrefName,freeUserShowBusinessDateKey,"");
        }

        public static void setShowRecommendContactYn(final Context context, String flag){
            Pref.setString(context, configPrefName,showRecommendContactYnKey, flag);
        }

        /**
         * Unset reads as "0", while the by-update variant below defaults to "Y". The two keys
         * differ.
         */
        public static String getShowRecommendContactYn(final Context context){
            return Pref.getString(context, configPrefName,showRecommendContactYnKey, "0");
        }

        /**
         * Writes SHOW_RECOMMEND_CONTACT_YN_BY_UPDATE, read back by
         * getShowRecommendContactYnByUpdate.
         */
        public static void setShowRecommendContactByUpdate(final Context context, String flag){
            Pref.setString(context, configPrefName,showRecommendContactByUpdateKey, flag);
        }

        public static String getShowRecommendContactYnByUpdate(final Context context){
            return Pref.getString(context, configPrefName,showRecommendContactByUpdateKey, "Y");
        }

        /**
         * SHOW_SUB_TASK_TOOLTIP defaults to true. The getter returns a boxed Boolean.
         */
        public static void setShowSubTaskTooltip(final Context context, boolean showSubTaskTooltip) {
            Pref.setBoolean(context, configPrefName,showSubTaskTooltipKey,showSubTaskTooltip);
        }

        public static Boolean getShowSubTaskTooltip(final Context context) {
            return Pref.getBoolean(context, configPrefName, showSubTaskTooltipKey,true);
        }

        /**
         * MENU_INFO is stored as one text value. Any structure is parsed by callers.
         */
        public static void setMenuInfo(final Context context, String menuInfo) {
            Pref.setString(context, configPrefName, menuInfoKey, menuInfo);
        }

        public static String getMenuInfo(final Context context) {
            return Pref.getString(context, configPrefName, menuInfoKey,"");
        }

        /**
         * SHOW_COACHMARK_YN defaults to "N". It is separate from the TUTORIAL file's
         * SHOW_COACHMARK_IN_DETAILVIEW key.
         */
        public static void setShowCoachmarkYn(final Context context, String toggle) {
            Pref.setString(context, configPrefName, showCoachmarkYnKey, toggle);
        }
        public static String getShowCoachmarkYn(final Context context) {
            return Pref.getString(context, configPrefName, showCoachmarkYnKey, "N");
        }

        /**
         * Writes IS_SHOW_ID_CARD, read by isIdCardEnabled.
         */
        public static void setIdCardEnabled(final Context context, boolean show) {
            Pref.setBoolean(context, configPrefName, showIdCardKey, show);
        }

        public static boolean isIdCardEnabled(final Context context) {
            return Pref.getBoolean(context, configPrefName, showIdCardKey, true);
        }

        /**
         * SHOWING_ID_CARD defaults to false and is separate from IS_SHOW_ID_CARD.
         */
        public static void setShowingIdCard(final Context context, boolean show) {
            Pref.setBoolean(context, configPrefName, showingIdCardKey, show);
        }

        public static boolean getShowingIdCard(final Context context) {
            return Pref.getBoolean(context, configPrefName, showingIdCardKey, false);
        }

        // Favorite List
        public static void setMainFavoriteListYn(final Context context, String show) {
            // Writes MAIN_FAVORITE_LIST_YN, read by getFavoriteUseYn with default "N".
            Pref.setString(context, configPrefName, mainFavoriteListYnKey, show);
        }

        // Favorite List
        public static String getFavoriteUseYn(final Context context) {
            return Pref.getString(context, configPrefName, mainFavoriteListYnKey, "N");
        }

        /** "complete" once a sign-in has finished. */
        public static void setLoginState(final Context context, String state) {
            // Stored as given. The getter returns empty text until a state is written, and
            // clearData's wipe returns it to empty.
            Pref.setString(context, configPrefName, loginStateKey, state);
        }

        public static String getLoginState(final Context context) {
            return Pref.getString(context, configPrefName, loginStateKey, "");
        }

        /**
         * Writes NEED_PLEDGE_YN, read by getPledgeYn with default "N".
         */
        public static void setNeedPledgeYn(final Context context, String value) {
            Pref.setString(context, configPrefName, needPledgeYnKey, value);
        }

        public static String getPledgeYn(final Context context) {
            return Pref.getString(context, configPrefName, needPledgeYnKey, "N");
        }

        /**
         * ADMIN_YN is a Y/N string with default "N".
         */
        public static String getAdminYn(final Context context) {
            return Pref.getString(context, configPrefName, adminYnKey, "N");
        }

        /**
         * The two MDM flags are stored as booleans with default false, unlike the Y/N strings
         * around them.
         */
        public static boolean getMdmLockYn(final Context context) {
            return Pref.getBoolean(context, configPrefName, mdmLockYnKey, false);
        }

        public static boolean getMdmBlockYn(final Context context) {
            return Pref.getBoolean(context, configPrefName, mdmBlockYnKey, false);
        }

        /**
         * PUSH_TYPE_YN defaults to "Y". It is in CONFIG, not PUSH.
         */
        public static String getPushTypeYn(final Context context) {
            return Pref.getString(context, configPrefName, pushTypeYnKey, "Y");
        }

        /**
         * SESSION_OUT_SETTING, WEB_PARAM and VOUCHER_BANNER_CLOSED_YN are read from CONFIG with
         * the defaults shown.
         */
        public static String getSessionOutSetting(final Context context) {
            return Pref.getString(context, configPrefName, sessionOutSettingKey, "");
        }

        public static String getWebParam(final Context context) {
            return Pref.getString(context, configPrefName, webParamKey, "");
        }

        public static String getVoucherBannerClosedYn(final Context context) {
            return Pref.getString(context, configPrefName, voucherBannerClosedYnKey, "N");
        }

        /**
         * PUSH_ENTRY is a boolean stored in CONFIG, not in the PUSH file.
         */
        public static void setPushEntry(final Context context, boolean value) {
            Pref.setBoolean(context, configPrefName, pushEntryKey, value);
        }

        /**
         * LOGIN_CHECK_YN, CMPN_TLPH_NO and CMPN_EXT_NO are stored verbatim in CONFIG.
         */
        public static void setLoginCheckYn(final Context context, String value) {
            Pref.setString(context, configPrefName, loginCheckYnKey, value);
        }

        public static void setCmpnTlphNo(final Context context, String value) {
            Pref.setString(context, configPrefName, cmpnTlphNoKey, value);
        }

        public static void setCmpnExtNo(final Context context, String value) {
            Pref.setString(context, configPrefName, cmpnExtNoKey, value);
        }

        /**
         * Writes into DEVICE through Device.devicePrefName, a private field that Java lets Config
         * read because both classes are nested in BizPref. The value is outside the reach of
         * Config.clear.
         */
        public static void setPermissionGrantedYn(final Context context, String value) {
            Pref.setString(context, Device.devicePrefName, permissionGrantedYnKey, value);
        }

        /** True until the clipboard has been checked once for an invite key. */
        public static boolean isClipboardCheckPending(final Context context) {
            // Reads DEVICE, so the default true returns only if that file loses the key.
            return Pref.getBoolean(context, Device.devicePrefName, clipboardCheckPendingKey, true);
        }

        /**
         * Also writes DEVICE. Once set to false, neither sign-out path shown here sets it back.
         */
        public static void setClipboardCheckPending(final Context context, boolean value) {
            Pref.setBoolean(context, Device.devicePrefName, clipboardCheckPendingKey, value);
        }

        /**
         * Writes into PUSH through Push.pushPrefName. Unlike CONFIG keys, these five flags are
         * removed by Push.clear, which both clearData and resetAll call.
         */
        public static void setPushAlarmEnabled(final Context context, boolean value) {
            Pref.setBoolean(context, Push.pushPrefName, pushAlarmEnabledKey, value);
        }

        public static void setPushSoundEnabled(final Context context, boolean value) {
            Pref.setBoolean(context, Push.pushPrefName, pushSoundEnabledKey, value);
        }

        public static void setPushVibrateEnabled(final Context context, boolean value) {
            Pref.setBoolean(context, Push.pushPrefName, pushVibrateEnabledKey, value);
        }

        public static void setPushPreviewEnabled(final Context context, boolean value) {
            Pref.setBoolean(context, Push.pushPrefName, pushPreviewEnabledKey, value);
        }

        /**
         * BADGE_ENABLED is stored in PUSH like the other four flags.
         */
        public static void setBadgeEnabled(final Context context, boolean value) {
            Pref.setBoolean(context, Push.pushPrefName, badgeEnabledKey, value);
        }


        /** A fixed service-gateway address of the code, its scheme and host given way to the stored SERVER_URL when one is set. */
        public static String getServiceUrl(final Context context, String fixedUrl) {
            // An unset SERVER_URL reads as empty here, not as getServerUrl's fixed default, and
            // fixedUrl is then returned untouched.
            String stored = Pref.getString(context, configPrefName, serverUrlKey, "");
            return stored.isEmpty() ? fixedUrl : stored.replaceAll("/+$", "") + fixedUrl.replaceFirst("^[a-z]+://[^/]+", "");
        }
    }

    /**
     * Uses the same key strings as AllFilter but stores them in PROJECT_FILTER, so the two filter
     * sets keep independent values. Every accessor except clear takes an Activity.
     */
    public static class ProjectFilter {

        /**
         * projectFilterPrefName is a compile-time constant, so it can be used here before its
         * declaration. Called by clearData and resetAll.
         */
        public static boolean clear(final Context context){
            return Pref.clearPreferences(context, projectFilterPrefName);
        }

        private final static String projectFilterPrefName = "PROJECT_FILTER";

        /**
         * FILTER_GB defaults to "1", FILTER_YN to "N" and FILTER_ORDER_TYPE to "STTS".
         */
        private final static String filterGbKey = "FILTER_GB";
        private final static String filterYnKey = "FILTER_YN";
        private final static String filterOrderTypeKey = "FILTER_ORDER_TYPE";

        /**
         * All five status keys and the five priority keys below default to "Y", so an unset file
         * reads "Y" for all ten flags.
         */
        private final static String filterSttsRequestKey = "FILTER_STTS_REQUEST";
        private final static String filterSttsProgressKey = "FILTER_STTS_PROGRESS";
        private final static String filterSttsFeedbackKey = "FILTER_STTS_FEEDBACK";
        private final static String filterSttsCompleteKey = "FILTER_STTS_COMPLETE";
        private final static String filterSttsHoldKey = "FILTER_STTS_HOLD";

        /**
         * Priority flags are stored as text like the status flags, not as booleans.
         */
        private final static String filterPriorityUrgencyKey = "FILTER_PRIORITY_URGENCY";
        private final static String filterPriorityHighKey = "FILTER_PRIORITY_HIGH";
        private final static String filterPriorityNormalKey = "FILTER_PRIORITY_NORMAL";
        private final static String filterPriorityLowKey = "FILTER_PRIORITY_LOW";
        private final static String filterPriorityNoneKey = "FILTER_PRIORITY_NONE";

        /**
         * FILTER_START and FILTER_END default to "0" as text. Parsing is left to callers.
         */
        private final static String filterStartKey = "FILTER_START";
        private final static String filterEndKey = "FILTER_END";

        /**
         * Each setter stores its value verbatim, with no Y/N normalisation, unlike
         * setTourBannerYn.
         */
        public static void setFilterGb(final Activity activity, String filterGb) {
            Pref.setString(activity, projectFilterPrefName, filterGbKey, filterGb);
        }

        public static String getFilterGb(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterGbKey, "1");
        }

        public static void setFilterYn(final Activity activity, String filterYn) {
            Pref.setString(activity, projectFilterPrefName, filterYnKey, filterYn);
        }

        public static String getFilterYn(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterYnKey, "N");
        }

        public static void setFilterOrderType(final Activity activity, String orderType) {
            Pref.setString(activity, projectFilterPrefName, filterOrderTypeKey, orderType);
        }

        public static String getFilterOrderType(final Activity activity) {
            // When unset, reads "STTS".
            return Pref.getString(activity, projectFilterPrefName, filterOrderTypeKey, "STTS");
        }

        public static void setFilterSttsRequest(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterSttsRequestKey, value);
        }

        public static String getFilterSttsRequest(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterSttsRequestKey, "Y");
        }

        public static void setFilterSttsProgress(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterSttsProgressKey, value);
        }

        public static String getFilterSttsProgress(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterSttsProgressKey, "Y");
        }

        public static void setFilterSttsFeedback(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterSttsFeedbackKey, value);
        }

        public static String getFilterSttsFeedback(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterSttsFeedbackKey, "Y");
        }

        public static void setFilterSttsComplete(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterSttsCompleteKey, value);
        }

        public static String getFilterSttsComplete(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterSttsCompleteKey, "Y");
        }

        public static void setFilterSttsHold(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterSttsHoldKey, value);
        }

        public static String getFilterSttsHold(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterSttsHoldKey, "Y");
        }

        public static void setFilterPriorityUrgency(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterPriorityUrgencyKey, value);
        }

        public static String getFilterPriorityUrgency(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterPriorityUrgencyKey, "Y");
        }

        public static void setFilterPriorityHigh(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterPriorityHighKey, value);
        }

        public static String getFilterPriorityHigh(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterPriorityHighKey, "Y");
        }

        public static void setFilterPriorityNormal(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterPriorityNormalKey, value);
        }

        public static String getFilterPriorityNormal(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterPriorityNormalKey, "Y");
        }

        public static void setFilterPriorityLow(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterPriorityLowKey, value);
        }

        public static String getFilterPriorityLow(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterPriorityLowKey, "Y");
        }

        public static void setFilterPriorityNone(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterPriorityNoneKey, value);
        }

        public static String getFilterPriorityNone(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterPriorityNoneKey, "Y");
        }

        public static void setFilterStart(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterStartKey, value);
        }

        /**
         * Returns "0" until set.
         */
        public static String getFilterStart(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterStartKey, "0");
        }

        public static void setFilterEnd(final Activity activity, String value) {
            Pref.setString(activity, projectFilterPrefName, filterEndKey, value);
        }

        public static String getFilterEnd(final Activity activity) {
            return Pref.getString(activity, projectFilterPrefName, filterEndKey, "0");
        }
    }

    /**
     * Mirrors ProjectFilter key for key but stores in ALL_FILTER. Adding a key to one class does
     * not add it to the other.
     */
    public static class AllFilter {

        /**
         * Called by clearData and resetAll, like ProjectFilter.clear.
         */
        public static boolean clear(final Context context){
            return Pref.clearPreferences(context, allFilterPrefName);
        }

        private final static String allFilterPrefName = "ALL_FILTER";

        /**
         * Same key strings as ProjectFilter. Only the file name keeps them apart.
         */
        private final static String filterGbKey = "FILTER_GB";
        private final static String filterYnKey = "FILTER_YN";
        private final static String filterOrderTypeKey = "FILTER_ORDER_TYPE";

        /**
         * All ten status and priority flags again default to "Y".
         */
        private final static String filterSttsRequestKey = "FILTER_STTS_REQUEST";
        private final static String filterSttsProgressKey = "FILTER_STTS_PROGRESS";
        private final static String filterSttsFeedbackKey = "FILTER_STTS_FEEDBACK";
        private final static String filterSttsCompleteKey = "FILTER_STTS_COMPLETE";
        private final static String filterSttsHoldKey = "FILTER_STTS_HOLD";

        private final static String filterPriorityUrgencyKey = "FILTER_PRIORITY_URGENCY";
        private final static String filterPriorityHighKey = "FILTER_PRIORITY_HIGH";
        private final static String filterPriorityNormalKey = "FILTER_PRIORITY_NORMAL";
        private final static String filterPriorityLowKey = "FILTER_PRIORITY_LOW";
        private final static String filterPriorityNoneKey = "FILTER_PRIORITY_NONE";

        private final static String filterStartKey = "FILTER_START";
        private final static String filterEndKey = "FILTER_END";

        /**
         * Stored verbatim. getFilterGb reads "1" until set.
         */
        public static void setFilterGb(final Activity activity, String filterGb) {
            Pref.setString(activity, allFilterPrefName, filterGbKey, filterGb);
        }

        public static String getFilterGb(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterGbKey, "1");
        }

        public static void setFilterYn(final Activity activity, String filterYn) {
            Pref.setString(activity, allFilterPrefName, filterYnKey, filterYn);
        }

        public static String getFilterYn(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterYnKey, "N");
        }

        public static void setFilterOrderType(final Activity activity, String orderType) {
            Pref.setString(activity, allFilterPrefName, filterOrderTypeKey, orderType);
        }

        public static String getFilterOrderType(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterOrderTypeKey, "STTS");
        }

        public static void setFilterSttsRequest(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterSttsRequestKey, value);
        }

        public static String getFilterSttsRequest(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterSttsRequestKey, "Y");
        }

        public static void setFilterSttsProgress(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterSttsProgressKey, value);
        }

        public static String getFilterSttsProgress(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterSttsProgressKey, "Y");
        }

        public static void setFilterSttsFeedback(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterSttsFeedbackKey, value);
        }

        public static String getFilterSttsFeedback(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterSttsFeedbackKey, "Y");
        }

        public static void setFilterSttsComplete(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterSttsCompleteKey, value);
        }

        public static String getFilterSttsComplete(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterSttsCompleteKey, "Y");
        }

        public static void setFilterSttsHold(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterSttsHoldKey, value);
        }

        public static String getFilterSttsHold(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterSttsHoldKey, "Y");
        }

        public static void setFilterPriorityUrgency(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterPriorityUrgencyKey, value);
        }

        public static String getFilterPriorityUrgency(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterPriorityUrgencyKey, "Y");
        }

        public static void setFilterPriorityHigh(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterPriorityHighKey, value);
        }

        public static String getFilterPriorityHigh(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterPriorityHighKey, "Y");
        }

        public static void setFilterPriorityNormal(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterPriorityNormalKey, value);
        }

        public static String getFilterPriorityNormal(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterPriorityNormalKey, "Y");
        }

        public static void setFilterPriorityLow(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterPriorityLowKey, value);
        }

        public static String getFilterPriorityLow(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterPriorityLowKey, "Y");
        }

        public static void setFilterPriorityNone(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterPriorityNoneKey, value);
        }

        public static String getFilterPriorityNone(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterPriorityNoneKey, "Y");
        }

        public static void setFilterStart(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterStartKey, value);
        }

        public static String getFilterStart(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterStartKey, "0");
        }

        public static void setFilterEnd(final Activity activity, String value) {
            Pref.setString(activity, allFilterPrefName, filterEndKey, value);
        }

        public static String getFilterEnd(final Activity activity) {
            return Pref.getString(activity, allFilterPrefName, filterEndKey, "0");
        }
    }

    /**
     * Accessors for the PUSH file. clearData and resetAll wipe it as a whole, which also drops the
     * Config.setPush*Enabled flags kept there.
     */
    public static class Push {

        /**
         * pushPrefName is a compile-time constant, so using it here before its declaration is
         * fine.
         */
        public static boolean clear(final Context context){
            return Pref.clearPreferences(context, pushPrefName);
        }

        /**
         * Config reads this private constant directly to write its five push flags into the same
         * file.
         */
        private final static String pushPrefName  = "PUSH";
        /**
         * IS_SAVE_PUSH is a boolean with default false.
         */
        private final static String isSavePushKey = "IS_SAVE_PUSH";
        /**
         * The use, board, mail, flow, chat, sound and vibrate flags each default to "Y" when
         * unset.
         */
        private final static String pushUseYnKey  = "PUSH_USE_YN";
        private final static String pushBoardYnKey = "PUSH_BOARD_YN";
        private final static String pushMailYnKey = "PUSH_MAIL_YN";
        private final static String pushFlowYnKey = "PUSH_FLOW_YN";
        private final static String pushChatYnKey = "PUSH_CHAT_YN";
        private final static String pushSoundYnKey = "PUSH_SOUND_YN";
        private final static String pushVibrateYnKey  = "PUSH_VIBRATE_YN";
        /**
         * PUSH_SCREEN_ON defaults to "0" as text.
         */
        private final static String pushScreenOnKey  = "PUSH_SCREEN_ON";
        /**
         * Snooze defaults to "N". Its start and end are four-digit strings, "2200" and "0600" by
         * default, stored as text with no parsing here.
         */
        private final static String pushSnoozeYnKey  = "PUSH_SNOOZE_YN";
        private final static String pushSnoozeStartKey  = "PUSH_SNOOZE_START";
        private final static String pushSnoozeEndKey  = "PUSH_SNOOZE_END";
        /**
         * PUSH_NOTDISTURB_DAY defaults to empty text. Its format is decided by callers.
         */
        private final static String pushNotDisturbDayKey  = "PUSH_NOTDISTURB_DAY";
        /**
         * PUSH_ID is plain text with an empty default.
         */
        private final static String pushIdKey  = "PUSH_ID";
        /**
         * Shares the string DEVICE_ID with Device.deviceIdKey but lives in PUSH, so the two are
         * independent values, and only this one is wiped by clearData and resetAll.
         */
        private final static String deviceIdKey = "DEVICE_ID";
        /**
         * PUSH_REG_ERRORID holds whatever error id the caller stores, with an empty default.
         */
        private final static String pushRegErrorIdKey = "PUSH_REG_ERRORID";
        /**
         * Read back through getLastPushMessage.
         */
        private final static String pushMessageKey  = "PUSH_MESSAGE";
        /**
         * Read back through getLastMessageYn with default "N".
         */
        private final static String lastYnKey  = "LAST_YN";
        /**
         * Each id list is stored as one text value. Any separator and parsing are left to callers.
         */
        private final static String pushFlowIdListKey  = "PUSH_FLOW_ID_LIST";
        private final static String pushNotificationChatIdListKey  = "PUSH_NOTIFICATION_CHAT_ID_LIST";

        /**
         * Boolean setter; the getter defaults to false.
         */
        public static void setSavePush(final Context context, boolean toggle) {
            Pref.setBoolean(context, pushPrefName, isSavePushKey, toggle);
        }

        public static boolean getSavePush(final Context context) {
            return Pref.getBoolean(context, pushPrefName, isSavePushKey, false);
        }

        public static void setPushUseYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushUseYnKey, value);
        }

        public static String getPushUseYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushUseYnKey, "Y");
        }

        public static void setPushBoardYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushBoardYnKey, value);
        }

        public static String getPushBoardYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushBoardYnKey, "Y");
        }

        public static void setPushMailYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushMailYnKey, value);
        }

        public static String getPushMailYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushMailYnKey, "Y");
        }

        public static void setPushFlowYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushFlowYnKey, value);
        }

        public static String getPushFlowYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushFlowYnKey, "Y");
        }

        public static void setPushChatYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushChatYnKey, value);
        }

        public static String getPushChatYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushChatYnKey, "Y");
        }

        public static void setPushSoundYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushSoundYnKey, value);
        }

        public static String getPushSoundYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushSoundYnKey, "Y");
        }

        public static void setPushVibrateYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushVibrateYnKey, value);
        }

        public static String getPushVibrateYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushVibrateYnKey, "Y");
        }

        public static void setPushScreenOn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushScreenOnKey, value);
        }

        /**
         * Returns "0" until a value is stored.
         */
        public static String getPushScreenOn(final Context context) {
            return Pref.getString(context, pushPrefName, pushScreenOnKey, "0");
        }

        public static void setPushSnoozeYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushSnoozeYnKey, value);
        }

        public static String getPushSnoozeYn(final Context context) {
            return Pref.getString(context, pushPrefName, pushSnoozeYnKey, "N");
        }

        public static void setPushSnoozeStart(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushSnoozeStartKey, value);
        }

        /**
         * Returns the four-digit default "2200" until a start is stored.
         */
        public static String getPushSnoozeStart(final Context context) {
            return Pref.getString(context, pushPrefName, pushSnoozeStartKey, "2200");
        }

        public static void setPushSnoozeEnd(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushSnoozeEndKey, value);
        }

        public static String getPushSnoozeEnd(final Context context) {
            return Pref.getString(context, pushPrefName, pushSnoozeEndKey, "0600");
        }

        public static void setPushNotDisturbDay(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushNotDisturbDayKey, value);
        }

        public static String getPushNotDisturbDay(final Context context) {
            return Pref.getString(context, pushPrefName, pushNotDisturbDayKey, "");
        }

        public static void setPushId(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushIdKey, value);
        }

        public static String getPushId(final Context context) {
            return Pref.getString(context, pushPrefName, pushIdKey, "");
        }

        /**
         * Independent of Device.setDeviceId despite the shared key string.
         */
        public static void setDeviceId(final Context context, String value) {
            Pref.setString(context, pushPrefName, deviceIdKey, value);
        }

        public static String getDeviceId(final Context context) {
            return Pref.getString(context, pushPrefName, deviceIdKey, "");
        }

        /**
         * Stored verbatim with an empty default.
         */
        public static void setPushRegErrorId(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushRegErrorIdKey, value);
        }

        public static String getPushRegErrorId(final Context context) {
            return Pref.getString(context, pushPrefName, pushRegErrorIdKey, "");
        }

        /**
         * Writes PUSH_MESSAGE, read by getLastPushMessage.
         */
        public static void setLastPushMessage(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushMessageKey, value);
        }

        public static String getLastPushMessage(final Context context) {
            return Pref.getString(context, pushPrefName, pushMessageKey, "");
        }

        /**
         * Writes LAST_YN, read by getLastMessageYn.
         */
        public static void setLastYn(final Context context, String value) {
            Pref.setString(context, pushPrefName, lastYnKey, value);
        }

        public static String getLastMessageYn(final Context context) {
            return Pref.getString(context, pushPrefName, lastYnKey, "N");
        }

        /**
         * Overwrites the whole stored list. Appending must be done by the caller.
         */
        public static void setPushFlowIdList(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushFlowIdListKey, value);
        }

        public static String getPushFlowIdList(final Context context) {
            return Pref.getString(context, pushPrefName, pushFlowIdListKey, "");
        }

        public static void setPushNotificationChatIdList(final Context context, String value) {
            Pref.setString(context, pushPrefName, pushNotificationChatIdListKey, value);
        }

        public static String getPushNotificationChatIdList(final Context context) {
            return Pref.getString(context, pushPrefName, pushNotificationChatIdListKey, "");
        }
    }

    /**
     * Accessors for the DEVICE file, which neither clearData nor resetAll clears. Config also
     * writes its permission and clipboard keys here through devicePrefName.
     */
    public static class Device {

        /**
         * Private, unlike the clear methods of the other nested classes, so code outside BizPref
         * cannot wipe DEVICE through it.
         */
        private static boolean clear(final Context context){
            return Pref.clearPreferences(context, devicePrefName);
        }

        /**
         * Config reads this private constant directly.
         */
        private final static String devicePrefName  = "DEVICE";
        /**
         * The string "FISRT_YN" is what is persisted. Changing its spelling would make existing
         * installs read the default "Y" again.
         */
        private final static String firstYnKey  = "FISRT_YN";
        /**
         * The permission dialog and view flags default to "Y".
         */
        private final static String permissionDialogYnKey  = "PERMISSION_DIALOG_YN";
        private final static String permissionViewYnKey  = "PERMISSION_VIEW_YN";
        /**
         * DEVICE_ID here survives clearData, unlike the same key string in PUSH.
         */
        private final static String deviceIdKey  = "DEVICE_ID";
        /**
         * DEVICE_ACTIVE_YN defaults to empty text, not "Y" or "N".
         */
        private final static String deviceActiveYnKey  = "DEVICE_ACTIVE_YN";

        public static void setFirstYn(final Context context, String value) {
            Pref.setString(context, devicePrefName, firstYnKey, value);
        }

        /**
         * Returns "Y" until set.
         */
        public static String getFirstYn(final Context context) {
            return Pref.getString(context, devicePrefName, firstYnKey, "Y");
        }

        public static void setPermissionDialogYn(final Context context, String value) {
            Pref.setString(context, devicePrefName, permissionDialogYnKey, value);
        }

        public static String getPermissionDialogYn(final Context context) {
            return Pref.getString(context, devicePrefName, permissionDialogYnKey, "Y");
        }

        public static void setPermissionViewYn(final Context context, String value) {
            Pref.setString(context, devicePrefName, permissionViewYnKey, value);
        }

        public static String getPermissionViewYn(final Context context) {
            return Pref.getString(context, devicePrefName, permissionViewYnKey, "Y");
        }

        public static void setDeviceId(final Context context, String value) {
            Pref.setString(context, devicePrefName, deviceIdKey, value);
        }

        /**
         * Empty text until a device id is stored.
         */
        public static String getDeviceId(final Context context) {
            return Pref.getString(context, devicePrefName, deviceIdKey, "");
        }

        public static void setDeviceActiveYn(final Context context, String value) {
            Pref.setString(context, devicePrefName, deviceActiveYnKey, value);
        }

        /**
         * Callers see empty text, not "N", while unset.
         */
        public static String getDeviceActiveYn(final Context context) {
            return Pref.getString(context, devicePrefName, deviceActiveYnKey, "");
        }
    }

    /**
     * Tutorial flags kept in their own file, which clearData and resetAll do not clear, so these
     * choices outlast both. The public clear method resets them when called.
     */
    public static class Tutorial {

        /**
         * Removes every key in the tutorial file and returns Pref.clearPreferences' result.
         */
        public static boolean clear(final Context context){
            return Pref.clearPreferences(context, tutorialPrefName);
        }

        /**
         * The string "TOTURIAL" is the persisted file name. Changing it would make every tutorial
         * flag read its default again.
         */
        private final static String tutorialPrefName = "TOTURIAL";

        /**
         * The defaults differ by key: both "next do not show" flags read "Y", while the tooltip,
         * coachmark and invite popup flags read "N".
         */
        private final static String nextDonotShowCreateCollaboKey = "NEXT_DONOT_SHOW_AT_CREATE_COLLABO";
        private final static String participantToolTipYnKey = "PARTICIPANT_TOOL_TIP_YN";
        private final static String nextDonotShowWriteScheduleKey = "NEXT_DONOT_SHOW_AT_WRITE_SCHEDULE";
        private final static String showCoachmarkDetailViewKey = "SHOW_COACHMARK_IN_DETAILVIEW";
        // 참여자 초대 팝업 노출 여부
        private final static String directInvitePopupKey = "DIRECT_INVITE_PARTICIPANT_POPUP";

        /**
         * Stores the toggle text verbatim, with no Y/N normalisation.
         */
        public static void setNextDonotShowCreateCollabo(final Context context, String toggle) {
            Pref.setString(context, tutorialPrefName, nextDonotShowCreateCollaboKey, toggle);
        }

        /**
         * Returns "Y" until set.
         */
        public static String getNextDonotShowCreateCollabo(final Context context) {
            return Pref.getString(context, tutorialPrefName, nextDonotShowCreateCollaboKey, "Y");
        }

        /**
         * Returns "N" from the getter until set.
         */
        public static void setParticipantToolTipYn(final Context context, String toggle) {
            Pref.setString(context, tutorialPrefName, participantToolTipYnKey, toggle);
        }

        public static String getParticipantToolTipYn(final Context context) {
            return Pref.getString(context, tutorialPrefName, participantToolTipYnKey, "N");
        }

        /**
         * Default "Y", like the create-collabo flag.
         */
        public static void setNextDonotShowWriteSchedule(final Context context, String toggle) {
            Pref.setString(context, tutorialPrefName, nextDonotShowWriteScheduleKey, toggle);
        }

        public static String getNextDonotShowWriteSchedule(final Context context) {
            return Pref.getString(context, tutorialPrefName, nextDonotShowWriteScheduleKey, "Y");
        }

        /**
         * Separate from Config's SHOW_COACHMARK_YN, which lives in CONFIG.
         */
        public static void setShowCoachmarkDetailView(final Context context, String show) {
            Pref.setString(context, tutorialPrefName, showCoachmarkDetailViewKey, show);
        }

        public static String getShowCoachmarkDetailView(final Context context) {
            return Pref.getString(context, tutorialPrefName, showCoachmarkDetailViewKey, "N");
        }

        /**
         * Writes DIRECT_INVITE_PARTICIPANT_POPUP, read back with default "N".
         */
        public static void setDirectInvitePopup(final Context context, String toggle) {
            Pref.setString(context, tutorialPrefName, directInvitePopupKey, toggle);
        }

        /**
         * Returns "N" until a toggle is stored.
         */
        public static String getDirectInvitePopup(final Context context) {
            return Pref.getString(context, tutorialPrefName, directInvitePopupKey, "N");
        }
    }
}
