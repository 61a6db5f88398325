/*
 * Resolves dial resource paths and prefers an "en" subfolder when the system language is not
 * Chinese. It opens those resources either from APK assets or from the file system, depending on
 * the dial config. Drawables are decoded once and kept in SimpleImgCache under the dial id plus
 * the resolved path, while raw streams are returned uncached and the caller must close them.
 */
package com.norvobex.watchface.utils

import android.content.Context
import android.graphics.drawable.Drawable

import com.norvobex.watchface.entity.ClockConfig

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

object FileUtils {

    /**
     * The result stays config.path/path unless the language lacks "zh" and the dial's top-level
     * listing has an "en" entry. For example, config.path "d1" with path "img/bg.png" becomes
     * "d1/en/img/bg.png" only if the asset listing of "d1/en/img" contains "bg.png".
     */
    fun resolveLocalizedPath(context: Context, config: ClockConfig, path: String, files: List<String>?): String {
        val isChinese = SystemUtils.getLanguage(context).contains("zh")
        if (isChinese || files == null || !files.contains("en")) {
            return config.path + "/" + path
        }

        // 获取非中文语言资源
        val pathEn = config.path + "/" + "en" + "/" + path

        val enPath = pathEn.substringBeforeLast("/")
        val enName = pathEn.substringAfterLast("/")

        val assets = context.assets
        val enList = assets.list(enPath)

        // 资源存在
        return if (!enList.isNullOrEmpty() && enList.contains(enName))
            config.path + "/" + "en" + "/" + path
        else config.path + "/" + path
    }

    /**
     * Makes the same decision as resolveLocalizedPath, but checks for the English file on disk and
     * requires both the folder and a regular file to exist.
     */
    fun resolveExistingPath(context: Context, config: ClockConfig, path: String, files: List<String>?): String {
        val isChinese = SystemUtils.getLanguage(context).contains("zh")
        if (isChinese || files == null || !files.contains("en")) {
            return config.path + "/" + path
        }

        // 获取非中文语言资源
        val pathEn = config.path + "/" + "en" + "/" + path
        val enPath = pathEn.substringBeforeLast("/")
        val enName = pathEn.substringAfterLast("/")

        // 获取资源目录
        val dirEn = File(enPath)
        val fileEn = File(dirEn, enName)

        // 资源存在
        return if (dirEn.exists() && dirEn.isDirectory && fileEn.exists() && fileEn.isFile)
            config.path + "/" + "en" + "/" + path
        else config.path + "/" + path
    }

    fun loadDrawable(context: Context, config: ClockConfig, path: String?, relativeDir: Boolean = true): Drawable? {
        if (path == null) return null
        var result: Drawable?
        try {
            val filterList = context.assets.list(config.path)
            val p = if (relativeDir) resolveLocalizedPath(context, config, path, filterList?.toList()) else path
            // Each image is cached under its own resolved path within the dial.
            val id = "${config.id}-$p"
            result = SimpleImgCache.getDrawable(id)
            if (result == null) {
                result = EncryptedAssetHelper.open(context.assets, p).use { Drawable.createFromStream(it, null) }
                if (result != null) {
                    SimpleImgCache.putDrawable(id, result)
                }
            }
        } catch (_: Exception) {
            // Any failure, including a missing asset or bad image data, yields null; a null decode
            // is never cached, so the next call tries again.
            result = null
        }
        return result
    }

    fun loadInputStreamSource(context: Context, config: ClockConfig, path: String, relativeDir: Boolean = true): InputStream? {
        // Unlike loadDrawable, this function lets open failures reach the caller as IOException or
        // FileNotFoundException; when relativeDir is false, the path is used exactly as given,
        // with no localization.
        return if (config.fromAssets) {
            val filterList = context.assets.list(config.path)
            if (relativeDir) {
                val localizedPath = resolveLocalizedPath(context, config, path, filterList?.toList())
                if (EncryptedAssetHelper.isEncryptedAsset(localizedPath)) {
                    EncryptedAssetHelper.open(context.assets, localizedPath)
                } else {
                    context.assets.open(localizedPath)
                }
            } else {
                if (EncryptedAssetHelper.isEncryptedAsset(path)) {
                    EncryptedAssetHelper.open(context.assets, path)
                } else {
                    context.assets.open(path)
                }
            }
        } else {
            if (relativeDir) {
                val dir = File(config.path)
                val fileList = dir.list()
                val existingPath = resolveExistingPath(context, config, path, fileList?.toList())
                FileInputStream(existingPath)
            } else {
                FileInputStream(path)
            }
        }
    }
}
