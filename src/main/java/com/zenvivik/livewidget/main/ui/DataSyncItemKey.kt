/*
 * Adapts a two-argument key function into an index-to-key lambda by looking up each index's item.
 */
package com.zenvivik.livewidget.main.ui

internal class DataSyncItemKey(
    private val key: (index: Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
