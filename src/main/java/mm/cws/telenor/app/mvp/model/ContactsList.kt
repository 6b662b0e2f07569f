package mm.cws.telenor.app.mvp.model

import android.graphics.Bitmap

/**
 * A phone contact: its contacts-provider id, display name, number and, once loaded, its photo.
 */
data class ContactsList(
    var id: String? = null,
    var name: String? = null,
    var number: String? = null,
    var photo: Bitmap? = null
)
