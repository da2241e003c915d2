package com.zenvivik.livewidget.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.zenvivik.livewidget.R

// Shared composable lambdas for the data sync screen, its dialogs and its navigation entry.
internal object DataSyncScreenSingletons {

  /**
   * Navigation destination content; the back stack entry is ignored and DataSyncScreen gets null.
   */
  val `lambda$876835226`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    @Composable
    {
      DataSyncScreen(null)
    }

  /**
   * Blank 64 dp list item, so the last real row can scroll clear of anything drawn over the list's
   * bottom.
   */
  val `lambda$-1570685538`: @Composable LazyItemScope.() -> Unit =
    @Composable
    { ->
        Spacer(modifier = Modifier.height(64.dp))
      }

  val `lambda$-554592608` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_place_widget_text)
      )
    }

  val `lambda$-1823262687` =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_place_widget_icon),
        contentDescription = stringResource(id =
            R.string.data_sync_place_widget_icon_description)
      )
    }

  /**
   * Dismiss label for the place-widget prompt; RowScope receiver because button content lays out
   * in a row.
   */
  val `lambda$-1179992891`: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_place_widget_dismiss)
      )
    }

  /**
   * Empty bottom bar with default insets, kept for its space and background only.
   */
  val `lambda$1699739505`: @Composable () -> Unit =
    @Composable
    { ->
        NavigationBar(
          windowInsets = NavigationBarDefaults.windowInsets,
          content = `lambda$-25338664`,
        )
      }

  /**
   * Intentionally empty: no navigation items are shown.
   */
  val `lambda$-25338664`: @Composable RowScope.() -> Unit = { }

  val `lambda$1706819352` =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_place_widget_icon),
        contentDescription = stringResource(id =
            R.string.data_sync_place_widget_icon_description)
      )
    }

  val `lambda$822083545` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_place_widget_title)
      )
    }

  /**
   * Body text takes the app name as its format argument, so the string resource must hold one
   * placeholder.
   */
  val `lambda$-62652262` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_place_widget_body, stringResource(id =
            R.string.app_name))
      )
    }

  val `lambda$-1358507629` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_search_placeholder)
      )
    }

  /**
   * Leading search icon; its description is a fixed English literal, so it stays untranslated.
   */
  val `lambda$-208675342`: @Composable () -> Unit =
   @Composable
    { ->
      Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "Search",
      )
    }

  /**
   * Confirm label for the download warning; choosing it goes ahead with the download.
   */
  val `lambda$981146223`: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_download_warning_dialog_confirm)
      )
    }

  val `lambda$-1633388134`: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_download_warning_dialog_cancel)
      )
    }

  /**
   * Download dialog icon, described for accessibility by its own resource.
   */
  val `lambda$1166630057` =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_download),
        contentDescription = stringResource(id =
            R.string.data_sync_download_warning_dialog_icon_description)
      )
    }

  val `lambda$415080904` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_download_warning_dialog_title)
      )
    }

  val `lambda$-336468249`: @Composable () -> Unit =
   @Composable {
      Text(
        text = stringResource(id =
            R.string.data_sync_download_warning_dialog_body)
      )
    }

  /**
   * Confirm label for the reset warning; choosing it goes ahead with the reset.
   */
  val `lambda$-2108520958`: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_reset_warning_dialog_confirm)
      )
    }

  val `lambda$-1953337673`: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_reset_warning_dialog_cancel)
      )
    }

  /**
   * Reset dialog icon; the drawable is shared with the reset button below, but each has its own
   * description.
   */
  val `lambda$372506120` =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_reset),
        contentDescription = stringResource(id =
            R.string.data_sync_reset_warning_dialog_icon_description)
      )
    }

  val `lambda$-331356855` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_reset_warning_title)
      )
    }

  val `lambda$-1035219830` =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_reset_warning_body)
      )
    }

  /**
   * Label of the update-data button.
   */
  val `lambda$1254137635`: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_screen_update_data_button_text)
      )
    }

  /**
   * Reset button icon; same drawable as the reset dialog with a button-specific description.
   */
  val `lambda$-1796165021` =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_reset),
        contentDescription = stringResource(id =
            R.string.data_sync_screen_reset_data_button_description)
      )
    }
}
