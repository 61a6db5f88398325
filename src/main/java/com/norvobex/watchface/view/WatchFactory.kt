/*
 * Builds a watch dial view by loading dial settings from the "clock/DialConf.xml" asset, wrapping
 * them in a Clock and a CommonClock renderer, and stacking layers in a full-size FrameLayout. When
 * the loaded settings ask for a video background, a MediaPlayerView and a still-image layer are
 * added beneath the clock. The still layer is hidden once the video reports its first update. The
 * clock is added last in every path, so it draws on top.
 */
package com.norvobex.watchface.view

import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.norvobex.watchface.entity.ClockConfig
import com.norvobex.watchface.utils.Clock
import com.norvobex.watchface.utils.FileUtils
import java.io.InputStream

class WatchFactory {

    companion object {

        /**
         * Reads a fixed image path, so every dial uses the same still background; a null result
         * leaves the layer under the video without a background.
         */
        private fun getBgView(context: Context, config: ClockConfig) :Drawable? {
            return FileUtils.loadDrawable(context, config, "res/bg/bg.png")
        }
        // 根据配置创建相应视图
        @JvmStatic
        public fun createWatchDial(context: Context, id: Int = 0): View {
            Log.i("WatchFactory ", "开始 context: $context   contextAsserts: ${context.assets} id: $id")
            val config =
                ClockConfig("clock", true)
            // The asset path is fixed, so the id parameter only reaches the log and does not pick
            // a dial.
            val inputStream: InputStream =
                context.assets.open("clock/DialConf.xml", AssetManager.ACCESS_STREAMING)
            config.loadConfig(inputStream)
            Log.i("WatchFactory ", "inputStream = $inputStream config = $config")
            val mClock = Clock(context, config, true)
            // 创建普通渲染器
            val clock = CommonClock(context)
            clock.setConfig(mClock)
            // 添加视图
            val frameLayout = FrameLayout(context)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            frameLayout.setLayoutParams(layoutParams)
            // bg_type 为 5 时表示视频背景
            var isVideo = clock.config?.config?.bg_type == 5
            if (isVideo) {
                val inputStream = FileUtils.loadInputStreamSource(context, clock.config?.config!!,
                    clock.config?.config?.video.toString()
                )
                // If the video source cannot be opened, both background layers are skipped and
                // only the clock is shown.
                if (inputStream != null) {
                    val layout = FrameLayout(context)
                    val videoView= MediaPlayerView(context, inputStream, null, 0, config)
                    videoView.setPreparedListener(object : MediaPlayerView.OnPreparedListener {
                        override fun onComplete() {

                        }
                        override fun onFirstUpdate() {
                            layout.visibility = View.GONE
                            Log.i("WatchFactory ", "加载视频成功 ，移除底层")
                        }
                    })
                    // Adding the video first puts the still layer above it, covering the video
                    // until onFirstUpdate hides it.
                    frameLayout.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    val bgView: Drawable? = getBgView(context, clock.config?.config!!)
                    Log.i("WatchFactory ", "视频bgView ${bgView}")
                    layout.background = bgView
                    frameLayout.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Clicks on the clock toggle playback only when video_type is 1.
                    var isSupportClick = clock.config?.config?.video_type == 1
                    if (isSupportClick) {
                        clock.setOnVideoClickListener { videoView.toggleVideo() }
                    }
                }
            }
            frameLayout.addView(clock, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return frameLayout
        }

    }

}
