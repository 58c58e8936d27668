/*
 * Edits a schedule's repeat rule. onCreate restores the earlier choice from the intent and maps
 * the type code to a radio button. save() maps the checked buttons back to codes, checks the end
 * date and returns all three extras. typeButton and checkedType are inverse tables and must stay
 * in step when a type is added.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Picks a schedule's repeat: RECURRENCE_TYPE ("" none, "1" daily, "2" weekly, "3" monthly,
 * "4" yearly), RECURRENCE_ENDTYPE ("0" no end, "1" until RECURRENCE_ENDDATE, yyyyMMdd). Opens with
 * the previous choice; an end date before the schedule's START_DATE is refused.
 */
public class ScheduleRepeatSettingActivity extends BaseActivity {

    private RadioGroup rgType;
    private RadioGroup rgEnd;
    private EditText etEndDate;
    /**
     * This value is never null after onCreate; an empty value skips the end-date comparison.
     */
    private String startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_repeat_setting_activity);
        rgType = findViewById(R.id.rg_repeat_type);
        rgEnd = findViewById(R.id.rg_repeat_end);
        etEndDate = findViewById(R.id.et_repeat_end_date);
        Intent intent = getIntent();
        startDate = intent.getStringExtra("START_DATE");
        if (startDate == null) startDate = "";
        String type = intent.getStringExtra("RECURRENCE_TYPE");
        String endType = intent.getStringExtra("RECURRENCE_ENDTYPE");
        String endDate = intent.getStringExtra("RECURRENCE_ENDDATE");
        // A null or unknown type code selects the no-repeat button.
        rgType.check(typeButton(type == null ? "" : type));
        // Any end type other than "1", including null, shows the no-end choice.
        rgEnd.check("1".equals(endType) ? R.id.rb_repeat_end_date : R.id.rb_repeat_no_end);
        etEndDate.setText(endDate == null ? "" : endDate);
        findViewById(R.id.btn_repeat_save).setOnClickListener(v -> save());
    }

    /**
     * Maps a type code to its radio button; for example "3" gives the monthly button.
     */
    private static int typeButton(String type) {
        switch (type) {
            case "1": return R.id.rb_repeat_daily;
            case "2": return R.id.rb_repeat_weekly;
            case "3": return R.id.rb_repeat_monthly;
            case "4": return R.id.rb_repeat_yearly;
            default: return R.id.rb_repeat_none;
        }
    }

    /**
     * Inverse of typeButton; when no button or the none button is checked, it returns the empty
     * code.
     */
    private String checkedType() {
        int id = rgType.getCheckedRadioButtonId();
        if (id == R.id.rb_repeat_daily) return "1";
        if (id == R.id.rb_repeat_weekly) return "2";
        if (id == R.id.rb_repeat_monthly) return "3";
        if (id == R.id.rb_repeat_yearly) return "4";
        return "";
    }

    private void save() {
        String type = checkedType();
        String endType = rgEnd.getCheckedRadioButtonId() == R.id.rb_repeat_end_date ? "1" : "0";
        // With no end, the text field is ignored and an empty end date is returned.
        String endDate = "1".equals(endType) ? etEndDate.getText().toString().trim() : "";
        if ("1".equals(endType)) {
            // This checks the shape only: any eight digits pass, and any other input shows the
            // format error and keeps the screen open.
            if (!endDate.matches("\\d{8}")) {
                etEndDate.setError(getString(R.string.schedule_repeat_end_date_format));
                return;
            }
            // Two eight-digit strings compare in the same order as the days they spell, so the
            // first eight characters of START_DATE give a day-level check; an end date on the same
            // day passes.
            if (startDate.length() >= 8 && endDate.compareTo(startDate.substring(0, 8)) < 0) {
                etEndDate.setError(getString(R.string.WSCHD_A_014));
                return;
            }
        }
        // The result is set only after validation passes; leaving the screen by back sets no
        // result.
        Intent data = new Intent();
        data.putExtra("RECURRENCE_TYPE", type);
        data.putExtra("RECURRENCE_ENDTYPE", endType);
        data.putExtra("RECURRENCE_ENDDATE", endDate);
        setResult(RESULT_OK, data);
        finish();
    }
}
