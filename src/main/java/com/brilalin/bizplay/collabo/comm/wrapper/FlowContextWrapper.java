/*
 * Produces a context whose resources resolve with one app-wide locale held in a static field. The
 * two setters replace that locale. wrap reads the saved language preference only while no locale
 * is set, then builds a configuration context from it. Callers must set the locale before calling
 * wrap for the new locale to take effect.
 */
package com.brilalin.bizplay.collabo.comm.wrapper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

import java.util.Locale;

/**
 *  전체 로케일 언어 변경
 */
public class
FlowContextWrapper
        extends ContextWrapper {
    /**
     * Shared by all wrappers. Once it is set, the stored language preference is no longer
     * consulted.
     */
    private static Locale locale;

    public FlowContextWrapper(Context context) {
        super(context);
    }

    public static void setLocaleByLanguage(String language){
        locale = new Locale(language);
    }

    public static void setLocale(Locale cLocale){
        locale = cLocale;
    }

    public static FlowContextWrapper wrap(Context context) {
        if(locale == null){
            locale = CommonUtil.getLocaleForLanguage(BizPref.Config.getLanguage(context));
        }

        Configuration configuration = context.getResources().getConfiguration();
        // On API 24 and later the locale list is set as well, and it is also made the process-wide
        // default list.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        } else {
            configuration.setLocale(locale);
        }
        // Resources loaded through the returned context use the chosen locale.
        Context newContext = context.createConfigurationContext(configuration);
        return new FlowContextWrapper(newContext);
    }
}
