/*
 * A full-screen activity with no title bar. It inflates activity_main and fills its custom content
 * container with the watch dial view, if WatchFactory supplies one.
 */
package com.norvobex.watchface

import android.annotation.TargetApi
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import com.norvobex.watchface.view.WatchFactory

class MainActivity : Activity() {
	@TargetApi(26)
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The no-title feature must be requested before setContentView below, because Android
		// rejects window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		)
		setContentView(R.layout.activity_main)

		val customContent: ViewGroup = findViewById<View>(R.id.custom_content_main) as RelativeLayout
		// If createWatchDial returns null, nothing is added and the container stays empty.
		WatchFactory.createWatchDial(this)?.let {
			customContent.addView(
				it, RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
			)
		}
	}
}
