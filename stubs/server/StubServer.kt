/*
 * Replacement for the app's backend, for the tests and the start command. The real backend can't be
 * had, so this server answers every call the app makes under /user-app/ (the app's base URL points here
 * through a setting) from state kept in memory, seeded from stubs/server/seed.json (system property
 * stub.seed). Only the JDK's HTTP server and Gson are used; it listens on 127.0.0.1 only.
 * OTPs are random and printed to this server's log, the way a user gets them here. Razorpay can't be
 * reached: a purchase becomes paid only through the app's own payment-status call, debited from a
 * wallet that covers it (a gateway top-up reaches the wallet only through the app's own
 * transaction-status call after a checkout success).
 * Start alone: run stubs.server.StubServerKt with the port as argument or -Dstub.port (default 8089).
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.Executors

val gson = Gson()

/** A failed call: answered as {"error":{"statusCode","name","message"}} with statusCode = HTTP status. */
class HttpError(val status: Int, val name: String, message: String) : RuntimeException(message)

fun fail(status: Int, name: String, message: String): Nothing = throw HttpError(status, name, message)
fun notFound(what: String): Nothing = fail(404, "NotFound", "$what not found")
fun bad(message: String): Nothing = fail(400, "BadRequest", message)

/** A body sent as plain text (the app reads it raw, without JSON decoding). */
class Text(val text: String)

class Req(
    val method: String, val params: Map<String, String>, val query: Map<String, List<String>>,
    val headers: Map<String, String>, val body: ByteArray
) {
    fun p(name: String) = params.getValue(name)
    fun q(name: String) = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() && it != "null" }
    fun qs(name: String) = query[name].orEmpty().filter { it.isNotEmpty() }
    fun qi(name: String) = q(name)?.toIntOrNull()
    val token get() = headers["authorization"]?.removePrefix("Bearer")?.trim().orEmpty()
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)) }.getOrNull()
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }
    val contentType get() = headers["content-type"].orEmpty()
}

private class Route(val method: String, val segs: List<String>, val handler: (Req) -> Any?)

class StubServer(val port: Int) {
    val db = Store(File(System.getProperty("stub.seed") ?: "stubs/server/seed.json"), "http://127.0.0.1:$port/user-app/")
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    fun route(method: String, path: String, handler: (Req) -> Any?) {
        routes += Route(method, path.split("/"), handler)
    }

    init {
        authRoutes(); catalogueRoutes(); bookingRoutes(); membershipRoutes()
        corporateRoutes(); paymentRoutes(); supportRoutes()
    }

    /** The last OTP issued for this mobile number (any purpose), as the log shows it. */
    fun lastOtp(phone: String): String? = synchronized(db) { db.lastOtp[phone] }

    fun start(): StubServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/user-app/") { ex -> handle(ex) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.start()
        server = s
        println("Stub server listening on http://127.0.0.1:$port/user-app/")
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix("/user-app/")
        val segs = path.split("/").map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
            val k = it.substringBefore("="); val v = it.substringAfter("=", "")
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }.groupBy({ it.first }, { it.second })
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = ex.requestBody.readAllBytes()
        var status = 200
        val out: Any? = try {
            val match = routes.filter { it.method == ex.requestMethod && it.segs.size == segs.size && it.segs.indices.all { i -> it.segs[i].startsWith("{") || it.segs[i] == segs[i] } }
                .maxByOrNull { r -> r.segs.count { !it.startsWith("{") } }
                ?: fail(404, "NotFound", "No route for ${ex.requestMethod} /user-app/$path")
            val params = match.segs.indices.filter { match.segs[it].startsWith("{") }.associate { match.segs[it].trim('{', '}') to segs[it] }
            synchronized(db) { match.handler(Req(ex.requestMethod, params, query, headers, body)) }
        } catch (e: HttpError) {
            status = e.status
            j("error" to j("statusCode" to e.status, "name" to e.name, "message" to e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            status = 500
            j("error" to j("statusCode" to 500, "name" to "InternalError", "message" to (e.message ?: e.toString())))
        }
        val (bytes, type) = when (out) {
            is Text -> out.text.toByteArray() to "text/plain; charset=utf-8"
            is ByteArray -> out to "image/jpeg"
            else -> gson.toJson(jv(out ?: j())).toByteArray() to "application/json; charset=utf-8"
        }
        println("STUB ${ex.requestMethod} /user-app/$path${ex.requestURI.rawQuery?.let { "?$it" } ?: ""} -> $status")
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("stub.port")?.toIntOrNull() ?: 8089
    StubServer(port).start()
}

// ---- JSON helpers ----

fun jv(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), jv(x)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(jv(it)) } }
    else -> gson.toJsonTree(v)
}

fun j(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { add(it.first, jv(it.second)) } }

private fun JsonObject.el(k: String) = get(k)?.takeUnless { it.isJsonNull }
fun JsonObject.s(k: String): String? = el(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.i(k: String): Int? = el(k)?.let { runCatching { it.asInt }.getOrNull() ?: it.asString.toIntOrNull() }
fun JsonObject.l(k: String): Long? = el(k)?.let { runCatching { it.asLong }.getOrNull() ?: it.asString.toLongOrNull() }
fun JsonObject.d(k: String): Double? = el(k)?.let { runCatching { it.asDouble }.getOrNull() }
fun JsonObject.b(k: String): Boolean? = el(k)?.let { runCatching { it.asBoolean }.getOrNull() }
fun JsonObject.o(k: String): JsonObject? = el(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.objs(k: String): List<JsonObject> = el(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()
fun JsonObject.strs(k: String): List<String> = el(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { !it.isJsonNull }?.map { it.asString }.orEmpty()
fun JsonObject.id(): String = s("id")!!

/** A required text field of a request body. */
fun JsonObject.need(k: String): String = s(k)?.trim()?.takeIf { it.isNotEmpty() } ?: bad("$k is required")

/** Money is in minor units (paise) at precision 2, the way the app reads Price and PriceLong. */
fun price(amount: Long) = j("amount" to amount, "currency" to "INR", "precision" to 2)

/** Amount as the app's text shows it, e.g. "₹499" or "₹499.50". */
fun rupees(amount: Long) = "₹" + if (amount % 100 == 0L) "${amount / 100}" else "%.2f".format(amount / 100.0)

private val tsFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

/** Server timestamps in the form the app parses: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
fun ts(at: Instant = Instant.now()): String = tsFormat.format(at)

/** An S3-style file record in every spelling the app's models read (Gson names and kotlinx names). */
fun fileRecord(url: String?) = j(
    "bucket" to "stub", "Bucket" to "stub", "eTag" to "stub", "ETag" to "stub",
    "key" to url?.substringAfterLast('/'), "Key" to url?.substringAfterLast('/'), "key2" to url?.substringAfterLast('/'),
    "key1" to url?.substringAfterLast('/'), "location" to url, "Location" to url
)

// ---- request helpers ----

/** 0-based paging as the app sends it: page index and page size, offset = page * count. */
fun <T> Req.page(list: List<T>): List<T> {
    val count = qi("count") ?: 10
    val page = qi("page") ?: 0
    return list.drop(page * count).take(count)
}

/** Parts of a multipart/form-data body: name to (filename or null, bytes). */
fun Req.multipart(): List<Triple<String, String?, ByteArray>> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n")
        val content = part.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
        val name = Regex("""\bname\s*=\s*(?:"([^"]*)"|([^";\s]+))""").find(head)?.groupValues?.let { it[1].ifEmpty { it[2] } } ?: return@mapNotNull null
        val file = Regex("""filename\s*=\s*"([^"]*)"""").find(head)?.groupValues?.get(1)
        Triple(name, file, content.toByteArray(Charsets.ISO_8859_1))
    }
}
