/*
 * Serializable route object that serves as the main screen's agency data destination and the
 * navigation start.
 */
package com.zenvivik.livewidget.main.ui

import kotlinx.serialization.Serializable

@Serializable
object Providers
