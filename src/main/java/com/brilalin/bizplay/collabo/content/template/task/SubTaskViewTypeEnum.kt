/*
 * Modes for the sub-task list; both write types enable write mode.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class SubTaskViewTypeEnum  {
    DETAIL_VIEW,
    POST_DETAIL_VIEW,
    WRITE_TASK_VIEW,
    WRITE_TASK_EDIT_VIEW
}
