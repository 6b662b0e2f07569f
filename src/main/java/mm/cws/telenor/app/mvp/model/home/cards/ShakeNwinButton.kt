/*
 * Describes a button with a link, an image and gift text that Gson fills from JSON. Outside code
 * can only read these fields.
 */
package mm.cws.telenor.app.mvp.model.home.cards

import com.google.gson.annotations.SerializedName

class ShakeNwinButton {
    @SerializedName("link")
    var link: String? = null
        private set
    @SerializedName("buttonImage")
    private var mButtonImage: ButtonImage? = null
    @SerializedName("gifText")
    private var mGifText: GiftText? = null

    fun getmButtonImage(): ButtonImage? = mButtonImage

    fun getmGifText(): GiftText? = mGifText
}
