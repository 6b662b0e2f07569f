/*
 * One classroom entry as Gson reads it, with id, title, description, link, image and an optional
 * charging consent pop-up.
 */
package mm.cws.telenor.app.mvp.model.telenor_classroom

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.ConsentPopUpForCharging
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesignDataImage

/**
 * All properties default to null, so absent JSON keys leave nulls; isExternal comes as an integer,
 * not a boolean.
 */
data class ClassroomsItem(

    @field:SerializedName("isExternal")
    val isExternal: Int? = null,

    @field:SerializedName("consentPopUpForCharging")
    val consentPopUpForCharging: ConsentPopUpForCharging? = null,

    @field:SerializedName("link")
    val link: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("image")
    val image: GetCardsReDesignGetCardsReDesignDataImage? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title")
    val title: String? = null
)
