package mm.cws.telenor.app.common

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import mm.cws.telenor.app.data.model.TmContact

/**
 * Contract for a contact picker.
 *
 * Usage from any fragment:
 * ```
 * private val picker = createContactPicker()
 *
 * picker.setCallback(object : ContactCallback {
 *     override fun onContact(name: String, number: String, photo: String?) {
 *         handleContact(name, number, photo)
 *     }
 * })
 * ```
 */
interface ContactPicker : ReadOnlyProperty<Any, ContactPicker> {

    fun interface ContactCallback {
        /**
         * photo may be null, while name and number are declared non-null.
         */
        fun onContact(name: String, number: String, photo: String?)
    }

    fun interface ErrorListener {
        /**
         * The error arrives as a CommonError value whose message is fixed English text.
         */
        fun onError(error: CommonError)
    }

    fun setCallback(callback: ContactCallback)

    fun setErrorListener(listener: ErrorListener)

    /** Launch [block] in the picker's coroutine scope. */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit)

    /** Resolve a list of raw contact IDs to [TmContact] objects (batch). */
    suspend fun loadContacts(ids: List<String>): List<TmContact>

    /** Load a contact thumbnail as [Bitmap] from [url]. */
    suspend fun loadBitmap(url: String): Bitmap?
}
