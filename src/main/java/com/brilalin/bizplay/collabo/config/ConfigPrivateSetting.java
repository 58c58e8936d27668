/*
 * Private settings screen. onCreate themes the toolbar from BizPref and shows the current chat
 * Enter option. onViewClick sends taps on the profile, password and device rows to their screens,
 * while the keyboard row opens a single-choice dialog that writes the option back to BizPref and
 * refreshes the label.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.sign.EditPasswordSettingActivity;

import butterknife.ButterKnife;

/**
 * Private settings (ConfigSetting's row): the profile (ConfigProfileSetting), the password, how Enter behaves in the chat
 * input (BizPref chat keyboard option: 0 new line, 1 send) and the registered devices.
 */
public class ConfigPrivateSetting extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that.
     */
    Toolbar toolbar;
    TextView tvToolbarTitle;
    TextView tvProfile;
    TextView tvPassword;
    LinearLayout llDeviceManageContainer;
    TextView tvChatKeyboardOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_private_setting);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The layout's own tvToolbarTitle carries the title, so the action bar's title is turned
        // off and only the up arrow is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.settings_private, theme);
        showKeyboardOption();
    }

    private void showKeyboardOption() {
        // Only a stored 1 shows the sends label; 0 or any other value shows the new-line label.
        tvChatKeyboardOption.setText(BizPref.Config.getChatKeyboardOptions(this) == 1
                ? R.string.settings_enter_sends : R.string.settings_enter_new_line);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.llProfile) {
            startActivity(new Intent(this, ConfigProfileSetting.class));
        } else if (id == R.id.llPassword) {
            startActivity(new Intent(this, EditPasswordSettingActivity.class));
        } else if (id == R.id.llChatKeyboardOptions) {
            new MaterialDialog.Builder(this)
                    .title(R.string.settings_chat_keyboard)
                    .items(getString(R.string.settings_enter_new_line), getString(R.string.settings_enter_sends))
                    .itemsCallbackSingleChoice(BizPref.Config.getChatKeyboardOptions(this), (dialog, itemView, which, text) -> {
                        BizPref.Config.setChatKeyboardOptions(this, which);
                        showKeyboardOption();
                        // Returning true accepts the choice, and the dialog can close.
                        return true;
                    })
                    .show();
        } else if (id == R.id.llDeviceManage) {
            startActivity(new Intent(this, ConfigRegistedDeviceSetting.class));
        }
    }
}
