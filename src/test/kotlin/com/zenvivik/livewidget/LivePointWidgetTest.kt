package com.zenvivik.livewidget

import android.appwidget.AppWidgetManager
import android.content.Context
import org.robolectric.Shadows.shadowOf
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.glance.GlanceId
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.widget.LivePointWidget
import com.zenvivik.livewidget.widget.UpdateStatus
import com.zenvivik.livewidget.widget.WidgetStateStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class LivePointWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val appWidgetId = nextAppWidgetId++
    private lateinit var glanceId: GlanceId
    private fun text(id: Int) = context.getString(id)

    @Before
    fun setUp() {
        initWorkManager(context)
        glanceId = bindWidget(context, appWidgetId)
    }

    private fun rendered(vararg pairs: Preferences.Pair<*>) = runBlocking {
        val views = LivePointWidget().compose(context, glanceId, size = DpSize(250.dp, 180.dp), state = preferencesOf(*pairs))
        texts(views.apply(context, FrameLayout(context)))
    }

    private fun configure(stopId: String) = runBlocking {
        updateAppWidgetState(context, glanceId) { WidgetStateStore.saveConfig(it, Provider.TFL, stopId, "Aldgate") }
    }

    /** Taps the refresh button of the widget as the launcher shows it. */
    private fun tapRefresh() {
        runBlocking { LivePointWidget().update(context, glanceId) }
        widgetTexts(context, appWidgetId, "Aldgate")
        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(appWidgetId)
        allViews(view).first { it.hasOnClickListeners() }.performClick()
    }

    private fun status() = runBlocking {
        getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId)[WidgetStateStore.statusKey]
    }

    companion object {
        /** Each test has its own widget id, as Glance keeps a widget's session across tests. */
        private var nextAppWidgetId = 21
    }

    @Test
    fun showsThePromptUntilConfiguredThenTheStop() {
        assertEquals(listOf(text(R.string.widget_configure_prompt_text)), rendered())
        val configured = rendered(WidgetStateStore.stopNameKey to "Aldgate", WidgetStateStore.stopIdKey to "490000004S")
        assertEquals(listOf("Aldgate", text(R.string.widget_start_tracking_prompt_text)), configured)
        val pending = rendered(WidgetStateStore.stopNameKey to "Aldgate", WidgetStateStore.statusKey to UpdateStatus.DeterminingLocation)
        assertTrue(text(R.string.provider_tfl_api_fetch_status_update_text) in pending)
    }

    @Test
    fun refreshShowsTheStandInsArrivalsSoonestFirstInThreeUpdates() {
        startStandIn(context).use {
            configure("490000004S")
            tapRefresh()
            val shown = widgetTexts(context, appWidgetId, "Ilford")
            val arrivals = WidgetStateStore.states.value.getValue(appWidgetId)
            assertEquals(6, arrivals.size)
            assertEquals(arrivals.sortedBy { it.seconds }, arrivals)
            val first = arrivals.first()
            val minutes = first.seconds / 60
            val time = if (minutes == 0) text(R.string.widget_arrival_imminent_text)
                else context.getString(R.string.widget_arrival_minute_text, minutes)
            assertEquals("${first.line}  ${first.destination}  $time", shown[2])

            val workManager = WorkManager.getInstance(context)
            val runs = workManager.getWorkInfosForUniqueWork(WidgetStateStore.updateWorkName(appWidgetId)).get()
            assertEquals(3, runs.size)
            runs.forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(it.id) }
            idleUntil {
                workManager.getWorkInfosForUniqueWork(WidgetStateStore.updateWorkName(appWidgetId)).get()
                    .all { it.state == WorkInfo.State.SUCCEEDED }
            }
        }
    }

    @Test
    fun refreshIsPendingUntilTheFetchFailsThenShowsTheError() {
        val server = ServerSocket(0)
        pointApiAt(context, "http://127.0.0.1:${server.localPort}/")
        configure("490000004S")
        tapRefresh()
        idleUntil { status() == UpdateStatus.DeterminingLocation }
        widgetTexts(context, appWidgetId, text(R.string.provider_tfl_api_fetch_status_update_text))
        server.close()
        idleUntil { status() == UpdateStatus.Error }
        widgetTexts(context, appWidgetId, text(R.string.widget_start_tracking_error_text))
    }
}
