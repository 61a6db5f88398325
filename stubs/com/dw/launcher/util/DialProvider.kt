/*
 * Each value is a plain field that stays at zero until set, except signalValue.
 */
package com.dw.launcher.util

/**
 * Stand-in for the watch launcher's DialProvider, which hands dials the wearer's data. The start
 * and the tests set its values; each getter is static, so calls on the class and on INSTANCE both
 * reach it.
 */
object DialProvider {
    @JvmStatic var kCalorieCount = 0
    @JvmStatic var userWeight = 0f
    @JvmStatic var meterCount = 0
    @JvmStatic var stepCount = 0
    @JvmStatic var heartCount = 0
    @JvmStatic var oxygenCount = 0
    @JvmStatic var userTargetDistance = 0
    @JvmStatic var userTargetStep = 0
    @JvmStatic var userTargetCalories = 0
    @JvmStatic var userSex = 0
    @JvmStatic var userHeight = 0

    /** 0 to 4, or -1 with no reading. */
    @JvmStatic var signalValue = -1
}
