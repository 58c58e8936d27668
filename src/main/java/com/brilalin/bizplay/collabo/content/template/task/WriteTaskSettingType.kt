/*
 * Lists the three kinds of task setting: state, priority and progress.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskSettingType {
    STATE,
    PRIORITY,
    PROGRESS
}
