package com.zenvivik.livewidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvivik.livewidget.config.ConfigActivity
import com.zenvivik.livewidget.configurator.LivePointWidgetConfigurationActivity
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.data.points.PointsRepository
import com.zenvivik.livewidget.widget.WidgetStateStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ConfigurationTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val standIn = startStandIn(context)
    private fun text(id: Int) = context.getString(id)
    private val powerManager get() = shadowOf(context.getSystemService(PowerManager::class.java))

    @Before
    fun setUp() {
        initWorkManager(context)
        PointsRepository.getInstance(context, Provider.TFL).download()
        powerManager.setIgnoringBatteryOptimizations(context.packageName, true)
    }

    @After fun tearDown() = standIn.close()

    private inline fun <reified A : Activity> launch(appWidgetId: Int?) = ActivityScenario.launchActivityForResult<A>(
        Intent(context, A::class.java).apply { appWidgetId?.let { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it) } }
    )

    private fun pickAldgate() {
        compose.onNodeWithText(text(R.string.agency_tfl_title)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Aldgate")
        compose.waitUntil { compose.onAllNodesWithText("Stop S").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Stop S").performClick()
    }

    private fun storedStop(appWidgetId: Int) = runBlocking {
        val glanceId = bindWidget(context, appWidgetId)
        getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId)[WidgetStateStore.stopIdKey]
    }

    /** Each test has its own widget id, as Glance keeps a widget's session across tests. */
    private inline fun <reified A : Activity> configuresTheWidget(appWidgetId: Int) {
        bindWidget(context, appWidgetId)
        val scenario = launch<A>(appWidgetId)
        pickAldgate()
        compose.waitUntil(10_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals("490000004S", storedStop(appWidgetId))
        widgetTexts(context, appWidgetId, "Aldgate")
    }

    @Test fun widgetConfigurationActivityConfiguresTheWidget() = configuresTheWidget<LivePointWidgetConfigurationActivity>(31)

    @Test fun configActivityConfiguresTheWidget() = configuresTheWidget<ConfigActivity>(34)

    @Test
    fun configActivityWithoutAWidgetIdIsCancelled() {
        val scenario = launch<ConfigActivity>(null)
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }

    @Test
    fun widgetConfigurationActivityChangesNoWidgetForAnUnknownId() {
        bindWidget(context, 32)
        val scenario = launch<LivePointWidgetConfigurationActivity>(99)
        pickAldgate()
        compose.waitForIdle()
        assertEquals(Lifecycle.State.RESUMED, scenario.state)
        assertNull(storedStop(32))
    }

    @Test
    fun batteryPromptShowsUntilEnabledOrCancelled() {
        powerManager.setIgnoringBatteryOptimizations(context.packageName, false)
        launch<LivePointWidgetConfigurationActivity>(31).use {
            compose.onNodeWithText("Cancel").performClick()
            compose.onNodeWithText("Enable").assertDoesNotExist()
        }
        launch<LivePointWidgetConfigurationActivity>(31).use { scenario ->
            compose.onNodeWithText("Enable").performClick()
            compose.onNodeWithText("Enable").assertDoesNotExist()
            scenario.onActivity {
                assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(it).nextStartedActivity.action)
            }
        }
    }

    @Test
    fun providerSearchPicksTheAgency() {
        launch<ConfigActivity>(bindWidget(context, 33).let { 33 })
        compose.onNode(hasSetTextAction()).performTextInput("transport")
        compose.onNodeWithText(text(R.string.agency_tfl_about_short)).performClick()
        compose.onNodeWithText(text(R.string.configure_points_screen_Instruction_text)).assertExists()
    }
}
