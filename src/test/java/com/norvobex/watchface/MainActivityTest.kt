/*
 * Checks under Robolectric that MainActivity opens full screen without a title and shows one dial
 * filling its content view, with the video as its first child and a CommonClock as its third.
 */
package com.norvobex.watchface

import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.norvobex.watchface.view.CommonClock
import com.norvobex.watchface.view.MediaPlayerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun opensTheShippedDialFullScreenWithoutTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(activity.window.hasFeature(Window.FEATURE_NO_TITLE))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        val content = activity.findViewById<ViewGroup>(R.id.custom_content_main)!!
        assertEquals(1, content.childCount)
        val dial = content.getChildAt(0) as ViewGroup
        assertEquals(content.width, dial.width)
        assertEquals(content.height, dial.height)
        assertTrue(dial.getChildAt(0) is MediaPlayerView)
        // The child between them is the cover shown over the video, as MediaPlayerViewTest shows.
        val clock = dial.getChildAt(2) as CommonClock
        // The shipped config declares bg_type 5.
        assertEquals(5, clock.config!!.config.bg_type)
    }
}
