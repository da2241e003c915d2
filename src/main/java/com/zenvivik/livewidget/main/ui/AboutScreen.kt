/*
 * Renders a scrollable About page: a large heading followed by four tappable cards, each of which
 * opens a web address taken from string resources. AboutScreen builds the layout and gives each
 * card a click handler that resolves its URL and starts an ACTION_VIEW intent through the supplied
 * Context. AboutPanel draws the shared card look, so the four entries differ only in their text
 * and URL resources. The preview places the screen inside the app theme, a Scaffold and a NavHost,
 * and passes a null Context.
 */
package com.zenvivik.livewidget.main.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenvivik.livewidget.R
import com.zenvivik.livewidget.ui.theme.TransportWidgetsTheme

/**
 * The Context is nullable so the screen can be drawn where no usable Context is available; with
 * null, every card still renders but tapping it returns at once without launching anything.
 */
@Composable
fun AboutScreen(context: Context?) {
    // Vertical scrolling keeps the lower cards reachable when the heading and the four cards are
    // taller than the screen.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        Spacer(Modifier.height(32.dp))
        // The 32dp spacer above and the 32dp top padding on the heading add up to 64dp of space
        // over the title, which sits at the start edge because of CenterStart.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            Text(
                stringResource(R.string.navigation_about),
                Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.displayMedium,
            )
        }

        // The URL is read with context.getString inside the click lambda because stringResource
        // can only be called during composition, so it is resolved only when the card is tapped.
        AboutPanel(
            title = stringResource(R.string.about_data_source_title),
            body = stringResource(R.string.about_data_source_body),
            onClick = {
                context ?: return@AboutPanel
                val uri = Uri.parse(context.getString(R.string.about_data_source_url))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            },
        )
        // Each 8dp spacer separates two cards, and the last one also leaves a small gap below the
        // final card.
        Spacer(Modifier.height(8.dp))
        AboutPanel(
            title = stringResource(R.string.about_user_interface_title),
            body = stringResource(R.string.about_user_interface_body),
            onClick = {
                context ?: return@AboutPanel
                val uri = Uri.parse(context.getString(R.string.about_user_interface_url))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            },
        )
        Spacer(Modifier.height(8.dp))
        AboutPanel(
            title = stringResource(R.string.about_caching_title),
            body = stringResource(R.string.about_caching_body),
            onClick = {
                context ?: return@AboutPanel
                val uri = Uri.parse(context.getString(R.string.about_caching_url))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            },
        )
        Spacer(Modifier.height(8.dp))
        AboutPanel(
            title = stringResource(R.string.about_source_code_title),
            body = stringResource(R.string.about_source_code_body),
            onClick = {
                context ?: return@AboutPanel
                val uri = Uri.parse(context.getString(R.string.about_source_code_url))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            },
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * The whole Surface is the tap target, inset 16dp from both sides, with 16dp rounded corners and
 * the theme's surfaceContainer colour.
 */
@Composable
private fun AboutPanel(
    title: String,
    body: String,
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainer
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The title uses a bolder, larger style than the body so that each card's heading
            // stands out, with only a 4dp gap between them.
            Text(text = title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            Text(body)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AboutScreenPreview() {
    // This controller drives the NavHost below; the top bar is given a separate controller created
    // by its own rememberNavController call.
    val navController = rememberNavController()
    TransportWidgetsTheme {
        Scaffold(
            bottomBar = {
                TopBar(
                    navController = rememberNavController(),
                    actionsVisible = false
                )
            },
            content = { innerPadding ->
                NavHost(
                    navController = navController,
                    startDestination = Providers,
                    modifier = Modifier.padding(innerPadding),
                ) {
                    // A null Context lets the preview render the cards without being able to start
                    // an activity from the click handlers.
                    composable<Providers> { AboutScreen(null) }
                }
            }
        )
    }
}
