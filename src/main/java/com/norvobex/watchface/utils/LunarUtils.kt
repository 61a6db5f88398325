package com.norvobex.watchface.utils

object LunarUtils {

    /**
     * Passes through Lunar.solarToLunar's result; callers must handle null.
     */
    fun solarToLunar2(year: Int, month: Int, day: Int): IntArray? {
        val lunar = Lunar.solarToLunar(year, month, day)
        return lunar ?: null
    }
}
