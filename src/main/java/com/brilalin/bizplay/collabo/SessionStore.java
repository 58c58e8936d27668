package com.brilalin.bizplay.collabo;

/**
 * State of one run of the app that no preference keeps: how it was started, the invite key and the
 * scheme data it was started with, and whether the user asked to leave. Collabo.resetSession clears it.
 */
public final class SessionStore {

    private static int startMode;
    private static String inviteKey = "";
    private static String schemeUserId = "";
    private static String schemeMessage = "";
    private static boolean appExit;

    private SessionStore() {
    }

    static void reset() {
        startMode = 0;
        inviteKey = "";
        schemeUserId = "";
        schemeMessage = "";
        appExit = false;
    }

    public static void setStartMode(int mode) { startMode = mode; }

    public static String getInviteKey() { return inviteKey; }
    public static void setInviteKey(String key) { inviteKey = key == null ? "" : key; }

    public static void setSchemeUserId(String userId) { schemeUserId = userId == null ? "" : userId; }

    public static void setSchemeMessage(String message) { schemeMessage = message == null ? "" : message; }

    public static void setAppExit(boolean exit) { appExit = exit; }
}
