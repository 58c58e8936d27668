/*
 * Shows the new team's name and address from BizPref.Config and offers two actions: sharing the
 * team domain through a ShareDialog, and starting. Start logs a new account (NEW_ACCOUNT) in to
 * the intent's TEAM_DOMAIN with the intent's USER_ID and USER_PW. Any other account goes to the
 * main screen as a fresh task.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;

/**
 * The new team exists (TEAM_DOMAIN): its address can be shared, and starting signs a new account
 * (NEW_ACCOUNT, USER_ID, USER_PW) in to the team, or takes a signed-in user to the main screen.
 */
public class UpgradeCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_complete_activity);
        // This is read once here and used only by the login call; the address shown on screen
        // comes from BizPref.Config instead.
        final String teamDomain = getIntent().getStringExtra("TEAM_DOMAIN");

        ((TextView) findViewById(team.flow.ktflow.R.id.tvTitle)).setText(BizPref.Config.getTeamName(this));
        ((TextView) findViewById(R.id.tvUrl)).setText(BizPref.Config.getTeamDomain(this));
        ((TextView) findViewById(R.id.tvDescription)).setText(getString(R.string.LOGIN_A_030, BizPref.Config.getTeamName(this)));

        findViewById(R.id.tvShareUrl).setOnClickListener(v -> {
            try {
                ShareDialog share = new ShareDialog(this, this);
                share.setTeamDomain(true);
                share.showWithTitle(getString(R.string.LOGIN_A_031));
            } catch (Exception e) {
                // A failure to open the dialog is only logged, and the screen stays as it is.
                ErrorUtils.logException(e);
            }
        });
        findViewById(R.id.tvStart).setOnClickListener(v -> {
            // A missing NEW_ACCOUNT extra counts as false and takes the main-screen branch.
            if (getIntent().getBooleanExtra("NEW_ACCOUNT", false)) {
                new LoginApi(this).loginFlowEncrypted(getIntent().getStringExtra("USER_ID"),
                        getIntent().getStringExtra("USER_PW"), teamDomain);
            } else {
                // NEW_TASK together with CLEAR_TASK removes every screen under this one, so
                // pressing back from the main screen does not return to the upgrade flow.
                startActivity(new Intent(this, MaterialSlideMenuActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
}
