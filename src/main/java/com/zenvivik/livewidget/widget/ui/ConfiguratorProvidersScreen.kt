/*
 * Builds the screen where the user picks a transport agency, which then decides the API provider
 * for the widget. The screen offers two ways to pick. A search bar fuzzy-matches the query against
 * each agency's localized name, and the result list indexes into the matched names held in
 * `records`. Below it, a lazy list shows a button for every `Agency`, whatever the query. Both
 * ways hand the agency's `apiProvider` to `setApiProvider` first and only then navigate to
 * `SelectPoint`.
 */
package com.zenvivik.livewidget.widget.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zenvivik.livewidget.Agency
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.ui.component.CustomizableSearchBar
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme
import me.xdrop.fuzzywuzzy.FuzzySearch

/**
 * The caller owns the chosen provider; this screen only reports it through `setApiProvider` and
 * moves navigation forward.
 */
@Composable
fun ConfiguratorSelectProviderScreen(
    navController: NavController,
    setApiProvider: (Provider) -> Unit,
) {
    val searchBarState = rememberTextFieldState()
    // Keys are localized display names, so search runs on what the user sees; if two agencies
    // resolve to the same name, `associateBy` keeps the later one.
    val providersMap = Agency.entries.associateBy { stringResource(it.agencyName) }

    // Holds the matched names in score order; calling `setRecords` replaces the whole list and
    // recomposes the result rows.
    val (records, setRecords) = remember {
        mutableStateOf(listOf<String>())
    }
    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        topBar = {
            Box(modifier = Modifier.fillMaxWidth(), Alignment.TopStart) {
                CustomizableSearchBar(
                    query = searchBarState.text.toString(),
                    updateQuery = remember(searchBarState, providersMap, setRecords) {
                        { it: String ->
                            searchBarState.edit { replace(0, length, it) }
                            // `extractTop` scores every name against the query and keeps at most
                            // 10, best first; with fewer agencies than that, all come back, just
                            // reordered.
                            val result = FuzzySearch.extractTop(it, providersMap.keys, 10)
                            // Only the names are kept, so rows and clicks map back to an agency
                            // through `providersMap`.
                            setRecords(result.map { it.string })
                        }
                    },
                    setActive = remember { { } },
                    currentResults = records,
                    resultItemContent = { index, _ ->
                        if (index >= records.size) return@CustomizableSearchBar

                        val agency = providersMap[records[index]] as Agency

                        Text(
                            text = stringResource(agency.agencyShortDescription),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    onResultClick = remember(records, setApiProvider, providersMap, navController) {
                        onResultClick@{ index, _ ->
                            if (index >= records.size) return@onResultClick

                            // The index comes from the current `records`, and the guard above
                            // drops clicks on rows that no longer exist after the list shrinks.
                            val agency = providersMap[records[index]] as Agency
                            setApiProvider(agency.apiProvider)
                            navController.navigate(SelectPoint)
                        }

                    },
                    placeholder = {},
                )
            }

        },
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .semantics {
                        // A traversal index above the default places this list after the search
                        // bar in accessibility order.
                        traversalIndex = 1f
                    }
                    .padding(innerPadding)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = remember(setApiProvider, navController) {
                    {

                        // The button list does not depend on `records`, so it stays complete while
                        // a search is active.
                        itemsIndexed(Agency.entries) { _, agency ->
                            Button(onClick = SelectProviderAction(setApiProvider, agency, navController)) {
                                Text(text = stringResource(agency.agencyName))
                            }
                        }
                    }
                }
            )
        })
}

@PreviewTransportLight
@Composable
fun PreviewConfiguratorSelectProviderScreen() {
    TransportWidgetsTheme {
        // A fresh nav controller and a no-op setter let the screen render without a real
        // navigation graph or caller.
        ConfiguratorSelectProviderScreen(
            rememberNavController(),
            setApiProvider = {}
        )
    }
}
