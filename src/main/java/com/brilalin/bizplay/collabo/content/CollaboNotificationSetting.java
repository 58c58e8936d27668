/*
 * Reuses a three-switch settings layout with only the first switch shown. Each toggle writes the
 * new flag into the extras, then sends it with the project serial. The change is broadcast to
 * other screens from the send callback, under the same transaction code.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import java.util.HashMap;

/**
 * Whether a project's activity shows in the user's notification list (from the list menu and project
 * settings); the change is sent at once (COLABO2_ALAM_SET_U001) and announced to the list.
 */
public class CollaboNotificationSetting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_notification_setting);
        Extra_DetailView extras = new Extra_DetailView(this, getIntent());
        ((TextView) findViewById(R.id.tv_Title)).setText(R.string.projects_alarm_list_settings);
        Switch inList = findViewById(R.id.sw_Setting1);
        inList.setText(R.string.projects_alarm_list);
        findViewById(R.id.sw_Setting2).setVisibility(View.GONE);
        findViewById(R.id.sw_Setting3).setVisibility(View.GONE);
        // Any value other than exactly "N", null included, shows the switch as on.
        inList.setChecked(!"N".equals(extras.params.getAlarmList()));
        inList.setOnCheckedChangeListener((button, checked) -> {
            // The serial is read from the extras on each toggle and also goes into the broadcast,
            // so listeners can match it to their project.
            String srno = extras.params.getColaboSrno();
            extras.params.setAlarmList(checked ? "Y" : "N");
            HashMap<String, Object> data = ProjectManager.request(this);
            data.put("COLABO_SRNO", srno);
            data.put("ALAM_LIST_YN", checked ? "Y" : "N");
            ProjectManager.send(this, "COLABO2_ALAM_SET_U001", data, false,
                    recv -> sendDataChangedColaboDetail(this, "COLABO2_ALAM_SET_U001", srno));
        });
    }
}
