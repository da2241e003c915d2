// Stand-in for the TfL Unified API (test/run use only): answers the two calls the app makes from stubs/stops.tsv and the clock.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.Executors

private const val PAGE_SIZE = 1000

class TflStandIn(dataFile: File = File("stubs/stops.tsv"), port: Int = 0) : AutoCloseable {
    private class Line(val name: String, val destination: String, val headway: Int) {
        val id = name.lowercase().replace(' ', '-')
        val mode = if (id == "tram") "tram" else "bus"
    }

    private class Stop(f: List<String>) {
        val id = f[0]; val name = f[1]; val indicator = f[2]; val letter = f[3]; val type = f[4]
        val lat = f[5].toDouble(); val lon = f[6].toDouble(); val offset = f[7].toLong()
        val lines = f[8].split(';').map { it.split('|').let { l -> Line(l[0], l[1], l[2].toInt()) } }
    }

    private val stops = dataFile.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.drop(1)
        .map { Stop(it.split('\t')) }
    private val byId = stops.associateBy { it.id.uppercase() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "tfl-stand-in").apply { isDaemon = true } }

    val baseUrl: String

    init {
        server.executor = pool
        server.createContext("/") { ex ->
            try { handle(ex) } catch (e: Exception) { runCatching { error(ex, 500, "InternalServerError", "$e") } }
            ex.close()
        }
        // The dispatcher thread inherits daemon status from the thread that starts it.
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    override fun close() {
        server.stop(0)
        pool.shutdown()
    }

    private fun handle(ex: HttpExchange) {
        val p = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val k = p.map { it.lowercase() }
        val page = k.getOrNull(4)?.toIntOrNull() ?: 0
        when {
            ex.requestMethod != "GET" -> error(ex, 405, "MethodNotAllowed", "Method not allowed")
            k.size == 5 && k[0] == "stoppoint" && k[1] == "type" && k[3] == "page" && page > 0 -> {
                val types = k[2].split(',').map { it.trim() }
                val all = stops.filter { it.type.lowercase() in types }
                send(ex, 200, all.drop(minOf((page - 1L) * PAGE_SIZE, all.size.toLong()).toInt()).take(PAGE_SIZE)
                    .joinToString(",", "[", "]") { stopJson(it) })
            }
            k.size == 3 && k[0] == "stoppoint" && k[2] == "arrivals" -> {
                val stop = byId[p[1].uppercase()]
                if (stop == null) error(ex, 404, "NotFound", "The following stop point is not recognised: ${p[1]}")
                else send(ex, 200, arrivals(stop).joinToString(",", "[", "]"))
            }
            else -> error(ex, 404, "NotFound", "No HTTP resource was found that matches the request URI")
        }
    }

    private fun stopJson(s: Stop) = obj(
        "StopPoint", "naptanId" to q(s.id), "id" to q(s.id), "commonName" to q(s.name),
        "indicator" to q(s.indicator), "stopLetter" to q(s.letter), "stopType" to q(s.type),
        "lat" to "${s.lat}", "lon" to "${s.lon}", "lines" to s.lines.distinctBy { it.id }
            .joinToString(",", "[", "]") { obj("Identifier", "id" to q(it.id), "name" to q(it.name)) },
    )

    private fun arrivals(s: Stop): List<String> {
        val now = System.currentTimeMillis() / 1000
        return s.lines.flatMapIndexed { j, l ->
            val period = l.headway * 60L
            // Unlike TfL's live predictions, these arrivals are computed: each line comes every
            // headway minutes, in step with the stop's offset. With a 10-minute headway and offset
            // − now = −1234 s, next is (−34 + 600) % 600 = 566 s.
            val next = ((s.offset - now) % period + period) % period
            listOf(next, next + period).mapIndexed { i, t ->
                obj("Prediction", "id" to q("${s.id}-$j-$i"),
                    "naptanId" to q(s.id), "stationName" to q(s.name), "lineId" to q(l.id), "lineName" to q(l.name),
                    "destinationName" to q(l.destination), "timeToStation" to "$t",
                    "expectedArrival" to q("${Instant.ofEpochSecond(now + t)}"), "modeName" to q(l.mode))
            }
        }
    }

    private fun error(ex: HttpExchange, code: Int, desc: String, message: String) = send(ex, code, obj(
        "ApiError", "httpStatusCode" to "$code", "httpStatusCodeDescription" to q(desc),
        "relativeUri" to q("${ex.requestURI}"), "message" to q(message),
    ))

    private fun send(ex: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun obj(type: String, vararg kv: Pair<String, String>) =
        (listOf("\$type" to q("Tfl.Api.Presentation.Entities.$type, Tfl.Api.Presentation.Entities")) + kv)
            .joinToString(",", "{", "}") { (k, v) -> q(k) + ":" + v }

    private fun q(s: String) = buildString {
        append('"')
        for (c in s) when {
            c == '"' || c == '\\' -> append('\\').append(c)
            c < ' ' -> append("\\u%04x".format(c.code))
            else -> append(c)
        }
        append('"')
    }
}
