/*
 * Configures a newly placed app widget by letting the user choose a provider and stop, then
 * storing that choice in the widget's Glance state. onCreate turns the app widget id into a
 * GlanceId and hosts WidgetConfigScreen, whose selection callback runs configureWidget in a
 * coroutine. configureWidget reports success, clears any earlier state for the id, saves the new
 * configuration, redraws the widget and closes the activity.
 */
package com.zenvivik.livewidget.config

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme
import com.zenvivik.livewidget.widget.LivePointWidget
import com.zenvivik.livewidget.widget.WidgetStateStore

class ConfigActivity : ComponentActivity() {

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    // Falls back to INVALID_APPWIDGET_ID when there is no intent or extras, which then fails the
    // lookup below and finishes the activity.
    val appWidgetId =
        intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

    // Result stays CANCELED unless configuration completes
    val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // Setting CANCELED this early means backing out, or finishing before a selection is made,
    // tells the host the widget was not configured.
    setResult(RESULT_CANCELED, resultValue)

    val manager = GlanceAppWidgetManager(this)
    val glanceId =
        try {
          // Glance uses the GlanceId for its state and redraws, so configureWidget needs it
          // alongside the numeric id.
          manager.getGlanceIdBy(appWidgetId)
        } catch (ex: IllegalArgumentException) {
          // The widget id is not valid, so there is nothing to configure.
          finish()
          return
        }

    enableEdgeToEdge()
    setContent {
      // The scope is tied to this composition, so a configureWidget call still running when the
      // activity's content leaves composition is cancelled.
      val scope = rememberCoroutineScope()
      TransportWidgetsTheme {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center) {
              // The callback receives the chosen provider, stop id and stop name, and may be
              // called more than once, each time launching a new configureWidget.
              WidgetConfigScreen(appWidgetId = appWidgetId) { provider, stopId, stopName ->
                scope.launch {
                  configureWidget(
                      this@ConfigActivity, appWidgetId, glanceId, provider, stopId, stopName)
                }
              }
            }
      }
    }
  }

  suspend fun configureWidget(
      context: Context,
      appWidgetId: Int,
      glanceId: GlanceId,
      provider: Provider,
      stopId: String,
      stopName: String
  ) {
    // Report success to the AppWidget host
    val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

    // Pass the result back to the AppWidget manager
    setResult(RESULT_OK, resultValue)

    // Both the stored state and this id's entry in the in-memory states are dropped before the new
    // config is written, so a reconfigured widget does not keep data from its previous stop.
    WidgetStateStore.resetWidget(context, appWidgetId)
    WidgetStateStore.states.update { it - appWidgetId }

    // Update widget content
    updateAppWidgetState(context, glanceId) { prefs ->
      WidgetStateStore.saveConfig(prefs, provider, stopId, stopName)
    }
    // The redraw comes after the state write, so the widget renders with the saved provider and
    // stop.
    LivePointWidget().update(context, glanceId)

    // Finish config activity
    finish()
  }
}
