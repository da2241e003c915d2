/*
 * Runs the setup screen for a Glance home-screen widget. It reads the widget id from the launching
 * intent, sets a cancelled result first, then shows a Compose view that calls configureWidget once
 * the user has chosen a provider and stop. configureWidget switches the result to OK and resolves
 * the Glance id. It then clears this widget's stored state, saves the new choice into its Glance
 * state, redraws it and closes.
 */
package com.zenvivik.livewidget.configurator

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.flow.update
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.widget.LivePointWidget
import com.zenvivik.livewidget.widget.WidgetStateStore

class LivePointWidgetConfigurationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent, missing extras or missing key all fall back to INVALID_APPWIDGET_ID.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_WIDGET_ID
        ) ?: DEFAULT_WIDGET_ID

        // The result starts as cancelled, so leaving without a choice tells the host to discard
        // the new widget.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))

        enableEdgeToEdge()
        setContent {
            WidgetPreferencesView(appWidgetId, this::configureWidget)
        }
    }

    suspend fun configureWidget(
        context: Context,
        appWidgetId: Int,
        provider: Provider?,
        stopId: String,
        stopName: String
    ) {
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))

        val widgetManager = GlanceAppWidgetManager(context)
        val widgetKey = try {
            widgetManager.getGlanceIdBy(appWidgetId)
        } catch (e: IllegalArgumentException) {
            // Not a bound app widget id: leave without updating anything.
            return
        }
        // Earlier data for this id is cleared, in the store and in the in-memory states map,
        // before the new config is written.
        WidgetStateStore.resetWidget(context, appWidgetId)
        WidgetStateStore.states.update { it - appWidgetId }
        updateAppWidgetState(context, widgetKey) {
            WidgetStateStore.saveConfig(it, provider, stopId, stopName)
        }
        LivePointWidget().update(context, widgetKey)
        finish()
    }


    companion object {
        const val DEFAULT_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }
}
