package com.zenvivik.livewidget.widget.ui

import androidx.compose.ui.tooling.preview.Preview

/** Preview of a configuration screen in the light theme. */
@Preview(showBackground = true)
annotation class PreviewTransportLight
