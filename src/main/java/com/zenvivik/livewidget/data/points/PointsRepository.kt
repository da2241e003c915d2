package com.zenvivik.livewidget.data.points

import android.content.Context
import com.zenvivik.livewidget.data.Provider
import com.zenvivik.livewidget.data.tfl.TflApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import me.xdrop.fuzzywuzzy.FuzzySearch
import java.io.File

/** A stop; apiValue is its id in the provider's API, context a second line such as its indicator. */
data class Point(val name: String, val apiProvider: Provider, val apiValue: String, val context: String?)

/**
 * The stops of one provider kept on the device, one tab-separated line each, and the latest
 * search among them.
 */
class PointsRepository private constructor(
    private val context: Context,
    private val provider: Provider,
) {
    /**
     * Each line is apiValue, name and context, tab-separated, with an empty third field for a null
     * context.
     */
    private val file = File(context.filesDir, "points_${provider.name}.tsv")
    private val matches = MutableStateFlow(emptyList<Point>())
    val matchingPoints: StateFlow<List<Point>> = matches

    /**
     * Re-read on every call, so a finished download shows at the next search. Example: "id1\tHigh
     * Street\t" gives Point("High Street", provider, "id1", null).
     */
    fun storedPoints(): List<Point> =
        if (!file.exists()) emptyList()
        else file.readLines().map { it.split('\t') }.map { Point(it[1], provider, it[0], it[2].ifEmpty { null }) }

    /** Replaces the stored stops with the provider's current ones; a failed download keeps them. */
    fun download() {
        // fetchStops throws before anything is written, so a failed download leaves the old file
        // in place.
        val points = when (provider) {
            Provider.TFL -> TflApi.fetchStops(context)
        }
        // The list goes to a side file first and is renamed over the stored one only once fully
        // written.
        val partial = File(file.path + ".part")
        partial.writeText(points.joinToString("") { "${it.apiValue}\t${it.name}\t${it.context.orEmpty()}\n" })
        partial.renameTo(file)
    }

    fun clear() {
        file.delete()
        // Also empties the last search, so no deleted stop stays listed.
        matches.value = emptyList()
    }

    suspend fun fetchMatching(query: String) = withContext(Dispatchers.IO) {
        // A blank query lists nothing rather than every stop; otherwise at most MATCH_LIMIT fuzzy
        // matches on the name are kept.
        matches.value =
            if (query.isBlank()) emptyList()
            else FuzzySearch.extractTop(query, storedPoints(), { it.name }, MATCH_LIMIT).map { it.referent }
    }

    companion object {
        private const val MATCH_LIMIT = 20
        /**
         * Keyed by the application context, so all callers for one provider share one instance and
         * its matches flow.
         */
        private val instances = mutableMapOf<Pair<Context, Provider>, PointsRepository>()

        fun getInstance(context: Context, provider: Provider): PointsRepository = synchronized(instances) {
            val app = context.applicationContext
            // Only the application context is stored, so an Activity passed in is never held here.
            instances.getOrPut(app to provider) { PointsRepository(app, provider) }
        }
    }
}
