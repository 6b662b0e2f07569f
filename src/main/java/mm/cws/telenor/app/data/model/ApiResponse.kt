/*
 * Gson model pairing a status string with nullable generic data.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(

    @SerializedName("data")
    var data: Data<T>? = null,
    @SerializedName("status")
    var status: String? = null
)
