/*
 * Top-level classroom reply that pairs a nullable status string with the nullable data payload.
 */
package mm.cws.telenor.app.mvp.model.telenor_classroom

import com.google.gson.annotations.SerializedName

data class TelenorClassroomResponse(

    @field:SerializedName("data")
    val data: TelenorClassroomData? = null,

    @field:SerializedName("status")
    val status: String? = null
)
