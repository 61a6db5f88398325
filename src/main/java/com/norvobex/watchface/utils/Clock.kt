/*
 * Pairs a dial config with its front-page flag and builds its flatter as the Clock is created,
 * which loads the config's images then.
 */
package com.norvobex.watchface.utils

import android.content.Context

import com.norvobex.watchface.entity.ClockConfig

/**
 * The dial handed to the renderer: its config, whether it is the page in front, and the flatter
 * that its painters read.
 */
class Clock(context: Context, val config: ClockConfig, val currentFront: Boolean) {
    val flatter = ClockConfigFlatter(context, config)
}
