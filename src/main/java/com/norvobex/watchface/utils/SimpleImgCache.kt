/*
 * Holds drawables, animations and drawable lists in one process-wide LRU cache keyed by string;
 * every typed accessor routes through the synchronized get or put.
 */
package com.norvobex.watchface.utils

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache

object SimpleImgCache {
    // Maximum cache size: 1/8 of the max heap, divided by 1024
    @JvmField
    val cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()

    /**
     * LruCache's default sizeOf counts each entry as 1, so cacheSize caps the number of entries.
     */
    private val lru = LruCache<String, Any>(cacheSize)

    @Synchronized
    fun <T> get(key: String): T? {
        // The cast is unchecked, so a wrong type only fails where the caller uses the value.
        return lru.get(key) as T?
    }

    fun getAnimation(key: String): AnimationDrawable? {
        return get<AnimationDrawable>(key)
    }

    fun getDrawable(key: String): Drawable? {
        return get<Drawable>(key)
    }

    fun getList(key: String): List<Drawable>? {
        return get<List<Drawable>>(key)
    }

    @Synchronized
    fun put(key: String, value: Any) {
        lru.put(key, value)
    }

    fun putAnimation(key: String, animation: AnimationDrawable) {
        put(key, animation)
    }

    fun putDrawable(key: String, drawable: Drawable) {
        put(key, drawable)
    }

    fun putList(key: String, list: List<Drawable>) {
        put(key, list)
    }
}
