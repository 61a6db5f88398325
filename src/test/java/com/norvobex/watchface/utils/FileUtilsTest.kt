/*
 * Checks FileUtils' language fallback for dial files, both in assets and on disk. In English, the
 * en copy is taken where it exists and the base file otherwise. In Chinese, the base file is
 * always taken.
 */
package com.norvobex.watchface.utils

import com.norvobex.watchface.entity.ClockConfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import java.io.File

/**
 * The test dial "dial" holds res/a.png (6 by 6) with an en copy (2 by 2), and res/b.png (4 by 4)
 * without one.
 */
@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun assetsTakeTheEnglishCopyOutsideChineseAndCacheEachImage() {
        val config = ClockConfig("dial", true)

        RuntimeEnvironment.setQualifiers("zh")
        val chinese = FileUtils.loadDrawable(context, config, "res/a.png")!!
        assertEquals(6, chinese.intrinsicWidth)
        // A second load of the same path in the same language returns the same instance, so images
        // are cached.
        assertSame(chinese, FileUtils.loadDrawable(context, config, "res/a.png"))

        RuntimeEnvironment.setQualifiers("en")
        // Under en the same path gives the 2 by 2 copy, so an image cached for one language isn't
        // served after switching.
        assertEquals(2, FileUtils.loadDrawable(context, config, "res/a.png")!!.intrinsicWidth)
        // b.png has no en copy, so the 4 by 4 base image comes back.
        assertEquals(4, FileUtils.loadDrawable(context, config, "res/b.png")!!.intrinsicWidth)
        // A missing image gives null rather than throwing.
        assertNull(FileUtils.loadDrawable(context, config, "res/missing.png"))
    }

    @Test
    fun filesOnDiskTakeTheEnglishCopyWhereOneExists() {
        val dial = folder.root
        File(dial, "img").mkdirs()
        File(dial, "en/img").mkdirs()
        File(dial, "img/a.txt").writeText("base a")
        File(dial, "img/b.txt").writeText("base b")
        File(dial, "en/img/a.txt").writeText("en a")
        // false makes the dial's path a directory on disk rather than a folder in assets.
        val config = ClockConfig(dial.path, false)
        fun read(path: String, relativeDir: Boolean = true) =
            FileUtils.loadInputStreamSource(context, config, path, relativeDir)!!.use { it.reader().readText() }

        RuntimeEnvironment.setQualifiers("en")
        assertEquals("en a", read("img/a.txt"))
        assertEquals("base b", read("img/b.txt"))
        // With relativeDir false an absolute path is read as given.
        assertEquals("base b", read(File(dial, "img/b.txt").path, relativeDir = false))

        RuntimeEnvironment.setQualifiers("zh")
        // Under zh the base file is read even though an en copy exists.
        assertEquals("base a", read("img/a.txt"))
    }
}
