/*
 * Renders each home-screen widget with Glance from two sources. The widget's stored preferences,
 * read through currentState, give the stop name and update status. WidgetStateStore.states gives
 * the arrivals, keyed by app widget id. provideGlance converts the Glance id to that int id once
 * and collects the shared flow, so each new arrival map recomposes the widget. Until a stop name
 * is saved, the whole widget opens the configuration activity on tap; after that, the refresh
 * image runs UpdateBeginCallback.
 */
package com.zenvivik.livewidget.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.zenvivik.livewidget.R
import com.zenvivik.livewidget.configurator.LivePointWidgetConfigurationActivity
import com.zenvivik.livewidget.data.tfl.Arrival
import com.zenvivik.livewidget.widget.update.UpdateBeginCallback

/**
 * The home-screen widget: a prompt to configure it, then its stop with the update status, the
 * arrivals of the last update and a refresh button.
 */
class LivePointWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // states is keyed by the platform int id, not by GlanceId, so the lookup needs this
        // conversion.
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        provideContent {
            // Every widget observes the same map and picks out its own entry. A widget with no
            // entry shows no arrival rows.
            val arrivals = WidgetStateStore.states.collectAsState().value[appWidgetId].orEmpty()
            GlanceTheme {
                LivePointContent(context, appWidgetId, currentState(), arrivals)
            }
        }
    }
}

@Composable
private fun LivePointContent(context: Context, appWidgetId: Int, prefs: Preferences, arrivals: List<Arrival>) {
    val textStyle = TextStyle(color = GlanceTheme.colors.onSurface)
    Column(GlanceModifier.fillMaxSize().background(GlanceTheme.colors.widgetBackground).padding(12.dp)) {
        val stopName = prefs[WidgetStateStore.stopNameKey]
        // Only the stop name decides between the configure prompt and the stop view.
        if (stopName == null) {
            // The widget id extra tells the configuration activity which widget it is setting up.
            val configure = Intent(context, LivePointWidgetConfigurationActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            Text(
                context.getString(R.string.widget_configure_prompt_text),
                GlanceModifier.fillMaxSize().clickable(actionStartActivity(configure)),
                style = textStyle,
            )
        } else {
            Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stopName,
                    GlanceModifier.defaultWeight(),
                    style = TextStyle(color = GlanceTheme.colors.onSurface, fontWeight = FontWeight.Bold),
                )
                Image(
                    ImageProvider(R.drawable.ic_widget_refresh),
                    contentDescription = null,
                    modifier = GlanceModifier.size(32.dp).clickable(actionRunCallback<UpdateBeginCallback>()),
                )
            }
            // Any other value, including no status at all, shows the start-tracking prompt.
            val status = when (prefs[WidgetStateStore.statusKey]) {
                UpdateStatus.DeterminingLocation -> R.string.provider_tfl_api_fetch_status_update_text
                UpdateStatus.Error -> R.string.widget_start_tracking_error_text
                else -> R.string.widget_start_tracking_prompt_text
            }
            Text(context.getString(status), style = textStyle)
            // Rows keep the order stored in states, and any arrivals past MAX_ARRIVALS are not
            // drawn.
            arrivals.take(MAX_ARRIVALS).forEach {
                // Integer division rounds down. For example, 0 to 59 seconds gives 0 and shows the
                // imminent text, while 119 seconds gives 1 minute.
                val minutes = it.seconds / 60
                val time =
                    if (minutes == 0) context.getString(R.string.widget_arrival_imminent_text)
                    else context.getString(R.string.widget_arrival_minute_text, minutes)
                Text("${it.line}  ${it.destination}  $time", style = textStyle)
            }
        }
    }
}

private const val MAX_ARRIVALS = 5
