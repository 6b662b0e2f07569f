/*
 * Plain mutable holder, without Gson annotations, for one linked account's msisdn, name, image
 * string and Bitmap photo.
 */
package mm.cws.telenor.app.mvp.model.multi_account.parent_mgt

import android.graphics.Bitmap

data class LinkedAccountItemWrapper(
    var msisdn: String? = null,
    var name: String? = null,
    var image: String? = null,
    var photo: Bitmap? = null
)
