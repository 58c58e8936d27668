package com.brilalin.bizplay.collabo.config;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

/**
 * Picks the app language (Korean "ko" or English "en", the codes ConfigSetting labels). A new
 * choice is stored as an override of the device language and the app starts again from the intro
 * screen so every screen takes it.
 */
public class LanguageDialog {

    private static final String[] CODES = {"ko", "en"};

    private final Activity activity;

    public LanguageDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        String current = BizPref.Config.getLanguage(activity);
        int selected = "en".equals(current) ? 1 : 0;
        new MaterialDialog.Builder(activity)
                .title(R.string.settings_language)
                .items(activity.getString(R.string.SETTING_A_114), activity.getString(R.string.SETTING_A_115))
                .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                    if (!CODES[which].equals(current)) {
                        BizPref.Config.setLanguage(activity, CODES[which]);
                        BizPref.Config.setFlowLanguageSettingYn(activity, "Y");
                        activity.startActivity(new Intent(activity, NewIntroduce.class));
                        ActivityCompat.finishAffinity(activity);
                    }
                    return true;
                })
                .negativeText(R.string.ANOT_A_002)
                .show();
    }
}
