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
import androidx.activity.ComponentActivity as BaseActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.glance.GlanceId as WidgetGlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager as GlanceManager
import androidx.glance.appwidget.state.updateAppWidgetState as updateWidgetState
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme as LiveBusStopWidgetTheme
import com.zenvivik.livewidget.widget.LivePointWidget as LiveWidget
import com.zenvivik.livewidget.widget.WidgetStateStore

/**
 * Configuration screen shown by the AppWidget host when a widget is added; the host keeps the
 * widget only if this activity returns RESULT_OK.
 */
class ConfigActivity : BaseActivity() {

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    val intent = getIntent()
    // Falls back to 0 when there is no intent or extras, which then fails the lookup below and
    // finishes the activity.
    val appWidgetId =
        if (intent != null) {
          val extras = intent.getExtras()
          if (extras != null) {
            extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
          } else {
            0
          }
        } else {
          0
        }

    // Result stays CANCELED unless configuration completes
    val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    setResult(RESULT_CANCELED, resultValue)

    val manager = GlanceManager(this)
    val glanceId =
        try {
          // An id with no registered AppWidget info is treated like a missing id, so both paths
          // end in the same catch.
          manager.getGlanceIdBy(appWidgetId)
        } catch (ex: IllegalArgumentException) {
          // The widget id is not valid, so there is nothing to configure.
          finish()
          // Returning here skips the Compose setup, leaving the CANCELED result already set above.
          return
        }

    enableEdgeToEdge()
    setContent {
      val scope = rememberCoroutineScope()
      LiveBusStopWidgetTheme {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center) {
              WidgetConfigScreen(appWidgetId = appWidgetId) { content, state, options ->
                scope.launch {
                  configureWidget(
                      this@ConfigActivity, appWidgetId, glanceId, content, state, options)
                }
              }
            }
      }
    }
  }

  /**
   * Sets RESULT_OK before any suspending work, so the host sees success even if a later step
   * fails.
   */
  suspend fun configureWidget(
      context: Context,
      appWidgetId: Int,
      glanceId: WidgetGlanceId,
      content: ConfigContent,
      state: ConfigState,
      options: ConfigOptions
  ) {
    // Report success to the AppWidget host
    val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

    // Pass the result back to the AppWidget manager
    setResult(RESULT_OK, resultValue)

    // Clears stored data and the in-memory state entry for this id before saving, so nothing from
    // an earlier widget with the same id remains.
    WidgetStateStore.resetWidget(context, appWidgetId)
    WidgetStateStore.states.update { it - appWidgetId }

    // Update widget content
    updateWidgetState(context, glanceId) { prefs ->
      WidgetStateStore.saveConfig(prefs, content, state, options)
    }
    // Redraws only after the new config is written, so the first render reads it.
    LiveWidget().update(context, glanceId)

    // Finish config activity
    finish()
  }
}
