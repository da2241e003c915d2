package com.zenvivik.livewidget.config

import androidx.compose.runtime.Composable
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.widget.ui.ConfiguratorContent

/** The picked agency's provider. */
typealias ConfigContent = Provider

/** The picked stop's id. */
typealias ConfigState = String

/** The picked stop's name. */
typealias ConfigOptions = String

/** The widget configuration picker for [ConfigActivity]: agency, then stop. */
@Composable
fun WidgetConfigScreen(appWidgetId: Int, onConfigured: (ConfigContent, ConfigState, ConfigOptions) -> Unit) {
    ConfiguratorContent(onConfigured)
}
