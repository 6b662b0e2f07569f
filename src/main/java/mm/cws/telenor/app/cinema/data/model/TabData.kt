/*
 * Describes one cinema tab, read from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package mm.cws.telenor.app.cinema.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tab falls back to MAHAR when a Kotlin caller omits it.
 */
@Parcelize
data class TabData(
    @SerializedName("name")
    val name: String,

    @SerializedName("sort")
    val sort: Int?,

    @SerializedName("tab")
    val tab: TabNames = TabNames.MAHAR
) : Parcelable
