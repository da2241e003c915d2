package com.zenvivik.livewidget.main.ui

internal class DataSyncItemType(private val items: List<Any?>) :
    (Int) -> Any? {
    // All items share one content type, so this always yields null.
    override fun invoke(index: Int): Any? {
        // Always null, whether or not the item is null.
        return items[index]?.let { null }
    }
}
