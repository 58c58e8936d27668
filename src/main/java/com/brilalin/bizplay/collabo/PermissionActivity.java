/*
 * Shows the permission explanation and, when the user agrees, asks the system for phone state,
 * camera and storage access in one request. The answers come back to onRequestPermissionsResult.
 * It records the phone-state and camera results in BizPref, clears the flag that brings this
 * screen up before sign-in, and ends the screen.
 */
package com.brilalin.bizplay.collabo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Before the first sign-in: tells what the app's permissions are for and asks for them. Either
 * answer ends the screen with RESULT_OK; declining to be asked at all ends it with RESULT_CANCELED,
 * which closes the sign-in screen.
 */
public class PermissionActivity extends BaseActivity {

    /**
     * Ties the system's answer to this screen's own request; results with other codes are ignored.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        findViewById(R.id.btn_PermissionOk).setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE));
        findViewById(R.id.btn_PermissionCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        // Walks both arrays together and stops at the shorter one. An empty result stores nothing
        // but still clears the flag and ends the screen.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // Only phone state and camera are recorded, each as whether it was granted; the
            // storage answer is not kept.
            if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) BizPref.Config.setPhoneStatePermissionRequested(this, granted);
            else if (Manifest.permission.CAMERA.equals(permissions[i])) BizPref.Config.setCameraPermissionRequested(this, granted);
        }
        // Cleared whatever the answers were; the result is RESULT_OK even if everything was
        // denied, so the caller learns the answers only from BizPref.
        BizPref.Config.setLoginPermissionActivity(this, false);
        setResult(RESULT_OK);
        finish();
    }
}
