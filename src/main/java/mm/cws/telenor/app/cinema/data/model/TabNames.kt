/*
 * Names the cinema tabs; Gson maps each from the matching JSON string, which value also holds.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

enum class TabNames(val value: String) {
    @SerializedName("big9")
    BIG9("big9"),
    @SerializedName("mahar")
    MAHAR("mahar"),
    @SerializedName("viu")
    VIU("viu")
}
