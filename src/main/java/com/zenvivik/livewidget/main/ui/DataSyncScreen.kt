/*
 * Builds the agency data screen from state held in DataSyncScreen. The search field scrolls the
 * list toward the closest agency name. Each card's buttons record an agency in two state slots,
 * and the non-null warning slot opens a confirm dialog. That dialog either enqueues a stop
 * download or clears the stored stops for the agency in the matching current slot.
 * DataSyncSourceContainer only sets state, and the dialogs in DataSyncScreen act on it. The
 * place-widget button hands setPlaceGuide to PlaceWidgetAction, the only route by which the guide
 * dialog opens.
 */
package com.zenvivik.livewidget.main.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvivik.livewidget.Agency
import com.zenvivik.livewidget.data.points.PointsDownloadWorker
import com.zenvivik.livewidget.data.points.PointsRepository
import kotlinx.coroutines.launch
import me.xdrop.fuzzywuzzy.FuzzySearch

/**
 * The agency data screen: a search over the agencies, a card for each with its update and reset
 * buttons and their warning dialogs, and the place-widget button.
 */
@Composable
fun DataSyncScreen(context: Context?) {
    // When context is null, the composition's context is used instead. The cards and the dialog
    // actions use this value, but the place-widget action still gets the raw, possibly null,
    // context.
    val itemContext = context ?: LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Built in Agency.entries order, which is the same order as the list items below.
    val agencyNames = Agency.entries.map { stringResource(it.agencyName) }
    val (query, setQuery) = remember { mutableStateOf("") }
    // Each action has two slots. current* names the agency the confirm button acts on, and
    // *Warning being non-null shows the dialog. A card sets both at once, but the dialogs only
    // ever reset the warning slot, so the current slot keeps its last agency.
    val (currentDownload, setCurrentDownload) = remember { mutableStateOf<Agency?>(null) }
    val (downloadWarning, setDownloadWarning) = remember { mutableStateOf<Agency?>(null) }
    val (currentReset, setCurrentReset) = remember { mutableStateOf<Agency?>(null) }
    val (resetWarning, setResetWarning) = remember { mutableStateOf<Agency?>(null) }
    val (placeGuide, setPlaceGuide) = remember { mutableStateOf(false) }
    // The lambda given here casts an item to Agency and returns its enum name. Where itemKey
    // returns null, the list falls back to the index as the key.
    val itemKey = DataSyncItemKey({ _, item -> (item as Agency).name }, Agency.entries)

    // The floating button launches PlaceWidgetAction on the screen's scope, so a suspending action
    // does not block the click handler.
    Scaffold(
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = DataSyncScreenSingletons.placeWidgetText,
                icon = DataSyncScreenSingletons.placeWidgetIcon,
                onClick = { scope.launch { PlaceWidgetAction(context, setPlaceGuide)() } },
            )
        },
    ) { innerPadding ->
        Column(Modifier.padding(innerPadding)) {
            OutlinedTextField(
                value = query,
                onValueChange = {
                    setQuery(it)
                    if (it.isNotBlank()) {
                        // A blank query only updates the text. Otherwise the single best fuzzy
                        // match among the agency names is computed on every keystroke, and each
                        // keystroke launches its own scroll coroutine.
                        val result = FuzzySearch.extractOne(it, agencyNames)
                        scope.launch { ScrollToSearchResult(listState, result)() }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                placeholder = DataSyncScreenSingletons.searchPlaceholder,
                leadingIcon = DataSyncScreenSingletons.searchIcon,
                singleLine = true,
            )
            LazyColumn(state = listState) {
                // There is one item per agency, keyed as above, so the lazy list tracks each card
                // by its agency and not only by its position.
                items(
                    Agency.entries.size,
                    key = { itemKey(it) ?: it },
                    contentType = DataSyncItemType(Agency.entries),
                ) {
                    // A fresh DataSyncItemContent is built for each item and then invoked with the
                    // item scope and index. It receives the four setters that the dialogs below
                    // read.
                    DataSyncItemContent(
                        Agency.entries,
                        itemContext,
                        setCurrentDownload,
                        setDownloadWarning,
                        setCurrentReset,
                        setResetWarning,
                    )(this, it)
                }
                item(content = DataSyncScreenSingletons.listEndSpacer)
            }
        }
    }

    // Confirm enqueues a download for currentDownload's provider, not for downloadWarning's. A
    // card sets both to the same agency, so they match. Dismiss and cancel clear only the warning.
    if (downloadWarning != null) {
        AlertDialog(
            onDismissRequest = { setDownloadWarning(null) },
            confirmButton = {
                TextButton(
                    onClick = {
                        currentDownload?.let { PointsDownloadWorker.enqueue(itemContext, it.apiProvider) }
                        setDownloadWarning(null)
                    },
                    content = DataSyncScreenSingletons.downloadWarningConfirmText,
                )
            },
            dismissButton = {
                TextButton(onClick = { setDownloadWarning(null) }, content = DataSyncScreenSingletons.downloadWarningCancelText)
            },
            icon = DataSyncScreenSingletons.downloadWarningIcon,
            title = DataSyncScreenSingletons.downloadWarningTitle,
            text = DataSyncScreenSingletons.downloadWarningBody,
        )
    }
    // Confirm goes through the shared repository instance for the provider. That instance deletes
    // the stored stops file and empties its current search matches, so an open stop search also
    // stops listing those stops.
    if (resetWarning != null) {
        AlertDialog(
            onDismissRequest = { setResetWarning(null) },
            confirmButton = {
                TextButton(
                    onClick = {
                        currentReset?.let { PointsRepository.getInstance(itemContext, it.apiProvider).clear() }
                        setResetWarning(null)
                    },
                    content = DataSyncScreenSingletons.resetWarningConfirmText,
                )
            },
            dismissButton = {
                TextButton(onClick = { setResetWarning(null) }, content = DataSyncScreenSingletons.resetWarningCancelText)
            },
            icon = DataSyncScreenSingletons.resetWarningIcon,
            title = DataSyncScreenSingletons.resetWarningTitle,
            text = DataSyncScreenSingletons.resetWarningBody,
        )
    }
    // The guide dialog has no action of its own; both of its exits only hide it.
    if (placeGuide) {
        AlertDialog(
            onDismissRequest = { setPlaceGuide(false) },
            confirmButton = {
                TextButton(onClick = { setPlaceGuide(false) }, content = DataSyncScreenSingletons.placeGuideDismissText)
            },
            icon = DataSyncScreenSingletons.placeGuideIcon,
            title = DataSyncScreenSingletons.placeGuideTitle,
            text = DataSyncScreenSingletons.placeGuideBody,
        )
    }
}

/** One agency's card: its name and description, and its update-data and reset buttons. */
@Composable
fun DataSyncSourceContainer(
    context: Context,
    agency: Agency,
    setCurrentDownloadAction: (Agency?) -> Unit,
    setDownloadWarningState: (Agency?) -> Unit,
    setCurrentResetAction: (Agency?) -> Unit,
    setResetWarningState: (Agency?) -> Unit,
) {
    // Each button passes its agency to the current setter first and the warning setter second. The
    // screen shows the dialog from the warning value and acts on the current one.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                stringResource(agency.agencyName),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(stringResource(agency.agencyShortDescription))
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Button(
                    onClick = {
                        setCurrentDownloadAction(agency)
                        setDownloadWarningState(agency)
                    },
                    content = DataSyncScreenSingletons.updateDataButtonText,
                )
                IconButton(
                    onClick = {
                        setCurrentResetAction(agency)
                        setResetWarningState(agency)
                    },
                    content = DataSyncScreenSingletons.resetDataButtonIcon,
                )
            }
        }
    }
}
