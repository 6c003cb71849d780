package com.dornevia.stubs.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the app's HTTPS API (R.string.base_api_url), a server that can't be had here. It
 * runs on this machine at http://localhost:[PORT]/ (the address base_api_url names) and serves,
 * from its own state, the routes of ConsentApi, SurveyApi, DataCollectionApi and FixMeService:
 * - consent/v1/api/consent/{id}/service[/{value}]: keeps each consent given (per user id and name:
 *   value, version, language) and reads it back; one given for another text version is "Pending";
 * - des/v1/client/{id}/enabled and des/v1/client/{id}/data: whether a client is enabled, and the
 *   HCP uploads it takes (each gets an uploadId), refused with ClientNotEnabled / MissingConsent;
 * - country/v1/api/country; fds/v1/api/Update: the consent texts newer than the version asked
 *   for, or the survey, by the body's "id";
 * - datacollection/v1/api/GetSasUriForFileUpload: hands out an upload URI on this server
 *   (/blob/{n}), refused with MissingConsent when a client id comes without an agreed consent;
 *   PUT /blob/{n} takes one upload per URI handed out;
 * - /peacock-app-ai/v1/ai/tags and /peacock-app-ai/v1/ai/fixme: the tags it holds, and settings for
 *   a selection (as many as the request's mock range allows, with how many asked for that tag).
 * Errors are HTTP 400 {"statusCode":"400","errorType":..,"message":..}. The texts, tags and
 * settings it starts with are plain placeholders from [dataFile] (api-data.json next to this file).
 *
 * From a test: `val server = ApiServer.start()` (waits while another run holds the port), then
 * read [consents], [uploads], [fixMeRequests]; [enableClient] turns a client on; `server.close()`.
 */
class ApiServer(val port: Int = PORT, dataFile: File = DATA_FILE) : Closeable {

    /** A consent as given: its value ("Agreed", "Declined" ...), text version and language. */
    data class Given(val value: String, val version: String, val language: String)

    /** An upload received: its id, where it came in (a blob path or the HCP route) and its body. */
    data class Upload(val uploadId: String, val route: String, val body: JsonObject)

    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val gson = Gson()

    /** Consents given, per user id and consent name. */
    val consents = mutableMapOf<String, MutableMap<String, Given>>()
    val uploads = mutableListOf<Upload>()
    /** The bodies of the FixMe requests received. */
    val fixMeRequests = mutableListOf<JsonObject>()
    private val enabledClients = data["enabledClients"].asJsonArray.map { it.asString }.toMutableSet()
    private val uploadUris = mutableMapOf<String, Boolean>()
    private val tagUsers = mutableMapOf<String, Int>()
    private var server: HttpServer? = null

    val baseUrl get() = "http://localhost:$port/"

    fun enableClient(clientId: String, enabled: Boolean = true) = synchronized(this) {
        if (enabled) enabledClients.add(clientId) else enabledClients.remove(clientId)
    }

    fun start(waitSeconds: Int = 120): ApiServer {
        repeat(waitSeconds * 4) {
            try {
                server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
                    createContext("/") { exchange -> synchronized(this@ApiServer) { handle(exchange) } }
                    start()
                }
                return this
            } catch (e: BindException) {
                Thread.sleep(250)
            }
        }
        error("port $port stays in use")
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    private class Reply(val code: Int, val body: JsonElement?)

    private fun ok(body: JsonElement? = null) = Reply(if (body == null) 201 else 200, body)

    private fun refuse(errorType: String, message: String) = Reply(400, JsonObject().apply {
        addProperty("statusCode", "400")
        addProperty("errorType", errorType)
        addProperty("message", message)
    })

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            route(exchange.requestMethod, path, query, body)
        } catch (e: Exception) {
            refuse("BadRequest", e.toString())
        }
        val bytes = reply.body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: List<String>, query: Map<String, String>, body: JsonObject): Reply {
        val at = path.joinToString("/")
        return when {
            method == "POST" && at.matches(Regex("consent/v1/api/consent/[^/]+/service/[^/]+")) -> {
                consents.getOrPut(path[4]) { mutableMapOf() }[query.getValue("name")] =
                    Given(path[6], query["version"].orEmpty(), query["language"].orEmpty())
                ok()
            }
            method == "GET" && at.matches(Regex("consent/v1/api/consent/[^/]+/service")) -> {
                val given = consents[path[4]]?.get(query.getValue("name"))
                ok(JsonParser.parseString(gson.toJson(
                    if (given != null && given.version == query["version"].orEmpty()) given.value else "Pending")))
            }
            method == "GET" && at.matches(Regex("des/v1/client/[^/]+/enabled")) ->
                ok(JsonObject().apply { addProperty("isEnabled", path[3] in enabledClients) })
            method == "POST" && at.matches(Regex("des/v1/client/[^/]+/data")) -> when {
                path[3] !in enabledClients -> refuse("ClientNotEnabled", "Client ${path[3]} is not enabled")
                !agreed(path[3], body["uploadRequest"]?.asJsonObject) -> refuse("MissingConsent", "No consent from ${path[3]}")
                else -> ok(JsonObject().apply { addProperty("uploadId", receive(at, body)) })
            }
            method == "GET" && at == "country/v1/api/country" -> ok(data["country"])
            method == "POST" && at == "fds/v1/api/Update" -> fds(body)
            method == "POST" && at == "datacollection/v1/api/GetSasUriForFileUpload" -> when {
                body.has("clientId") && !agreed(body["clientId"].asString, body) ->
                    refuse("MissingConsent", "No consent from ${body["clientId"].asString}")
                else -> {
                    val blob = "blob/${uploadUris.size + 1}"
                    uploadUris[blob] = false
                    ok(JsonObject().apply { addProperty("sasUri", baseUrl + blob) })
                }
            }
            method == "PUT" && uploadUris[at] == false -> {
                uploadUris[at] = true
                receive(at, body)
                ok()
            }
            method == "POST" && at == "peacock-app-ai/v1/ai/tags" -> ok(JsonObject().apply { add("tags", data["tags"]) })
            method == "POST" && at == "peacock-app-ai/v1/ai/fixme" -> fixMe(body)
            else -> Reply(404, JsonObject().apply { addProperty("statusCode", "404"); addProperty("message", "$method /$at") })
        }
    }

    /** Whether [clientId] agreed, at the version the request's Service names, to its consent. */
    private fun agreed(clientId: String, request: JsonObject?): Boolean {
        val service = request?.get("Service")?.takeIf { it.isJsonObject }?.asJsonObject ?: return false
        val given = consents[clientId]?.get(service["Name"].asString) ?: return false
        return given.value == "Agreed" && given.version == service["Version"].asString
    }

    private fun receive(route: String, body: JsonObject): String =
        "upload-${uploads.size + 1}".also { uploads.add(Upload(it, route, body)) }

    private fun fds(body: JsonObject): Reply {
        val id = body["id"].asString
        val texts = data["texts"].asJsonObject[id]?.asJsonObject
        val survey = data["surveys"].asJsonObject[id]?.asJsonObject
        val packages = JsonArray()
        when {
            // Update: only a text newer than the version the app holds is sent.
            texts != null -> if (texts["Version"].asString != body["version"]?.asString) packages.add(texts)
            survey != null -> packages.add(JsonObject().apply {
                add("Resources", JsonArray().apply { add(JsonObject().apply {
                    for (key in listOf("Name", "Type", "Value")) add(key, survey[key])
                }) })
                add("CustomProperties", JsonObject().apply { add("SurveyId", survey["SurveyId"]) })
            })
            else -> return Reply(404, JsonObject().apply { addProperty("statusCode", "404"); addProperty("message", "No package $id") })
        }
        return ok(JsonObject().apply { add("Packages", packages) })
    }

    private fun fixMe(body: JsonObject): Reply {
        fixMeRequests.add(body)
        val selection = body["selection"].asJsonObject
        val environment = selection["environment"].asString
        val users = (tagUsers[environment] ?: 0) + 1
        tagUsers[environment] = users
        val finetunings = data["finetunings"].asJsonArray
        val mock = body["mock"]?.takeIf { it.isJsonObject }?.asJsonObject
        val count = (mock?.get("max_settings")?.asInt ?: finetunings.size()).coerceIn(0, finetunings.size())
        // The settings start at a place given by the selection, so each tag has its own order.
        val first = Math.floorMod(selection.toString().hashCode(), finetunings.size())
        val weights = (0 until count).map { 1.0 / (it + 1) }
        val settings = JsonArray()
        for (i in 0 until count) settings.add(JsonObject().apply {
            addProperty("id", "$environment-${i + 1}")
            add("finetuning", finetunings[(first + i) % finetunings.size()])
            addProperty("user_probability", weights[i] / weights.sum())
            addProperty("previewTime", 0.0)
        })
        return ok(JsonObject().apply {
            add("settings", settings)
            add("selection", JsonNull.INSTANCE)
            addProperty("tag_user_count", users)
        })
    }

    companion object {
        /** The port base_api_url names. */
        const val PORT = 47311
        val DATA_FILE = File("stubs/com/dornevia/stubs/api/api-data.json")

        fun start(): ApiServer = ApiServer().start()
    }
}
