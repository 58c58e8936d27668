/*
 * Maps task progress percentages, in steps of 20, to their string codes and back again.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskProgressType(val value: String) {
    HUNDRED("100"),
    EIHTY("80"),
    SIXTY("60"),
    FORTY("40"),
    TWENTY("20"),
    ZERO("0");

    companion object {
        /**
         * Any code outside the six listed, such as "50", resolves to ZERO, so null is never
         * returned; the parameter holds a progress code despite its name.
         */
        fun fromValue(taskPriority: String): WriteTaskProgressType? {
            return when (taskPriority) {
                "100" -> HUNDRED
                "80" -> EIHTY
                "60" -> SIXTY
                "40" -> FORTY
                "20" -> TWENTY
                "0" -> ZERO
                else -> ZERO
            }
        }
    }
}
