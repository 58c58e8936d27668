/*
 * Asks for one runtime permission at a time and then opens the main screen. When the login type is
 * not "7", it asks for phone-state access. With "7", it asks for contacts first, and that result,
 * whatever it is, triggers the phone-state request. The phone-state result, granted or not, starts
 * the chat list or the slide-menu screen and finishes this activity. A grant also updates two
 * preference flags.
 */
package com.brilalin.bizplay.collabo.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

public class PermissionCheckActivity extends BaseActivity {

    /**
     * The literals 0 and 1 passed to requestPermissions below must stay equal to these fields,
     * because onRequestPermissionsResult matches results against the fields.
     */
    private final int phoneStateRequestCode = 0;
    private final int contactsRequestCode = 1;

    @BindView(R.id.tvDescription)
    TextView tvDescription;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.permission_check_activity);
        ButterKnife.bind(this);
        // This flag is reset on every creation, before any permission request is made.
        BizPref.Device.setPermissionViewYn(this, "N");
        if(!"7".equals(BizPref.Config.getLoginType(this))) {

            tvDescription.setText(R.string.LOGIN_A_008);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        } else {

            // The description is formatted with the app name resolved through Conf.
            tvDescription.setText(String.format(getString(R.string.LOGIN_A_007), getString(Conf.getAppNameResId())));
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == phoneStateRequestCode) {

            // An empty grantResults array, which Android delivers when a request is interrupted,
            // counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BizPref.Config.setPhoneStatePermissionRequested(this, false);
                BizPref.Config.setIncomingCallViewYn(this, "Y");
            }

            // Navigation happens whether or not the permission was granted.
            Intent intent = new Intent(this, MaterialSlideMenuActivity.class);
            if(CommonUtil.isChattingMainConfig(this)) {
                intent = new Intent(this, ChattingListActivity.class);
            }
            startActivity(intent);
            finish();
        } else if (requestCode == contactsRequestCode) {

            // The contacts result is not acted on. Either outcome moves on to the phone-state
            // request, which brings the flow back to the first branch.
            tvDescription.setText(R.string.LOGIN_A_008);
            ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }
}
