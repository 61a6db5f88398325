/*
 * Draws a signal-strength icon on a watch face by choosing one drawable from the config's list
 * according to a level read at draw time. The init block copies the scale setting, which draw then
 * uses to decide whether to apply the config's scale factors.
 */
package signal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import com.norvobex.watchface.painter.ABasePainter
import com.norvobex.watchface.utils.ClockConfigFlatter

class SignalStrengthPainter(val context : Context , val flatter: ClockConfigFlatter) : ABasePainter() {
    init {
        supportScale = flatter.config.supportScale()
    }

    // Reads the current signal level from the launcher via reflection; -1 when unavailable.
    fun readSignalValue(): Int {
        try {
            // The method is invoked statically, and its result is cast to Int, so a missing class
            // or method or a non-Int result all fall to the catch.
            return Class.forName("com.dw.launcher.util.DialProvider").getMethod("getSignalValue").invoke(null) as Int
        }catch (e : Exception)
        {
            e.printStackTrace()
        }
        return -1
    }

    override fun draw(canvas: Canvas, paint: Paint?) {
        val signalStrengthList: List<Drawable>? = flatter.signalStrengthDrawables
        if (signalStrengthList != null ) {
            val size = signalStrengthList.size
            val signalValue = readSignalValue()
            var value: Int
            if (signalValue>=0) {
                value = signalValue
                // Levels above 4 map to index 4, for example 7 becomes 4, so the list needs at
                // least five entries.
                if (signalValue>4) {
                    value = 4
                }
                if (signalValue<0) {
                    value = 0
                }
            } else {
                // With six drawables, an unavailable reading selects index 5.
                value = size - 1 // signal value unavailable
            }
            // Without scale support, both scales stay at 1.0.
            drawDrawable(canvas , signalStrengthList[value] ,flatter.signalStrengthPosition.x ,flatter.signalStrengthPosition.y ,
                    scaleX = if (supportScale) flatter.absoluteScaleX else 1.0f,scaleY = if (supportScale) flatter.absoluteScaleY else 1.0f )
        }
    }

}
