/*
 * Converts dp values to pixels for the current display, and loads an image file from a filesystem
 * path as a drawable.
 */
package com.norvobex.watchface.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

object ResourceUtils {

    fun dpToPx(context: Context, dp: Float): Float {
        // Scales dp by the display density; for example, 10 dp at density 2.0 gives 20 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun getDrawableFromAbsolutePath(context: Context, imagePath: String): Drawable? {
        try {
            val bitmap = BitmapFactory.decodeFile(imagePath)
            return BitmapDrawable(context.resources, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
