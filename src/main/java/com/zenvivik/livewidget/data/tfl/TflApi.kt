package com.zenvivik.livewidget.data.tfl

import android.content.Context
import android.net.Uri
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.data.points.Point
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL

/** One predicted arrival at a stop; seconds counts down to it. */
data class Arrival(val line: String, val destination: String, val seconds: Int)

/**
 * Client of the TfL Unified API. Its address is the [BASE_URL_SETTING] of the app's "settings"
 * preferences, the real TfL API unless a run points it elsewhere.
 */
object TflApi {
    const val BASE_URL_SETTING = "tfl_api_base_url"
    const val DEFAULT_BASE_URL = "https://api.tfl.gov.uk/"
    private const val STOP_TYPES = "NaptanPublicBusCoachTram"

    /**
     * The base URL must end with '/', as paths are appended without one.
     */
    private fun get(context: Context, path: String): JSONArray {
        val baseUrl = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getString(BASE_URL_SETTING, DEFAULT_BASE_URL)
        // For an error status, reading inputStream throws IOException, which the download worker
        // counts as failure.
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            // The whole body is read into memory; a body that is not a JSON array throws
            // JSONException.
            return JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            // Runs whether the read succeeds or throws.
            connection.disconnect()
        }
    }

    /** Every bus, coach and tram stop, read page by page until an empty page. */
    fun fetchStops(context: Context): List<Point> {
        val points = mutableListOf<Point>()
        // Pages start at 1; page++ advances before the next request.
        var page = 1
        while (true) {
            val stops = get(context, "StopPoint/Type/$STOP_TYPES/page/${page++}")
            // An empty page ends the list; a page that fails throws, and the pages already read
            // are lost.
            if (stops.length() == 0) return points
            for (i in 0 until stops.length()) {
                val stop = stops.getJSONObject(i)
                points += Point(
                    stop.getString("commonName"),
                    Provider.TFL,
                    stop.getString("naptanId"),
                    stop.optString("indicator").ifEmpty { null },
                )
            }
        }
    }

    /** The stop's predicted arrivals, soonest first. */
    fun fetchArrivals(context: Context, stopId: String): List<Arrival> {
        // Encoded so an id with reserved characters stays a single path segment.
        val predictions = get(context, "StopPoint/${Uri.encode(stopId)}/Arrivals")
        // timeToStation is seconds; e.g. 240, 60, 600 becomes 60, 240, 600.
        return List(predictions.length()) {
            val prediction = predictions.getJSONObject(it)
            Arrival(
                prediction.getString("lineName"),
                prediction.getString("destinationName"),
                prediction.getInt("timeToStation"),
            )
        }.sortedBy { it.seconds }
    }
}
