/*
 * Edits one profile field, chosen by the TITLE extra. readIntent maps the title to an edit mode,
 * setupViews prepares the input for that mode, and the complete menu item sends the text through
 * submitProfile. In the two phone modes it also loads a country-code list from the server, fills
 * the spinner in the same order as nationalCodes and preselects the entry matching the CODE extra.
 * When the update response arrives, it posts a ProfileEvent on ConfigProvider and closes the
 * screen; the up arrow closes it without sending.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.NationalCodeItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.otto.ConfigProvider;
import com.brilalin.bizplay.collabo.otto.event.ProfileEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NTNL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NTNL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

//프로파일 수정 화면
public class ConfigProfileUpdate extends BaseActivity {

    /**
     * title is shown on screen and is also the key that readIntent uses to pick editMode.
     */
    private String title;   //타이틀
    private String value;   //값(내이름, 메일주소, 회사번호...)
    /**
     * code starts as the CODE extra; in the phone modes submitProfile replaces it with "+" and the
     * selected dial number, and the response handler reads that value.
     */
    private String code;    //국가번호

    /**
     * editMode decides spinner visibility, input type, which request field is filled and the type
     * of the posted event.
     */
    private int editMode;   //타이틀정보에 따른 수정모드

    /**
     * These values are copied into event.type, so whoever receives ProfileEvent sees the same
     * numbers.
     */
    private static final int MODE_NAME = 0;
    private static final int MODE_EMAIL = 1;
    private static final int MODE_PHONE = 2;
    private static final int MODE_COMPANY = 3;
    private static final int MODE_DEPARTMENT = 4;
    private static final int MODE_POSITION = 5;
    private static final int MODE_COMPANY_NUMBER = 6;



    /**
     * 100 works as "no custom limit": only other values install a length filter and let the
     * counter show.
     */
    private int maxLength;  //최대 입력 수(기본 100)

    //툴바구성
    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @BindView(team.flow.ktflow.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCounter)
    TextView tvCounter;

    @BindView(R.id.countryCodes)
    Spinner countryCodes;
    @BindView(R.id.etInput)
    EditText etInput;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    /**
     * Stays null until the country-code response is parsed; its index order matches the spinner
     * positions because the adapter is built from this list.
     */
    private List<NationalCodeItem> nationalCodes;

    /**
     * Builds one label per code as name plus dial number, e.g. a name of "Korea" and a dial number
     * of "82" give "Korea (+82)". If nationalCodes is null, the exception is logged and an empty
     * list is returned.
     */
    private List<String> buildCountryCodeLabels() {
        List<String> codeLabels = new ArrayList<>();
        try {
            for (int index = 0; index < nationalCodes.size(); index ++) {
                codeLabels.add(String.format("%s (+%s)", nationalCodes.get(index).getCountryName(), nationalCodes.get(index).getDialNumber()));
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return codeLabels;
    }


    /**
     * Reads the extras and picks the mode by exact comparison of title with localized strings; a
     * MAX_LENGTH extra that is absent gives 100.
     */
    private void readIntent() {
        title = getIntent().getStringExtra("TITLE");
        value = getIntent().getStringExtra("VALUE");
        code = getIntent().getStringExtra("CODE");
        maxLength = getIntent().getIntExtra("MAX_LENGTH", 100);

        if (title.equals(getString(R.string.SETTING_A_031))) {
            editMode = MODE_NAME;
        } else if (title.equals(getString(R.string.SETTING_A_050))) {
            editMode = MODE_EMAIL;
        } else if (title.equals(getString(R.string.SETTING_A_034))) {
            editMode = MODE_PHONE;
        } else if (title.equals(getString(R.string.SETTING_A_037))) {
            editMode = MODE_COMPANY;
        } else if (title.equals(getString(R.string.SETTING_A_039))) {
            editMode = MODE_DEPARTMENT;
        } else if (title.equals(getString(R.string.text_jobtitle))) {
            editMode = MODE_POSITION;
        } else {
            editMode = MODE_COMPANY_NUMBER;                              //모두 Company Number로 적용..
        }
    }

    private void setupViews() {
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The built-in title is hidden because tvToolbarTitle shows it instead.
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, title, theme);

        tvTitle.setText(title);

        // For example, MAX_LENGTH 20 installs a 20-character filter; with the default 100 no
        // filter is set here.
        if (maxLength != 100) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        countryCodes.setVisibility(((editMode == MODE_PHONE) || (editMode == MODE_COMPANY_NUMBER)) ? View.VISIBLE : View.GONE);

        if ((editMode == MODE_PHONE) || (editMode == MODE_COMPANY_NUMBER)) {
            // Phone modes get a phone keyboard and PhoneNumTextWatcher, which formats the text as
            // it changes.
            etInput.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_PHONETIC);
            etInput.addTextChangedListener(new FormatUtil.PhoneNumTextWatcher(etInput));

            // The code list is requested only in phone modes, so in every other mode nationalCodes
            // stays null.
            requestNationalCodes();
        }

        // Setting the text last lets the initial value pass through the phone watcher and fire
        // onTextChanged, which sets the counter and the clear icon.
        etInput.setText(value);
    }

    private void requestNationalCodes() {
        try {
            TX_COLABO2_NTNL_R001_REQ txData = new TX_COLABO2_NTNL_R001_REQ(this, "COLABO2_NTNL_R001");
            txData.setUserId(BizPref.Config.getUserId(this));

            // The user key is the same stored value that submitProfile sends as RgsnDttm.
            txData.setUserKey(BizPref.Config.getRgsnDttm(this));
            BizInterfaceAdapter adapter = new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    super.msgTrRecv(trCode, message);
                    try {
                        TX_COLABO2_NTNL_R001_RES resData = new TX_COLABO2_NTNL_R001_RES(ConfigProfileUpdate.this, message, trCode);
                        // The spinner adapter is built from the list just parsed, so spinner
                        // position n maps to nationalCodes.get(n) in submitProfile.
                        nationalCodes = new NationalCodeItem().parseList(resData.getNationalList());
                        countryCodes.setAdapter(new ArrayAdapter<>(ConfigProfileUpdate.this, android.R.layout.simple_spinner_dropdown_item, buildCountryCodeLabels()));

                        // Preselection runs after the adapter is set, because the spinner has no
                        // items to select before that.
                        selectCountryCode(countryCodes, code);
                    } catch (Exception e) {
                        // Any failure here is only logged; if nationalCodes was never set,
                        // submitProfile falls back to the current code.
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            };

            ComTran comTran = new ComTran(this, adapter);
            comTran.requestWithCommonUrl("COLABO2_NTNL_R001", txData.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends only the field that belongs to the current mode. For the phone modes, the country code
     * comes from the spinner selection: dial number "82" gives "+82", and that value also replaces
     * code. If the code list has not loaded, the current code is sent.
     */
    private void submitProfile(String textToSubmit) {
        try {
            // Every request carries the user id and the stored registration value; the switch
            // below adds only the field for the current mode.
            TX_COLABO2_USER_PRFL_U002_REQ txData = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
            txData.setUserId(BizPref.Config.getUserId(this));
            txData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

            switch (editMode) {
                case MODE_NAME: {    //프로파일 내정보 이름
                    txData.setUserName(textToSubmit);
                }  break;

                case MODE_EMAIL: {    //프로파일 내정보 이메일주소
                    txData.setEmail(textToSubmit);
                }  break;

                case MODE_PHONE: {   //프로파일 내정보 국가번호 전화번호
                    code = (nationalCodes == null) ? code : "+" + nationalCodes.get(countryCodes.getSelectedItemPosition()).getDialNumber();
                    txData.setCellPhoneCountryCode(code);
                    txData.setCellPhone(textToSubmit);
                }  break;

                case MODE_COMPANY: { //프로파일 내정보 회사명
                    txData.setCompany(textToSubmit);
                }  break;

                case MODE_DEPARTMENT: {   //프로파일 내정보 부서 명
                    txData.setDepartment(textToSubmit);
                } break;

                case MODE_POSITION: { //프로파일 내정보 직책/직위
                    txData.setPosition(textToSubmit);
                } break;

                case MODE_COMPANY_NUMBER: {  // 프로파일 내정보 회사 전화 번호
                    code = (nationalCodes == null) ? code : "+" + nationalCodes.get(countryCodes.getSelectedItemPosition()).getDialNumber();
                    txData.setCompanyPhoneCountryCode(code);
                    txData.setCompanyPhone(textToSubmit);
                } break;
            }

            BizInterfaceAdapter adapter = new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object message) {
                    super.msgTrRecv(trCode, message);

                    // The event carries the field's text at response time. event.code is set only
                    // when code is non-empty, so non-phone modes pass on the CODE extra if the
                    // caller gave one.
                    ProfileEvent event = new ProfileEvent();

                    event.value = etInput.getText().toString();
                    if (!TextUtils.isEmpty(code)) {
                        event.code = code;
                    }
                    event.type = editMode;

                    // Once a response is delivered here, the event is posted first and the screen
                    // then closes.
                    ConfigProvider.getInstance().post(event);

                    finish();
                }
            };

            ComTran comTran = new ComTran(this, adapter);
            comTran.requestWithCommonUrl("COLABO2_USER_PRFL_U002", txData.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Selects the first entry whose country code equals countryCode; if nothing matches, the
     * spinner keeps its current selection. A null code or list throws inside the try and is
     * dropped without logging.
     */
    private void selectCountryCode(Spinner spinner, String countryCode) {
        try {
            for (int index = 0; index < nationalCodes.size(); index ++) {
                if (countryCode.equals(nationalCodes.get(index).getCountryCode())) {
                    spinner.setSelection(index);
                    break;
                }
            }
        } catch (Exception e) {
            /* ignore */
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_profile_update);
        // Binding must run before setupViews, which uses the bound views; it also attaches the
        // text-change callback before the initial text is set.
        ButterKnife.bind(this);

        readIntent();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu provides the action_complete item that triggers submitProfile.
        getMenuInflater().inflate(R.menu.menu_profile_update, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow closes the screen without sending anything or posting an event.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_complete: {
                // The screen stays open after this call; it closes only in the response handler.
                submitProfile(etInput.getText().toString());
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Called on every text change in etInput; e.g. 7 characters with maxLength 20 show "7/20".
     */
    @OnTextChanged(value = R.id.etInput, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable s) {

        int inputLength = s.length();

        // The counter is shown only when a custom limit was given and the field is not empty; its
        // text is updated even while it is hidden.
        tvCounter.setVisibility(((maxLength != 100) && (inputLength != 0)) ? View.VISIBLE : View.GONE);
        tvCounter.setText(String.format("%d/%d", inputLength, maxLength));

        // The clear icon appears whenever there is text.
        ivClear.setVisibility((inputLength != 0) ? View.VISIBLE : View.GONE);
    }


    @OnClick(value = { R.id.ivClear })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear: {
                // Clearing fires onTextChanged with length 0, which hides both the counter and the
                // clear icon.
                etInput.setText("");
            } break;
        }
    }
}
