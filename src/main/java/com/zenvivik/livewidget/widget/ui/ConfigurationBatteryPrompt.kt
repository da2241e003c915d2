/*
 * Shows a centered dialog asking the user to turn off battery optimization, while the caller
 * decides whether it is shown at all. Every way out of the dialog reports false through
 * setVisible: an outside tap or back press, Cancel, and Enable, which first opens the system
 * settings screen.
 */
package com.zenvivik.livewidget.widget.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ConfigurationBatteryPrompt(context: Context, setVisible: (Boolean) -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The dialog has no visible flag of its own, so it closes only when the caller reacts to
        // setVisible(false) by no longer composing it; keying remember on setVisible rebuilds this
        // lambda only when that callback changes.
        val onDismissRequest = remember(setVisible) { { setVisible(false) } }
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                // Opens the system battery optimization settings and closes the prompt
                val enableCallback = remember(context, setVisible) {
                    {
                        // The intent carries only an action and no package, so it opens the
                        // system-wide battery optimization list rather than a request for this
                        // app.
                        val intent = Intent()
                        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        context.startActivity(intent)
                        // This runs after startActivity, so if the launch throws, the prompt stays
                        // visible.
                        setVisible(false)
                    }
                }
                Button(onClick = enableCallback) { Text("Enable") }
            },
            dismissButton = {
                val cancelCallback = remember(setVisible) { { setVisible(false) } }
                TextButton(onClick = cancelCallback) { Text("Cancel") }
            },
            icon = { Icon(Icons.Default.BatteryFull, contentDescription = null) },
            title = { Text("Battery optimization") },
            text = {
                Text(
                    "In order for the updates to function properly, you'll need to disable battery optimization for this app."
                )
            },
        )
    }
}
