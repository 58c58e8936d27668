/*
 * Edits the task list filter and returns it. onCreate decides from COLABO_SRNO which preference
 * group to use, then load() fills the order radio group, both five-box checkbox rows and the two
 * date fields from that group. Reset only clears the screen. Nothing is stored until apply()
 * checks the date order, writes each value back to the same group with a combined FilterYn flag,
 * and finishes with RESULT_OK and an Extra_TaskFilter bundle carrying the order, the code lists
 * and the dates.
 */
package com.brilalin.bizplay.collabo.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The task list filter: order, statuses, priorities and a date range (yyyyMMdd). Kept in
 * BizPref.AllFilter for the all-projects list (no COLABO_SRNO) or BizPref.ProjectFilter for a
 * project's list, and returned as an Extra_TaskFilter with the codes FLOW_TASK_R001 takes
 * (status: request 0, progress 1, complete 2, hold 3, feedback 4; priority: low 0, normal 1,
 * high 2, urgent 3, none 4).
 */
public class TaskFilterActivity extends BaseActivity {

    /**
     * True for the all-projects list; picks BizPref.AllFilter over BizPref.ProjectFilter in both
     * load() and apply().
     */
    private boolean isAll;
    private RadioGroup rgOrder;
    /**
     * Box order matters: a box's index is the code that codes() sends and also the position of its
     * preference in load() and apply(), so a box added or moved here must move in all three
     * places.
     */
    private CheckBox[] sttsBoxes;
    private CheckBox[] priorityBoxes;
    private EditText etStart;
    private EditText etEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_filter_activity);
        isAll = TextUtils.isEmpty(getIntent().getStringExtra("COLABO_SRNO"));
        rgOrder = findViewById(R.id.rg_task_filter_order);
        sttsBoxes = new CheckBox[]{findViewById(R.id.cb_task_stts_request), findViewById(R.id.cb_task_stts_progress),
                findViewById(R.id.cb_task_stts_complete), findViewById(R.id.cb_task_stts_hold), findViewById(R.id.cb_task_stts_feedback)};
        priorityBoxes = new CheckBox[]{findViewById(R.id.cb_task_priority_low), findViewById(R.id.cb_task_priority_normal),
                findViewById(R.id.cb_task_priority_high), findViewById(R.id.cb_task_priority_urgent), findViewById(R.id.cb_task_priority_none)};
        etStart = findViewById(R.id.et_task_filter_start);
        etEnd = findViewById(R.id.et_task_filter_end);
        // load() fills the views found above, so it must follow the findViewById calls.
        load();
        findViewById(R.id.btn_task_filter_reset).setOnClickListener(v -> reset());
        findViewById(R.id.btn_task_filter_apply).setOnClickListener(v -> apply());
    }

    private void load() {
        Activity a = this;
        String order = isAll ? BizPref.AllFilter.getFilterOrderType(a) : BizPref.ProjectFilter.getFilterOrderType(a);
        // Only STTS and END_DT have their own buttons; an empty or any other stored value selects
        // the recent order.
        rgOrder.check("STTS".equals(order) ? R.id.rb_task_order_stts : "END_DT".equals(order) ? R.id.rb_task_order_end_dt : R.id.rb_task_order_recent);
        String[] stts = isAll
                ? new String[]{BizPref.AllFilter.getFilterSttsRequest(a), BizPref.AllFilter.getFilterSttsProgress(a), BizPref.AllFilter.getFilterSttsComplete(a), BizPref.AllFilter.getFilterSttsHold(a), BizPref.AllFilter.getFilterSttsFeedback(a)}
                : new String[]{BizPref.ProjectFilter.getFilterSttsRequest(a), BizPref.ProjectFilter.getFilterSttsProgress(a), BizPref.ProjectFilter.getFilterSttsComplete(a), BizPref.ProjectFilter.getFilterSttsHold(a), BizPref.ProjectFilter.getFilterSttsFeedback(a)};
        String[] priority = isAll
                ? new String[]{BizPref.AllFilter.getFilterPriorityLow(a), BizPref.AllFilter.getFilterPriorityNormal(a), BizPref.AllFilter.getFilterPriorityHigh(a), BizPref.AllFilter.getFilterPriorityUrgency(a), BizPref.AllFilter.getFilterPriorityNone(a)}
                : new String[]{BizPref.ProjectFilter.getFilterPriorityLow(a), BizPref.ProjectFilter.getFilterPriorityNormal(a), BizPref.ProjectFilter.getFilterPriorityHigh(a), BizPref.ProjectFilter.getFilterPriorityUrgency(a), BizPref.ProjectFilter.getFilterPriorityNone(a)};
        // Indexes 0 to 4 pair each stored value with the box at the same index in both rows.
        for (int i = 0; i < 5; i++) {
            // Only the exact value Y checks a box; N, an empty string or null leaves it unchecked.
            sttsBoxes[i].setChecked("Y".equals(stts[i]));
            priorityBoxes[i].setChecked("Y".equals(priority[i]));
        }
        etStart.setText(isAll ? BizPref.AllFilter.getFilterStart(a) : BizPref.ProjectFilter.getFilterStart(a));
        etEnd.setText(isAll ? BizPref.AllFilter.getFilterEnd(a) : BizPref.ProjectFilter.getFilterEnd(a));
    }

    /**
     * Clears the screen only; the stored filter keeps its values unless apply() runs, so leaving
     * after a reset keeps the old filter.
     */
    private void reset() {
        rgOrder.check(R.id.rb_task_order_recent);
        for (int i = 0; i < 5; i++) {
            sttsBoxes[i].setChecked(false);
            priorityBoxes[i].setChecked(false);
        }
        etStart.setText("");
        etEnd.setText("");
    }

    /**
     * Y for a checked box, N otherwise; this is the form stored in the filter preferences and read
     * back by load().
     */
    private static String yn(CheckBox box) {
        return box.isChecked() ? "Y" : "N";
    }

    /** The checked boxes' codes (a box's index is its code), comma-separated. */
    private static String codes(CheckBox[] boxes) {
        StringBuilder sb = new StringBuilder();
        for (int code = 0; code < boxes.length; code++) {
            if (!boxes[code].isChecked()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(code);
        }
        return sb.toString();
    }

    private void apply() {
        Activity a = this;
        int checked = rgOrder.getCheckedRadioButtonId();
        // The recent order has no code: its button, or no checked button at all, gives an empty
        // string.
        String order = checked == R.id.rb_task_order_stts ? "STTS" : checked == R.id.rb_task_order_end_dt ? "END_DT" : "";
        String start = etStart.getText().toString().trim();
        String end = etEnd.getText().toString().trim();
        // When both dates are set and start is later than end, the filter is refused with an error
        // on the end field and nothing is saved. Plain string comparison matches date order for
        // eight-digit yyyyMMdd values; leaving either end open skips the check.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && start.compareTo(end) > 0) {
            etEnd.setError(getString(R.string.task_filter_date_order));
            return;
        }
        String stts = codes(sttsBoxes);
        String priority = codes(priorityBoxes);
        // FilterYn is N only when order, both code lists and both dates are all empty, which is
        // the reset state; any single choice makes it Y.
        String filterYn = (order.isEmpty() && stts.isEmpty() && priority.isEmpty() && start.isEmpty() && end.isEmpty()) ? "N" : "Y";
        // Each box is saved as Y or N on its own, while the result carries the comma-separated
        // codes.
        if (isAll) {
            BizPref.AllFilter.setFilterOrderType(a, order);
            BizPref.AllFilter.setFilterSttsRequest(a, yn(sttsBoxes[0]));
            BizPref.AllFilter.setFilterSttsProgress(a, yn(sttsBoxes[1]));
            BizPref.AllFilter.setFilterSttsComplete(a, yn(sttsBoxes[2]));
            BizPref.AllFilter.setFilterSttsHold(a, yn(sttsBoxes[3]));
            BizPref.AllFilter.setFilterSttsFeedback(a, yn(sttsBoxes[4]));
            BizPref.AllFilter.setFilterPriorityLow(a, yn(priorityBoxes[0]));
            BizPref.AllFilter.setFilterPriorityNormal(a, yn(priorityBoxes[1]));
            BizPref.AllFilter.setFilterPriorityHigh(a, yn(priorityBoxes[2]));
            BizPref.AllFilter.setFilterPriorityUrgency(a, yn(priorityBoxes[3]));
            BizPref.AllFilter.setFilterPriorityNone(a, yn(priorityBoxes[4]));
            BizPref.AllFilter.setFilterStart(a, start);
            BizPref.AllFilter.setFilterEnd(a, end);
            BizPref.AllFilter.setFilterYn(a, filterYn);
        } else {
            BizPref.ProjectFilter.setFilterOrderType(a, order);
            BizPref.ProjectFilter.setFilterSttsRequest(a, yn(sttsBoxes[0]));
            BizPref.ProjectFilter.setFilterSttsProgress(a, yn(sttsBoxes[1]));
            BizPref.ProjectFilter.setFilterSttsComplete(a, yn(sttsBoxes[2]));
            BizPref.ProjectFilter.setFilterSttsHold(a, yn(sttsBoxes[3]));
            BizPref.ProjectFilter.setFilterSttsFeedback(a, yn(sttsBoxes[4]));
            BizPref.ProjectFilter.setFilterPriorityLow(a, yn(priorityBoxes[0]));
            BizPref.ProjectFilter.setFilterPriorityNormal(a, yn(priorityBoxes[1]));
            BizPref.ProjectFilter.setFilterPriorityHigh(a, yn(priorityBoxes[2]));
            BizPref.ProjectFilter.setFilterPriorityUrgency(a, yn(priorityBoxes[3]));
            BizPref.ProjectFilter.setFilterPriorityNone(a, yn(priorityBoxes[4]));
            BizPref.ProjectFilter.setFilterStart(a, start);
            BizPref.ProjectFilter.setFilterEnd(a, end);
            BizPref.ProjectFilter.setFilterYn(a, filterYn);
        }
        // The result carries only order, codes and dates; FilterYn stays in the preferences.
        Extra_TaskFilter filter = new Extra_TaskFilter(this);
        filter.Param.setOrderType(order);
        filter.Param.setStts(stts);
        filter.Param.setPriority(priority);
        filter.Param.setStartDt(start);
        filter.Param.setEndDt(end);
        Intent data = new Intent();
        data.putExtras(filter.getBundle());
        // The caller gets the new filter in the result Intent; leaving the screen any other way
        // sets no result here and saves nothing.
        setResult(RESULT_OK, data);
        finish();
    }
}
