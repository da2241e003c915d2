package com.zenvivik.livewidget.widget.update

import android.content.Context
import unnamed.GlanceManager
import unnamed.LiveWidget
import unnamed.UpdateCallback
import unnamed.UpdateDelay
import unnamed.UpdateStatus
import unnamed.WidgetGlanceId
import unnamed.WidgetStateStore
import unnamed.updateWidgetState

class UpdateBeginCallback : UpdateCallback {
  /**
   * A null id is rejected with IllegalArgumentException.
   */
  override suspend fun updateWidget(context: Context, glanceId: WidgetGlanceId?) {
    GlanceManager(context)
    if (glanceId == null) {
      throw IllegalArgumentException("This method only accepts App Widget Glance Id")
    }
    val appWidgetId = glanceId.appWidgetId
    updateWidgetState(context, glanceId) { prefs ->
      prefs[WidgetStateStore.statusKey] = UpdateStatus.DeterminingLocation
    }
    // Status is written first so the redraw below shows it while the scheduled update runs.
    WidgetStateStore.scheduleUpdate(context, appWidgetId, 3, UpdateDelay(0L))
    LiveWidget().update(context, glanceId)
  }
}
