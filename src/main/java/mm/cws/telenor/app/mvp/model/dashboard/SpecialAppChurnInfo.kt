/*
 * Gson-mapped holder for the specialAppChurnInfo section, carrying an image, an offer id and a
 * type string.
 */
package mm.cws.telenor.app.mvp.model.dashboard

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.telenor_wellness.Image

/**
 * No field has a default and each one is nullable, so callers must check every field.
 */
data class SpecialAppChurnInfo(
        @SerializedName("image")
        val image: Image?,

        @SerializedName("offerId")
        val offerId: String?,

        @SerializedName("type")
        val type: String?
)
