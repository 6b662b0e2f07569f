/*
 * Title and description parsed by Gson, made Parcelable so the object can be passed in bundles or
 * intents.
 */
package mm.cws.telenor.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentPopUpForCharging(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
) : Parcelable
