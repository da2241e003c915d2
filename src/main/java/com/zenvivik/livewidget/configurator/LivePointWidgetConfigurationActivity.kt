package com.zenvivik.livewidget.configurator

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.flow.update
import unnamed.WidgetBinding
import unnamed.WidgetPrefs
import unnamed.WidgetRegistry
import unnamed.WidgetSettings
import unnamed.WidgetUnbinder
import unnamed.cp0
import unnamed.fu
import unnamed.gu
import unnamed.li0
import unnamed.ob0
import unnamed.qd

class LivePointWidgetConfigurationActivity : fu() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to INVALID_APPWIDGET_ID, which the bound-widget check in
        // configureWidget rejects.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_WIDGET_ID
        ) ?: DEFAULT_WIDGET_ID

        // The result starts as cancelled, so leaving the screen without configuring tells the host
        // to drop the new widget.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))

        ob0.a(this)
        gu.a(this) {
            WidgetPreferencesView(appWidgetId, this::configureWidget)
        }
    }

    suspend fun configureWidget(
        context: Context,
        appWidgetId: Int,
        bindState: WidgetSettings?,
        topText: String,
        bottomText: String
    ) {
        // RESULT_OK is set before the widget id is checked, so a widget id that fails the check
        // still returns OK.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))

        val widgetManager = cp0(context)
        val widgetKey: qd = try {
            widgetManager.run {
                // getAppWidgetInfo returns null for an id with no bound widget, and require then
                // throws IllegalArgumentException.
                require(b.getAppWidgetInfo(appWidgetId) != null) {
                    "Invalid AppWidget ID."
                }

                qd(appWidgetId)
            }
        } catch (e: IllegalArgumentException) {
            // Not a bound app widget id: leave without updating anything.
            return
        }
        WidgetPrefs.save(context, appWidgetId)
        // Removes the id from the shared registry before the new binding is stored.
        WidgetRegistry.widgets.update { it - appWidgetId }
        li0.d0(context, widgetKey, WidgetBinding(bindState, topText, bottomText))
        WidgetUnbinder().unbind(context, widgetKey)
        finish()
    }


    companion object {
        const val DEFAULT_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }
}
