/*
 * Service type sent in requests, serialized by Gson as its upper-case JSON name.
 */
package mm.cws.telenor.app.mytune.data.model

import com.google.gson.annotations.SerializedName

enum class ServiceTypes {
    @SerializedName("RRBT")
    Rrbt,

    @SerializedName("CRBT")
    Crbt
}
