/*
 * Shows one switch for new-mail notification. Its starting state comes from BizPref.Push, and each
 * flip writes "Y" or "N" back, then sends the stored value to the server in COLABO2_SET_U101 with
 * the user id and RgsnDttm. The toolbar's colours and title follow the stored theme.
 */
package com.brilalin.bizplay.collabo.mail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Business mail settings (ConfigSetting's mail row): whether new mail is notified, kept in
 * BizPref.Push and sent with COLABO2_SET_U101 as the notification screen sends it.
 */
public class MailSettingActivity extends BaseActivity {

    private SwitchCompat swMailNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_setting_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The layout's own title view is used instead of the action bar title, which is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.settings_mail, theme);

        swMailNotification = findViewById(R.id.swMailNotification);
        // Any value but "N", including one never stored, starts the switch on.
        swMailNotification.setChecked(!"N".equals(BizPref.Push.getPushMailYn(this)));
        // Attached after setChecked, so setting the initial state saves nothing and sends no
        // request.
        swMailNotification.setOnCheckedChangeListener((button, checked) -> {
            BizPref.Push.setPushMailYn(this, checked ? "Y" : "N");
            sendMailSetting();
        });
    }

    private void sendMailSetting() {
        try {
            TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            // Reads back the value the listener just stored, so the request carries the same
            // setting as the preference.
            req.setPushMailYn(BizPref.Push.getPushMailYn(this));
            // The adapter overrides nothing, so the reply is not handled here.
            new ComTran(this, new BizInterfaceAdapter() {
            }).requestWithCommonUrl("COLABO2_SET_U101", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure to build or send is only logged; the local preference keeps the new value.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
