/*
 * Wraps a docked search bar whose expanded flag is held here, while the caller owns the query and
 * results. Every expand or collapse, whether from the input field, the bar or a result tap, goes
 * through setExpanded, so the caller's onExpandedChange always hears the change. The second
 * overload fits a narrower signature: its updateQuery acts as both the change and the search
 * callback, and its result content becomes each row's supporting line.
 */
package com.zenvivik.livewidget.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.DockedSearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * A search bar that expands to list searchResults; a tap on one calls onResultClick with its index
 * and collapses the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomizableSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    searchResults: List<String>,
    onResultClick: (Int, String) -> Unit,
    placeholder: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    supportingContent: @Composable (Int, String) -> Unit = { _, _ -> },
    onExpandedChange: (Boolean) -> Unit = {},
) {
    // Starts collapsed. rememberSaveable keeps the flag across configuration changes, and callers
    // can only observe it, not set it.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The input field, the bar and the rows all share this setter, so the local flag and
    // onExpandedChange are updated together.
    val setExpanded = { value: Boolean ->
        expanded = value
        onExpandedChange(value)
    }
    DockedSearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = query,
                onQueryChange = onQueryChange,
                onSearch = onSearch,
                expanded = expanded,
                onExpandedChange = setExpanded,
                placeholder = placeholder,
                trailingIcon = trailingIcon,
            )
        },
        expanded = expanded,
        onExpandedChange = setExpanded,
    ) {
        LazyColumn {
            // Rows follow the order of searchResults, and the index handed back is the position in
            // that list. A caller can use it to look up entries in its own parallel list.
            itemsIndexed(searchResults) { index, result ->
                ListItem(
                    headlineContent = { Text(result) },
                    supportingContent = { supportingContent(index, result) },
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The bar collapses before onResultClick runs, so a caller listening to
                        // onExpandedChange receives false before the click.
                        setExpanded(false)
                        onResultClick(index, result)
                    },
                )
            }
        }
    }
}

/** The same bar where every query change is a search and each result has its own content. */
@Composable
fun CustomizableSearchBar(
    query: String,
    updateQuery: (String) -> Unit,
    setActive: (Boolean) -> Unit,
    currentResults: List<String>,
    resultItemContent: @Composable (Int, String) -> Unit,
    onResultClick: (Int, String) -> Unit,
    placeholder: @Composable () -> Unit,
) = CustomizableSearchBar(
    query,
    updateQuery,
    updateQuery,
    currentResults,
    onResultClick,
    placeholder,
    supportingContent = resultItemContent,
    onExpandedChange = setActive,
)
