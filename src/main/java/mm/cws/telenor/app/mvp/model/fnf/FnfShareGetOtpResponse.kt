/*
 * Gson reply to an FnF share OTP request: a status string and optional ShareOtpData.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnfShareGetOtpResponse(

    @SerializedName("data")
    val data: ShareOtpData? = null,

    @SerializedName("status")
    val status: String? = null): Parcelable
