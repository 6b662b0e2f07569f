/*
 * Action for a special caller request, which Gson serializes to its upper-case JSON value.
 */
package mm.cws.telenor.app.mytune.data.model

import com.google.gson.annotations.SerializedName

enum class SpecialCallerActions {
    @SerializedName("CREATE")
    Create,

    @SerializedName("UPDATE")
    Update,

    @SerializedName("DELETE")
    Delete
}
