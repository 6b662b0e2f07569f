/*
 * Holds a transaction result parsed from a JSON reply and checks it against its hash. fromJson
 * maps a JSONObject to an instance, and verifyHash rebuilds a string from the fields and compares
 * HashUtil.hmacSha256 of it with hash.
 */
package com.fenbera.sdk

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class TPayResponse(
    val respCode: String? = null,
    val pan: String? = null,
    val amount: Int? = null,
    val transactionCode: String? = null,
    val tranRef: String? = null,
    val approvalCode: String? = null,
    val refNumber: String? = null,
    val dateTime: String? = null,
    val status: String? = null,
    val message: String? = null,
    val appid: String? = null,
    val ref1: String? = null,
    val ref2: String? = null,
    val ref3: String? = null,
    val ref4: String? = null,
    val eloadMessage: String? = null,
    val eloadStatus: Int? = null,
    val hash: String? = null
): Serializable {

    companion object {
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject): TPayResponse? {
            // The status key marks a usable reply: without it, null is returned instead of
            // throwing. Once status is present, every listed key is required, and getString or
            // getInt throws JSONException for a missing one.
            if (!jsonObject.has("status")){
                return null
            }
            return TPayResponse(
                jsonObject.getString("respCode"),
                jsonObject.getString("pan"),
                jsonObject.getInt("amount"),
                jsonObject.getString("transactionCode"),
                jsonObject.getString("tranRef"),
                jsonObject.getString("approvalCode"),
                jsonObject.getString("refNumber"),
                jsonObject.getString("dateTime"),
                jsonObject.getString("status"),
                jsonObject.getString("message"),
                jsonObject.getString("appid"),
                jsonObject.getString("ref1"),
                jsonObject.getString("ref2"),
                jsonObject.getString("ref3"),
                jsonObject.getString("ref4"),
                jsonObject.getString("eloadMessage"),
                jsonObject.getInt("eloadStatus"),
                jsonObject.getString("hash")
            )
        }
    }

    fun verifyHash(key: String): Boolean {
        // A null number becomes "0", so a null amount and an amount of 0 build the same string.
        val respCode = this.respCode ?: ""
        val pan = this.pan ?: ""
        val amount = (this.amount ?: 0).toString()
        val transactionCode = this.transactionCode ?: ""
        val tranRef = this.tranRef ?: ""
        val approvalCode = this.approvalCode ?: ""
        val refNumber = this.refNumber ?: ""
        val dateTime = this.dateTime ?: ""
        val status = this.status ?: ""
        val message = this.message ?: ""
        val appId = this.appid ?: ""
        val eloadMessage = this.eloadMessage ?: ""
        val eloadStatus = (this.eloadStatus ?: 0).toString()
        val ref1 = this.ref1 ?: ""
        val ref2 = this.ref2 ?: ""
        val ref3 = this.ref3 ?: ""
        val ref4 = this.ref4 ?: ""

        // The fields are joined with no separator, in an order that differs from the constructor
        // (eloadMessage and eloadStatus come before ref1 to ref4). Reordering them changes every
        // computed value. Example: respCode "00", pan "4111" and amount 250 start the string as
        // "004111250".
        val sb = StringBuilder()
        sb.append(respCode)
        sb.append(pan)
        sb.append(amount)
        sb.append(transactionCode)
        sb.append(tranRef)
        sb.append(approvalCode)
        sb.append(refNumber)
        sb.append(dateTime)
        sb.append(status)
        sb.append(message)
        sb.append(appId)
        sb.append(eloadMessage)
        sb.append(eloadStatus)
        sb.append(ref1)
        sb.append(ref2)
        sb.append(ref3)
        sb.append(ref4)

        val hmac = HashUtil.hmacSha256(sb.toString(), key)
        // This is plain string equality, so any difference in case or encoding between the
        // HashUtil output and hash fails, and so does a null hash.
        return hmac == this.hash
    }

}
