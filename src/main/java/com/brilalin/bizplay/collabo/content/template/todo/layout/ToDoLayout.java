/*
 * Shows a post's to-do items as rows of tick, text, due date and assignee name, and saves a tick
 * at once. Both bind methods rebuild the rows through show, which skips rows whose view type is
 * not 0 and stops at a cap. Ticking a row changes the shared item object. sendItems then posts the
 * whole list, shown or not, as COLABO2_TODO_U101. On reply it has the hosting BaseActivity
 * announce that the post changed.
 */
package com.brilalin.bizplay.collabo.content.template.todo.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TODO_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * The to-do items of a post: each with a tick, its text (struck through when done), due date and
 * assignee. Ticking one keeps it through COLABO2_TODO_U101 and tells the other screens the post changed.
 * bindSimpleTodoItems shows the first items only; the post's more button brings the rest.
 */
public class ToDoLayout extends LinearLayout {

    /**
     * Cap for the compact view: with six items, only the first four get rows.
     */
    private static final int SIMPLE_COUNT = 4;

    public ToDoLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ToDoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindTodoItems(ArrayList<ToDoItemData> items, String colaboSrno, String commtSrno, PostViewItem postItem) {
        // Integer.MAX_VALUE makes the cap unreachable, so every item gets a row.
        show(items, colaboSrno, commtSrno, Integer.MAX_VALUE);
    }

    public void bindSimpleTodoItems(ArrayList<ToDoItemData> items, String colaboSrno, String commtSrno, PostViewItem postItem) {
        show(items, colaboSrno, commtSrno, SIMPLE_COUNT);
    }

    /** Rows for the items (the title row of the list is not one), at most max of them. */
    private void show(final ArrayList<ToDoItemData> items, final String colaboSrno, final String commtSrno, int max) {
        // Rows are rebuilt from scratch, so binding again never stacks duplicates.
        removeAllViews();
        int shown = 0;
        for (final ToDoItemData item : items) {
            if (item.getViewType() != 0) continue;
            // Counts only items, because the type check above runs first. With max 4, the fifth
            // item sees shown equal to 4 and ends the loop.
            if (shown++ >= max) break;
            View row = LayoutInflater.from(getContext()).inflate(R.layout.todo_layout_item, this, false);
            final CheckBox check = row.findViewById(R.id.cb_todo_done);
            final TextView content = row.findViewById(R.id.tv_todo_content);
            TextView date = row.findViewById(R.id.tv_todo_date);
            TextView assistant = row.findViewById(R.id.tv_todo_assistant);
            content.setText(item.getContent());
            date.setText(FormatUtil.formatDate(item.getDueDate()));
            // An item with no assignee shows an empty name.
            assistant.setText(item.getAssistant() == null ? "" : item.getAssistant().getUserName());
            check.setChecked("Y".equals(item.getCompleteYn()));
            UIUtils.setStrikeThrough(content, check.isChecked());
            check.setOnClickListener(v -> {
                // The item object is changed in place, so the list sent below carries the new
                // mark.
                item.setCompleteYn(check.isChecked() ? "Y" : "N");
                UIUtils.setStrikeThrough(content, check.isChecked());
                // Sends the whole list passed to show, so items hidden by the cap are sent as
                // well.
                sendItems(items, colaboSrno, commtSrno);
            });
            addView(row);
        }
    }

    private void sendItems(ArrayList<ToDoItemData> items, final String colaboSrno, final String commtSrno) {
        // Without an Activity context nothing is sent, and the tick stays on screen only.
        if (!(getContext() instanceof Activity)) return;
        final Activity activity = (Activity) getContext();
        try {
            TX_COLABO2_TODO_U101_REQ req = new TX_COLABO2_TODO_U101_REQ(activity, TX_COLABO2_TODO_U101_REQ.TX_CODE);
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            req.setColaboSrno(colaboSrno);
            req.setCommtSrno(commtSrno);
            // toJson keeps only type-0 rows, so title and add rows never reach the request.
            req.setTodoList(new ToDoDataProvider().toJson(items));
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object recvData) {
                    // Only a BaseActivity can announce the change; for any other activity the
                    // reply is ignored.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).sendDataChangedPost(activity, tranCd, colaboSrno, commtSrno);
                    }
                }
            }).requestWithCommonUrl(TX_COLABO2_TODO_U101_REQ.TX_CODE, req.getSendMessage(), false);
        } catch (Exception e) {
            // Failures are only logged; the tick on screen is not rolled back.
            PrintLog.printException(ToDoLayout.class.getCanonicalName(), e);
        }
    }
}
