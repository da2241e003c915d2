/*
 * Builds the main screen's bottom navigation between the Providers and About destinations.
 * MainScreen owns the NavController, hands it to TopBar and hosts both routes, with Providers as
 * the start. TopBar reads the back stack as Compose state, so the highlighted item follows every
 * navigation, including Back.
 */
package com.zenvivik.livewidget.main.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zenvivik.livewidget.R

/**
 * The main screen's navigation bar; without actionsVisible it shows no destinations.
 */
@Composable
fun TopBar(navController: NavController, actionsVisible: Boolean) {
    // This is null while the back stack has no entry, and then neither item is highlighted.
    val destination = navController.currentBackStackEntryAsState().value?.destination
    NavigationBar {
        if (actionsVisible) {
            // Both items pop the back stack down to the Providers entry, which is kept, before
            // pushing their own destination. About therefore always sits directly above a
            // Providers entry.
            NavigationBarItem(
                selected = destination?.hasRoute<Providers>() == true,
                onClick = { navController.navigate(Providers) { popUpTo(Providers) } },
                icon = { Icon(painterResource(R.drawable.ic_data_sync_icon), contentDescription = null) },
                label = { Text(stringResource(R.string.navigation_providers)) },
            )
            NavigationBarItem(
                selected = destination?.hasRoute<About>() == true,
                onClick = { navController.navigate(About) { popUpTo(Providers) } },
                icon = { Icon(Icons.Default.Info, contentDescription = null) },
                label = { Text(stringResource(R.string.navigation_about)) },
            )
        }
    }
}

/** The main screen: the agency data screen and About, switched by the bar below them. */
@Composable
fun MainScreen(context: Context) {
    val navController = rememberNavController()
    // MainScreen always passes true, so both items are shown here.
    Scaffold(bottomBar = { TopBar(navController, actionsVisible = true) }) { innerPadding ->
        NavHost(navController, startDestination = Providers, modifier = Modifier.padding(innerPadding)) {
            // Both screens receive the activity context that MainActivity passes in.
            composable<Providers> { DataSyncScreen(context) }
            composable<About> { AboutScreen(context) }
        }
    }
}
