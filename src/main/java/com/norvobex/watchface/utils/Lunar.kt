/*
 * Converts Gregorian dates to Chinese lunar dates through ICU: a strict GregorianCalendar gives
 * the instant, and a ChineseCalendar set to that instant reads back year, month, day and leap
 * flag.
 */
package com.norvobex.watchface.utils

import android.icu.util.Calendar
import android.icu.util.ChineseCalendar
import android.icu.util.GregorianCalendar

object Lunar {
    /**
     * ChineseCalendar counts its extended years from 2637 BC, so this brings them to the
     * Gregorian year in which the lunar year begins.
     */
    private const val EXTENDED_YEAR_OFFSET = 2637

    /**
     * The lunar date of a Gregorian date as [year, month 1..12, day, 1 if the month is a leap
     * month else 0], or null for a date that doesn't exist, such as 30 February.
     */
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray? {
        val solar = GregorianCalendar(year, month - 1, day)
        // Non-lenient, so an impossible date such as month 13 throws IllegalArgumentException when
        // its time is read below, instead of rolling over into the next month or year.
        solar.isLenient = false
        val lunar = ChineseCalendar()
        try {
            lunar.timeInMillis = solar.timeInMillis
        } catch (e: IllegalArgumentException) {
            return null
        }
        // MONTH counts from zero, hence the +1; the day that opens lunar month 1 of 2024 yields
        // 2024, 1, 1, 0.
        return intArrayOf(
            lunar.get(Calendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
            lunar.get(Calendar.MONTH) + 1,
            lunar.get(Calendar.DAY_OF_MONTH),
            lunar.get(ChineseCalendar.IS_LEAP_MONTH)
        )
    }
}
