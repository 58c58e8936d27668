package com.brilalin.bizplay.collabo.mail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Business mail, opened from a mail push (PushUtils.openMailPush: PUSH_CLICK, PUSH_ITEM_ID): tells which mail
 * item the push was about and leads to the mail settings (whether new mail is notified).
 */
public class MailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_activity);
        findViewById(R.id.iv_MailBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_MailSetting).setOnClickListener(v -> startActivity(new Intent(this, MailSettingActivity.class)));
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent);
    }

    private void show(Intent intent) {
        String item = intent.getBooleanExtra("PUSH_CLICK", false) ? intent.getStringExtra("PUSH_ITEM_ID") : null;
        ((TextView) findViewById(R.id.tv_MailItem)).setText(item == null ? getString(R.string.notify_mail_none)
                : getString(R.string.notify_mail_item, item));
    }
}
