/*
 * Builds the phone input view: it shows the dialling prefix from the host's nation code and
 * prefills the current number. On save it passes the text through Convert.getNumber and sends the
 * result with the nation code to CertCellPhoneActivity.savePhone, or shows a required toast when
 * the result is empty.
 */
package com.brilalin.bizplay.collabo.certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.util.Convert;

/**
 * The phone number input of CertCellPhoneActivity, filled with the number on file (a change of an
 * existing number); only digits are kept.
 */
public class InputPhoneNumberReCertificationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.input_phone_number_fragment, container, false);
        // The cast means this fragment only works inside CertCellPhoneActivity; any other host
        // throws ClassCastException here.
        CertCellPhoneActivity activity = (CertCellPhoneActivity) getActivity();
        // An empty code falls back to KR_82, and that fallback is also what savePhone receives.
        // The prefix is the text after the first underscore: for KR_82, indexOf gives 2,
        // substring(3) is 82 and +82 is shown. A code without an underscore gives -1 and is shown
        // whole.
        String nationCode = TextUtils.isEmpty(activity.getNationCode()) ? "KR_82" : activity.getNationCode();
        ((TextView) root.findViewById(R.id.tvNationCode)).setText("+" + nationCode.substring(nationCode.indexOf('_') + 1));
        EditText etInput = root.findViewById(R.id.etInput);
        etInput.setText(activity.getCellPhoneNo());
        root.findViewById(R.id.tvSave).setOnClickListener(v -> {
            String number = Convert.getNumber(etInput.getText().toString());
            if (TextUtils.isEmpty(number)) {
                UIUtils.CollaboToast.makeText(activity, R.string.settings_profile_required, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.savePhone(nationCode, number);
        });
        return root;
    }
}
