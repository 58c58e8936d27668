package com.brilalin.bizplay.collabo.comm.conf;

import com.brilalin.bizplay.collabo.R;

/**
 * The build's flags. These values describe the default (Flow) build: no MDM, XAS, partner, carrier,
 * KT, DBF or brand flavour; the flavours' branches stay in the code and run when a flag is set.
 */
public class Conf {

    // build flavour
    public static boolean IS_DEBUG = false;
    public static boolean isDevMode = false;
    public static boolean isStageMode = false;
    public static boolean IS_ALPHA = false;
    /** The Flow build (the default); Enterprise is the other main flavour. */
    public static boolean IS_FLOW = true;
    public static boolean IS_ENTERPRISE = false;
    public static boolean isDefaultBuild = true;
    public static boolean isMainConfig = true;
    public static boolean isPartnerBuild = false;
    public static boolean isSecondPartnerBuild = false;
    public static boolean isCarrierConfig = false;
    public static boolean IS_MDM_DOMAIN = false;
    public static boolean isXasBuild = false;
    public static boolean IS_KT_FLOW = false;
    public static boolean IS_KT_MEET = false;
    public static boolean isKtMeetDev = false;
    public static boolean IS_DBF = false;
    public static boolean IS_DEDICATED = false;
    public static boolean IS_GLOBAL = false;
    public static boolean IS_BORAWORK = false;
    public static boolean IS_ALTERNATE_SERVICE = false;
    public static boolean IS_BRAND_BUILD = false;
    public static boolean IS_BRAND_SUB_BUILD = false;
    public static boolean IS_MEETBODA_BUILD = false;
    public static boolean IS_MEETBODA_SUB_BUILD = false;
    public static boolean isPremiumBetaBuild = false;

    // splash variants
    public static boolean isSplashLogoBuild = false;
    public static boolean isCustomBackgroundBuild = false;
    public static boolean isFullScreenSplashBuild = false;
    public static boolean isAltFullScreenSplashBuild = false;
    public static boolean isBrownLogoBuild = false;

    // sign-in and sign-up
    public static boolean IS_PRESET_DOMAIN = false;
    public static boolean IS_PRESET_DOMAIN_WITH_LOGO = false;
    public static boolean IS_PRESET_DOMAIN_WITH_ALT_LOGO = false;
    public static boolean IS_ENCRYPTED_LOGIN = false;
    public static boolean IS_TEAM_SIGN_UP_BLOCKED = false;
    public static boolean IS_TRIAL_HIDDEN = false;
    public static boolean IS_FREE_TRIAL = false;
    public static boolean usesWalkthrough = false;
    public static boolean usesGuideWalkthrough = false;
    public static boolean isFcmDisabled = false;

    // features
    /** Secure mode: no copying and no text selection of posts, replies and schedules. */
    public static boolean IS_SECURE_MODE = false;
    public static boolean IS_SIMPLE_MODE = false;
    public static boolean IS_RESTRICTED_MODE = false;
    /** Files and photos open in the viewer (BizBrowser), and uploads pass the file-name check. */
    public static boolean USE_FILE_VIEWER = false;
    public static boolean SEND_VIEWER_USER_INFO = false;
    /** With a "Y" join state, uploads are limited to images. */
    public static boolean UPLOAD_LIMIT = false;
    /** With a "Y" join state, uploads are limited to PDF files. */
    public static boolean PDF_UPLOAD_LIMIT = false;
    /** Maps open Google Maps directly instead of offering a choice. */
    public static boolean USE_GOOGLE_MAP = false;
    public static boolean HIDE_MAP = false;
    public static boolean DISABLE_PLACE_AUTOCOMPLETE = false;
    public static boolean HIDE_PHONE_NUMBER = false;
    public static boolean SHOW_EXTN_NO = false;
    public static boolean HIDE_PREMIUM_CANCEL = false;
    public static boolean HIDE_COMPLETE_BUTTON = false;
    public static boolean CHECK_PROFILE_IMAGE_AUTH = false;
    public static boolean USE_ZOOM_AUTH = false;
    public static boolean videoMeetInChat = false;
    public static boolean hideProjectOpenInfo = false;
    public static boolean hideTerms = false;
    public static boolean supportEnabled = true;
    public static boolean USE_WEBSOCKET_ONLY = false;
    public static boolean USE_APP_LANGUAGE = false;
    public static boolean USE_ENGLISH_DEFAULT = false;
    public static boolean USE_FORCED_LOCK_SCREEN = false;
    public static boolean USE_MGATEWAY = false;
    public static boolean USE_AWS_FALLBACK = false;

    public static String USER_AGENT = "Collabo-Android";

    /** The app's name as shown to the user. */
    public static int getAppNameResId() {
        return R.string.app_name;
    }

    public static String getPrivacyUrl() {
        return "https://collab.example/privacy.act";
    }

    public static String getServiceTermUrl() {
        return "https://collab.example/terms.act";
    }
}
