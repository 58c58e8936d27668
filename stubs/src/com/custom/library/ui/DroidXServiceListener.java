// Stand-in for the custom UI library's DroidXServiceListener (not served): the app's answers to the DroidX library's callbacks.
package com.custom.library.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class DroidXServiceListener implements ServiceCallbackController.Callback {
    private final Context context;

    public DroidXServiceListener(Context context) {
        this.context = context;
    }

    /** No policy server is configured: the library keeps its own default. */
    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public void onPolicyReady(String fileName) {
        Log.d("DroidX", "policy ready: " + fileName);
    }

    @Override
    public void onRemoveFinished(boolean fromPrimaryList) {
        Log.d("DroidX", "removal finished, primary list: " + fromPrimaryList);
    }

    @Override
    public boolean queryState(Context context, boolean current) {
        return current;
    }

    @Override
    public void setupInfoViews(Activity activity, TextView info, ImageView icon, ImageButton button) {
    }

    @Override
    public void showInfo(Activity activity, String info, String detail, TextView view) {
        if (view != null) {
            view.setText(info);
        }
    }
}
