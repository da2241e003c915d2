package com.zenvivik.livewidget.main.ui

import android.content.Context
import android.os.Build

import androidx.glance.appwidget.GlanceAppWidgetManager

import com.zenvivik.livewidget.widget.LivePointWidget
import com.zenvivik.livewidget.widget.LivePointWidgetReceiver

internal class PlaceWidgetAction(
    private val context: Context?,
    private val setPlaceGuideState: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        // With no context nothing happens, and the guide is not shown either.
        val activityContext = context ?: return
        // Pinning widgets from the app requires API 26 or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = GlanceAppWidgetManager(activityContext)
            val widget = LivePointWidget()
            // Only asks the launcher; the user may still decline the pin.
            // A launcher that cannot pin refuses, so show the manual placement guide instead.
            if (!appWidgetManager.requestPinGlanceAppWidget(LivePointWidgetReceiver::class.java, widget)) {
                setPlaceGuideState(true)
            }
        } else {
            // Pinning is unavailable here, so show the manual placement guide instead.
            setPlaceGuideState(true)
        }
    }
}
