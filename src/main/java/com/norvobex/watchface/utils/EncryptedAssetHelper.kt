/*
 * Treats asset paths that contain "/res/" and end in .png or .mp4, in any case, as encrypted, and
 * opens assets by passing the path directly to AssetManager.open.
 */
package com.norvobex.watchface.utils

import android.content.res.AssetManager

import java.io.InputStream

object EncryptedAssetHelper {
    private const val KEY = "AES_KEY_PLACEHOLDER"
    private const val IV = "AES_IV_PLACEHOLDER"

    fun isEncryptedAsset(path: String): Boolean {
        return path.contains("/res/") && (path.endsWith(".png", ignoreCase = true) || path.endsWith(".mp4", ignoreCase = true))
    }

    fun open(asset: AssetManager, path: String): InputStream {
        return asset.open(path)
    }
}
