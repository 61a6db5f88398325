/*
 * Runs MainActivity end to end in the test JVM. It stubs the launcher's signal and the media
 * player's info, hands the video view a surface by hand and lets the main looper run. It then
 * prints the visible view tree and draws the whole window into a bitmap.
 */
package com.norvobex.watchface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.dw.launcher.util.DialProvider
import com.norvobex.watchface.view.MediaPlayerView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

import java.io.File
import java.time.Duration

/**
 * Starts MainActivity under Robolectric as a watch would: `mvn -q test -Dtest=StartApp`.
 * It plays the launcher's and the compositor's parts, prints the views that show and saves the
 * screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Set before the activity starts, so the dial's signal indicator draws level 3.
        DialProvider.signalValue = 3
        // Without media info the shadow player can't prepare; every source is declared 1000 ms
        // long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView

        val videoView = find(root, MediaPlayerView::class.java)!!
        // Robolectric never creates the texture, so its arrival is signalled here; this builds the
        // player and starts preparing it.
        videoView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), videoView.width, videoView.height)
        // Two seconds of looper time let the prepare finish and the dial's ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        print(root, "")
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // The path is relative to the working directory, so running from the project root writes
        // into its target folder, which must already exist.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screen.png (${root.width}x${root.height})")
    }

    /**
     * Depth-first in child order, so the first match found is returned.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    private fun print(view: View, indent: String) {
        // Skips invisible and gone views together with their whole subtrees.
        if (view.visibility != View.VISIBLE) return
        println("$indent${view.javaClass.simpleName} ${view.width}x${view.height} at ${view.left},${view.top}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
        }
    }
}
