/*
 * Request body that asks for an FnF share OTP, naming the transferee and the amount as an Int.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnfShareGetOtpRequest(
        @SerializedName("transfereeId")
        val transfereeId: String? = null,

        @SerializedName("amount")
        val amount: Int? = null): Parcelable
