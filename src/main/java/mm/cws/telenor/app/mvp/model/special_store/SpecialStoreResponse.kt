/*
 * Top-level special store reply that pairs a nullable status string with the nullable data
 * payload.
 */
package mm.cws.telenor.app.mvp.model.special_store

import com.google.gson.annotations.SerializedName

data class SpecialStoreResponse(

    @field:SerializedName("data")
    var data: SpecialStoreData? = null,

    @field:SerializedName("status")
    var status: String? = null
)
