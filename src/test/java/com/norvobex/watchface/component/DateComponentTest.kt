/*
 * Pins DateComponent's tick timing against Robolectric's paused main looper. A counting listener
 * records ticks, and ticksIn advances the clock by a given time and returns how many fired. The
 * expected spacing is 50 ms while in front with the screen on, 2000 ms on another page and two
 * minutes with the screen off. Screen on, time tick and date change each fire a tick at once.
 */
package com.norvobex.watchface.component

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup

import com.norvobex.watchface.MainActivity
import com.norvobex.watchface.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DateComponentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private var ticks = 0
    private val component = DateComponent(context, object : DateComponent.OnTimeChangedListener {
        override fun onTimeChanged(hour: Int, minute: Int, second: Int) {
            ticks++
        }
    })

    /** The ticks within the given time. */
    private fun ticksIn(millis: Long): Int {
        // The count is reset first, so each call reports only ticks inside its own window.
        ticks = 0
        looper.idleFor(Duration.ofMillis(millis))
        return ticks
    }

    @Test
    fun tickFollowsThePageAndTheScreen() {
        component.register()
        // register schedules the first tick 50 ms ahead; the next 1000 ms then hold exactly 20
        // ticks at 50 ms spacing.
        assertEquals(1, ticksIn(50))
        assertEquals(20, ticksIn(1000))

        // On another page the new delay starts after the next tick.
        component.currentFront(true, false)
        // The tick already due 50 ms later still fires and the 2000 ms delay starts after it, so
        // ticks at 50 and 2050 fit in 2050 ms, then one every 2000 ms.
        assertEquals(2, ticksIn(2050))
        assertEquals(1, ticksIn(2000))

        // Screen off: no refresh, then two minutes between ticks.
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // The tick queued on the 2000 ms delay still fires; the next comes 120 s after it, so none
        // in the following 119 s and one in the second after.
        assertEquals(1, ticksIn(2000))
        assertEquals(0, ticksIn(119_000))
        assertEquals(1, ticksIn(1000))

        // Screen on refreshes at once and goes back to 50 ms.
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // ticksIn(0) runs only what is already due, so this tick was posted by the broadcast
        // itself.
        assertEquals(1, ticksIn(0))
        assertEquals(20, ticksIn(1000))
    }

    @Test
    fun timeTickAndDateChangeRefreshAtOnceUntilUnregistered() {
        component.register()
        // With false as the first argument, periodic ticks stop after the one already queued,
        // leaving only broadcasts to refresh.
        component.currentFront(false, true)
        assertEquals(1, ticksIn(50))
        assertEquals(0, ticksIn(60_000))
        context.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        assertEquals(1, ticksIn(0))
        context.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        assertEquals(1, ticksIn(0))

        // After unregister neither the receiver nor the timer fires.
        component.unregister()
        context.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        assertEquals(0, ticksIn(300_000))
    }

    @Test
    fun attachedDialRedrawsOnEachTickAndStopsOnDetach() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dial = controller.get().findViewById<ViewGroup>(R.id.custom_content_main)!!.getChildAt(0) as ViewGroup
        // The clock is the dial's third child; its shadow records invalidate calls.
        val clock = shadowOf(dial.getChildAt(2))
        clock.clearWasInvalidated()
        // One 50 ms tick after attach is enough to invalidate the attached clock.
        looper.idleFor(Duration.ofMillis(50))
        assertTrue(clock.wasInvalidated())

        // Destroying the activity detaches the dial, whose clock then unregisters its component.
        controller.pause().stop().destroy()
        clock.clearWasInvalidated()
        context.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        looper.idleFor(Duration.ofMillis(500))
        assertFalse(clock.wasInvalidated())
    }
}
