/*
 * Screen for miscellaneous settings: an ID card switch, a caller name card switch and a language
 * picker. On Android 9 and later the name card switch is kept off, and tapping it shows a notice
 * that links to a help page. On older versions, turning it on saves "Y", then asks for phone-state
 * permission and, on Android 6 and later, overlay permission. If either permission is refused, the
 * switch goes back off. Request codes 9991 and 9992 link the permission and overlay results back
 * to this flow.
 */
package com.brilalin.bizplay.collabo.config;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class ConfigEtcSetting extends BaseActivity {
    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.llContainer) LinearLayout llContainer;
    @BindView(R.id.idCardSwitch) SwitchCompat idCardSwitch;
    @BindView(R.id.namecardSwitch) SwitchCompat namecardSwitch;

    @BindView(R.id.tvLanguage) TextView tvLanguage;
    @BindView(R.id.llLanguage) LinearLayout llLanguage;

    /**
     * Matched in onRequestPermissionsResult and onActivityResult; the two values must stay
     * distinct.
     */
    private final int requestPhoneStateCode = 9991;
    private final int requestOverlayCode = 9992;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_etc_setting);
        ButterKnife.bind(this);

        initViews();
        setupSettings();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupSettings() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.SETTING_A_108);

        String Theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, Theme);

        llContainer.setVisibility(View.VISIBLE);
        idCardSwitch.setChecked(BizPref.Config.isIdCardEnabled(this));

        // On API 28 and later the switch always starts off, and the stored banner flag is left as
        // it is.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            namecardSwitch.setChecked(false);
        }else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED) {

                // Phone state is granted but the overlay permission is missing on API 23 or later,
                // so the feature is shown as off and the banner as visible.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)){
                    namecardSwitch.setChecked(false);

                    BizPref.Config.setBannerVisible(this, true);
                }else {
                    // Both permissions are available, so the stored value decides. "Y" gives
                    // checked with banner false; "N" gives unchecked with banner true; null or any
                    // other value gives unchecked with banner false.
                    namecardSwitch.setChecked("Y".equals(BizPref.Config.getIncomingCallViewYn(this)) ? true : false);
                    BizPref.Config.setBannerVisible(this, "N".equals(BizPref.Config.getIncomingCallViewYn(this)) ? true : false);
                }
            }else{
                namecardSwitch.setChecked(false);

                BizPref.Config.setBannerVisible(this, true);
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestOverlayPermission() {
        // Opens the system overlay-permission page for this package. The outcome is checked in
        // onActivityResult under requestOverlayCode.
        startActivityForResult(
              new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())),
               requestOverlayCode);
    }

    public void checkOverlayPermission(){
        // Below API 23 no overlay request is made.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!Settings.canDrawOverlays(this)) {
                requestOverlayPermission();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and canDrawOverlays is checked directly. Only a refusal changes
        // state; if the permission was granted, the switch stays as the user left it.
        if(requestCode == requestOverlayCode) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(!Settings.canDrawOverlays(this)) {
                    namecardSwitch.setChecked(false);

                    BizPref.Config.setBannerVisible(this, true);
                }
            }
        }
    }

    @OnClick({R.id.idCardSwitch, R.id.namecardSwitch, R.id.llLanguage})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.idCardSwitch:
                // By the time the click handler runs the switch has already toggled, so isChecked
                // is the new state. Turning the ID card off also clears the showing flag.
                if(!idCardSwitch.isChecked()){
                    BizPref.Config.setShowingIdCard(this, false);
                }
                BizPref.Config.setIdCardEnabled(this, idCardSwitch.isChecked());
                break;
            case R.id.namecardSwitch:

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){

                    // Reverts the toggle the user just made, because the feature cannot be turned
                    // on at this API level.
                    namecardSwitch.setChecked(false);
                    new MaterialDialog.Builder(this)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.SETTING_A_142)
                            .positiveText(R.string.ANOT_A_001)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    CommonUtil.openBrowser(ConfigEtcSetting.this,getString(R.string.google_change_policy_help));
                                }
                            })
                            .show();
                }else {
                    // The saved value and the banner flag follow the new state: on stores "Y" with
                    // banner false, and off stores "N" with banner true.
                    BizPref.Config.setIncomingCallViewYn(this, namecardSwitch.isChecked() ? "Y" : "N");
                    BizPref.Config.setBannerVisible(this, "N".equals(BizPref.Config.getIncomingCallViewYn(this)) ? true : false);

                    if (namecardSwitch.isChecked()) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            checkOverlayPermission();
                        } else {
                            // The result arrives in onRequestPermissionsResult under
                            // requestPhoneStateCode.
                            requestPermission(4, requestPhoneStateCode);
                        }
                    }
                }
                break;
            case R.id.llLanguage:
                new LanguageDialog(this).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == requestPhoneStateCode) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BizPref.Config.setPhoneStatePermissionRequested(this, false);

                // With phone state granted, the flow continues to the overlay check, the second
                // permission the feature needs.
                checkOverlayPermission();
            } else {
                // On denial the request is recorded as made, the banner is shown, and the switch
                // goes back off.
                BizPref.Config.setPhoneStatePermissionRequested(this, true);
                BizPref.Config.setBannerVisible(this, true);

                namecardSwitch.setChecked(false);
            }
        }
    }

    private void initViews() {

    }
}
