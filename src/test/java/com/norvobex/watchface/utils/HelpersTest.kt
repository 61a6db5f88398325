/*
 * Covers the smaller helpers: lunar date conversion, loading a GIF as a frame animation, the
 * reflection bridge to the launcher's DialProvider and its defaults when that class is absent, dp
 * to px conversion, and a drawable from an absolute file path.
 */
package com.norvobex.watchface.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable

import com.dw.launcher.util.DialProvider
import com.norvobex.watchface.entity.ClockConfig

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

import java.io.File
import java.net.URLClassLoader

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun lunarDates() {
        // The first date is day 1 of lunar month 1, and the day before it closes month 12 of the
        // previous lunar year, so the year number changes at the lunar new year, not the Gregorian
        // one.
        assertArrayEquals(intArrayOf(2024, 1, 1, 0), LunarUtils.solarToLunar(2024, 2, 10))
        assertArrayEquals(intArrayOf(2023, 12, 30, 0), LunarUtils.solarToLunar(2024, 2, 9))
        // 2023 had a leap second month, from 22 March to 19 April.
        assertArrayEquals(intArrayOf(2023, 2, 1, 1), LunarUtils.solarToLunar(2023, 3, 22))
        // The day before the leap month starts is day 30 of the ordinary second month, with leap
        // flag 0.
        assertArrayEquals(intArrayOf(2023, 2, 30, 0), LunarUtils.solarToLunar(2023, 3, 21))
        // Dates that don't exist, a 30th of February and a 13th month, give null.
        assertNull(LunarUtils.solarToLunar(2023, 2, 30))
        assertNull(LunarUtils.solarToLunar(2023, 13, 1))
    }

    @Test
    fun gifBecomesALoopingAnimationOfItsFrames() {
        val flatter = ClockConfigFlatter(context, ClockConfig("clock", true))
        // anim.gif: red, green and blue frames of 100 ms each.
        val animation = GifCompat.load(context, flatter, "anim.gif")!!

        // Not one-shot, so the animation loops.
        assertFalse(animation.isOneShot)
        assertEquals(3, animation.numberOfFrames)
        val colors = (0 until 3).map {
            // Each frame keeps the GIF's 100 ms delay, and its pixel at (4, 4) gives its colour.
            assertEquals(100, animation.getDuration(it))
            (animation.getFrame(it) as BitmapDrawable).bitmap.getPixel(4, 4)
        }
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), colors)
        // A second load returns the cached instance.
        assertSame(animation, GifCompat.load(context, flatter, "anim.gif"))
        // A path that yields no GIF gives null rather than throwing.
        assertNull(GifCompat.load(context, flatter, "clock/DialConf.xml"))
    }

    @Test
    fun launcherValuesComeBackThroughDialReflectManager() {
        // Each value is set on the launcher's provider, and each DialReflectManager property must
        // return the matching one in the order listed.
        DialProvider.kCalorieCount = 120
        DialProvider.userWeight = 61.5f
        DialProvider.meterCount = 3400
        DialProvider.stepCount = 4321
        DialProvider.heartCount = 72
        DialProvider.oxygenCount = 98
        DialProvider.userTargetDistance = 8000
        DialProvider.userTargetStep = 12000
        DialProvider.userTargetCalories = 450
        DialProvider.userSex = 1
        DialProvider.userHeight = 172
        DialProvider.signalValue = 3

        with(DialReflectManager) {
            assertEquals(
                listOf(120, 61.5f, 3400, 4321, 72, 98, 8000, 12000, 450, 1, 172, 3),
                listOf(kcal, weight, distance, step, heart, oxygen, targetDistance, targetStep, targetCalories, sex, height, signal)
            )
        }
    }

    @Test
    fun defaultsWhenTheLauncherHasNoProvider() {
        // A loader that sees this app and Kotlin but not the launcher's DialProvider.
        val kotlin = ClassLoader.getSystemClassLoader().loadClass("kotlin.Unit").protectionDomain.codeSource.location
        // The platform loader as parent hides the test classpath, so only the compiled app classes
        // and the Kotlin runtime are visible; target/classes assumes the Maven layout and a run
        // from the project root.
        val loader = URLClassLoader(
            arrayOf(File("target/classes").toURI().toURL(), kotlin),
            ClassLoader.getPlatformClassLoader()
        )
        // Loaded through this loader, DialReflectManager is a separate class that can't reach
        // DialProvider, so it falls back to its defaults.
        val manager = loader.loadClass(DialReflectManager::class.java.name)
        // A Kotlin object holds its single instance in the static INSTANCE field; the getters are
        // called by reflection because this class isn't the test's own.
        val instance = manager.getField("INSTANCE").get(null)

        // The fallbacks are 10000 for the step target and -1 for the signal.
        assertEquals(10000, manager.getMethod("getTargetStep").invoke(instance))
        assertEquals(-1, manager.getMethod("getSignal").invoke(instance))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun dpToPxFollowsTheDensity() {
        // xhdpi has density 2, so 10 dp is 20 px.
        assertEquals(20f, ResourceUtils.dpToPx(context, 10f), 0f)
    }

    @Test
    fun drawableFromAnImageFile() {
        val file = File(folder.root, "img.png")
        // A 5 by 7 PNG written to a temporary file; the drawable must report the image's own 5 by
        // 7 size.
        file.outputStream().use { Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val drawable = ResourceUtils.getDrawableFromAbsolutePath(context, file.path)!!
        assertEquals(5, drawable.intrinsicWidth)
        assertEquals(7, drawable.intrinsicHeight)
    }
}
