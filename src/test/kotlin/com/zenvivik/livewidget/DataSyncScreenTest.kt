package com.zenvivik.livewidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Build
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.data.points.PointsRepository
import com.zenvivik.livewidget.main.MainActivity
import com.zenvivik.livewidget.widget.LivePointWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(AndroidJUnit4::class)
class DataSyncScreenTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private val context get() = compose.activity
    private val standIn by lazy { startStandIn(context) }
    private val repository get() = PointsRepository.getInstance(context, Provider.TFL)
    private fun text(id: Int) = context.getString(id)

    @Before fun setUp() { initWorkManager(context) }
    @After fun tearDown() = standIn.close()

    private fun openDialog(buttonText: String, choice: Int) {
        compose.onNodeWithText(buttonText).performClick()
        compose.onNodeWithText(text(choice)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun downloadStoresTheStopsThatTheStopSearchFinds() {
        standIn
        val update = text(R.string.data_sync_screen_update_data_button_text)
        openDialog(update, R.string.data_sync_download_warning_dialog_cancel)
        assertTrue(repository.storedPoints().isEmpty())
        openDialog(update, R.string.data_sync_download_warning_dialog_confirm)
        assertEquals(8, repository.storedPoints().size)
        runBlocking { repository.fetchMatching("Oxford") }
        assertEquals(listOf("Stop A", "Stop B"), repository.matchingPoints.value.take(2).map { it.context!! }.sorted())
    }

    @Test
    fun failedDownloadStoresNothing() {
        standIn.close()
        openDialog(text(R.string.data_sync_screen_update_data_button_text), R.string.data_sync_download_warning_dialog_confirm)
        assertTrue(repository.storedPoints().isEmpty())
    }

    @Test
    fun resetDeletesTheStoredStops() {
        standIn
        repository.download()
        compose.onNodeWithContentDescription(text(R.string.data_sync_screen_reset_data_button_description)).performClick()
        compose.onNodeWithText(text(R.string.data_sync_reset_warning_dialog_cancel)).performClick()
        assertEquals(8, repository.storedPoints().size)
        compose.onNodeWithContentDescription(text(R.string.data_sync_screen_reset_data_button_description)).performClick()
        compose.onNodeWithText(text(R.string.data_sync_reset_warning_dialog_confirm)).performClick()
        compose.waitForIdle()
        assertTrue(repository.storedPoints().isEmpty())
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    fun searchScrollsToTheAgency() {
        compose.onNode(hasScrollAction()).performScrollToIndex(1)
        compose.onNode(hasSetTextAction()).performTextInput("london")
        compose.onNodeWithText(text(R.string.agency_tfl_title)).assertIsDisplayed()
    }

    @Test
    fun placeWidgetAsksTheLauncherToPinIt() {
        val manager = AppWidgetManager.getInstance(context)
        val receiver = ComponentName(context, LivePointWidgetReceiver::class.java)
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
        compose.onNodeWithText(text(R.string.data_sync_place_widget_text), useUnmergedTree = true).performClick()
        compose.waitUntil(5000) { manager.getAppWidgetIds(receiver).size == 1 }
    }

    @Test
    fun placeWidgetShowsTheGuideWhenTheLauncherCannotPin() {
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(false)
        compose.onNodeWithText(text(R.string.data_sync_place_widget_text), useUnmergedTree = true).performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(text(R.string.data_sync_place_widget_title)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun placeWidgetShowsTheGuideBelowApi26() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            compose.onNodeWithText(text(R.string.data_sync_place_widget_text), useUnmergedTree = true).performClick()
            compose.onNodeWithText(text(R.string.data_sync_place_widget_title)).assertExists()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        compose.onNodeWithText(text(R.string.data_sync_place_widget_dismiss)).performClick()
        compose.onNodeWithText(text(R.string.data_sync_place_widget_title)).assertDoesNotExist()
    }
}
