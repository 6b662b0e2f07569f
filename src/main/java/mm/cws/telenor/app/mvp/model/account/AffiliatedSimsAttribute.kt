/*
 * Attribute block of the payload, holding a list of RegsteredSim entries plus More, Title and
 * display fields.
 */
package mm.cws.telenor.app.mvp.model.account

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys missing from the JSON simply stay null.
 */
data class AffiliatedSimsAttribute (

        @SerializedName("list") var list : List<RegsteredSim>? = null,
        @SerializedName("more") var more : More? = null,
        @SerializedName("isListView") var isListView : Int? = null,
        @SerializedName("emptyMessage") var emptyMessage : String? = null,
        @SerializedName("title") var title : Title? = null
)
