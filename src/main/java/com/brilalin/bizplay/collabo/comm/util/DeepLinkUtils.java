package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;

/**
 * Opens links to files kept in outside storage (e.g. Dropbox): the app that owns the link opens
 * it, else the browser.
 */
public class DeepLinkUtils {
    public static void openUrl(Context context, String url) {
        CommonUtil.openBrowser(context, url);
    }
}
