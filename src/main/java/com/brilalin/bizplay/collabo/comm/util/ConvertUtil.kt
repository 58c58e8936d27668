/*
 * Turns a date string into the localized short name of its weekday, read from string resources.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.content.Context
import com.brilalin.bizplay.collabo.R
import java.util.Calendar

/**
 * 변환을 위한 UTIL
 */
class ConvertUtil {

    companion object {

        /**
         * 요일 표시(일,월,화..)
         */
        fun getDayOfWeekName(activity: Context, aDate: String): String{

            var chtDay = ""
            // Removing the dots lets a yyyy.MM.dd string be sliced by fixed positions.
            val sbt = aDate.replace(".","")
            val year: Int = sbt.substring(0, 4).toInt()
            val month: Int = sbt.substring(4, 6).toInt()
            val day: Int = sbt.substring(6, 8).toInt()
            val aUtilDate = java.util.Calendar.getInstance()
            // Calendar months start at zero, so month 3 is stored as 2. The lenient default
            // calendar rolls out-of-range values forward instead of rejecting them.
            aUtilDate[year, month - 1] = day
            // Calendar numbers the week from 1 for Sunday to 7 for Saturday, which the branches
            // below follow.
            val nWeekName = aUtilDate[java.util.Calendar.DAY_OF_WEEK]
            when (nWeekName) {
                1 -> {
                    chtDay = activity.getString(R.string.COMM_A_012)//"일"
                }
                2 -> {
                    chtDay = activity.getString(R.string.COMM_A_013)//"월"
                }
                3 -> {
                    chtDay = activity.getString(R.string.COMM_A_014)//"화"
                }
                4 -> {
                    chtDay = activity.getString(R.string.COMM_A_015)//"수"
                }
                5 -> {
                    chtDay = activity.getString(R.string.COMM_A_016)//"목"
                }
                6 -> {
                    chtDay = activity.getString(R.string.COMM_A_017)//"금"
                }
                7 -> {
                    chtDay = activity.getString(R.string.COMM_A_018)//"토"
                }
            }
            // Stays empty only if no branch matched.
            return chtDay
        }
    }
}
