/*
 * Decodes every GIF frame at once and draws each onto one screen-sized ARGB image, so each stored
 * frame also holds the frames before it. It records each frame's start time as the sum of the
 * delays before it. draw then shows the last frame that starts at or before the set time.
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

import org.w3c.dom.Element

import java.awt.image.BufferedImage
import java.io.InputStream

import javax.imageio.ImageIO
import javax.imageio.metadata.IIOMetadata

/**
 * Stand-in for the platform's GIF decoder behind android.graphics.Movie, which Robolectric lacks:
 * it decodes the GIF with javax.imageio and draws the frame that shows at the time set.
 */
@Implements(Movie::class)
class ShadowMovie {
    private var width = 0
    private var height = 0
    private val frames = ArrayList<IntArray>()
    private val frameStarts = ArrayList<Int>()
    private var duration = 0
    private var time = 0

    @Implementation
    fun duration(): Int = duration

    @Implementation
    fun width(): Int = width

    @Implementation
    fun height(): Int = height

    @Implementation
    fun setTime(relativeMilliseconds: Int): Boolean {
        time = relativeMilliseconds
        return true
    }

    @Implementation
    fun draw(canvas: Canvas, x: Float, y: Float) {
        val index = frameStarts.indexOfLast { it <= time }.coerceAtLeast(0)
        val bitmap = Bitmap.createBitmap(frames[index], width, height, Bitmap.Config.ARGB_8888)
        canvas.drawBitmap(bitmap, x, y, null)
    }

    companion object {
        /**
         * Null when the stream holds no GIF. Each frame is drawn over the ones before it.
         */
        @JvmStatic
        @Implementation
        fun decodeStream(stream: InputStream): Movie? {
            val reader = ImageIO.getImageReadersByFormatName("gif").next()
            reader.input = ImageIO.createImageInputStream(stream)
            val count = try {
                reader.getNumImages(true)
            } catch (e: Exception) {
                return null
            }
            if (count <= 0) return null
            val movie = ReflectionHelpers.callConstructor(
                Movie::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 1L)
            )
            val shadow = Shadow.extract<ShadowMovie>(movie)
            val logicalScreen = child(reader.streamMetadata, "javax_imageio_gif_stream_1.0", "LogicalScreenDescriptor")
            shadow.width = logicalScreen?.getAttribute("logicalScreenWidth")?.toIntOrNull() ?: reader.getWidth(0)
            shadow.height = logicalScreen?.getAttribute("logicalScreenHeight")?.toIntOrNull() ?: reader.getHeight(0)
            val screen = BufferedImage(shadow.width, shadow.height, BufferedImage.TYPE_INT_ARGB)
            for (i in 0 until count) {
                val metadata = reader.getImageMetadata(i)
                val descriptor = child(metadata, GIF_IMAGE, "ImageDescriptor")
                val control = child(metadata, GIF_IMAGE, "GraphicControlExtension")
                // The GIF standard lets a frame's disposal method clear or restore its area, but
                // this stub draws each frame straight over the last one.
                screen.graphics.drawImage(
                    reader.read(i),
                    descriptor?.getAttribute("imageLeftPosition")?.toIntOrNull() ?: 0,
                    descriptor?.getAttribute("imageTopPosition")?.toIntOrNull() ?: 0,
                    null
                )
                shadow.frames.add(screen.getRGB(0, 0, shadow.width, shadow.height, null, 0, shadow.width))
                shadow.frameStarts.add(shadow.duration)
                // GIF delays count hundredths of a second.
                shadow.duration += 10 * (control?.getAttribute("delayTime")?.toIntOrNull() ?: 0)
            }
            return movie
        }

        private const val GIF_IMAGE = "javax_imageio_gif_image_1.0"

        private fun child(metadata: IIOMetadata, format: String, name: String): Element? {
            val root = metadata.getAsTree(format) as Element
            return root.getElementsByTagName(name).item(0) as Element?
        }
    }
}
