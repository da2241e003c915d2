/*
 * Draws one entry of a lazy list of agencies. Invoking it with an index casts that entry to Agency
 * and hands it, with the context and the four download/reset setters, to DataSyncSourceContainer.
 * It then adds an 8dp gap below so that consecutive entries stay apart.
 */
package com.zenvivik.livewidget.main.ui

import android.content.Context

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenvivik.livewidget.Agency

internal class DataSyncItemContent(
    private val items: List<Any?>,
    private val context: Context,
    private val setCurrentDownloadAction: (Agency?) -> Unit,
    private val setDownloadWarningState: (Agency?) -> Unit,
    private val setCurrentResetAction: (Agency?) -> Unit,
    private val setResetWarningState: (Agency?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null or non-Agency entry throws ClassCastException here, so items must hold only
        // Agency values.
        val item = items[index] as Agency
        DataSyncSourceContainer(
            context,
            item,
            setCurrentDownloadAction,
            setDownloadWarningState,
            setCurrentResetAction,
            setResetWarningState
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
