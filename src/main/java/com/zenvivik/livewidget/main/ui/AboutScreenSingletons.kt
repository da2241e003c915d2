/*
 * Keeps the about screen's composable lambdas as single object values, so the same instances are
 * passed on every recomposition instead of new lambdas being created.
 */
package com.zenvivik.livewidget.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Shared composable lambdas for the about screen and its navigation entry.
internal object AboutScreenSingletons {

  /**
   * Ignores the back stack entry and always renders AboutScreen with null.
   */
  val aboutDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    @Composable
    {
      AboutScreen(null)
    }

  /**
   * Reads emptyBottomBarItems only when the bar is composed, after the object has finished
   * initializing.
   */
  val emptyBottomBar: @Composable () -> Unit =
    @Composable
    { ->
        NavigationBar(
          windowInsets = NavigationBarDefaults.windowInsets,
          content = emptyBottomBarItems,
        )
      }

  val emptyBottomBarItems: @Composable RowScope.() -> Unit = { }
}
