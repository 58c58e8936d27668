/*
 * Static helpers for unit conversion, number and string formatting, hashing and encoding, tenant
 * and build flags, locale switching, file paths and types, and launching files, browsers and store
 * pages. The only state is a memory-log counter and two cached image selections. Many helpers
 * catch their own exceptions, log them through PrintLog, and return a neutral value instead of
 * throwing, such as "", "0", 0 or an empty object. Tenant, language, admin and deploy-list answers
 * are read through BizPref.Config each time they are called. For file Uris, Android N and later
 * get a content Uri from the FileProvider authority, and earlier versions get a file Uri.
 * openBrowser and openPlayStore fall back step by step when no activity handles their intent.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.imagepicker.SelectImage;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.SERVER_INFO;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @Description : 공통함수들을 모아놓은 Class
 */
public class CommonUtil {

    /**
     * Running count of printMemoryUsage calls, shown in each memory log line; it starts at 0 and
     * is read before being incremented, so the first line shows 0.
     */
    public static int intPrintMemoryCount = 0 ;

    /**
     * Holds the first image passed to setSelectedImage whose parent folder is named camera,
     * ignoring case. It is assigned only while still null, so the first match is kept for the life
     * of the process.
     */
    private static SelectImage cameraImage;
    /**
     * Holds the first image ever passed to setSelectedImage. Like cameraImage, it is set only when
     * null and nothing in this class clears it.
     */
    private static SelectImage selectedImage;

    /**
     * Divides px by an adjusted density rather than the raw one: density 1 is treated as 4, 1.5 as
     * 3 and 2 as 4, and any other density is used as is. Example: 120 px at density 1.5 gives 120
     * / 3 = 40, and at density 3 it also gives 40.
     */
    public static float pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;

        // These are exact float comparisons, so only these three densities are rescaled; a density
        // such as 2.625 falls through unchanged.
        if (density == 1f) {
            density *= 4;
        } else if (density == 1.5f) {
            density *= 2;
        } else if (density == 2f) {
            density *= 2;
        }
        return px / density;
    }

    /**
     * dp 를 px로 바꿔주는 함수
     */
    public float dipToPx(Context pContext, float pDip) {
        float retVal;
        Resources pResources = pContext.getResources();
        DisplayMetrics pMetrics = pResources.getDisplayMetrics();
        // TypedValue.applyDimension with COMPLEX_UNIT_DIP multiplies dp by the display density,
        // e.g. 16 dp at density 2 gives 32.0 px. The method is not static, so it can only be
        // called on a CommonUtil instance.
        retVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pDip, pMetrics);
        return retVal;
    }

    /**
     * DP를 PX로 변경. 반올림하여 Int로 변경
     * @param context Context
     * @param dp float
     * @return int
     */
    public static int dpToPxRounded(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.625 is 26.25 and comes back as 26;
        // dpToPxScaled returns the same product without rounding.
        return Math.round(dp * density);
    }

    /***
     * 디바이스 width 얻어오기
     * @param aty Activity
     */
    public static int getScreenWidth(Activity aty){
        // Reads the current display metrics, so the width follows the present orientation.
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    /***
     * 디바이스 height 얻어오기
     * @param aty Activity
     */
    public static int getScreenHeight(Activity aty){
        // Height counterpart of getScreenWidth, read from the same display metrics.
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * @param jsonObj
     * @param strKey
     * @return String Data
     */
    public static String getJsonText(JSONObject jsonObj, String strKey) {
        // Returns "" when the key is absent. A present value that is not a String (a number,
        // boolean, nested object or JSONObject.NULL) makes the cast fail; that failure is logged
        // and also yields "", as does a null jsonObj.
        String strRet = "";
        try {
            if(jsonObj.has(strKey)){
                strRet = (String) jsonObj.get(strKey);
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return strRet;
    }

    /**
     * @param jsonObj
     * @param strKey
     * @return String Data
     */
    public static String getJsonString(JSONObject jsonObj, String strKey) {
        // Same body as getJsonText, so the two behave identically: "" for a missing key, a
        // non-string value or a null object.
        String strRet = "";
        try {
            if(jsonObj.has(strKey)){
                strRet = (String) jsonObj.get(strKey);
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return strRet;
    }

    /**
     * Never returns null. The result starts as an empty FUNC_DEPLOY_LIST, is replaced only by a
     * non-null Gson result, and stays empty when parsing throws on malformed JSON. The Gson comes
     * from createGson, so NullToEmptyStringAdapterFactory takes part in reading the fields.
     */
    public static FUNC_DEPLOY_LIST parseDeployList(String deployList) {
        FUNC_DEPLOY_LIST mFunc = new FUNC_DEPLOY_LIST();
        try {
            mFunc = createGson(FUNC_DEPLOY_LIST.class).fromJson(deployList, FUNC_DEPLOY_LIST.class);
            // Gson's fromJson returns null rather than throwing for null or empty input, so this
            // check restores the empty default in that case.
            if (mFunc == null) {
                mFunc = new FUNC_DEPLOY_LIST();
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex);
        }
        return mFunc;
    }

    // 언어별 기본 Locale
    public static Locale getLocaleForLanguage(String language) {
        // A null language throws NullPointerException from the string switch. Every code other
        // than "ko" and "en", including "KO" or "en_US", falls back to Locale.KOREA.
        switch (language) {
            case "ko":
                return Locale.KOREA;
            case "en":
                return Locale.US;
            default:
                return Locale.KOREA;
        }
    }

    /**
     * 0 이상의 숫자 문자열을 반환한다. 300을 넘으면 "300+"를 반환한다.
     * @param value String
     * @return String
     */
    public static String formatCountMax300(String value) {
        // Example: "45" gives "45", "300" stays "300", "301" gives "300+", and "-2" keeps the
        // default "0". A null or non-numeric value is logged and also gives "0".
        String strRet = "0";
        try {
            int count = Integer.parseInt(value);
            if (count >= 0) {
                strRet = count > 300 ? "300+" : Integer.toString(count);
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return strRet;
    }

    /**
     * "N"이면 그대로, 0 이상의 숫자이면 최대 "999"까지의 문자열을 반환한다.
     * @param value String
     * @return String
     */
    public static String formatCountMax999OrN(String value) {
        // Unlike formatCountMax300, the cap carries no plus sign: "1200" gives "999". Exactly "N"
        // bypasses parsing, while negatives and unparsable input give "0".
        String strRet = "0";
        try {
            if ("N".equals(value)) {
                return value;
            }
            int count = Integer.parseInt(value);
            if (count >= 0) {
                strRet = count > 999 ? "999" : Integer.toString(count);
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return strRet;
    }

    /**
     * 양수이면 최대 "999"까지의 문자열을, 아니면 "0"을 반환한다.
     * @param value String
     * @return String
     */
    public static String formatPositiveCountMax999(String value) {
        String strRet = "0";
        try {
            int count = Integer.parseInt(value);
            // Zero and negatives both leave the default, so "0" and "-7" give the same "0"; "1500"
            // gives "999".
            if (count > 0) {
                strRet = count > 999 ? "999" : Integer.toString(count);
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return strRet;
    }

    /**
     * 값을 0 ~ 300 범위로 제한한다.
     * @param count int
     * @return int
     */
    public static int clampCountMax300(int count) {
        // Example: -5 becomes 0, 120 stays 120, and 450 becomes 300.
        if (count >= 0) {
            if (count > 300) {
                count = 300;
            }
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Maps a downloadApp code to its primary color resource. Matching is exact and case-sensitive,
     * and any unmatched code gets R.color.colorPrimary. A null downloadApp throws
     * NullPointerException at the first equals. In every branch both sides of the SDK check read
     * the same resource, so the result does not depend on the API level.
     */
    public static int getBrandColor(Context context, String downloadApp) {
        // downloadApp 값에 따라 Theme appColor 설정
        int rtnColor = 0 ;
        if(downloadApp.equals("HYUNDAI")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryHyundai) ;
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryHyundai) ;
            }
        } else if(downloadApp.equals("KIA")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKia) ;
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKia) ;
            }
        } else if(downloadApp.equals("MOBIS")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryMobis) ;
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryMobis) ;
            }
        } else if(downloadApp.equals("KIMCHANG")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKimchang) ;
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKimchang) ;
            }
        } else if(downloadApp.equals("KTFLOW")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKTFlow) ;
            } else {
                rtnColor = ContextCompat.getColor(context, R.color.colorPrimaryKTFlow) ;
            }
        } else if(downloadApp.equals("KBCAPITAL")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKbcapital);
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimaryKbcapital) ;
            }
        } else if(downloadApp.equals("SPC")){
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimarySPC);
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimarySPC) ;
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimary) ;
            } else {
                rtnColor =  ContextCompat.getColor(context, R.color.colorPrimary) ;
            }
        }
        return rtnColor ;
    }

    /**
     * @param value 천의 단위마다 콤마(,)를 붙이는 함수이다.
     * @return string
     */
    public static String formatThousands(String value) {
        try {
            // Groups digits with the default locale's separator, so "1234567" gives "1,234,567"
            // where that separator is a comma. Input that Long.parseLong rejects, including
            // decimals such as "12.5" and null, is logged and returned unchanged.
            value = String.format("%,d", Long.parseLong(value));
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return value;
    }

    /**
     * Builds a new list with one ProjectFileData per item, in the same order, each tagged with the
     * file type "2". An empty input gives an empty list; a null input throws NullPointerException.
     */
    public static ArrayList<ProjectFileData> toProjectFileList(ArrayList<PhotoFileItem> photoFileItemArrayList) {
        ArrayList<ProjectFileData> list = new ArrayList<>();
        for(int i=0; i < photoFileItemArrayList.size(); i++) {
            ProjectFileData data = new ProjectFileData();
            data.setFileType("2");
            data.setId(photoFileItemArrayList.get(i).getId());
            data.setFileName(photoFileItemArrayList.get(i).getFileName());
            data.setFileSize(photoFileItemArrayList.get(i).getFileSize());
            data.setWidth(photoFileItemArrayList.get(i).getWidth());
            data.setHeight(photoFileItemArrayList.get(i).getHeight());
            data.setFilePath(photoFileItemArrayList.get(i).getFilePath());
            list.add(data);
        }
        return list;
    }

    /**
     * SHA HASH 코드를 생성한다.<br>
     * @param key 인코딩 대상 값
     * @return SHA256 인코딩 값
     */
    public static String getSHA256(String key) {
        // Returns the 64-character lowercase hex digest of the key's UTF-8 bytes. If SHA-256 or
        // UTF-8 were unavailable, the catch blocks log and whatever the builder holds by then,
        // normally nothing, is returned. A null key throws NullPointerException, which is not
        // caught here.
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            for (int i = 0; i < hash.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps two, zero-padded.
                // For example, byte 0x0a becomes 0x10a, then "10a", then "0a"; byte -1 masks to
                // 0xff, giving 0x1ff, then "1ff", then "ff".
                sb.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
            }

            PrintLog.printSingleLog("sds", "getSHA256 // SHA >> " + sb.toString()) ;
        } catch (NoSuchAlgorithmException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "getSHA256 // error 1 >> " + ex.toString()) ;
        } catch (UnsupportedEncodingException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "getSHA256 // error 2 >> " + ex.toString()) ;
        }
        return sb.toString() ;
    }

    /**
     * SHA-256 해시를 Base64로 인코딩하고 '+'를 "%2b"로 치환한 값을 반환한다.
     * @param key 인코딩 대상 값
     * @return 인코딩 값
     */
    public static String getSHA256Base64(String key) {
        String encodedValue;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(key.getBytes("utf-8"));
            String base64Value = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
            // A SHA-256 digest is 32 bytes, which Base64 turns into 43 characters plus one '='
            // pad. indexOf("=") + 1 is therefore 44, and the substring keeps the whole string.
            // Only '+' is rewritten to %2b; '/' and '=' stay as they are, and any failure yields
            // "".
            encodedValue = base64Value.substring(0, base64Value.indexOf("=") + 1).replaceAll("[+]", "%2b");
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            encodedValue = "";
        }
        return encodedValue;
    }

    /**
     * @param strUrl URL Encoding 대상 Url
     * @return urlEncode URL Encoding Url
     */
    public static String urlEncode(String strUrl) {
        String urlEncode = "";
        try {
            // URLEncoder uses form encoding: a space becomes '+', '/' becomes %2F, and letters,
            // digits and . - * _ pass unchanged. Only UnsupportedEncodingException is caught, so a
            // null strUrl throws to the caller.
            urlEncode = URLEncoder.encode(strUrl, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "error >> " + ex.toString()) ;
        }
        return urlEncode ;
    }

    /**
     * @param strValue Base64 Encoding 대상 값
     * @return base64Value Base64 인코딩 값
     */
    public static String base64Encode(String strValue) {
        String base64Value = "";
        try {
            byte[] data = strValue.getBytes("UTF-8");
            // NO_WRAP keeps the output on one line with no trailing newline; "abc" encodes to
            // "YWJj". Failures, including a null input, are logged and give "".
            base64Value = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "error >> " + ex.toString()) ;
        }
        return base64Value;
    }

    /**
     * URL에 moid, moidp(해시 값), isOtherM 파라미터를 붙여 반환한다.
     * @param strUrl
     * @param userEmail
     * @param strMoidp
     * @return
     */
    public static String buildMoidUrl(String strUrl, String userEmail, String strMoidp) {
        String moidUrl = "";
        try {
            // Parameters are joined with '&', so strUrl is expected to already contain its query
            // start. userEmail is appended as given. strMoidp is hashed by getSHA256Base64, whose
            // '+' escaping keeps the hash readable as a query value.
            moidUrl = strUrl + "&moid=" + userEmail + "&moidp=" + getSHA256Base64(strMoidp) + "&isOtherM=Y";
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }
        return moidUrl;
    }

    /**
     * 계정 언어가 한국어인지 확인한다.
     * @param activity Activity
     * @return boolean
     */
    public static boolean isKoreanLanguage(Activity activity) {
        // Exact match only: a stored value such as "KO" or "ko_KR" counts as not Korean.
        return BizPref.Config.getLanguage(activity).equals("ko");
    }

    /**
     * dp 값을 px값으로 리턴한다.
     * @param context Context
     * @param dp float
     * @return float
     */
    public static float dpToPxScaled(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same product as dpToPxRounded without rounding: 10 dp at density 2.625 gives 26.25.
        return dp * scale;
    }

    /**
     * 게시글 상세 문자열 리소스를 index로 골라 value를 채워 반환한다.
     * @param activity Activity
     * @param value String
     * @param index int
     * @return String
     */
    public static String getPostDetailFormatString(Activity activity, String value, int index) {
        // Slots 0 and 1 hold the same resource, so both indexes give the same text. Any index
        // outside 0 to 7 throws ArrayIndexOutOfBoundsException. value fills the first placeholder
        // of the chosen format string.
        int[] stringIds = new int[]{R.string.POSTDETAIL_A_077, R.string.POSTDETAIL_A_077,
                R.string.POSTDETAIL_A_116, R.string.POSTDETAIL_A_117, R.string.POSTDETAIL_A_118,
                R.string.POSTDETAIL_A_119, R.string.POSTDETAIL_A_120, R.string.POSTDETAIL_A_121};
        return String.format(activity.getString(stringIds[index]), value);
    }

    // PhotoFileItem → AttachFileItem
    public static AttachFileItem toAttachFileItem(PhotoFileItem photoFileItem) {
        // Copies only id, name, path and size; any other AttachFileItem fields keep their
        // defaults.
        AttachFileItem attachFileItem = new AttachFileItem();
        attachFileItem.setId(photoFileItem.getId());
        attachFileItem.setFileName(photoFileItem.getFileName());
        attachFileItem.setFilePath(photoFileItem.getFilePath());
        attachFileItem.setFileSize(photoFileItem.getFileSize());
        return attachFileItem;
    }

    // ProjectFileData → AttachFileItem
    public static AttachFileItem projectFileToAttach(ProjectFileData projectFileData) {
        // Copies the same four fields as toAttachFileItem, read from a ProjectFileData; width,
        // height and file type are not carried over.
        AttachFileItem attachFileItem = new AttachFileItem();
        attachFileItem.setId(projectFileData.getId());
        attachFileItem.setFileName(projectFileData.getFileName());
        attachFileItem.setFilePath(projectFileData.getFilePath());
        attachFileItem.setFileSize(projectFileData.getFileSize());
        return attachFileItem;
    }

    public static int getUseIntId(Context context) {
        PrintLog.printSingleLog("sds", "getUseInttId >> " + BizPref.Config.getUseInttId(context));

        // Only the energy tenant gets 1000. The retail tenant and every other tenant both get 100,
        // so the first branch returns the same value as the fallback. The stored tenant id is
        // logged on every call.
        if (isRetailTenantConfig(context)) {
            return 100;
        } else if (isEnergyTenantConfig(context)) {
            return 1000;
        } else {
            return 100;
        }
    }


    /**
     * 사용자 이용기관 ID가 해당 설정 값인지 확인한다.
     * @return boolean
     */
    public static boolean isBoxTenantConfig(Context context) {
        // Calls equals on the constant rather than on the stored id, so a null stored id simply
        // gives false. The four tenant checks below work the same way, each against its own fixed
        // id.
        return "FASTBOX_1".equals(BizPref.Config.getUseInttId(context));
    }

    /**
     * 사용자 이용기관 ID가 해당 설정 값인지 확인한다.
     * @return boolean
     */
    public static boolean isRetailTenantConfig(Context context) {
        return "ELAND_1".equals(BizPref.Config.getUseInttId(context));
    }

    /***
     * 사용자 이용기관 ID가 해당 설정 값인지 확인한다.
     * @return boolean
     */
    public static boolean isConstructionTenantConfig(Context context) {
        return "HEC_1".equals(BizPref.Config.getUseInttId(context));
    }

    /***
     * 사용자 이용기관 ID가 해당 설정 값인지 확인한다.
     * @return boolean
     */
    public static boolean isEnergyTenantConfig(Context context) {
        return "SOIL_1".equals(BizPref.Config.getUseInttId(context));
    }

    /***
     * 사용자 이용기관 ID가 해당 설정 값인지 확인한다.
     * @return boolean
     */
    public static boolean isIndustrialTenantConfig(Context context) {
        return "SECO_1".equals(BizPref.Config.getUseInttId(context));
    }

    /**
     * 앱이 현재 조직도를 사용할 수 있는지 확인한다.
     * @param dvsnTreeYn 조직도 가입 여부
     * @return boolean
     */
    public static boolean isOrganizationType(Context context, String dvsnTreeYn) {
        // Flow builds never use the organization chart, whatever dvsnTreeYn says. Other builds use
        // it only for exactly "Y", so null, "N" or "y" give false. Both paths log their inputs
        // first.
        if (Conf.IS_FLOW) {
            PrintLog.printSingleLog("sds", "isOrganizationType // IS_FLOW // getUserIntttId >> " + BizPref.Config.getUseInttId(context) + " // dvsnTreeYn >> " + dvsnTreeYn) ;
            return false;
        } else {
            PrintLog.printSingleLog("sds", "isOrganizationType // IS_FLOW // getLogintype >> " + BizPref.Config.getLoginType(context) + " // dvsnTreeYn >> " + dvsnTreeYn) ;
            return "Y".equals(dvsnTreeYn);
        }
    }

    /**
     * Locale을 변경한다.
     */
    public static void setAppLocale(Context context, Locale targetLocale) {
        // API 24 and later go through updateLocaleConfig, and earlier versions through
        // setLocaleLegacy. Both change the Resources of the given context, so strings read through
        // it afterwards use the new locale. Views that are already inflated keep their current
        // text.
        if (Build.VERSION.SDK_INT >= 24) {
            updateLocaleConfig(context, targetLocale);
        } else {
            setLocaleLegacy(context, targetLocale);
        }
    }

    /**
     * Locale을 변경한다(Android N이상)
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static void updateLocaleConfig(Context context, Locale targetLocale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(targetLocale);
        configuration.setLayoutDirection(targetLocale);
        // The Configuration from getConfiguration is edited in place, then applied with
        // updateConfiguration. The current display metrics are passed along so they stay as they
        // are.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * Locale을 변경한다(Android N미만)
     */
    private static void setLocaleLegacy(Context context, Locale targetLocale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = targetLocale;
        // Layout direction can only be set from API 17, so on older versions just the locale field
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(targetLocale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 시스템 Locale을 얻어온다.
     */
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            // Reads the system Resources rather than the app's, so the answer is the device
            // language even after setAppLocale changed the app. On API 24 and later only the first
            // preferred locale is returned.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }

    /**
     * 저장된 값을 암호화하는 함수
     * @param context Context
     * @return String
     */
    public static String encryptStoredValue(Context context) {
        try {
            // Encrypts the password held in preferences with the stored AES key. Any failure,
            // including an exception from AES256Util, is logged and turned into "".
            String encryptedValue = AES256Util.encrypt(BizPref.Config.getUserPassword(context), BizPref.Config.getAesKey());
            return encryptedValue;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            return "" ;
        }
    }

    /**
     * 저장된 값을 복호화하는 함수
     * @param context Context
     * @return String
     */
    public static String decryptStoredValue(Context context) {
        try {
            // Passes the same stored password preference to decrypt instead of encrypt; failures
            // give "", as in encryptStoredValue.
            String decryptedValue = AES256Util.decrypt(BizPref.Config.getUserPassword(context), BizPref.Config.getAesKey());
            return decryptedValue;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            return "" ;
        }
    }

    /**
     * 전달받은 값을 암호화하는 함수
     * @param context Context
     * @param strValue String
     * @return String
     */
    public static String encryptValue(Context context, String strValue) {
        try {
            // Same error handling as encryptStoredValue, applied to a value supplied by the
            // caller.
            String encryptedValue = AES256Util.encrypt(strValue, BizPref.Config.getAesKey());
            return encryptedValue;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            return "" ;
        }
    }

    /**
     * String으로 부터 클래스 오브젝트를 생성해낸다.
     * @param packageName String
     * @param className String
     * @return Object
     */
    public static Object newInstanceOf(String packageName, String className) throws Exception {
        Object objInstance = null;
        try {
            // The class name is built as packageName + "." + className, so className must be the
            // simple name: ("com.x", "Foo") loads com.x.Foo. The class needs an accessible
            // no-argument constructor. The three reflective failures are logged and rethrown, so a
            // normal return is never null.
            objInstance = Class.forName(packageName + "." + className).newInstance();
        } catch (ClassNotFoundException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            throw ex;
        } catch (IllegalAccessException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            throw ex;
        } catch (InstantiationException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            throw ex;
        }
        return objInstance;
    }

    /**
     * @param value String
     * @return String parsedString
     */
    public static String extractLetters(String value) {
        String parsedString = value;

        try {
            // Removes every character outside the bracketed class, so "ab12Cd!" gives "abCd";
            // digits, spaces and non-ASCII letters are dropped. A null value is logged and
            // returned as null.
            parsedString = value.replaceAll("[^a-z|A-Z]", "");
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return parsedString;
    }

    /**
     * @param value String
     * @return String parsedString
     */
    public static String extractDigitsBeforeColon(String value) {
        String parsedString = value;

        try {
            // colonCount is the index of the last ':', or -1 when there is none.
            int colonCount = value.lastIndexOf(":");

            // split drops trailing empty parts, so the cut happens only when text follows a colon.
            // Examples: "1a2:3b:4" is cut at the last colon to "1a2:3b", whose digits give "123".
            // "12:" splits into one part and keeps "12". ":5" is cut to "". A value without ':'
            // keeps all its digits.
            if(value.split(":").length > 1) {
                parsedString = value.substring(0, colonCount);
            }

            parsedString = parsedString.replaceAll("[^0-9]", "");
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return parsedString;
    }

    /**
     * @param strValue1 String
     * @param strValue2 String
     * @return String
     */
    public static String sumNumericStrings(String strValue1, String strValue2) {
        String sumValue;

        try {
            // Adds as int, so a total beyond Integer.MAX_VALUE wraps to a negative number without
            // an error. "3" and "4" give "7"; a null or non-numeric side gives "0".
            sumValue = Integer.toString( Integer.parseInt( strValue1 ) +  Integer.parseInt( strValue2 ) );
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            sumValue = "0";
        }

        return sumValue;
    }

    /**
     * 정수형 변환
     */
    public static int parseIntOrZero(String value) {
        try {
            // Null, blank, decimal or out-of-range input is logged and mapped to 0, so a real "0"
            // and a failed parse look the same to the caller.
            return Integer.parseInt(value);
        } catch (Exception e) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(),e);
        }
            return 0;
    }

    /**
     * 두 개의 String 값을 중간 구분자와 함께 합쳐 반환한다.
     * strValue1 또는 strValue2가 빈 값일 경우 구분자를 붙이지 않고 strValue1 또는 strValue2만을 반환한다.
     *
     * @param strValue1 첫 번째 문자열
     * @param strValue2 두 번째 문자열
     * @param delimiter 중간 구분자 (예: "-")
     * @return strValue1과 strValue2가 모두 있을 경우 "strValue1-strValue2", 하나만 있을 경우 그 값만, 모두 없을 경우 빈 문자열
     */
    public static String joinNonEmpty(String strValue1, String strValue2, String delimiter) {
        // TextUtils.isEmpty treats null and "" alike, but a string of spaces counts as present: ("
        // ", "B", "-") gives " -B".
        if (!TextUtils.isEmpty(strValue1) && !TextUtils.isEmpty(strValue2)) {
            return strValue1 + delimiter + strValue2;
        } else if (!TextUtils.isEmpty(strValue1) && TextUtils.isEmpty(strValue2)) {
            return strValue1;
        } else if (TextUtils.isEmpty(strValue1) && !TextUtils.isEmpty(strValue2)) {
            return strValue2;
        } else {
            return "";
        }
    }

    /**
     * 앱 버전이 422 이상이고 URL에 "http"가 없으면 복호화한 URL을 반환한다.
     */
    public static String decodeAttachUrl(Context context, String strUrl) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Strips '.' and ',' and reads the rest as a number: versionName "4.2.2" gives 422 and
            // "4.10.0" gives 4100. A name with letters or a suffix fails to parse; that failure is
            // caught and leaves strUrl unchanged.
            int version = Integer.parseInt(pInfo.versionName.replace(".", "").replace(",", "").trim());
            if(version >= 422) {
                // Any occurrence of "http", not only a prefix, marks the URL as plain and skips
                // decoding. A null strUrl fails here, is caught, and comes back as null.
                if(!strUrl.contains("http")) {
                    strUrl = AES256Util.decodeUrl(strUrl);
                }
            }
            PrintLog.printSingleLog("sds", "getAttachFileDecodeUrl >>>" + strUrl) ;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return strUrl;
    }

    /**
     * 스위치 상태를 확인한다.
     * @param type 스위치 상태값
     * @return boolean
     */
    public static boolean isUnrestricted(String type) {
        // True only when the build is neither the flow nor the dedicated variant and type is
        // exactly "N".
        return !Conf.IS_FLOW && !Conf.IS_DEDICATED && "N".equals(type);
    }

    /**
     * 캐시 디렉토리에 쓰기 가능한 파일 경로를 반환한다.
     */
    public static String getCacheJpegPath(Context context, String fileName) {
        String resultPath = "";
        try {
            // Only builds the path string; no file or directory is created. Example: fileName
            // "img1" gives <cacheDir>/img1.jpg.
            resultPath = context.getCacheDir() + "/" + fileName + ".jpg";
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return resultPath;
    }

    public static String getThumbnailCachePath(Context context, String fileName, String suffix) {
        String resultPath = "";
        try {
            // fileName and suffix are joined without a separator, so suffix must carry its own
            // dot: ("a", ".png") gives <cacheDir>/thumbnail_a.png.
            resultPath = context.getCacheDir() + "/thumbnail_" + fileName + suffix;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex);
        }
        return resultPath;
    }

    /**
     * 미디어 갤러리에 방금 저장한 파일이 인식될 수 있도록 미디어 스캔 브로드캐스트 이벤트를 호출한다.<br>
     * @param activity
     * @param be scan target a java.io.File object
     */
    public static void scanMediaFile(Activity activity, File be) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(be);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    public static Uri getUriForFile(Context context, File file) {
        Uri resultUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a file Uri cannot be handed to other apps, so the FileProvider
                // authority is used instead. FileProvider throws for a file outside its configured
                // paths, and the catch then falls back to a plain file Uri.
                resultUri = FileProvider.getUriForFile(context, "team.flow.ktflow.provider", file);
            } else {
                resultUri = Uri.fromFile(file);
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            resultUri = Uri.fromFile(file);
        }
        return resultUri;
    }

    /**
     * @param context Context
     * @param path String
     * @return Uri
     */
    public static Uri getUriForPath(Context context, String path) {
        Uri resultUri = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Path-string variant of getUriForFile, with the same version split and the same
                // file-Uri fallback.
                resultUri = FileProvider.getUriForFile(context, "team.flow.ktflow.provider", new File(path));
            } else {
                resultUri = Uri.fromFile(new File(path));
            }
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            resultUri = Uri.fromFile(new File(path));
        }

        return resultUri;
    }

    /**
     * Pictures/FLOW 폴더에 현재 시각(yyyyMMddHHmmss)을 파일명으로 하는 jpg 경로를 반환한다.
     * @param context Context
     * @return String
     */
    public static String createJpegFilePath (Context context) {
        String resultPath = "";
        try {
            // mkdir makes one directory level at a time, which is why Pictures is ensured before
            // Pictures/FLOW.
            File folder = new File(context.getExternalFilesDir(null) + "/Pictures");
            if(!folder.exists()) {
                folder.mkdir();
            }

            folder = new File(context.getExternalFilesDir(null) + "/Pictures/FLOW");
            if(!folder.exists()) {
                folder.mkdir();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // The name has one-second resolution, so two calls within the same second return the
            // same path.
            String strFileName = simpleDateFormat.format(Calendar.getInstance().getTime());
            resultPath = context.getExternalFilesDir(null) + "/Pictures/FLOW/" + strFileName + ".jpg";
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return resultPath;
    }

    public static String getPicturePathWithJpg(Context context, String fileName) {
        String resultPath = "";
        try {
            File folder = new File(context.getExternalFilesDir(null) + "/Pictures");
            if(!folder.exists()) {
                folder.mkdir();
            }

            folder = new File(context.getExternalFilesDir(null) + "/Pictures/FLOW");
            if(!folder.exists()) {
                folder.mkdir();
            }

            // Uses the same folder setup as createJpegFilePath and appends ".jpg" to fileName, so
            // "scan" gives <external files>/Pictures/FLOW/scan.jpg.
            resultPath = context.getExternalFilesDir(null) + "/Pictures/FLOW/" + fileName + ".jpg";
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return resultPath;
    }

    /**
     * Pictures/FLOW 폴더에 주어진 파일명의 경로를 반환한다.
     * @param context Context
     * @param fileName String
     * @return String
     */
    public static String getPicturePath(Context context, String fileName) {
        String resultPath = "";
        try {
            File folder = new File(context.getExternalFilesDir(null) + "/Pictures");
            if(!folder.exists()) {
                folder.mkdir();
            }

            folder = new File(context.getExternalFilesDir(null) + "/Pictures/FLOW");
            if(!folder.exists()) {
                folder.mkdir();
            }

            // Like getPicturePathWithJpg but appends no extension, so fileName must already
            // include one.
            resultPath = context.getExternalFilesDir(null) + "/Pictures/FLOW/" + fileName;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
        }

        return resultPath;
    }

    /**
     * @param selectImage SelectImage
     */
    private static void setSelectedImage(SelectImage selectImage) {

        // Keeps the first image ever passed; later calls never replace it.
        if(CommonUtil.selectedImage == null) CommonUtil.selectedImage = selectImage;
        // getParentFolderName throws when the path has fewer than two '/'-separated parts, e.g.
        // "a.jpg", and that exception is not caught here.
        if(getParentFolderName(selectImage.path).toLowerCase().equals("camera") && CommonUtil.cameraImage == null) {
            CommonUtil.cameraImage = selectImage;
        }
    }

    /**
     * Path에서 확장자를 분리한다.
     * @param filePath String
     * @return String
     */
    private static String getFileExtension(String filePath) {
        int index = filePath.lastIndexOf(".");
        // With no '.', lastIndexOf is -1 and substring(0) returns the whole path. The dot search
        // also covers directory names, so "dir.v2/readme" yields "v2/readme". Example:
        // "a/report.XLSX" gives "XLSX", and callers lower-case it.
        return filePath.substring(index + 1);
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isSpreadsheetFile(String filePath) {
        String fileType = getFileExtension(filePath).toLowerCase();
        // Uses contains rather than equals, so "xls" alone already matches xlsx and also xlsm.
        // Every other type check below matches by substring in the same way.
        return fileType.contains("xls") || fileType.contains("xlsx");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isWordFile(String filePath) {
        String fileType = getFileExtension(filePath).toLowerCase();
        return fileType.contains("doc") || fileType.contains("docx");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isPresentationFile(String filePath) {
        String fileType = getFileExtension(filePath).toLowerCase();
        return fileType.contains("ppt") || fileType.contains("pptx");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isPdfFile(String filePath) {
        String fileType = getFileExtension(filePath).toLowerCase();
        return fileType.contains("pdf");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isHwpFile(String filePath) {
        String fileType = getFileExtension(filePath).toLowerCase();
        return fileType.contains("hwp");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    public static boolean isImageFile(String filePath) {
        String fileType = getFileExtension(filePath).toLowerCase();
        // Matches png, jpg, jpeg, gif and tiff by substring, so a bare "tif" or "webp" does not
        // count as an image. This is the only type check that is public.
        return fileType.contains("png") || fileType.contains("jpg") || fileType.contains("tiff") || fileType.contains("gif") || fileType.contains("jpeg");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isTextFile(String filePath) {
        String strFileType = getFileExtension(filePath).toLowerCase();
        return strFileType.contains("txt");
    }

    /**
     * @param filePath String
     * @return boolean
     */
    private static boolean isApkFile(String filePath) {
        String strFileType = getFileExtension(filePath).toLowerCase();
        return strFileType.contains("apk");
    }

    /**
     * 미리보기를 지원하는 파일 타입인지 확인한다.
     * Dropbox/GoogleDrive 파일이면 false,
     * Excel/PowerPoint/Word/Pdf/Hwp/Text/Image 파일이면 true
     * @param dvPsFileName String
     * @param fileType String
     * @return boolean
     */
    public static boolean isSupportedFileType(String dvPsFileName, String fileType) {
        // The storage type is checked before the name, so any fileType containing DROPBOX or
        // GOOGLEDRIVE is refused whatever its extension. An empty or null fileType is refused too.
        // APK files get false because isApkFile is not consulted here.
        if(TextUtils.isEmpty(fileType)) {
            return false;
        } else if(fileType.contains("DROPBOX")) {
            return false;
        } else if(fileType.contains("GOOGLEDRIVE")) {
            return false;
        } else if(isSpreadsheetFile(dvPsFileName)) {
            return true;
        } else if(isPresentationFile(dvPsFileName)) {
            return true;
        } else if(isWordFile(dvPsFileName)) {
            return true;
        } else if(isPdfFile(dvPsFileName)) {
            return true;
        } else if(isHwpFile(dvPsFileName)) {
            return true;
        } else if(isTextFile(dvPsFileName)) {
            return true;
        } else if(isImageFile(dvPsFileName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 경로에서 상위 폴더 이름을 구하는 함수.
     * @param str String
     * @return String
     */
    private static String getParentFolderName(String str) {
        String[] arr = str.split("/");
        // Returns the second-to-last '/'-separated part: "/sdcard/DCIM/Camera/x.jpg" gives
        // "Camera". A path with no '/' leaves one element, and index -1 then throws
        // ArrayIndexOutOfBoundsException.
        return arr[arr.length - 2];
    }

    public static String getMimeType(String url) {
        String type = null;
        try {
            // The whole url is form-encoded first and each '+' turned into %20, then MimeTypeMap
            // reads the extension. For example, "a b.pdf" gives the extension pdf and the type
            // application/pdf. An unknown extension or any failure gives null.
            String extension = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(url, "UTF-8").replace("+", "%20"));
            // getFileExtensionFromUrl returns "" rather than null when it finds no extension, and
            // "" then maps to a null type.
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extension);
            }
        } catch  (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            type = null;
        }
        return type;
    }

    /**
     * 파일을 오픈한다.
     * 파일을 오픈하기 전에 MediaScanner를 호출한다.
     */
    public static void openFile(Activity activity, String fullPath) {
        File file = new File(fullPath);
        String mimeType = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The order decides overlaps: spreadsheet, presentation, word, hwp, pdf, image, apk, then
        // text. Text alone is matched by equality, so "txt2" falls through to the dialog while the
        // other checks match substrings.
        if (isSpreadsheetFile(fullPath)) mimeType = "application/vnd.ms-excel";
        else if (isPresentationFile(fullPath)) mimeType = "application/vnd.ms-powerpoint";
        else if (isWordFile(fullPath)) mimeType = "application/msword";
        else if (isHwpFile(fullPath)) mimeType = "application/haansofthwp";
        else if (isPdfFile(fullPath)) mimeType = "application/pdf";
        else if (isImageFile(fullPath)) mimeType = "image/*";
        else if (isApkFile(fullPath)) mimeType = "application/vnd.android.package-archive";
        else if (getFileExtension(fullPath).toLowerCase().equalsIgnoreCase("txt")) mimeType = "text/*";
        else {
            // Unsupported types show a dialog naming the extension and return before any media
            // scan or intent.
            new MaterialDialog.Builder(activity)
                    .title(R.string.ANOT_A_000)
                    .content(String.format(activity.getString(R.string.DOWN_MSG_008), getFileExtension(fullPath)))
                    .positiveText(R.string.ANOT_A_001)
                    .show();
            return;
        }

        // The media scan runs before the viewer is launched, and only for supported types.
        scanMediaFile(activity, file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the viewer gets a content Uri plus a read grant; before N a file Uri
            // is used directly. This method catches nothing, so a FileProvider path error or an
            // ActivityNotFoundException from startActivity reaches the caller.
            Uri contentUri = FileProvider.getUriForFile(activity, "team.flow.ktflow.provider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }

        activity.startActivity(intent);
    }

    public static void  openBrowser(Context context, String url) {
        // Only ActivityNotFoundException is caught, so a null url throws NullPointerException to
        // the caller.
        try {
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }
            // 비분리 하이픈(U+2011)을 일반 하이픈으로 치환
            url = url.replace("\u2011", "-");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "openBrowser // ActivityNotFoundException >> " + ex.toString());
            ErrorUtils.logException(ex, "openBrowser // ActivityNotFoundException >> " + url);
            try {
                // First fallback: when no external app handles the VIEW intent, the page opens in
                // the in-app WebBrowser under the extra key KEY_URL. If that launch also fails,
                // the store page of the browser package is opened through openPlayStore.
                Intent intent = new Intent(context, WebBrowser.class);
                intent.putExtra("KEY_URL", url);
                context.startActivity(intent);
            } catch (Exception ex1) {
                PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
                PrintLog.printSingleLog("sds", "openBrowser // Exception >> " + ex1.toString());
                ErrorUtils.logException(ex1, "openBrowser // Exception >> " + url);
                openPlayStore(context, "com.android.chrome");
            }
        }
    }

    public static void openBizBrowser(Context context, String url) {

        try {
            Intent intent = new Intent(context, BizBrowser.class);
            // The address goes under the extra key "URL", whereas openBrowser passes "KEY_URL" to
            // WebBrowser. A failed launch is only logged, with no fallback.
            intent.putExtra("URL" ,url) ;
            context.startActivity(intent);
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "openBizBrowser // Exception >> " + ex.toString());
            ErrorUtils.logException(ex, "openBizBrowser // Exception >> " + url);
        }
    }

    public static void openGoogleDriveFile(Context context, String md5) {
        try {
            PrintLog.printSingleLog("sds", "openGoogleDriveFile // url >> " + md5) ;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // md5 goes through decodeAttachUrl, so on app version 422 or later a value without
            // "http" is decoded before parsing. Only ActivityNotFoundException is caught.
            intent.setData(Uri.parse(decodeAttachUrl(context, md5)));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            PrintLog.printSingleLog("sds", "openGoogleDriveFile // error >> " + ex.toString());
            ErrorUtils.logException(ex, "openGoogleDriveFile ActivityNotFoundException >> " + md5);
        }

    }

    /**
     * 플레이스토어에서 해당 패키지명을 가진 앱의 페이지를 연다.<br>
     * @param packageName
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
            ErrorUtils.logException(ex, "openPlaystore // ActivityNotFoundException >> " + packageName);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(intent);
            } catch (Exception ex1) {
                PrintLog.printException(CommonUtil.class.getCanonicalName(), ex) ;
                ErrorUtils.logException(ex, "openPlaystore // Exception >> " + packageName);
            }
        }
    }

    /** The default build's tenants open on the project list, not on the chat list. */
    public static boolean isChattingMainConfig(Context context) {
        return false;
    }

    /** Whether creating a video meeting asks for the Zoom account first: the build's setting. */
    public static boolean isZoomAuthEnabled(Context context) {
        return Conf.USE_ZOOM_AUTH;
    }

    /** The to-do menu of the project settings is shown in every tenant of the default build. */
    public static boolean isTodoMenuHidden(Context context) {
        return false;
    }

    /** Posts are written with the block editor (editor 2) in this build. */
    public static boolean isEditor2(Context context) {
        return true;
    }

    /** A build made for one customer (a partner build). */
    public static boolean isCustomBuild(Context context) {
        return Conf.isPartnerBuild;
    }

    /** The team shows its members' slogans on name cards (the deploy list's SHOW_SLOGAN). */
    public static boolean isSloganEnabled(Context context) {
        // Reads and parses the stored deploy list again on every call; only the exact value "Y"
        // enables slogans.
        FUNC_DEPLOY_LIST deployList = parseDeployList(BizPref.Config.getFuncDeployList(context));
        return deployList != null && "Y".equals(deployList.getSHOW_SLOGAN());
    }

    /** The signed-in user administers the team. */
    public static boolean isAdmin(Context context) {
        // Exact "Y" only; any other stored value, including "y", means the user is not an admin.
        return "Y".equals(BizPref.Config.getAdminYn(context));
    }

    /** Opens the exported e-mail's page, or says that the export gave nothing to open. */
    public static void showExportResult(Activity activity, String exportUrl) {
        // Null and "" both count as nothing to open.
        if (TextUtils.isEmpty(exportUrl)) {
            UIUtils.showMessage(activity, activity.getString(R.string.DEMSG_A_000));
        } else {
            openBizBrowser(activity, exportUrl);
        }
    }

    /** The stored server information; empty fields when nothing or something unreadable is stored. */
    public static SERVER_INFO parseServerInfo(String serverInfo) {
        try {
            // Uses a plain Gson, unlike parseDeployList, so NullToEmptyStringAdapterFactory takes
            // no part. Null or empty input makes fromJson return null, which falls through to a
            // new SERVER_INFO.
            SERVER_INFO info = new Gson().fromJson(serverInfo, SERVER_INFO.class);
            if (info != null) return info;
        } catch (Exception ex) {
            PrintLog.printException(CommonUtil.class.getCanonicalName(), ex);
        }
        return new SERVER_INFO();
    }

    /** The url with the user's web parameters and the extra ones appended as its query. */
    public static String makeWebUrl(String url, String webParam, String extraParam) {
        StringBuilder builder = new StringBuilder(url);
        for (String param : new String[]{webParam, extraParam}) {
            if (TextUtils.isEmpty(param)) continue;
            builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(param);
        }
        return builder.toString();
    }

    /** The query parameters every web page opened from the app gets: the app's language. */
    public static String getWebExtraParam(Context context) {
        // The stored language is inserted as it is, so "ko" gives "LNGG_DSNC=ko".
        return "LNGG_DSNC=" + BizPref.Config.getLanguage(context);
    }

    public static void printMemoryUsage(){
        int intProcessor = Runtime.getRuntime().availableProcessors() ;
        long intTotalMemory = Runtime.getRuntime().totalMemory() ;
        long intFreeMemory = Runtime.getRuntime().freeMemory() ;
        long intMaxMemory = Runtime.getRuntime().maxMemory() ;
        // The counter is read and then incremented, so the logged number is the count of earlier
        // calls. totalMemory is the heap the VM holds now, freeMemory the unused part of it, and
        // maxMemory the limit it may grow to.
        String strHistory = "intPrintMemoryCount >> " + intPrintMemoryCount++ + " // printMemory >> " + intProcessor + ", " ;
        strHistory += "TotalMemory >> " + FormatUtil.formatFileSize(intTotalMemory) + ", FreeMemory >> " + FormatUtil.formatFileSize(intFreeMemory) + ", MaxMemory >> " + FormatUtil.formatFileSize(intMaxMemory) ;
        PrintLog.printSingleLog("memory", strHistory) ;
    }

    public static <T> Gson createGson(Class<T> type) {
        // Builds a new Gson on every call. serializeNulls makes written JSON keep null fields, and
        // the registered NullToEmptyStringAdapterFactory may supply adapters for reading and
        // writing. The type parameter only types the factory and does not limit which classes the
        // Gson handles.
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(new NullToEmptyStringAdapterFactory<T>())
                .create();
    }

}
