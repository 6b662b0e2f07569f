/*
 * Holds one settings entry parsed by Gson from the keys isDefault, tab and name, each left null
 * when absent.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackSettings (
    @SerializedName("isDefault")
    val isDefault: Int? = null,
    @SerializedName("tab")
    val tab: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable
