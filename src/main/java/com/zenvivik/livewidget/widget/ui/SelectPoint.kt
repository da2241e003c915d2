/*
 * Serializable route object naming the stop-selection destination in navigation.
 */
package com.zenvivik.livewidget.widget.ui

import kotlinx.serialization.Serializable

@Serializable
object SelectPoint
