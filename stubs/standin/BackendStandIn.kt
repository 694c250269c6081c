// Stand-in for the fortune service and the app's backend, which can't be had here. It serves, on
// 127.0.0.1 at a free port, GET astro/fortune for the astroids in backend.json (any other astroid
// gets a msg other than "ok"), POST feedback (kept; an empty text is refused) and POST update (the
// request's version code against the newest in backend.json).
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendStandIn {
    private val data = JsonParser().parse(
        javaClass.getResource("backend.json")!!.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The astroid of each fortune request, in order. */
    val astroids: MutableList<String?> = mutableListOf()
    val feedbacks: MutableList<JsonObject> = mutableListOf()
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/astro/fortune") { exchange ->
            val astroid = query(exchange)["astroid"]
            synchronized(astroids) { astroids.add(astroid) }
            val result = data.getAsJsonObject("fortune").get(astroid)
            reply(exchange, JsonObject().apply {
                if (result == null) {
                    addProperty("status", 201)
                    addProperty("msg", "astroid $astroid unknown")
                } else {
                    addProperty("status", 0)
                    addProperty("msg", "ok")
                    add("result", result)
                }
            })
        }
        server.createContext("/feedback") { exchange ->
            val feedback = body(exchange)
            if (feedback.get("content")?.asString.isNullOrBlank()) {
                reply(exchange, answer(400, "feedback text is empty", null))
            } else {
                synchronized(feedbacks) { feedbacks.add(feedback) }
                reply(exchange, answer(200, "ok", JsonPrimitive("received")))
            }
        }
        server.createContext("/update") { exchange ->
            val versionCode = body(exchange).get("versionCode")?.asInt
            val newest = data.getAsJsonObject("update").deepCopy()
            if (versionCode == null) {
                reply(exchange, answer(400, "versionCode missing", null))
            } else {
                newest.addProperty("isNewer", newest.get("versionCode").asInt > versionCode)
                reply(exchange, answer(200, "ok", newest))
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun body(exchange: HttpExchange): JsonObject =
        JsonParser().parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject

    private fun answer(code: Int, msg: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }

    private fun reply(exchange: HttpExchange, json: JsonObject) {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
