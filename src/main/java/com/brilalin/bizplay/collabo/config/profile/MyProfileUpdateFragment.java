/*
 * Reads its arguments in onCreateView into fields and the input box. On save it trims the text,
 * rejects an empty required value, picks the request field by comparing the field name with the
 * localized titles, and sends the request; the reply handler stores the value with keep() and pops
 * back. keep() repeats the same title comparison, so both chains must list the same titles in the
 * same order.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Edits one field of my profile (MyProfileViewFragment stacks it with the arguments field_name,
 * keyboard_type, max_length, value, value2 = the company phone's country code, required_value).
 * Save sends the field with COLABO2_USER_PRFL_U002, keeps it in BizPref and returns to the profile,
 * which loads it again.
 */
public class MyProfileUpdateFragment extends BaseFragment {

    private String fieldName;
    private String countryCode;
    private boolean required;
    private EditText etInput;
    /**
     * Taken just before sending, so keep() can still read strings and write prefs through it when
     * the reply comes after the fragment has been detached.
     */
    private android.app.Activity activity;

    public MyProfileUpdateFragment() {
        super();
        setFragmentTag("MyProfileUpdateFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.my_profile_update_fragment, container, false);
        // With no arguments every value falls back to its default: empty name and value, no length
        // limit, plain text keyboard, not required.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        fieldName = args.getString("field_name", "");
        countryCode = args.getString("value2", "");
        required = args.getBoolean("required_value", false);

        ((TextView) root.findViewById(R.id.tvFieldName)).setText(fieldName);
        etInput = root.findViewById(R.id.etInput);
        etInput.setText(args.getString("value", ""));
        int maxLength = args.getInt("max_length", 0);
        // A max_length of 0 or less sets no length limit.
        if (maxLength > 0) etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Any keyboard_type other than the three listed, including a missing one, gets the plain
        // text keyboard.
        switch (args.getString("keyboard_type", "text")) {
            case "phone":
                etInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case "email":
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "name":
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            default:
                etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        root.findViewById(R.id.tvSave).setOnClickListener(v -> save());
        return root;
    }

    private void save() {
        // Trimming makes a value of spaces only count as empty for the required check.
        String value = etInput.getText().toString().trim();
        if (required && TextUtils.isEmpty(value)) {
            UIUtils.CollaboToast.makeText(getActivity(), R.string.settings_profile_required, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            TX_COLABO2_USER_PRFL_U002_REQ req = new TX_COLABO2_USER_PRFL_U002_REQ(getActivity(), "COLABO2_USER_PRFL_U002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
            // The field is found by its localized display title rather than a code, so field_name
            // must be exactly one of these string resources.
            if (fieldName.equals(getString(R.string.SETTING_A_031))) {
                req.setUserName(value);
            } else if (fieldName.equals(getString(R.string.SETTING_A_050))) {
                req.setEmail(value);
            } else if (fieldName.equals(getString(R.string.SETTING_A_037))) {
                req.setCompany(value);
            } else if (fieldName.equals(getString(R.string.SETTING_A_039))) {
                req.setDepartment(value);
            } else if (fieldName.equals(getString(R.string.SETTING_A_041))) {
                req.setPosition(value);
            } else if (fieldName.equals(getString(R.string.SETTING_A_043))) {
                // Only the company phone sends value2, the country code passed in by the caller;
                // it is sent unchanged.
                req.setCompanyPhoneCountryCode(countryCode);
                req.setCompanyPhone(value);
            } else {
                // A title matching none of the fields sends nothing; the screen closes and the
                // edit is dropped.
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            activity = getActivity();
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    // keep() uses the saved activity field, so the value is stored even if the
                    // fragment was detached before the reply.
                    keep(value);
                    // getActivity() is null once detached, hence the isAdded check before popping
                    // back.
                    if (isAdded()) getActivity().getSupportFragmentManager().popBackStack();
                }
            }).requestWithCommonUrl("COLABO2_USER_PRFL_U002", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** Keeps the saved field where the other screens read it. */
    private void keep(String value) {
        // For the company phone only the number is stored; the country code is not kept here.
        if (fieldName.equals(activity.getString(R.string.SETTING_A_031))) BizPref.Config.setEncryptedUserNm(activity, value);
        else if (fieldName.equals(activity.getString(R.string.SETTING_A_050))) BizPref.Config.setEmail(activity, value);
        else if (fieldName.equals(activity.getString(R.string.SETTING_A_037))) BizPref.Config.setBsnnNm(activity, value);
        else if (fieldName.equals(activity.getString(R.string.SETTING_A_039))) BizPref.Config.setDvsnNm(activity, value);
        else if (fieldName.equals(activity.getString(R.string.SETTING_A_041))) BizPref.Config.setJbclNm(activity, value);
        else if (fieldName.equals(activity.getString(R.string.SETTING_A_043))) BizPref.Config.setCmpnNo(activity, value);
    }
}
