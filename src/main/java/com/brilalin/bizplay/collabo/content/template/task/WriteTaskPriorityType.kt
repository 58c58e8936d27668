/*
 * Maps each task priority level to its string code, "" or "0" to "3", and back again.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskPriorityType(val value: String) {
    NOT_SELECT(""),
    LOW("0"),
    NORMAL("1"),
    HIGH("2"),
    VERY_HIGH("3");

    companion object {
        /**
         * Any code not listed, such as "7", resolves to VERY_HIGH, so this never returns null
         * despite the nullable type.
         */
        fun fromValue(taskPriority: String): WriteTaskPriorityType? {
            return when (taskPriority) {
                "" -> NOT_SELECT
                "0" -> LOW
                "1" -> NORMAL
                "2" -> HIGH
                "3" -> VERY_HIGH
                else -> VERY_HIGH
            }
        }
    }
}
