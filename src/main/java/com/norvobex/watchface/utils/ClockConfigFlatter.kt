/*
 * Turns a dial config into what painters read at draw time. The signal images and position are
 * fixed when the flatter is built. The view sets the absolute scale later, from its size. Painters
 * keep the flatter and read these fields on each draw, so a new scale applies from the next frame.
 */
package com.norvobex.watchface.utils

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable

import com.norvobex.watchface.entity.ClockConfig

/**
 * The config in the form the painters draw from: its images loaded, its positions as points and
 * the scale from the config's coordinate screen to the view.
 */
class ClockConfigFlatter(val context: Context, val config: ClockConfig) {

    /**
     * The images of signal_src in the order of their numeric names: levels 0 to 4, then the one
     * for no reading. Null when the dial doesn't show the signal.
     */
    val signalStrengthDrawables: List<Drawable>? =
        if (config.showSignal()) loadNumbered(config.signal_src) else null

    /**
     * Copied from the config at construction; later edits to the config don't move it.
     */
    val signalStrengthPosition = Point(config.signal_x, config.signal_y)

    /**
     * The view's size over the coordinate screen, set by the view once it has a size.
     */
    var absoluteScaleX = 1f
    var absoluteScaleY = 1f

    /**
     * Keeps only files whose name before the first dot is an integer and sorts by that number, so
     * 10.png and 2.png load as 2 then 10, not in string order; a null listing gives an empty list,
     * and images that fail to load are dropped.
     */
    private fun loadNumbered(dir: String?): List<Drawable> {
        val names = context.assets.list("${config.path}/$dir").orEmpty()
        return names.mapNotNull { name -> name.substringBefore('.').toIntOrNull()?.let { it to name } }
            .sortedBy { it.first }
            .mapNotNull { FileUtils.loadDrawable(context, config, "$dir/${it.second}") }
    }
}
