/*
 * Shows the agency and stop pickers in the app theme and runs configureWidget for this widget id
 * once a stop is picked. The battery prompt is drawn after the pickers, so it sits on top of them,
 * and it stays there until it clears its own visibility through the setter it is given.
 */
package com.zenvivik.livewidget.configurator

import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme
import com.zenvivik.livewidget.widget.ui.ConfigurationBatteryPrompt
import com.zenvivik.livewidget.widget.ui.ConfiguratorContent
import kotlinx.coroutines.launch

/**
 * The widget's configuration screen: the agency and stop pickers, with the battery prompt over
 * them while the app is not exempt from battery optimisation.
 */
@Composable
fun WidgetPreferencesView(
    appWidgetId: Int,
    configureWidget: suspend (Context, Int, Provider?, String, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember computes this once, when the screen enters the composition, so the exemption is not
    // checked again while the screen stays open. Below API 23 the check is skipped and the prompt
    // starts hidden.
    val (batteryPromptVisible, setBatteryPromptVisible) = remember {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        mutableStateOf(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !powerManager.isIgnoringBatteryOptimizations(context.packageName)
        )
    }
    TransportWidgetsTheme {
        // configureWidget suspends, so each pick launches it in the screen's coroutine scope, and
        // leaving the composition cancels it.
        ConfiguratorContent { provider, stopId, stopName ->
            scope.launch { configureWidget(context, appWidgetId, provider, stopId, stopName) }
        }
        if (batteryPromptVisible) ConfigurationBatteryPrompt(context, setBatteryPromptVisible)
    }
}
