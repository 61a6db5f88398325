/*
 * Base for the dial's painters: the renderer calls draw on each one with its canvas and a shared
 * paint, and subclasses place their images through drawDrawable, which maps config coordinates to
 * view pixels by the scale they pass in.
 */
package com.norvobex.watchface.painter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

abstract class ABasePainter {
    /**
     * Set by painters from the config's support_scale; when true they pass the flatter's scale.
     */
    var supportScale = false

    /**
     * Called on every redraw of the view; the paint may be null.
     */
    abstract fun draw(canvas: Canvas, paint: Paint?)

    /**
     * Draws the drawable with its top left at (x * scaleX, y * scaleY), at its intrinsic size
     * times the scale.
     */
    fun drawDrawable(canvas: Canvas, drawable: Drawable, x: Int, y: Int, scaleX: Float = 1f, scaleY: Float = 1f) {
        val left = (x * scaleX).toInt()
        val top = (y * scaleY).toInt()
        // Both position and size are scaled: x 196 at scale 2 gives left 392, and a 28 pixel wide
        // image then ends at 448.
        drawable.setBounds(
            left, top,
            left + (drawable.intrinsicWidth * scaleX).toInt(),
            top + (drawable.intrinsicHeight * scaleY).toInt()
        )
        drawable.draw(canvas)
    }
}
