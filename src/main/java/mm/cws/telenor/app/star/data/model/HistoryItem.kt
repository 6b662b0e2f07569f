/*
 * Parcelable Gson model for a point transaction. Type, title and validity are strings, and
 * transactionPoints is an integer. Every field is nullable.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryItem(

    @SerializedName("transactionType")
    val transactionType: String? = null,

    @SerializedName("transactionPoints")
    val transactionPoints: Int? = null,

    @SerializedName("validity")
    val validity: String? = null,

    @SerializedName("title")
    val title: String? = null

) : Parcelable
