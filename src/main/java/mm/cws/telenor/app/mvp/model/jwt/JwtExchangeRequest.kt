/*
 * Gson request body carrying only a nullable tokenType.
 */
package mm.cws.telenor.app.mvp.model.jwt

import com.google.gson.annotations.SerializedName

data class JwtExchangeRequest(
        @SerializedName("tokenType")
        val tokenType: String? = null
)
