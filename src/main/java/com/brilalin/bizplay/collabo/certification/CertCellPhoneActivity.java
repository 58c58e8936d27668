/*
 * Hosts the phone number input screen: onCreate reads the number and nation code from the
 * launching intent into Extra_Cert, themes the toolbar and adds
 * InputPhoneNumberReCertificationFragment. The fragment reads those values back through the two
 * package-private getters and calls savePhone. savePhone sends COLABO2_USER_PRFL_U002, and only
 * when msgTrRecv fires does it write the values to BizPref, set RESULT_OK and finish. An exception
 * while building or sending the request is only logged, so the screen stays open with no result
 * set.
 */
package com.brilalin.bizplay.collabo.certification;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * The mobile phone number of my profile (MyProfileViewFragment's phone row, Extra_Cert: the number
 * and its nation code "KR_82"). The number is entered in InputPhoneNumberReCertificationFragment and
 * kept with COLABO2_USER_PRFL_U002; the result RESULT_OK makes the profile load again.
 */
public class CertCellPhoneActivity extends BaseActivity {

    /**
     * Filled in onCreate before the fragment is added; the getters below dereference it, so they
     * only work after onCreate has run.
     */
    private Extra_Cert extraCert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_cell_phone_activity);
        extraCert = new Extra_Cert(this, getIntent());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because the themed tvToolbarTitle set just below
        // shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.SETTING_A_034, theme);

        // On recreation the system restores the fragment itself, so a fresh one is added only on
        // first creation.
        if (savedInstanceState == null) {
            InputPhoneNumberReCertificationFragment fragment = new InputPhoneNumberReCertificationFragment();
            fragment.replaceFragment(this, fragment);
        }
    }

    String getCellPhoneNo() {
        return extraCert.params.getCellPhoneNo();
    }

    String getNationCode() {
        return extraCert.params.getNationCode();
    }

    /** Keeps the number with its nation code and returns to the profile. */
    void savePhone(String nationCode, String phoneNo) {
        try {
            TX_COLABO2_USER_PRFL_U002_REQ req = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setCellPhoneCountryCode(nationCode);
            req.setCellPhone(phoneNo);
            // Local preferences change only inside this callback, so nothing is stored on the
            // device unless a response is received.
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    BizPref.Config.setClphNtnlCd(CertCellPhoneActivity.this, nationCode);
                    BizPref.Config.setEncryptedClphNo(CertCellPhoneActivity.this, phoneNo);
                    setResult(RESULT_OK);
                    finish();
                }
            }).requestWithCommonUrl("COLABO2_USER_PRFL_U002", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
