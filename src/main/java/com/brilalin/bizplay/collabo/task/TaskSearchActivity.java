/*
 * Runs a task search for the typed word and lists the results. The search button, or the
 * keyboard's search or done action, calls msgTrSend, which sends one FLOW_TASK_R001 request for
 * page 1 through the shared ComTran. The response comes back to msgTrRecv, which replaces the list
 * contents, refreshes the adapter and shows the empty text when nothing was found.
 */
package com.brilalin.bizplay.collabo.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Searches tasks by a typed word (FLOW_TASK_R001 with SRCH_WORD), in one project when COLABO_SRNO
 * is given, else in all projects; a found task opens its post.
 */
public class TaskSearchActivity extends BaseActivity implements BizInterface {

    /**
     * One list instance is handed to the adapter and refilled in place by msgTrRecv.
     */
    private final ArrayList<TaskListItem> taskList = new ArrayList<>();
    private TaskCollectListAdapter adapter;
    private ComTran comTran;
    private String colaboSrno;
    private EditText etSearch;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_search_activity);
        colaboSrno = getIntent().getStringExtra("COLABO_SRNO");
        // A missing extra becomes an empty string, which the request sends as the all-projects
        // case.
        if (colaboSrno == null) colaboSrno = "";
        // This activity is also the BizInterface, so responses come back to msgTrRecv below.
        comTran = new ComTran(this, this);
        etSearch = findViewById(R.id.et_task_search);
        tvEmpty = findViewById(R.id.tv_task_search_empty);
        RecyclerView rv = findViewById(R.id.rv_task_search);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is true only when a project is given.
        adapter = new TaskCollectListAdapter(this, taskList, !colaboSrno.isEmpty());
        rv.setAdapter(adapter);
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                msgTrSend("FLOW_TASK_R001");
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_task_search).setOnClickListener(v -> msgTrSend("FLOW_TASK_R001"));
    }

    @Override
    public void msgTrSend(String tranCd) {
        String word = etSearch.getText().toString().trim();
        // A blank word sends nothing and leaves the last results on screen.
        if (TextUtils.isEmpty(word)) return;
        try {
            TX_FLOW_TASK_R001_REQ req = new TX_FLOW_TASK_R001_REQ(this, tranCd);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            // Only the first page is requested; later pages are never fetched here.
            req.setPgNo("1");
            req.setColaboSrno(colaboSrno);
            // Task type 3, listed in TaskItem as all tasks, so the search is not limited to the
            // user's own or requested tasks.
            req.setTaskGb("3");
            req.setSrchWord(word);
            comTran.requestWithCommonUrl(tranCd, req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String tranCd, Object recvData) {
        try {
            TX_FLOW_TASK_R001_RES res = new TX_FLOW_TASK_R001_RES(this, recvData, tranCd);
            // Clearing first makes each response replace the previous results instead of adding to
            // them.
            taskList.clear();
            TaskListItem.addItems(res.getTASK_REC(), taskList);
            adapter.updateList(taskList);
            // The empty text is set only after a response; before the first search it keeps its
            // layout default.
            tvEmpty.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Errors and cancels change nothing on screen, so the previous results stay.
     */
    @Override
    public void msgTrError(String tranCd) {
    }

    @Override
    public void msgTrCancel(String tranCd) {
    }
}
