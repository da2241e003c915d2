package com.zenvivik.livewidget.data

/**
 * The APIs that stops and arrivals come from; its name is what a widget's state stores.
 */
enum class Provider {
    /**
     * Renaming an entry orphans stored data: valueOf reads the name back, and the points file is
     * named after it.
     */
    TFL,
}
