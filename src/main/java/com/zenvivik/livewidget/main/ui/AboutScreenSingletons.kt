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
   * Navigation destination content; the back stack entry is ignored and the screen gets null.
   */
  val `lambda$-790969298`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    @Composable
    {
      AboutScreen(null)
    }

  /**
   * Bottom bar with default insets and no items, so it only reserves the bar's space and
   * background.
   */
  val `lambda$1339701061`: @Composable () -> Unit =
    @Composable
    { ->
        NavigationBar(
          windowInsets = NavigationBarDefaults.windowInsets,
          content = `lambda$-1698859540`,
        )
      }

  /**
   * Empty on purpose: the bar above must show no destinations.
   */
  val `lambda$-1698859540`: @Composable RowScope.() -> Unit = { }
}
