/*
 * Gathers the data sync screen's fixed composable pieces as object values, so each is created once
 * and the same instance is passed on every recomposition. These pieces are the navigation entry,
 * the list padding, the bottom bar, and the texts and icons of the place-widget guide and of the
 * download and reset warning dialogs. Most of them read their text and content descriptions from
 * string resources when they compose. Lambdas with a RowScope receiver match the content slot of
 * Material 3 buttons, while the rest fit plain slots such as dialog titles, bodies and icons.
 */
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
   * The back stack entry is unused, and every navigation to this route renders DataSyncScreen with
   * null.
   */
  val dataSyncDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    @Composable
    {
      DataSyncScreen(null)
    }

  /**
   * When used as a lazy list item, this appends 64 dp of blank space after the last real row.
   */
  val listEndSpacer: @Composable LazyItemScope.() -> Unit =
    @Composable
    { ->
        Spacer(modifier = Modifier.height(64.dp))
      }

  val placeWidgetText =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_place_widget_text)
      )
    }

  val placeWidgetIcon =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_place_widget_icon),
        contentDescription = stringResource(id =
            R.string.data_sync_place_widget_icon_description)
      )
    }

  /**
   * The RowScope receiver lets this be passed directly as a button's content slot.
   */
  val placeGuideDismissText: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_place_widget_dismiss)
      )
    }

  /**
   * This is the same empty navigation bar as the about screen's, kept as its own instance, and
   * emptyBottomBarItems is read only when the bar is composed, after object init.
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

  /**
   * Identical to placeWidgetIcon, with the same drawable and description.
   */
  val placeGuideIcon =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_place_widget_icon),
        contentDescription = stringResource(id =
            R.string.data_sync_place_widget_icon_description)
      )
    }

  val placeGuideTitle =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_place_widget_title)
      )
    }

  /**
   * The body string takes the app name as a format argument, which is also resolved from resources
   * in the same composition.
   */
  val placeGuideBody =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_place_widget_body, stringResource(id =
            R.string.app_name))
      )
    }

  val searchPlaceholder =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_search_placeholder)
      )
    }

  /**
   * The content description is a literal rather than a string resource, so it does not change with
   * the app's language.
   */
  val searchIcon: @Composable () -> Unit =
   @Composable
    { ->
      Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "Search",
      )
    }

  /**
   * The confirm and cancel labels share the button-content type, so either one can fill a dialog's
   * confirm or dismiss button.
   */
  val downloadWarningConfirmText: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_download_warning_dialog_confirm)
      )
    }

  val downloadWarningCancelText: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_download_warning_dialog_cancel)
      )
    }

  /**
   * Only this dialog uses the download drawable, while the reset dialog and the reset button share
   * ic_data_sync_reset.
   */
  val downloadWarningIcon =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_download),
        contentDescription = stringResource(id =
            R.string.data_sync_download_warning_dialog_icon_description)
      )
    }

  val downloadWarningTitle =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_download_warning_dialog_title)
      )
    }

  /**
   * This uses an implicit parameterless lambda, which has the same type as the explicit { -> }
   * form used elsewhere.
   */
  val downloadWarningBody: @Composable () -> Unit =
   @Composable {
      Text(
        text = stringResource(id =
            R.string.data_sync_download_warning_dialog_body)
      )
    }

  val resetWarningConfirmText: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_reset_warning_dialog_confirm)
      )
    }

  val resetWarningCancelText: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id =
            R.string.data_sync_reset_warning_dialog_cancel)
      )
    }

  val resetWarningIcon =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_reset),
        contentDescription = stringResource(id =
            R.string.data_sync_reset_warning_dialog_icon_description)
      )
    }

  val resetWarningTitle =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_reset_warning_title)
      )
    }

  val resetWarningBody =
    @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_reset_warning_body)
      )
    }

  val updateDataButtonText: @Composable RowScope.() -> Unit =
   @Composable
    { ->
      Text(
        text = stringResource(id = R.string.data_sync_screen_update_data_button_text)
      )
    }

  /**
   * Reuses the reset dialog's drawable but with its own content description string.
   */
  val resetDataButtonIcon =
    @Composable
    { ->
      Icon(
        painter = painterResource(id = R.drawable.ic_data_sync_reset),
        contentDescription = stringResource(id =
            R.string.data_sync_screen_reset_data_button_description)
      )
    }
}
