/*
 * Shows a search screen where the user looks up points for one provider and picks one to build a
 * widget. Each query change or search launches a fetch on the repository for that provider, and
 * the repository reports its results through its matchingPoints state. That one list feeds both
 * the search bar's dropdown and the scrolling list in the body, so the two always show the same
 * entries. Picking an entry from either place calls createWidget with the chosen point's provider,
 * value and name.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvivik.livewidget.R
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.data.points.PointsRepository
import com.zenvivik.livewidget.ui.component.CustomizableSearchBar
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch

/**
 * The opt-ins allow the experimental Material 3 and Flow APIs used by the search bar and the
 * repository.
 */
@OptIn(ExperimentalMaterial3Api::class, FlowPreview::class)
@Composable
fun ConfiguratorSelectPointScreen(
    apiProvider: Provider,
    createWidget: (apiProvider: Provider, pointId: String, pointName: String) -> Unit
) {
    val context = LocalContext.current
    // This scope ends when the screen leaves composition, so any fetch it launched is cancelled
    // then.
    val scope = rememberCoroutineScope()

    // The query text is kept here across recompositions; the search bar gets it as a plain string
    // on each pass.
    val textFieldState = rememberTextFieldState()

    // Keyed on apiProvider, so the repository is looked up again only when the provider changes.
    val repository = remember(apiProvider) {
        PointsRepository.getInstance(context, apiProvider)
    }
    // Each new emission recomposes the whole screen with the new list.
    val matchingPoints by repository.matchingPoints.collectAsState()


    Scaffold(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.background
            ),
        topBar = {
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Every keystroke replaces the whole text and starts its own fetch, so several
                // fetches can run at once. The screen does not use what the call returns and reads
                // results only from matchingPoints.
                CustomizableSearchBar(
                    query = textFieldState.text.toString(),
                    onQueryChange = {
                        textFieldState.edit { replace(0, length, it) }
                        scope.launch {
                            PointsRepository.getInstance(context, apiProvider).fetchMatching(it)
                        }
                    },
                    onSearch = {
                        scope.launch {
                            PointsRepository.getInstance(context, apiProvider).fetchMatching(it)
                        }
                    },
                    searchResults = matchingPoints.map { it.name },
                    onResultClick = { idx, _ ->
                        if (idx < matchingPoints.size) {
                            // The bounds check guards against an index from a list that has since
                            // shrunk. For example, index 3 with only 3 points does nothing.
                            val point = matchingPoints[idx]
                            // This uses the point's own provider rather than the screen's
                            // apiProvider parameter.
                            createWidget(point.apiProvider, point.apiValue, point.name)
                        }
                    },
                    trailingIcon = {  },
                    supportingContent = {idx, _ ->
                        if (idx < matchingPoints.size) {
                            // Points without a context string get no supporting line.
                            matchingPoints[idx].context?.let {
                                Text(
                                    text = it,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    },
                )
            }
        },
    ) { contentPadding ->
        if (matchingPoints.isEmpty()) {
            // The instruction text shows whenever the list is empty, including before the first
            // search and when a search finds nothing.
            Box(
                Modifier
                    .semantics { traversalIndex = 1f }
                    .padding(contentPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(text = stringResource(R.string.configure_points_screen_Instruction_text))
            }
        } else {
            // A traversalIndex of 1 makes accessibility services reach this body after the top
            // bar, whose index stays at the default 0.
            LazyColumn(
                Modifier
                    .semantics { traversalIndex = 1f }
                    .padding(contentPadding)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The items are drawn as one grouped card. The first item gets 16dp top corners,
                // the last gets 16dp bottom corners, and the rest get 2dp. With 3 points, index 0
                // is rounded at the top and index 2 at the bottom. A single point gets 16dp on all
                // four corners.
                itemsIndexed(matchingPoints) { index, model ->
                    Surface (
                        modifier = Modifier.widthIn(min = 0.dp, max = 360.dp),
                        shape = RoundedCornerShape(
                            topStart = if (index == 0) 16.dp else 2.dp,
                            topEnd = if (index == 0) 16.dp else 2.dp,
                            bottomEnd = if (index == matchingPoints.size - 1) 16.dp else 2.dp,
                            bottomStart = if (index == matchingPoints.size - 1) 16.dp else 2.dp,
                        ),
                        color = MaterialTheme.colorScheme.surfaceContainerHigh
                    ) {
                        ListItem(
                            headlineContent = {
                                Text(
                                    text = model.name,
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                            },
                            modifier = Modifier
                                .clickable {
                                    // This reads the point by index from the list captured at this
                                    // composition, the same list that drew the row.
                                    createWidget(
                                        matchingPoints[index].apiProvider,
                                        matchingPoints[index].apiValue,
                                        matchingPoints[index].name
                                    )
                                }
                                .fillMaxWidth(),
                            leadingContent = {  },
                            colors = ListItemDefaults.colors(
                                containerColor = Color.Transparent
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview renders only the theme wrapper and never calls the screen.
 */
@Preview
@Composable
fun PreviewConfiguratorSelectPointScreen() {
    // The empty content block means the preview draws nothing but the theme.
    TransportWidgetsTheme() {
    }
}
