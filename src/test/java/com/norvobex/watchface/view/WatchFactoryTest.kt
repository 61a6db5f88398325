/*
 * Renders dials at 480 by 560 into bitmaps and compares single pixels with the first pixel of each
 * shipped signal image and of the cover. The launcher's signal value is set through DialProvider
 * before each render and reset after each test. The checks therefore hold only where those images
 * are a single colour.
 */
package com.norvobex.watchface.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.dw.launcher.util.DialProvider
import com.norvobex.watchface.entity.ClockConfig
import com.norvobex.watchface.utils.Clock

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The signal indicator of the dial that WatchFactory builds from the shipped config, read from its
 * pixels. The config puts it at (196, 16) on a 240 by 280 screen, so on 480 by 560 at (392, 32).
 */
@RunWith(RobolectricTestRunner::class)
class WatchFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    // The colours of the shipped images res/signal/0.png to 5.png; 5 is the one for no reading.
    private val levelColors = (0..5).map { level ->
        BitmapFactory.decodeStream(context.assets.open("clock/res/signal/$level.png")).getPixel(0, 0)
    }
    private val coverColor = BitmapFactory.decodeStream(context.assets.open("clock/res/bg/bg.png")).getPixel(0, 0)

    @After
    fun resetLauncher() {
        // The provider's value is shared by all tests, so it goes back to -1 to keep one test's
        // level out of the next.
        DialProvider.signalValue = -1
    }

    private fun render(view: View): Bitmap {
        // Exact measure and layout give the views their size, and onSizeChanged sets the flatter's
        // scale to 2 against the 240 by 280 screen.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 480, 560)
        val bitmap = Bitmap.createBitmap(480, 560, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun dialDrawsTheLaunchersSignalLevelOverTheCover() {
        val dial = WatchFactory.createWatchDial(context) as ViewGroup
        val clock = dial.getChildAt(2) as CommonClock

        DialProvider.signalValue = 2
        assertEquals(levelColors[2], render(dial).getPixel(400, 40))
        // A value above the top level shows image 4, the highest level, also when the clock is
        // rendered on its own.
        DialProvider.signalValue = 7
        assertEquals(levelColors[4], render(clock).getPixel(400, 40))
        // -1, no reading, shows image 5.
        DialProvider.signalValue = -1
        val bitmap = render(dial)
        assertEquals(levelColors[5], bitmap.getPixel(400, 40))
        // Scaled by two: the image spans 56 by 40 pixels, and the cover shows beside it.
        assertEquals(levelColors[5], bitmap.getPixel(392 + 55, 32 + 39))
        // Column 449 lies beyond the image's last column 447, so the cover shows there.
        assertEquals(coverColor, bitmap.getPixel(392 + 57, 40))
    }

    @Test
    fun signalFollowsSupportScaleAndShowSignal() {
        DialProvider.signalValue = 0
        val config = ClockConfig("clock", true)
        config.loadConfig(context.assets.open("clock/DialConf.xml"))
        // support_scale 0 draws at the config's raw coordinates, so the indicator stays at (196,
        // 16) and (400, 40) stays empty, with no cover behind a lone clock.
        config.support_scale = 0
        // Each CommonClock gets a new Clock whose flatter reads the config as it stands at that
        // moment.
        val unscaled = CommonClock(context).apply { setConfig(Clock(context, config, true)) }
        val bitmap = render(unscaled)
        assertEquals(levelColors[0], bitmap.getPixel(200, 20))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(400, 40))

        // show_signal 0 leaves the flatter without signal images, so nothing is drawn.
        config.show_signal = 0
        val hidden = CommonClock(context).apply { setConfig(Clock(context, config, true)) }
        assertEquals(Color.TRANSPARENT, render(hidden).getPixel(200, 20))
    }
}
