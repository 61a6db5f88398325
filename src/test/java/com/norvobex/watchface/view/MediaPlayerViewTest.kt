/*
 * Drives MediaPlayerView and ByteMediaDataSource against Robolectric's shadow player. The tests
 * call the texture callbacks by hand and idle the main looper to finish preparing. They read the
 * view's private player by reflection to check its state.
 */
package com.norvobex.watchface.view

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.norvobex.watchface.entity.ClockConfig
import com.norvobex.watchface.utils.ByteMediaDataSource

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class MediaPlayerViewTest {
    private val context = RuntimeEnvironment.getApplication()

    init {
        // Every data source gets 1000 ms of media and no preparation delay, so prepareAsync
        // completes on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * Reads the private field by name, so renaming mMediaPlayer breaks this helper.
     */
    private fun playerOf(view: MediaPlayerView): MediaPlayer = ReflectionHelpers.getField(view, "mMediaPlayer")

    @Test
    fun dialPlaysItsVideoUnderTheCoverAndATapTogglesIt() {
        val dial = WatchFactory.createWatchDial(context) as ViewGroup
        val video = dial.getChildAt(0) as MediaPlayerView
        val cover = dial.getChildAt(1)
        val clock = dial.getChildAt(2) as CommonClock

        // Robolectric doesn't create the texture, so its arrival is simulated; idling then runs
        // the prepared callback that starts the player.
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 240, 280)
        shadowOf(Looper.getMainLooper()).idle()
        val player = playerOf(video)
        assertTrue(player.isPlaying)
        assertTrue(player.isLooping)
        // The shadow's data source equals one built from an empty array, so this checks the kind
        // of source, not its bytes.
        assertEquals(DataSource.toDataSource(ByteMediaDataSource(ByteArray(0))), shadowOf(player).dataSource)
        // Until a frame arrives the cover stays visible over the video.
        assertEquals(View.VISIBLE, cover.visibility)

        video.surfaceTextureListener!!.onSurfaceTextureUpdated(SurfaceTexture(0))
        // The first texture update hides the cover.
        assertEquals(View.GONE, cover.visibility)

        // Clicks on the clock reach the video: each one flips between play and pause.
        clock.performClick()
        assertFalse(player.isPlaying)
        clock.performClick()
        assertTrue(player.isPlaying)
    }

    @Test
    fun keepingTheLastFrameStopsTheLoop() {
        // 1 is the only value that turns looping off.
        val config = ClockConfig("clock", true).apply { bg_animal_keep_for_last_frame = 1 }
        // Sixteen zero bytes are enough because the shadow player doesn't decode the data.
        val view = MediaPlayerView(context, ByteArrayInputStream(ByteArray(16)), null, 0, config)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 240, 280)
        shadowOf(Looper.getMainLooper()).idle()
        val player = playerOf(view)
        assertFalse(player.isLooping)

        // Destroying the texture releases the player, which the shadow reports as END.
        view.surfaceTextureListener!!.onSurfaceTextureDestroyed(SurfaceTexture(0))
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun readAtCopiesAtMostWhatIsLeft() {
        val source = ByteMediaDataSource(ByteArray(100) { it.toByte() })
        val buffer = ByteArray(30)

        // Twenty bytes from position 10 land at buffer offsets 5 to 24.
        assertEquals(20, source.readAt(10, buffer, 5, 20))
        assertArrayEquals(ByteArray(20) { (10 + it).toByte() }, buffer.copyOfRange(5, 25))
        // From position 90 only 10 of the 100 bytes are left, so 10 are copied, the last one 99 at
        // index 9.
        assertEquals(10, source.readAt(90, buffer, 0, 20))
        assertEquals(99.toByte(), buffer[9])
        // At or past the end it returns -1, the end-of-stream value of MediaDataSource.readAt.
        assertEquals(-1, source.readAt(100, buffer, 0, 1))
        assertEquals(-1, source.readAt(150, buffer, 0, 1))
    }
}
