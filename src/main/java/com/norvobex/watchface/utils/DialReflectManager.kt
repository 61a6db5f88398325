/*
 * Reads dial data such as steps, heart rate, calories and user targets from a launcher-side
 * provider class that is found by reflection at runtime. The provider object is resolved once.
 * Each property getter makes a fresh reflective call and falls back to a fixed default when the
 * class, the method or the value type is unavailable.
 */
package com.norvobex.watchface.utils

import android.annotation.SuppressLint

@SuppressLint("PrivateApi")
object DialReflectManager {
    /**
     * The class is looked up only on first use; if it is missing, the lookup throws, and the
     * runCatching wrappers around every use turn that into defaults.
     */
    private val clazz: Class<*> by lazy {
        Class.forName("com.dw.launcher.util.DialProvider")
    }

    // Static INSTANCE field of the provider if present, otherwise a new instance. Null when the
    // class is absent or can't be built, so every property below returns its default.
    val instance: Any? = runCatching {
        try {
            clazz.getField("INSTANCE").get(null)
        } catch (e: NoSuchFieldException) {
            clazz.getDeclaredConstructor().newInstance()
        }
    }.getOrNull()


    private fun reflectFloat(method: String, default: Float): Float {
        return runCatching {
            // A null instance, a thrown invocation or a result that is not a Float all yield the
            // default.
            clazz.getMethod(method).invoke(instance) as? Float ?: default
        }.getOrDefault(default)
    }

    private fun reflectInt(method: String, default: Int): Int {
        return runCatching {
            clazz.getMethod(method).invoke(instance) as? Int ?: default
        }.getOrDefault(default)
    }

    private fun reflectString(method: String, default: String): String {
        return runCatching {
            clazz.getMethod(method).invoke(instance) as? String ?: default
        }.getOrDefault(default)
    }


    val kcal get() = reflectInt("getKCalorieCount", 0)

    val weight get() = reflectFloat("getUserWeight", 33f)

    val distance get() = reflectInt("getMeterCount", 0)

    val step get() = reflectInt("getStepCount", 0)

    val heart get() = reflectInt("getHeartCount", 0)

    val oxygen get() = reflectInt("getOxygenCount", 0)

    val targetDistance get() = reflectInt("getUserTargetDistance", 5000)

    val targetStep get() = reflectInt("getUserTargetStep", 10000)

    val targetCalories get() = reflectInt("getUserTargetCalories", 300)

    val sex get() = reflectInt("getUserSex", 0)

    val height get() = reflectInt("getUserHeight", 140)

    val signal get() = reflectInt("getSignalValue", -1)
}
