/*
 * Holds the "data" object of a classroom response: app settings, response language, the classroom
 * attribute and type, all nullable and read-only.
 */
package mm.cws.telenor.app.mvp.model.telenor_classroom

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class TelenorClassroomData(

    @field:SerializedName("appSettings")
    val appSettings: CommonApiSettings? = null,

    @field:SerializedName("responseLanguage")
    val responseLanguage: String? = null,

    @field:SerializedName("attribute")
    val attribute: Attribute? = null,

    @field:SerializedName("type")
    val type: String? = null
)
