/*
 * Lets the user pick a task priority and returns it to the caller. initViews themes the title bar
 * and sets one click handler per button. Every priority button goes through
 * selectPriorityAndFinish, which puts the chosen code on the launching Intent, sets RESULT_OK and
 * closes. The close button finishes without setting a result.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.databinding.TaskPrioritySelectActivityBinding;
import com.brilalin.sws.comm.debug.PrintLog;

public class TaskPrioritySelectActivity extends BaseActivity {

    private TaskPrioritySelectActivityBinding binding;

    /**
     * These are the codes sent back by the four priority buttons; the no-priority button sends an
     * empty string instead.
     */
    private final String priorityCode0 = "0";
    private final String priorityCode1 = "1";
    private final String priorityCode2 = "2";
    private final String priorityCode3 = "3";

    private void initViews() {

        // This must run before any binding field is used, because it both inflates the layout and
        // creates the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.task_priority_select_activity);

        setThemeTitlebar(binding.titleBar);
        setThemeBackIconView(binding.backIcon);
        applyThemeToTextView(binding.titleText);
        applyThemeToTextView(binding.subtitleText);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set here, so the caller gets the default RESULT_CANCELED and no
                // priority extra.
                finish();
            }
        });

        binding.noPriorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPriorityAndFinish("");
            }
        });

        binding.priority0Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPriorityAndFinish(priorityCode0);
            }
        });

        binding.priority1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPriorityAndFinish(priorityCode1);
            }
        });

        binding.priority2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPriorityAndFinish(priorityCode2);
            }
        });

        binding.priority3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPriorityAndFinish(priorityCode3);
            }
        });
    }

    public void selectPriorityAndFinish(String priority) {
        PrintLog.printSingleLog("sds", "selectTaskOrderAndFinish // mOrder >> " + priority);

        // Reusing the launching Intent sends back every extra the caller supplied. The priority is
        // added under the key "TaskPrioritySelectActivity", which is the class's simple name.
        Intent intent = getIntent();
        intent.putExtra(TaskPrioritySelectActivity.class.getSimpleName(), priority);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
