/*
 * Shows a screen with an icon and an info text. onCreate inflates a layout found by resource name,
 * registers one engine helper, resolves the views and hands them to the registered service
 * callback. onResume then has the callback refresh the text every time the screen returns to the
 * foreground. The engine observer methods have empty bodies, so engine events reach this screen
 * but change nothing; only getObserverPackageName returns a value. The resources are looked up by
 * name with getIdentifier, which returns 0 for an unknown name, so a renamed layout or view breaks
 * onCreate.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineHelper;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class ActivityNotificationServiceInfo extends Activity implements EngineResultObserver {
    /**
     * Static reference to the most recently created instance, set in onCreate and passed to the
     * callback's setupInfoViews.
     */
    private static Activity activity = null;
    private ImageView lIVIcon = null;
    private TextView lTVInfo = null;
    private ImageButton lIBButton = null;

    public IEngineHelper engineHelper;
    public IEngineHelper bengineHelper;

    /**
     * Passes the global service info to the callback, which renders it into lTVInfo with an empty
     * second text. With no callback registered, the text stays as the layout defines it.
     */
    private void updateInfo() {
        String info = GlobalValues.getServiceInfo();

        if (ServiceCallbackController.getCallback() != null) {
            ServiceCallbackController.getCallback().showInfo(this, info, "", lTVInfo);
        }
    }

    public ArrayList<IEngineHelper> engineHelpers = new ArrayList<IEngineHelper>();

    /**
     * Each onCreate adds one BEngineHelper to this instance's list and stores it in bengineHelper.
     * GlobalValues.initEngine runs only after the helper exists.
     */
    private void initEngines() {
        IEngineHelper helper = new BEngineHelper();
        bengineHelper = helper;
        engineHelpers.add(helper);
        GlobalValues.initEngine();
    }

    @Override
    public void onScanResult(ScanResult result) {
    }

    @Override
    public void onScanStarted(int engine) {
    }

    @Override
    public void onProgressChanged(int param1, int param2) {
    }

    @Override
    public void onScanFinished(int warningLevel) {
    }

    @Override
    public void onScanResults(List<ScanResult> resultList) {
    }

    @Override
    public void onScanProgress(int param1, String message, int[] param2) {
    }

    @Override
    public void onRootingCheckStarted(int credibility) {
    }

    @Override
    public void onRootingResults(List<RootingResult> resultList) {
    }

    @Override
    public void onStatusChanged(int status, int category, String detail) {
    }

    @Override
    public void onRootingCheckFinished(List<RootingResult> resultList) {
    }

    @Override
    public String getObserverPackageName() {
        // Identifies this observer by the app's own package name.
        return getApplicationInfo().packageName;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An id of 0 here would make setContentView throw, because there is no layout to inflate.
        int layoutId = getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName());
        setContentView(layoutId);
        activity = this;

        initEngines();

        // The fields start null, so on a first onCreate both lookups always run; findViewById
        // returns null if the id does not match a view.
        if (lIVIcon == null) {
            int iconId = getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName());
            lIVIcon = (ImageView) findViewById(iconId);
        }

        if (lTVInfo == null) {
            int infoId = getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName());
            lTVInfo = (TextView) findViewById(infoId);
        }

        int iconRes = getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName());
        lIVIcon.setImageResource(iconRes);

        // Runs after the views are resolved, so the callback gets the icon and info views.
        // lIBButton is passed exactly as it stands in its field.
        if (ServiceCallbackController.getCallback() != null) {
            ServiceCallbackController.getCallback().setupInfoViews(activity, lTVInfo, lIVIcon, lIBButton);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
    }
}
