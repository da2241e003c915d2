package com.zenvivik.livewidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenvivik.livewidget.data.tfl.TflApi
import com.zenvivik.livewidget.widget.LivePointWidgetReceiver
import org.robolectric.Shadows.shadowOf
import stubs.TflStandIn
import java.time.Duration

/** Points the app's TfL API setting at url. */
fun pointApiAt(context: Context, url: String) {
    context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
        .putString(TflApi.BASE_URL_SETTING, url).commit()
}

/** Starts the TfL stand-in from stubs/ and points the app at it. */
fun startStandIn(context: Context) = TflStandIn().also { pointApiAt(context, it.baseUrl) }

fun initWorkManager(context: Context) = WorkManagerTestInitHelper.initializeTestWorkManager(
    context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
)

/** Binds a widget id to LivePointWidgetReceiver, as the launcher does when the widget is placed. */
fun bindWidget(context: Context, appWidgetId: Int): GlanceId {
    val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, LivePointWidgetReceiver::class.java) }
    shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(appWidgetId, info)
    return GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
}

/** Lets the main looper and background work run until done holds; fails after ten seconds. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

fun texts(view: View) = allViews(view).filterIsInstance<TextView>().map { it.text.toString() }

/** The texts that the launcher shows for the widget, once they include expected. */
fun widgetTexts(context: Context, appWidgetId: Int, expected: String): List<String> {
    var shown = emptyList<String>()
    idleUntil {
        shown = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(appWidgetId)?.let(::texts).orEmpty()
        shown.any { expected in it }
    }
    return shown
}
