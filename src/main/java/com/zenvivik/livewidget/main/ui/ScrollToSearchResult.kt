/*
 * Suspends until the list jumps, without animation, to the fuzzy match's index, which it treats as
 * a list position.
 */
package com.zenvivik.livewidget.main.ui

import androidx.compose.foundation.lazy.LazyListState

import me.xdrop.fuzzywuzzy.model.ExtractedResult

internal class ScrollToSearchResult(
    private val lazyListState: LazyListState,
    private val result: ExtractedResult
) {
    suspend operator fun invoke() {
        lazyListState.scrollToItem(result.index)
    }
}
