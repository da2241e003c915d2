/*
 * Runs a two-step setup flow: pick a provider, then pick a stop, which then calls createWidget.
 * The provider choice lives in local state that is passed across screens.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenvivik.livewidget.data.Provider

@Composable
fun ConfiguratorContent(createWidget: (Provider, stopId: String, stopName: String) -> Unit) {
    val navController = rememberNavController()
    // Starts at TFL and survives recomposition, but plain remember does not keep it across
    // activity recreation.
    val (provider, setProvider) = remember { mutableStateOf(Provider.TFL) }
    // Because provider is a key, each new selection rebuilds the graph so SelectPoint sees it.
    val builder: NavGraphBuilder.() -> Unit = remember(
        navController,
        setProvider,
        provider,
        createWidget
    ) {
        {
            composable<SelectAgency> {
                ConfiguratorSelectProviderScreen(navController, setProvider)
            }
            composable<SelectPoint> {
                ConfiguratorSelectPointScreen(
                    provider,
                    createWidget
                )
            }
        }
    }

    NavHost(
        navController = navController,
        startDestination = SelectAgency,
        builder = builder
    )
}
