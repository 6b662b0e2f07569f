/*
 * Maps the attribute object of a JSON response onto typed fields through Gson's SerializedName
 * keys and lets it travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * form a pair that must use the same field order: a string, seven nullable ints each preceded by a
 * presence flag, three strings, then one more flagged int. Changing the order in only one of them
 * shifts every later read.
 */
package mm.cws.telenor.app.mvp.model.jwt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key may be absent from the JSON or left out
 * by a caller.
 */
data class Attribute(
        @SerializedName("refresh_token")
        val refreshToken: String? = null,
        @SerializedName("user_id")
        val userId: Int? = null,
        @SerializedName("referralPopup")
        val referralPopup: Int? = null,
        @SerializedName("isSignUp")
        val isSignUp: Int? = null,
        @SerializedName("access_token_expire_at")
        val tokenExpireAt: Int? = null,
        @SerializedName("refresh_token_expire_at")
        val refreshTokenExpireAt: Int? = null,
        @SerializedName("access_token_expire_in")
        val tokenExpireIn: Int? = null,
        @SerializedName("refresh_token_expire_in")
        val refreshTokenExpireIn: Int? = null,
        @SerializedName("msisdn")
        val msisdn: String? = null,
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("tokenType")
        val tokenType: String? = null,
        @SerializedName("isSpecialOfferEligible")
        val isSpecialOfferEligible: Int? = null
) : Parcelable {
    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable Int is written as a flag and then the value: null writes only 0, while 5 writes 1
     * and then 5. Strings are written directly because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refreshToken)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        if (referralPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referralPopup)
        }
        if (isSignUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSignUp)
        }
        if (tokenExpireAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokenExpireAt)
        }
        if (refreshTokenExpireAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refreshTokenExpireAt)
        }
        if (tokenExpireIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokenExpireIn)
        }
        if (refreshTokenExpireIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refreshTokenExpireIn)
        }
        parcel.writeString(msisdn)
        parcel.writeString(token)
        parcel.writeString(tokenType)
        // This flagged int comes after the three strings, so the reader must read it last.
        if (isSpecialOfferEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSpecialOfferEligible)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attribute> {
            // For each Int, a flag of 0 gives null and consumes nothing more; any other flag reads
            // the next int. The arguments are positional, so they must follow the order of the
            // constructor's parameters.
            override fun createFromParcel(parcel: Parcel): Attribute {
                return Attribute(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Attribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
