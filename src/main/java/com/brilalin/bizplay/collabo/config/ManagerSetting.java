/*
 * Sets up a themed toolbar with an up arrow, then wires two rows: one opens the employee list, the
 * other builds a plain-text share intent and hands it to the system chooser. No state is kept; the
 * invitation text is read from BizPref again on each tap.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.participant.EmplActivity;

/**
 * The people of the team (ConfigSetting's invite row, shown when COLABO2_BUY_R001 allows inviting
 * employees): the employee list, and the team's domain shared as an invitation.
 */
public class ManagerSetting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is turned off because UIUtils.setToolbarTitle writes the title into
        // the layout's own tvToolbarTitle view, using the same theme value as the toolbar
        // colouring.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.settings_manager, theme);

        findViewById(R.id.llEmplList).setOnClickListener(v -> startActivity(new Intent(this, EmplActivity.class)));
        findViewById(R.id.llInviteShare).setOnClickListener(this::shareInvite);
    }

    private void shareInvite(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The string resource is formatted with the company name as its first argument and the
        // sub-domain as its second, so its placeholders must keep that order.
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_invite_text, BizPref.Config.getBsnnNm(this), BizPref.Config.getSubDomain(this)));
        // The chooser lists the apps that can share each time, instead of sending straight to a
        // default share target.
        startActivity(Intent.createChooser(send, getString(R.string.settings_invite)));
    }
}
