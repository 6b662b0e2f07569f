package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.Data
import mm.cws.telenor.app.data.model.Errors
import mm.cws.telenor.app.data.model.Message

/**
 * Reply of the SIM registration calls. A 2xx reply can still carry errors.message.message, which
 * the presenter reports as a failure; data.attribute holds the title and message of the status
 * dialog.
 */
data class SimReg(
    @SerializedName("data")
    var data: Data<Message>? = null,
    @SerializedName("errors")
    var errors: Errors? = null,
    @SerializedName("status")
    var status: String? = null
)
