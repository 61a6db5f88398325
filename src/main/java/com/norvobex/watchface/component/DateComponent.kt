/*
 * Reports the hour (0–23), minute and second to a listener from a Runnable that reschedules itself
 * on the main looper. The Runnable keeps going only while register has been called and unregister
 * has not. The shared interval mDuration sets the gap between runs: 50 ms while the screen is on
 * and this page is in front, 2 s on another page, and 2 minutes with the screen off. The broadcast
 * receiver and currentFront both update mDuration, and both can force an immediate run.
 */
package com.norvobex.watchface.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import java.util.Calendar

class DateComponent(private val context: Context, private val listener: OnTimeChangedListener) {
	private var mRegistered: Boolean = false
	private var mReceiver: BroadcastReceiver? = null

	private var mDuration: Long = 50

	private val SCREEN_ON_DURATION: Long = 50
	/**
	 * 60000 × 2 = 120000 ms, which is two minutes.
	 */
	private val SCREEN_OFF_DURATION: Long = 60000 * 2
	private val SCREEN_OTHER_PAGE: Long = 2000

	private val mHandler = Handler(Looper.getMainLooper())
	private val mUpdateTimeTask = object : Runnable {
		override fun run() {
			val calendar: Calendar = Calendar.getInstance()
			listener.onTimeChanged(
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND)
			)
			// Clearing pending posts first keeps a single chain of runs, even when an immediate
			// post overlaps a scheduled one.
			mHandler.removeCallbacks(this)
			if (mRegistered) {
				mHandler.postDelayed(this, mDuration)
			}
		}
	}

	/**
	 * For example, screenOn = true with currentFront = false sets 2000 ms and posts nothing; the
	 * next scheduled run picks up the new gap.
	 */
	fun currentFront(screenOn: Boolean, currentFront: Boolean) {
		mDuration = if (screenOn) {
			if (currentFront) {
				SCREEN_ON_DURATION
			} else {
				SCREEN_OTHER_PAGE
			}
		} else {
			SCREEN_OFF_DURATION
		}

		if (screenOn && currentFront) {
			mHandler.removeCallbacks(mUpdateTimeTask)
			mHandler.post(mUpdateTimeTask)
		}
	}

	fun register() {
		mRegistered = true
		mHandler.removeCallbacks(mUpdateTimeTask)
		mHandler.postDelayed(mUpdateTimeTask, SCREEN_ON_DURATION)
		// Dropping the earlier receiver stops repeated register calls from leaving duplicate
		// registrations.
		if (mReceiver != null) {
			context.unregisterReceiver(mReceiver)
		}
		mReceiver = object : BroadcastReceiver() {
			override fun onReceive(context: Context?, intent: Intent?) {
				if (intent?.action == Intent.ACTION_SCREEN_ON) {
					mDuration = SCREEN_ON_DURATION
				} else if (intent?.action == Intent.ACTION_SCREEN_OFF) {
					mDuration = SCREEN_OFF_DURATION
					// Screen-off skips the immediate refresh, so the already pending run fires at
					// its old delay. Later runs then wait two minutes.
					return
				}
				mHandler.removeCallbacks(mUpdateTimeTask)
				mHandler.post(mUpdateTimeTask)
			}
		}
		val filter = IntentFilter()
		filter.addAction(Intent.ACTION_TIME_TICK)
		filter.addAction(Intent.ACTION_DATE_CHANGED)
		filter.addAction(Intent.ACTION_SCREEN_OFF)
		filter.addAction(Intent.ACTION_SCREEN_ON)
		context.registerReceiver(mReceiver, filter)
	}

	fun unregister() {
		mRegistered = false
		mReceiver?.let {
			context.unregisterReceiver(it)
			mReceiver = null
		}
		mHandler.removeCallbacks(mUpdateTimeTask)
	}

	interface OnTimeChangedListener {
		fun onTimeChanged(hour: Int, minute: Int, second: Int)
	}
}
