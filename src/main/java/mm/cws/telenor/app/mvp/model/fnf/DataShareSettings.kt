/*
 * Holds Gson-mapped transfer limits: minimum and maximum amount, a cap on transfer count, preset
 * quick amounts, a service charge and display texts; every field is nullable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class DataShareSettings(

    @SerializedName("amountValidationMessage")
    var amountValidationMessage: String? = null,

    @SerializedName("maxNoOfTransfer")
    var maxNoOfTransfer: Int? = null,

    @SerializedName("maximumAmount")
    var maximumAmount: Int? = null,

    @SerializedName("minimumAmount")
    var minimumAmount: Int? = null,

    @SerializedName("quickAmount")
    var quickAmount: List<Int>? = null,

    @SerializedName("serviceCharge")
    var serviceCharge: Int? = null,

    @SerializedName("taxText")
    var taxText: String? = null
)
