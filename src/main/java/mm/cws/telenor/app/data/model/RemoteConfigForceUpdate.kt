/*
 * Gson-mapped remote-config entry for a forced update: package name, version list, title and
 * message, each null when absent.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.annotations.SerializedName

data class RemoteConfigForceUpdate(
    @SerializedName("package")
    val packageName: String? = null,
    @SerializedName("versionList")
    val versionList: List<String>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
)
