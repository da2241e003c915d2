package com.zenvivik.livewidget

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvivik.livewidget.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private fun text(id: Int) = compose.activity.getString(id)

    /** The start: prints the main screen's texts and saves a screenshot, with the TfL stand-in up. */
    @Test
    fun start() {
        startStandIn(compose.activity).use {
            compose.onNodeWithText(text(R.string.navigation_providers)).assertExists()
            compose.onNodeWithText(text(R.string.navigation_about)).assertExists()
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().forEach { println(it.config[SemanticsProperties.Text].joinToString()) }
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun aboutPanelsOpenTheirUrls() {
        compose.onNodeWithText(text(R.string.navigation_about)).performClick()
        mapOf(
            R.string.about_data_source_title to R.string.about_data_source_url,
            R.string.about_user_interface_title to R.string.about_user_interface_url,
            R.string.about_caching_title to R.string.about_caching_url,
            R.string.about_source_code_title to R.string.about_source_code_url,
        ).forEach { (title, url) ->
            compose.onNodeWithText(text(title)).performScrollTo().performClick()
            val started = shadowOf(compose.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(text(url), started.dataString)
        }
        compose.onNodeWithText(text(R.string.navigation_providers)).performClick()
        compose.onNodeWithText(text(R.string.agency_tfl_title)).assertExists()
    }
}
