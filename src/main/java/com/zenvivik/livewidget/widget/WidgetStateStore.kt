package com.zenvivik.livewidget.widget

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.data.tfl.Arrival
import com.zenvivik.livewidget.widget.update.WidgetUpdateWorker
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit

/** Status of a widget's updates under [WidgetStateStore.statusKey]; no status means idle. */
object UpdateStatus {
    const val DeterminingLocation = "pending"
    const val Error = "error"
}

/** How long before the first of a widget's scheduled updates runs. */
@JvmInline
value class UpdateDelay(val millis: Long)

/**
 * Each widget's state: its stop and update status in the widget's Glance preferences, and the
 * arrivals its last update fetched in [states], keyed by widget id.
 */
object WidgetStateStore {
    val providerKey = stringPreferencesKey("provider")
    val stopIdKey = stringPreferencesKey("stop_id")
    val stopNameKey = stringPreferencesKey("stop_name")
    val statusKey = stringPreferencesKey("status")
    val states = MutableStateFlow<Map<Int, List<Arrival>>>(emptyMap())

    private const val UPDATE_INTERVAL_MILLIS = 60_000L

    fun updateWorkName(appWidgetId: Int) = "widget-update-$appWidgetId"

    /** Drops what an earlier widget with this id left: its scheduled updates and stored state. */
    suspend fun resetWidget(context: Context, appWidgetId: Int) {
        WorkManager.getInstance(context).cancelUniqueWork(updateWorkName(appWidgetId))
        updateAppWidgetState(context, GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)) { it.clear() }
    }

    fun saveConfig(prefs: MutablePreferences, provider: Provider?, stopId: String, stopName: String) {
        provider?.let { prefs[providerKey] = it.name }
        prefs[stopIdKey] = stopId
        prefs[stopNameKey] = stopName
    }

    /** Runs count updates of the widget, the first after delay and the rest a fixed interval apart. */
    fun scheduleUpdate(context: Context, appWidgetId: Int, count: Int, delay: UpdateDelay) {
        val requests = List(count) {
            OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
                .setInitialDelay(if (it == 0) delay.millis else UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(WidgetUpdateWorker.APP_WIDGET_ID to appWidgetId))
                .build()
        }
        val first = WorkManager.getInstance(context)
            .beginUniqueWork(updateWorkName(appWidgetId), ExistingWorkPolicy.REPLACE, requests.first())
        requests.drop(1).fold(first) { chain, request -> chain.then(request) }.enqueue()
    }
}
