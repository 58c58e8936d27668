package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES_TASK_REC;

import java.util.ArrayList;

/**
 * One row of the task list: a task record of FLOW_TASK_R001 (the task, the post holding it and its
 * project, status, priority, progress, dates and assignee names).
 */
public class TaskListItem {
    public String taskSrno = "";
    public String colaboSrno = "";
    public String colaboCommtSrno = "";
    public String colaboTitle = "";
    public String taskName = "";
    public String taskNum = "";
    public String status = "";
    public String priority = "";
    public String progress = "";
    public String startDate = "";
    public String endDate = "";
    public String workerNames = "";
    public String registerName = "";

    /** Appends a row for every record of rec, in the order the server gave them. */
    public static void addItems(TX_FLOW_TASK_R001_RES_TASK_REC rec, ArrayList<TaskListItem> list) throws Exception {
        rec.moveFirst();
        while (!rec.isEOR()) {
            TaskListItem item = new TaskListItem();
            item.taskSrno = rec.getString("TASK_SRNO");
            item.colaboSrno = rec.getString("COLABO_SRNO");
            item.colaboCommtSrno = rec.getString("COLABO_COMMT_SRNO");
            item.colaboTitle = rec.getString("COLABO_TTL");
            item.taskName = rec.getString("TASK_NM");
            item.taskNum = rec.getString("TASK_NUM");
            item.status = rec.getString("STTS");
            item.priority = rec.getString("PRIORITY");
            item.progress = rec.getString("PROGRESS");
            item.startDate = rec.getString("START_DT");
            item.endDate = rec.getString("END_DT");
            item.workerNames = rec.getString("WORKER_NM");
            item.registerName = rec.getString("RGSR_NM");
            list.add(item);
            rec.moveNext();
        }
    }
}
