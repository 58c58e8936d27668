package com.brilalin.bizplay.collabo.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;

/**
 * The mobile number step: the current number (Extra_Cert) is shown for change; confirming stores it on the
 * profile (COLABO2_USER_PRFL_U002, CELL_PHONE and its country code) and hands it back to the caller.
 */
public class InputPhoneNumberReCertificationFragment extends BaseFragment {

    private EditText phoneInput;
    private TextView errorView;
    private String nationCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.input_phone_number_fragment, container, false);
        Extra_Cert cert = new Extra_Cert(getActivity(), getArguments() == null ? new Bundle() : getArguments());
        nationCode = cert.params.getNationCode();
        ((TextView) root.findViewById(R.id.tv_NationCode)).setText(nationCode);
        phoneInput = root.findViewById(R.id.et_PhoneNumber);
        phoneInput.setText(cert.params.getCellPhoneNo());
        errorView = root.findViewById(R.id.tv_PhoneError);
        root.findViewById(R.id.btn_PhoneConfirm).setOnClickListener(v -> confirm());
        return root;
    }

    private void confirm() {
        final String number = phoneInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.length() < 7) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.signin_error_phone);
            return;
        }
        final Activity activity = getActivity();
        try {
            TX_COLABO2_USER_PRFL_U002_REQ req = new TX_COLABO2_USER_PRFL_U002_REQ(activity, "COLABO2_USER_PRFL_U002");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            req.setCellPhoneCountryCode(nationCode);
            req.setCellPhone(number);
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object obj) {
                    Extra_Cert result = new Extra_Cert(activity);
                    result.params.setCellPhoneNo(number);
                    result.params.setNationCode(nationCode);
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result.getBundle()));
                    activity.finish();
                }
            }).requestWithCommonUrl("COLABO2_USER_PRFL_U002", req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }
}
