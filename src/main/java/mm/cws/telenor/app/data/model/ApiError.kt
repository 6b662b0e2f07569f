package mm.cws.telenor.app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson skips code and requestId both ways when Expose filtering is on; both are mutable for
 * filling in after parsing.
 */
data class ApiError(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("errors")
    @Expose
    val errors: Errors? = null,

    @Expose(serialize = false, deserialize = false)
    var code: Int? = null,

    @Expose(serialize = false, deserialize = false)
    var requestId: String? = null,
) {

    /**
     * get message from the message data<br>
     * use safe call `message?.message` because it might be null
     * */
    fun getMessage() = errors?.message?.message
    /**
     * Null when errors or its message is absent.
     */
    fun getTitle() = errors?.message?.title
}
