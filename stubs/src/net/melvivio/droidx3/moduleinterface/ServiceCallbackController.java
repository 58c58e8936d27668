// Stand-in for DroidX's ServiceCallbackController (the DroidX library is not served): holds the app's callback for the library.
package net.melvivio.droidx3.moduleinterface;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ServiceCallbackController {
    /** What the library asks of the app. */
    public interface Callback {
        String getServerUrl();

        void onPolicyReady(String fileName);

        void onRemoveFinished(boolean fromPrimaryList);

        boolean queryState(Context context, boolean current);

        void setupInfoViews(Activity activity, TextView info, ImageView icon, ImageButton button);

        void showInfo(Activity activity, String info, String detail, TextView view);
    }

    private static Callback callback;

    private ServiceCallbackController() {
    }

    public static Callback getCallback() {
        return callback;
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    /** The library's hidden strings stay as given: nothing is decoded. */
    public static String decode(String hidden) {
        return hidden;
    }
}
