/*
 * Connects the platform's app-widget broadcasts to LivePointWidget, which renders each placed
 * widget.
 */
package com.zenvivik.livewidget.widget

import androidx.glance.appwidget.GlanceAppWidgetReceiver

class LivePointWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = LivePointWidget()
}
