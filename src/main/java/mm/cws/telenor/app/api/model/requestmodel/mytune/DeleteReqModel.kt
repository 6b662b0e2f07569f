/*
 * Gson request body for deleting an item by id; type defaults to "tune".
 */
package mm.cws.telenor.app.api.model.requestmodel.mytune

import com.google.gson.annotations.SerializedName

data class DeleteReqModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    var type: String = "tune"
)
