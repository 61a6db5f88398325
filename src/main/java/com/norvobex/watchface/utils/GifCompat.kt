/*
 * Decodes GIF assets with Movie into looping AnimationDrawables by rendering the movie into
 * bitmaps at fixed time steps. The eight most recently used results are kept in an LRU cache keyed
 * by asset path.
 */
package com.norvobex.watchface.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache

import kotlin.math.max

object GifCompat {

    const val cacheSize = 8

    private val cache = object : LruCache<String, AnimationDrawable>(cacheSize) {}

    private fun Movie.toAnimation(ctx: Context): AnimationDrawable? {
        // A zero duration is treated as 1000 ms, and frames are spaced about 100 ms apart; for
        // example, 2350 ms gives 23 frames of 102 ms each.
        val duration = if (duration() > 0) duration() else 1000
        val frameCount = max(duration / 100, 1)
        val frameTime = duration / frameCount
        val w = width(); val h = height()

        val result = AnimationDrawable().apply { isOneShot = false }

        for (i in 0 until frameCount) {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            setTime(i * frameTime)
            draw(canvas, 0f, 0f)
            result.addFrame(BitmapDrawable(ctx.resources, bmp), frameTime)
        }
        return result
    }

    /** 同步加载 */

    fun load(
        context: Context,
        flatter: ClockConfigFlatter,
        relPath: String
    ): AnimationDrawable? {
        cache[relPath]?.let { return it }

        // Errors while opening the asset escape this function, while decode errors return null and
        // nothing is cached.
        EncryptedAssetHelper.open(context.assets, relPath).use { stream ->
            return try {
                Movie.decodeStream(stream)?.toAnimation(context)?.also {
                    cache.put(relPath, it)
                }
            } catch (_: Exception) {
                null
            }
        }
    }
}
