/*
 * Runs HTTP requests on a background thread and hands parsed results to caller listeners. Each
 * public method wraps its arguments in a Runnable task and queues it on one shared single-thread
 * executor, so requests run one at a time in submission order. Each task opens an instrumented
 * HttpURLConnection, sets the method and headers, writes the body, then reads the reply. The
 * services task turns a JSON array into TPayService items inside a StatusResponse, and the
 * transaction task passes a JSON object to TPayResponse.fromJson. Listeners are called on the
 * executor thread, not the caller's thread.
 */
package com.fenbera.sdk

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class NetworkRequester {

    /**
     * Both request kinds share this one worker thread, so a slow request delays every request
     * queued after it.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Returns at once after queueing; completionResponse.onStatus is called later from the worker
     * thread with either the service list or an error.
     */
    fun requestServices(
        url: String,
        method: String,
        isDebug: Boolean,
        header: HashMap<String, String>?,
        body: String?,
        completionResponse: StatusListener
    ) {

        executor.execute(
            ServicesRequestTask(
                url,
                method,
                header,
                body,
                completionResponse
            )
        )

    }


    /**
     * Returns at once after queueing; completionResponse.onResponse later gets a TPayResponse, or
     * null on any failure path of TransactionRequestTask.
     */
    fun requestTransaction(
        url: String,
        method: String,
        isDebug: Boolean,
        header: HashMap<String, String>?,
        body: String?,
        completionResponse: ResponseCallback
    ){
        executor.execute(
            TransactionRequestTask(
                url,
                method,
                header,
                body,
                completionResponse
            )
        )
    }


    private class ServicesRequestTask (
        private val urlString: String,
        private val requestMethod: String,
        private val header: HashMap<String, String>?,
        private val body: String?,
        private val completionResponse: StatusListener
    ): Runnable {

        override fun run() {
            try {

                val url = URL(urlString)
                // Instrument using firebase perfomance
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as? HttpURLConnection
                    ?: return
                // The method and headers are set before the output stream is opened, because
                // opening it connects, and a connected HttpURLConnection rejects such changes.
                connection.requestMethod = requestMethod
                // header and body must be non-null. A null value throws here, and the catch below
                // reports it to the listener.
                header!!.forEach {
                    connection.setRequestProperty(it.key, it.value)
                }
                // Enable writing
                connection.doOutput = true
                // Enable reading
                connection.doInput = true
                // Kotlin's toByteArray encodes the body as UTF-8. getOutputStream has already
                // connected, so the connect() call below has no further effect.
                connection.outputStream.write(body!!.toByteArray())
                connection.connect()

                // Only exactly 200 counts as success; any other status, including other 2xx codes,
                // takes the error path.
                if (connection.responseCode == 200) {
                    val data  = StringBuffer()
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    // use closes the reader and its stream even if reading throws. readLine drops
                    // line endings, so a multi-line body is joined into one line, which JSON
                    // parsing tolerates.
                    reader.use {
                        var inputLine = reader.readLine()
                        while (inputLine != null) {
                            data.append(inputLine)
                            inputLine = reader.readLine()
                        }
                        println("DataResponse:: $data")
                    }

                    // The body must be a top-level JSON array. Example:
                    // [{"name":"A","image":"a.png","desc":"d"}] yields one TPayService; a missing
                    // key in any element throws, and the catch reports an error with no partial
                    // list.
                    val jArray = JSONArray(data.toString())
                    val servicesArrayList = ArrayList<TPayService>()
                    for (i in 0 until jArray.length()) {
                        val jObject = jArray.getJSONObject(i)
                        servicesArrayList.add(
                            TPayService(
                                name = jObject.getString("name"),
                                image = jObject.getString("image"),
                                desc = jObject.getString("desc")
                            )
                        )
                    }
                    // Success is marked by items being set while error and code are both null; an
                    // empty array gives an empty list, not null.
                    val statusResponse = StatusResponse()
                    statusResponse.items = servicesArrayList
                    statusResponse.setError(null)
                    statusResponse.setCode(null)
                    completionResponse.onStatus(response = statusResponse)
                } else {
                    val buffer = StringBuffer()
                    val errorStream = connection.errorStream
                    // An error reply may have no body, so errorStream can be null. A 404 then
                    // reports Error("HTTP 404") with code 404.
                    if (errorStream == null) {
                        val statusResponse = StatusResponse()
                        statusResponse.items = null
                        statusResponse.setError(Error("HTTP ${connection.responseCode}"))
                        statusResponse.setCode(connection.responseCode)
                        completionResponse.onStatus(response = statusResponse)
                        return
                    }
                    val reader = BufferedReader(InputStreamReader(errorStream))
                    reader.use {
                        var inputLine = reader.readLine()

                        while (inputLine != null) {
                            buffer.append(inputLine)
                            inputLine = reader.readLine()
                        }
                    }
                    // The error body must be a JSON object with errorCode and message. Otherwise
                    // the JSON parsing throws and the catch below reports it to the listener.
                    val json = JSONObject(buffer.toString())
                    // Example: a 400 reply with body {"errorCode":"E1","message":"Bad input"}
                    // reports Error("Bad input") with code 400.
                    val errorCode = json.getString("errorCode")
                    val errorMessage = json.getString("message")
                    val statusResponse = StatusResponse()
                    statusResponse.items = null
                    statusResponse.setError(Error(errorMessage))
                    statusResponse.setCode(connection.responseCode)
                    completionResponse.onStatus(response = statusResponse)
                    println("ErrorResponse:: $buffer")
                }
            } catch (ex: Exception) {
                print("MError::${ex.localizedMessage}")
                val statusResponse = StatusResponse()
                statusResponse.items = null
                statusResponse.setError(Error(ex.localizedMessage ?: ex.toString()))
                statusResponse.setCode(null)
                completionResponse.onStatus(response = statusResponse)
            }
        }

    }


    /**
     * Follows the same request steps as ServicesRequestTask, but it maps one JSON object to a
     * TPayResponse and reports every failure as null.
     */
    private class TransactionRequestTask (
        private val urlString: String,
        private val requestMethod: String,
        private val header: HashMap<String, String>?,
        private val body: String?,
        private val completionResponse: ResponseCallback
    ): Runnable {

        override fun run() {

            try {

                val url = URL(urlString)
                // Instrument using firebase perfomance
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as? HttpURLConnection
                    ?: return

                connection.requestMethod = requestMethod

                header!!.forEach {
                    connection.setRequestProperty(it.key, it.value)
                }

                // Enable writing
                connection.doOutput = true
                // Enable reading
                connection.doInput = true
                connection.outputStream.write(body!!.toByteArray())

                connection.connect()
                if (connection.responseCode == 200) {
                    val data  = StringBuffer()
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    reader.use {
                        var inputLine = reader.readLine()
                        while (inputLine != null) {
                            data.append(inputLine)
                            inputLine = reader.readLine()
                        }
                        println("DataResponse:: $data")
                    }

                    // fromJson returns null when the object has no status key. So onResponse(null)
                    // covers non-200 replies, exceptions, and bodies without status.
                    val jObject = JSONObject(data.toString())
                    val tPayResponse = TPayResponse.fromJson(jObject)

                    completionResponse.onResponse(tPayResponse)
                } else {
                    completionResponse.onResponse(null)
                }

            } catch (ex: Exception) {
                print("MError::${ex.localizedMessage}")
                completionResponse.onResponse(null)
            }
        }
    }
}
