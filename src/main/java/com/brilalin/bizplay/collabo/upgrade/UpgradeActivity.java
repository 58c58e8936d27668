package com.brilalin.bizplay.collabo.upgrade;

import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;

/**
 * The offer to move the account up to a team of its own. Starting leads into the business sign-up
 * steps; the team step closes this screen through instance once the team exists.
 */
public class UpgradeActivity extends BaseActivity {

    /** The open upgrade screen, or null. */
    public static UpgradeActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.upgrade_activity);
        findViewById(R.id.tvStart).setOnClickListener(v -> startActivity(new Intent(this, SelectSignTypeActivity.class)
                .putExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true)));
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
