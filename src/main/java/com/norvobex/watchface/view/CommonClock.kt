/*
 * A View that draws its Clock's painters in list order and redraws whenever its DateComponent
 * ticks. setConfig swaps the Clock and rebuilds the painters, which here are only the signal
 * indicator. onSizeChanged stores the view's scale in that Clock's flatter. Attaching starts the
 * ticks and detaching stops them.
 */
package com.norvobex.watchface.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import com.norvobex.watchface.component.DateComponent
import com.norvobex.watchface.painter.ABasePainter
import com.norvobex.watchface.utils.Clock

import signal.SignalStrengthPainter

/**
 * The common renderer: draws the painters of its Clock and redraws on each tick of its
 * DateComponent while it is attached.
 */
class CommonClock(context: Context) : View(context), DateComponent.OnTimeChangedListener {
    private var mClock: Clock? = null
    private val mPainters = ArrayList<ABasePainter>()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDateComponent = DateComponent(context, this)

    val config: Clock?
        get() = mClock

    /**
     * The flatter's scale is written only in onSizeChanged, so a Clock set after the view already
     * has its size keeps scale 1 until the size changes again.
     */
    fun setConfig(clock: Clock) {
        mClock = clock
        mPainters.clear()
        mPainters.add(SignalStrengthPainter(context, clock.flatter))
        invalidate()
    }

    /**
     * A tap on the dial calls the listener.
     */
    fun setOnVideoClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mClock?.flatter?.apply {
            // A 480 pixel wide view over a 240 wide coordinate screen gives scale 2.
            absoluteScaleX = w.toFloat() / config.coordinate_screen_width
            absoluteScaleY = h.toFloat() / config.coordinate_screen_height
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (painter in mPainters) {
            // Every painter gets the same anti-aliased paint, so a change one painter makes to it
            // carries over to those drawn after it.
            painter.draw(canvas, mPaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mDateComponent.register()
        // Passes the Clock's front flag, taking true while no Clock is set.
        mDateComponent.currentFront(true, mClock?.currentFront ?: true)
    }

    override fun onDetachedFromWindow() {
        // After this no tick or broadcast invalidates the view, as DateComponentTest checks after
        // destroying the activity.
        mDateComponent.unregister()
        super.onDetachedFromWindow()
    }

    override fun onTimeChanged(hour: Int, minute: Int, second: Int) {
        invalidate()
    }
}
