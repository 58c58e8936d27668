/*
 * Maps each task state to its string code, "0" to "4", and back again.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskStateType(val value: String) {
    REQUEST("0"),
    PROGRESS("1"),
    COMPLETE("2"),
    HOLD("3"),
    FEEDBACK("4");

    companion object {
        /**
         * An unknown code, such as "9", resolves to REQUEST, so null is never returned.
         */
        fun fromValue(taskStatus: String): WriteTaskStateType? {
            return when (taskStatus) {
                "0" -> REQUEST
                "1" -> PROGRESS
                "2" -> COMPLETE
                "3" -> HOLD
                "4" -> FEEDBACK
                else -> REQUEST
            }
        }
    }
}
