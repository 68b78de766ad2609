/*
 * Date helpers built on the device's default calendar and locale. The day checks compare calendar
 * fields of a millisecond time against now, and each format call builds a new SimpleDateFormat.
 */
package com.drabeza.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    private fun calendar(ms: Long): Calendar = Calendar.getInstance().apply { timeInMillis = ms }

    /**
     * Within the current year this returns the day-of-year difference, so future days give
     * negatives. Across a year boundary only yesterday gives 1 and anything else gives -1: Dec 31
     * seen on Jan 1 steps today back to Dec 31 of the prior year, which matches, so the result is
     * 1.
     */
    private fun daysAgo(ms: Long): Int {
        val day = calendar(ms)
        val today = Calendar.getInstance()
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR)
        }
        today.add(Calendar.DAY_OF_YEAR, -1)
        return if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
            && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) 1 else -1
    }

    fun isToday(ms: Long): Boolean = com.blankj.utilcode.util.TimeUtils.isToday(ms)

    fun isYesterday(ms: Long): Boolean = daysAgo(ms) == 1

    fun isThisYear(ms: Long): Boolean = calendar(ms).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)

    fun timeMinute(ms: Long): String = format(ms, "HH:mm")

    fun getMonth(ms: Long): String = format(ms, "MMM")

    fun format(ms: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    /**
     * 两个时间相差的小时数
     */
    fun getHoursBetween(endTime: Long, startTime: Long): Long = (endTime - startTime) / (60 * 60 * 1000)
}
