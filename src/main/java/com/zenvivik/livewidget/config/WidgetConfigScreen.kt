package com.zenvivik.livewidget.config

import androidx.compose.runtime.Composable
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.widget.ui.ConfiguratorContent

/** The widget configuration picker for [ConfigActivity]: agency, then stop. */
@Composable
fun WidgetConfigScreen(appWidgetId: Int, onConfigured: (Provider, String, String) -> Unit) {
    // onConfigured receives the chosen provider, the stop's API id and the stop's name, in that
    // order.
    ConfiguratorContent(onConfigured)
}
