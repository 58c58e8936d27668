package com.brilalin.bizplay.collabo.ga;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brilalin.sws.comm.debug.PrintLog;

/** Analytics without an analytics service: screens and events are written to the log under "GA". */
public class GAUtils {

    private static final String TAG = "GA";

    public static void sendScreen(Context context, String screenName) {
        PrintLog.printSingleLog(TAG, "screen " + screenName + " @" + getScreenName(context));
    }

    public static void sendEvent(Context context, String eventName) {
        sendEvent(context, eventName, null);
    }

    public static void sendEvent(Context context, String eventName, Bundle params) {
        PrintLog.printSingleLog(TAG, "event " + eventName + (params == null ? "" : " " + params));
    }

    /** The name analytics gives the screen: the activity's class name, or "" without one. */
    public static String getScreenName(Context context) {
        return context instanceof Activity ? context.getClass().getSimpleName() : "";
    }

    public static void putPostParams(Bundle target, Bundle postParams) {
        if (postParams != null) target.putAll(postParams);
    }

    /** Which map app was chosen: 0 the first choice of the list, 1 the second, 2 the third. */
    public static void putMapAppIndex(Bundle bundle, int index) {
        bundle.putInt("MAP_APP_INDEX", index);
    }

    /** The post an event is about: its project and post numbers and its kind; empty without a post. */
    public static Bundle getPostParams(com.brilalin.bizplay.collabo.adapter.item.PostViewItem post) {
        Bundle params = new Bundle();
        if (post == null) return params;
        params.putString("COLABO_SRNO", post.getColaboSrno());
        params.putString("COLABO_COMMT_SRNO", post.getCommentSrno());
        params.putString("COMMT_GB", post.getCommentType());
        return params;
    }
}
