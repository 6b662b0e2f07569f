/*
 * Describes one service entry that Gson builds from JSON, reading each property from its annotated
 * key.
 */
package mm.cws.telenor.app.mvp.model.flexiplan

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so any key missing from the payload is left
 * null.
 */
data class Service(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("detail")
    var detail: String? = null,
    @SerializedName("front")
    var front: String? = null,
    @SerializedName("priority")
    var priority: Int? = null,
    @SerializedName("subscribe_code")
    var subscribeCode: String? = null,
    @SerializedName("status")
    var status: String? = null
)
