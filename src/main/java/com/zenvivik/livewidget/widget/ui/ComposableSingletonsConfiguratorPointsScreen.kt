/*
 * Holds reusable composable slots for the point selection screen: the search bar placeholder text
 * and the location icon. It also holds a preview that shows the screen for Provider.TFL. The
 * preview wraps its do-nothing callback in remember, so the same lambda instance is kept across
 * recompositions.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.zenvivik.livewidget.R
import com.zenvivik.livewidget.data.Provider

public val pointSearchPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.configure_point_screen_search_bar_placeholder))
}

/**
 * The content description gives screen readers a label for the location icon.
 */
public val pointLocationIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.LocationOn, contentDescription = stringResource(id = R.string.configure_point_screen_location_icon_description))
}

// Point selection screen with a no-op save callback
public val pointScreenPreview: @Composable () -> Unit = {
    ConfiguratorSelectPointScreen(apiProvider = Provider.TFL, createWidget = remember { { _, _, _ ->
    } })
}
