/*
 * Handles a tap on the widget that starts a refresh. It sets the widget's status to
 * DeterminingLocation, schedules an update through WidgetStateStore and redraws the widget so the
 * new status shows at once.
 */
package com.zenvivik.livewidget.widget.update

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.zenvivik.livewidget.widget.LivePointWidget
import com.zenvivik.livewidget.widget.UpdateDelay
import com.zenvivik.livewidget.widget.UpdateStatus
import com.zenvivik.livewidget.widget.WidgetStateStore

class UpdateBeginCallback : ActionCallback {
  /**
   * getAppWidgetId rejects an id that is not an app widget's with IllegalArgumentException.
   */
  override suspend fun onAction(
      context: Context, glanceId: GlanceId, parameters: ActionParameters
  ) {
    // Scheduling is keyed by the numeric app widget id, while the Glance state and redraw use the
    // GlanceId.
    val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    updateAppWidgetState(context, glanceId) { prefs ->
      prefs[WidgetStateStore.statusKey] = UpdateStatus.DeterminingLocation
    }
    // The UpdateDelay passed here is zero.
    WidgetStateStore.scheduleUpdate(context, appWidgetId, 3, UpdateDelay(0L))
    // The redraw follows the status write so the DeterminingLocation status is visible while the
    // scheduled update runs.
    LivePointWidget().update(context, glanceId)
  }
}
