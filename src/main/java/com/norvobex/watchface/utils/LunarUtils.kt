/*
 * Delegates solar-to-lunar date conversion to Lunar, passing any null result through.
 */
package com.norvobex.watchface.utils

object LunarUtils {

    fun solarToLunar(year: Int, month: Int, day: Int): IntArray? {
        return Lunar.solarToLunar(year, month, day)
    }
}
