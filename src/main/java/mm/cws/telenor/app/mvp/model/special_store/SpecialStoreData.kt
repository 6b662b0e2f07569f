/*
 * Holds the "data" object of a special store response: app settings, the card-bearing attribute,
 * response language and type, each nullable and mutable.
 */
package mm.cws.telenor.app.mvp.model.special_store

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class SpecialStoreData(

    @field:SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,

    @field:SerializedName("attribute")
    var attribute: Attribute? = null,

    @field:SerializedName("responseLanguage")
    var responseLanguage: String? = null,

    @field:SerializedName("type")
    var type: String? = null
)
