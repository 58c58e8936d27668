// Stand-in for the mGuard MDM SDK's MDMAPI (not served): an MDM client on a device where the MDM agent is not installed; every request answers "agent not installed".
package com.dalleria.touchen_mguard_4_0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class MDMAPI {
    /** The agent needs installing (or updating). */
    public static final int AGENT_NOT_INSTALLED = -100;
    private static final String NOT_INSTALLED_MESSAGE = "The MDM agent is not installed.";

    /** The answer to a request: result code (0 success) and message. */
    public interface MGuardCallbackListener {
        void a(int resultCode, String message);
    }

    /** The answer to the connection set-up. */
    public interface MGuardConnectionListener {
        void a(int resultCode);
    }

    /** The agent download: a() failed, b() completed. */
    public interface FileDownloadProgressListener {
        void a();

        void b();
    }

    private static MDMAPI instance;
    private String agentPackage;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized MDMAPI T() {
        if (instance == null) {
            instance = new MDMAPI();
        }
        return instance;
    }

    private void notInstalled(MGuardCallbackListener listener) {
        main.post(() -> listener.a(AGENT_NOT_INSTALLED, NOT_INSTALLED_MESSAGE));
    }

    /** Connects to the MDM agent. */
    public void y(Context context, String serverUrl, String providerAuthority, MGuardConnectionListener listener,
            String agentPackage) {
        this.agentPackage = agentPackage;
        main.post(() -> listener.a(AGENT_NOT_INSTALLED));
    }

    /** Checks the agent. */
    public void b(Context context, MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** Asks the MDM server whether the agent can be downloaded. */
    public void d(String serverUrl, MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** Checks that the store app is the latest (updating it from the activity when asked). */
    public void f(String storePackage, MGuardCallbackListener listener, Activity activity, boolean update) {
        notInstalled(listener);
    }

    /** Opens the MDM agent, when it is installed. */
    public void p(Activity activity) {
        if (agentPackage == null) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(agentPackage);
        if (launch != null) {
            activity.startActivity(launch);
        }
    }

    /** Office log-in through the agent. */
    public void F(boolean networkError, MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** Signs the app in through the agent (BaseActivity's MDM log-in). */
    public void E(MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** Office log-out through the agent. */
    public void H(MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** The device user's info. */
    public void q(MGuardCallbackListener listener) {
        notInstalled(listener);
    }

    /** Downloads and installs the agent: there is nothing to download it from. */
    public void B(Context context, FileDownloadProgressListener listener) {
        main.post(listener::a);
    }
}
