/*
 * Plays a video held in memory on a TextureView. The stream is read whole at construction. When
 * the texture becomes available, a MediaPlayer is built on a Surface of it and prepared
 * asynchronously, and it starts itself once ready. Destroying the texture releases both. The
 * listener hears onComplete after each prepare, and onFirstUpdate only for the first frame the
 * view ever shows.
 */
package com.norvobex.watchface.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

import com.norvobex.watchface.entity.ClockConfig
import com.norvobex.watchface.utils.ByteMediaDataSource

import java.io.InputStream

/**
 * Plays the dial's video from memory on its texture once that is available. It loops unless the
 * config keeps the last frame.
 */
class MediaPlayerView(
    context: Context,
    inputStream: InputStream,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val config: ClockConfig
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * Reads the stream to its end and closes it, so the caller can't use it afterwards; the bytes
     * stay in memory for every player built later.
     */
    private val mVideoBytes: ByteArray = inputStream.use { it.readBytes() }
    private var mMediaPlayer: MediaPlayer? = null
    private var mSurface: Surface? = null
    private var mPreparedListener: OnPreparedListener? = null
    private var mFirstUpdate = true

    init {
        surfaceTextureListener = this
    }

    fun setPreparedListener(listener: OnPreparedListener) {
        mPreparedListener = listener
    }

    /**
     * Pauses a playing video and resumes a paused one.
     */
    fun toggleVideo() {
        mMediaPlayer?.let {
            // Does nothing while there is no player, before the texture is available or after it
            // is destroyed.
            if (it.isPlaying) it.pause() else it.start()
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val surface = Surface(surfaceTexture)
        mSurface = surface
        mMediaPlayer = MediaPlayer().apply {
            setDataSource(ByteMediaDataSource(mVideoBytes))
            setSurface(surface)
            // Only the value 1 turns looping off.
            isLooping = config.bg_animal_keep_for_last_frame != 1
            setOnPreparedListener { player ->
                player.start()
                mPreparedListener?.onComplete()
            }
            // Returns at once; start and onComplete run later in the prepared callback.
            prepareAsync()
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself; nulling the fields
     * makes toggleVideo a no-op until a new texture arrives.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        mMediaPlayer?.release()
        mMediaPlayer = null
        mSurface?.release()
        mSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // The flag is never reset, so a recreated texture doesn't report a first frame again.
        if (mFirstUpdate) {
            mFirstUpdate = false
            mPreparedListener?.onFirstUpdate()
        }
    }

    interface OnPreparedListener {
        /** The player has prepared and started. */
        fun onComplete()

        /** The first frame is on screen. */
        fun onFirstUpdate()
    }
}
