/*
 * Carries the result of a share OTP request: its id and type, a resend interval, a status flag and
 * a nested response object.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareOtpAttribute(
    @SerializedName("resendInterval")
    val resendInterval: Int? = null,
    @SerializedName("requestType")
    val requestType: String? = null,
    @SerializedName("requestId")
    val requestId: Int? = null,
    @SerializedName("response")
    val response: ShareOtpResponse? = null,
    @SerializedName("status")
    val status: Boolean? = null
): Parcelable
