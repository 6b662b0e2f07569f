/*
 * Gson-mapped minimum and maximum voucher digit counts.
 */
package mm.cws.telenor.app.mvp.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit both arguments get min 17 and max 18.
 */
data class VoucherDigitLimit(
        @SerializedName("min")
        val min: Int = 17,

        @SerializedName("max")
        val max: Int = 18
)
