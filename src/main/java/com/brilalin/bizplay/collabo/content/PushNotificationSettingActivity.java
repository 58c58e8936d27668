/*
 * Shows three switches for a project's push settings on this device, each started from the
 * matching value in the Extra_DetailView params. Any toggle sends all three values together and
 * writes them back into those same params. The server's answer only triggers the project-changed
 * notice; the switches are never read back from it.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import java.util.HashMap;

/**
 * A project's push notifications on this phone (from the list menu and project settings): new posts,
 * replies, mentions; each change is sent at once (COLABO2_PUSH_SET_U001) and announced to the list.
 */
public class PushNotificationSettingActivity extends BaseActivity {

    private Extra_DetailView extras;
    private Switch posts;
    private Switch replies;
    private Switch mentions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_notification_setting);
        extras = new Extra_DetailView(this, getIntent());
        ((TextView) findViewById(R.id.tv_Title)).setText(R.string.projects_push_settings);
        posts = findViewById(R.id.sw_Setting1);
        replies = findViewById(R.id.sw_Setting2);
        mentions = findViewById(R.id.sw_Setting3);
        posts.setText(R.string.projects_push_posts);
        replies.setText(R.string.projects_push_replies);
        mentions.setText(R.string.projects_push_mentions);
        // Only an explicit "N" turns a switch off; null, empty or any other value shows it on.
        // These are set before the listeners are attached below, so the starting state sends
        // nothing.
        posts.setChecked(!"N".equals(extras.params.getPushAlarmYn()));
        replies.setChecked(!"N".equals(extras.params.getPushCommtAlamYn()));
        mentions.setChecked(!"N".equals(extras.params.getPushRemarkAlamYn()));
        // One listener serves all three switches, and every change sends the full set, so each
        // request carries the current state of every switch.
        CompoundButton.OnCheckedChangeListener save = (button, checked) -> save();
        posts.setOnCheckedChangeListener(save);
        replies.setOnCheckedChangeListener(save);
        mentions.setOnCheckedChangeListener(save);
    }

    private void save() {
        String srno = extras.params.getColaboSrno();
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", srno);
        data.put("PUSH_ALAM_YN", posts.isChecked() ? "Y" : "N");
        data.put("PUSH_COMMT_ALAM_YN", replies.isChecked() ? "Y" : "N");
        data.put("PUSH_REMARK_ALAM_YN", mentions.isChecked() ? "Y" : "N");
        // The params are updated before the request is sent, so they keep the new values whether
        // or not the request succeeds.
        extras.params.setPushAlarmYn((String) data.get("PUSH_ALAM_YN"));
        extras.params.setPushCommtAlamYn((String) data.get("PUSH_COMMT_ALAM_YN"));
        extras.params.setPushRemarkAlamYn((String) data.get("PUSH_REMARK_ALAM_YN"));
        // The changed-data notice for this project goes out only after the server answers.
        ProjectManager.send(this, "COLABO2_PUSH_SET_U001", data, false,
                recv -> sendDataChangedColaboDetail(this, "COLABO2_PUSH_SET_U001", srno));
    }
}
