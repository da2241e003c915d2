package com.zenvivik.livewidget.widget.update

import android.content.Context
import androidx.glance.GlanceId as WidgetGlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager as GlanceManager
import androidx.glance.appwidget.action.ActionCallback as UpdateCallback
import androidx.glance.appwidget.state.updateAppWidgetState as updateWidgetState
import com.zenvivik.livewidget.widget.LivePointWidget as LiveWidget
import com.zenvivik.livewidget.widget.UpdateDelay
import com.zenvivik.livewidget.widget.UpdateStatus
import com.zenvivik.livewidget.widget.WidgetStateStore

class UpdateBeginCallback : UpdateCallback {
  /**
   * A null id is rejected with IllegalArgumentException.
   */
  override suspend fun onAction(
      context: Context, glanceId: WidgetGlanceId, parameters: ActionParameters
  ) {
    GlanceManager(context)
    if (glanceId == null) {
      throw IllegalArgumentException("This method only accepts App Widget Glance Id")
    }
    val appWidgetId = GlanceManager(context).getAppWidgetId(glanceId)
    updateWidgetState(context, glanceId) { prefs ->
      prefs[WidgetStateStore.statusKey] = UpdateStatus.DeterminingLocation
    }
    // Status is written first so the redraw below shows it while the scheduled update runs.
    WidgetStateStore.scheduleUpdate(context, appWidgetId, 3, UpdateDelay(0L))
    LiveWidget().update(context, glanceId)
  }
}
