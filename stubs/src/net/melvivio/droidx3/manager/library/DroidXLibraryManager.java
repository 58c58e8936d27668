// Stand-in for DroidX's DroidXLibraryManager (the DroidX library is not served): an anti-malware engine that starts, scans and finds nothing.
package net.melvivio.droidx3.manager.library;

import android.app.NotificationChannel;
import android.content.Context;

import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class DroidXLibraryManager {
    /** Told of the notification channel the engine's service posts on. */
    public interface ChannelListener {
        void onChannelCreated(NotificationChannel channel);
    }

    private static DroidXLibraryManager instance;

    private final Context context;
    private boolean running;
    private boolean rootCheck;
    private boolean realtimeScan;
    private boolean notification;
    private boolean autoRemove;
    private boolean showToast;
    private ChannelListener channelListener;

    private DroidXLibraryManager(Context context) {
        this.context = context;
    }

    /** The running manager, or null. */
    public static DroidXLibraryManager n() {
        return instance;
    }

    /** The manager, created on first use. */
    public static synchronized DroidXLibraryManager o(Context context) {
        if (instance == null) {
            instance = new DroidXLibraryManager(context.getApplicationContext());
        }
        return instance;
    }

    public void D(boolean notification) {
        this.notification = notification;
    }

    public void C(ChannelListener listener) {
        this.channelListener = listener;
    }

    public void B(boolean rootCheck) {
        this.rootCheck = rootCheck;
    }

    public void A(boolean realtimeScan) {
        this.realtimeScan = realtimeScan;
    }

    public void G(int timeoutMillis) {
        GlobalValues.setTimeout(timeoutMillis);
    }

    public void z(boolean autoRemove) {
        this.autoRemove = autoRemove;
    }

    public void H(boolean showToast) {
        this.showToast = showToast;
    }

    public void y(ServiceCallbackController.Callback callback) {
        ServiceCallbackController.setCallback(callback);
    }

    /** Whether the engine is running. */
    public boolean h() {
        return running;
    }

    /** Starts the engine and its scan, which finds nothing; true when the app may run. */
    public boolean K() {
        GlobalValues.initEngine();
        GlobalValues.getResults(2).clear();
        GlobalValues.getResults(4).clear();
        running = true;
        return GlobalValues.getRunMode() != 4;
    }

    /** Stops the engine. */
    public void N() {
        running = false;
        synchronized (DroidXLibraryManager.class) {
            instance = null;
        }
    }
}
