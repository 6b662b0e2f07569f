/*
 * Outer envelope of the share OTP response, holding app settings, the language and type strings,
 * and the OTP attribute payload.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Parcelable lets the whole envelope pass between screens, but each nested type, such as
 * CommonApiSettings, must also be supported by parcelize.
 */
@Parcelize
data class ShareOtpData(
    @SerializedName("appSettings")
    val appSettings: CommonApiSettings? = null,
    @SerializedName("responseLanguage")
    val responseLanguage: String? = null,
    @SerializedName("attribute")
    val attribute: ShareOtpAttribute? = null,
    @SerializedName("type")
    val type: String? = null
): Parcelable
