package com.brilalin.bizplay.collabo.comm.ui.customDialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;

/**
 * The notice that a limit of the free plan was reached (MainTestActivity shows each kind). The
 * plan itself is not changed here: the business plan is bought outside the app.
 */
public class BusinessPopup {

    private static final int[] MESSAGES = {
            R.string.settings_limit_projects, R.string.settings_limit_participants, R.string.settings_limit_file_size,
            R.string.settings_limit_storage, R.string.settings_limit_chat, R.string.settings_limit_guests};

    private final Activity activity;

    public BusinessPopup(Activity activity) {
        this.activity = activity;
    }

    /** Shows the notice of limit type 1 to 6; another type shows the first. */
    public void show(int limitType) {
        int message = limitType >= 1 && limitType <= MESSAGES.length ? MESSAGES[limitType - 1] : MESSAGES[0];
        new MaterialDialog.Builder(activity)
                .title(R.string.settings_business_plan)
                .content(message)
                .positiveText(R.string.ANOT_A_001)
                .show();
    }
}
