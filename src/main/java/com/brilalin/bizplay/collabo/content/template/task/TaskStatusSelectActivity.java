/*
 * Lets the user pick a task status, highlights the current one, and returns the choice to the
 * caller. initViews reads the TYPE extra once and wires one handler per status button. It then
 * highlights the button whose code matches a status passed in under the class-name key. Each
 * status handler first calls selectStatusAndFinish, which writes the code onto the launching
 * Intent with RESULT_OK and finishes. It then sends an analytics event from either the task-write
 * set or the post-detail set, chosen by TYPE. All setup sits in one try block, so a failure stops
 * the remaining steps and is only logged.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.databinding.TaskStatusSelectActivityBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;

public class TaskStatusSelectActivity extends BaseActivity {

    private TaskStatusSelectActivityBinding binding;

    private void initViews() {
        // Callers must supply a TYPE extra, because the first statement reads it. Only the exact
        // value TASK_WRITE selects the task-write analytics events; any other value selects the
        // post-detail ones.
        try {
            // 스테이터스 선택 시 호출한 화면(TYPE)에 따라 GA 이벤트 분기
            boolean isTaskWrite = getIntent().getStringExtra("TYPE").equals("TASK_WRITE");

            // Inflating here also creates the binding, so this must come before any button is
            // wired.
            binding = DataBindingUtil.setContentView(this, R.layout.task_status_select_activity);

            setThemeTitlebar(binding.titleBar);
            setThemeBackIconView(binding.backIcon);
            applyThemeToTextView(binding.titleText);

            binding.noStatusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty string means no status, and this button sends no analytics event.
                    selectStatusAndFinish("");
                }
            });

            binding.status0Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish() only schedules the close, so the event below is still sent after
                    // the result has been set.
                    selectStatusAndFinish("0");

                    if(isTaskWrite) {
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.SELECT_STATUS_0);
                    }else{
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.SELECT_STATUS_0);
                    }
                }
            });

            binding.status1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStatusAndFinish("1");

                    if(isTaskWrite) {
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.SELECT_STATUS_1);
                    }else{
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.SELECT_STATUS_1);
                    }
                }
            });

            // This button sends 4. Codes follow the button names, not the order in which the
            // buttons are wired.
            binding.status4Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStatusAndFinish("4");

                    if(isTaskWrite) {
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.SELECT_STATUS_4);
                    }else{
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.SELECT_STATUS_4);
                    }
                }
            });

            binding.status2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStatusAndFinish("2");

                    if(isTaskWrite) {
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.SELECT_STATUS_2);
                    }else{
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.SELECT_STATUS_2);
                    }
                }
            });

            binding.status3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStatusAndFinish("3");

                    if(isTaskWrite) {
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.TASK_WRITE.SELECT_STATUS_3);
                    }else{
                        GAUtils.sendEvent(TaskStatusSelectActivity.this, GAEventsConstants.POST_DETAIL.SELECT_STATUS_3);
                    }
                }
            });

            // 기본설정된 상태값 지정
            if(getIntent().hasExtra(TaskStatusSelectActivity.class.getSimpleName())) {
                String status = getIntent().getStringExtra(TaskStatusSelectActivity.class.getSimpleName());
                PrintLog.printSingleLog("sds", "TaskStatusSelectActivity // status >> " + status);

                // The preset status is compared as a string. An empty or unknown value matches no
                // case and leaves every button with its layout background.
                switch (status) {
                    case "0": {

                        // Only the matching button is recolored; the other buttons keep the
                        // background from the layout.
                        binding.status0Button.setBackgroundResource(R.color.task_tab_on_color);
                        break;
                    }
                    case "1": {

                        binding.status1Button.setBackgroundResource(R.color.task_tab_on_color);
                        break;
                    }
                    case "4": {

                        binding.status4Button.setBackgroundResource(R.color.task_tab_on_color);
                        break;
                    }
                    case "2": {

                        binding.status2Button.setBackgroundResource(R.color.task_tab_on_color);
                        break;
                    }
                    case "3": {

                        binding.status3Button.setBackgroundResource(R.color.task_tab_on_color);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // The error is logged and swallowed, so the screen stays open with whatever setup
            // finished before the failure.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    private void selectStatusAndFinish(String status) {
        PrintLog.printSingleLog("sds", "selectStatusAndFinish // status >> " + status);

        // As on the priority screen, reusing the launching Intent returns the caller's extras. The
        // status is added under the key "TaskStatusSelectActivity".
        Intent intent = getIntent();
        intent.putExtra(TaskStatusSelectActivity.class.getSimpleName(), status);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
