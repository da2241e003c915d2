/*
 * Provides the provider search bar's placeholder and a preview of the provider selection screen.
 * The preview creates its own NavController through rememberNavController and keeps its empty
 * callback stable with remember.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController

import com.zenvivik.livewidget.R

/**
 * The placeholder text is read from string resources when it is composed.
 */
public val providerSearchPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.configure_provider_screen_search_bar_placeholder))
}

// Provider selection screen with a no-op selection callback
public val providerScreenPreview: @Composable () -> Unit = {
    ConfiguratorSelectProviderScreen(navController = rememberNavController(), setApiProvider = remember { { _ ->
    } })
}
