package com.brilalin.bizplay.collabo.task;

/**
 * The query of the task list (FLOW_TASK_R001): the project (empty for all projects), the task type
 * (1 my tasks, 2 requested, 3 all), the search and the filter values.
 */
public class TaskItem {
    public String COLABO_SRNO = "";
    public String TASK_GB = "";
    public String SRCH_WORD = "";
    public String SRCH_TYPE = "";
    public String WORKER_ID = "";
    public String STTS = "";
    public String PRIORITY = "";
    public String START_DT = "";
    public String END_DT = "";
    public String ORDER_TYPE = "";
}
