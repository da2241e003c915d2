/*
 * Entry activity that draws edge to edge and shows the main screen inside the app theme, passing
 * itself down as the screens' context.
 */
package com.zenvivik.livewidget.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.zenvivik.livewidget.main.ui.MainScreen
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            TransportWidgetsTheme {
                MainScreen(this)
            }
        }
    }
}
