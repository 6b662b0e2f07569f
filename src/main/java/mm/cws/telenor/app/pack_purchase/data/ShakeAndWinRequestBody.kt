/*
 * Body for shakeAndWin, carrying one optional requestId under the JSON key requestId.
 */
package mm.cws.telenor.app.pack_purchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize

data class ShakeAndWinRequestBody(

    @field:SerializedName("requestId")
    private val requestId: Int? =null
) : Parcelable
