package com.brilalin.bizplay.collabo.certification;

import android.os.Bundle;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Confirms the user's mobile number (Extra_Cert: CLPH_NO, CLPH_NTNL_CD). The "fragment" extra names the
 * step to show; the re-certification step is the only one, and it ends the screen with RESULT_OK and the
 * confirmed number once the server has it.
 */
public class CertCellPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_cell_phone_activity);
        if (savedInstanceState == null) {
            InputPhoneNumberReCertificationFragment step = new InputPhoneNumberReCertificationFragment();
            step.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, step, step.getFragmentTag())
                    .commit();
        }
    }
}
