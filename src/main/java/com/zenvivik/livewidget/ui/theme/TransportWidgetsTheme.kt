package com.zenvivik.livewidget.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material theme, following the system's light or dark setting. */
@Composable
fun TransportWidgetsTheme(content: @Composable () -> Unit) {
    // Material's baseline light and dark schemes with no dynamic colour; which one follows the
    // system setting at each recomposition.
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}
