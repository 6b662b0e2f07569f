/*
 * Receives each OkHttp logging line and forwards it to TmLogger, handling lines that look like
 * JSON specially. If a JSON object's data object has an attribute member, that member is removed.
 * The compact body is logged first, then the removed member, pretty-printed, as a second entry.
 */
package mm.cws.telenor.app.network2

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import mm.cws.telenor.app.utils.TmLogger
import okhttp3.logging.HttpLoggingInterceptor

internal class PrettyJsonLogger : HttpLoggingInterceptor.Logger {

    private val gson = GsonBuilder().create()
    private val prettyGson = GsonBuilder().setPrettyPrinting().create()


    override fun log(message: String) {
        val trimmed = message.trim { it <= ' ' }

        // This is only a bracket check; text like "{abc}" passes here, fails parsing, and is
        // logged at WARN with the exception.
        val isJson = (trimmed.startsWith("{") && trimmed.endsWith("}")) ||
                (trimmed.startsWith("[") && trimmed.endsWith("]"))

        if (isJson) {
            try {
                val root = JsonParser.parseString(message)
                var jsonAttribute: String = ""

                if (root.isJsonObject) {
                    val obj = root.asJsonObject

                    if (obj.has("data") && obj.get("data").isJsonObject) {
                        val data = obj.get("data").asJsonObject
                        // Read before removal so the value outlives remove(); a JSON null
                        // attribute prints as "null" and is still logged.
                        val attribute = data.get("attribute")
                        if (data.has("attribute")) {
                            jsonAttribute = prettyGson.toJson(attribute)
                            data.remove("attribute")
                        }
                    }
                }

                // root is re-serialized compactly, so the logged body differs from the raw message
                // in whitespace and lacks any extracted attribute.
                val jsonFullQ = gson.toJson(root)
                TmLogger.logOkhttp(Log.INFO, jsonFullQ, null)
                if (jsonAttribute.isNotEmpty()) TmLogger.logOkhttp(Log.INFO, jsonAttribute, null)
            } catch (e: Exception) {
                TmLogger.logOkhttp(Log.WARN, message, e)
            }
        } else {
            TmLogger.logOkhttp(Log.INFO, message, null)
        }
    }
}
