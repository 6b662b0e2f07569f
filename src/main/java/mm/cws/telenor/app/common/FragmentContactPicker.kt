/*
 * Lets a fragment pick one device contact, and match a list of phone numbers against the device
 * address book. A pick always asks for READ_CONTACTS first: setCallback stores the callback and
 * calls launchInScope, which saves a block and starts the permission request. If it is granted,
 * the block runs in the fragment's lifecycle scope and opens the contact picker, whose result goes
 * to onContactUriResult. loadContacts reads all contacts once into a map keyed by digits-only
 * number, stores it through ContactUtils and reuses it while it is non-empty. Failures go to the
 * optional error listener as CommonError values.
 */
package mm.cws.telenor.app.common

import androidx.fragment.app.Fragment

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mm.cws.telenor.app.R
import mm.cws.telenor.app.data.model.TmContact
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.utils.ContactUtils

/**
 * Constructing the picker registers two activity result launchers, so call this while the fragment
 * can still register them, such as in a property initializer.
 */
fun Fragment.createContactPicker(): ContactPicker = FragmentContactPicker(this)

/**
 * A [Fragment]-bound implementation of [ContactPicker] that asks for the contacts
 * permission and reads contacts from the device through the fragment's activity
 * result launchers.
 *
 * Contacts loaded from the device's contact provider are cached in
 * [ContactUtils.getContactMapRef].
 */
class FragmentContactPicker(private val fragment: Fragment) : ContactPicker {

    // Fallback display name from a string resource, read on first use, so the fragment needs a
    // context only at that point.
    private val defaultNameLazy = lazy { fragment.getString(R.string.telenor_user_multi_ac) }
    private var failedListener: ContactPicker.ErrorListener? = null

    private var listener: ContactPicker.ContactCallback? = null
    // Block to run once the permission is granted; each launchInScope call replaces the previous
    // one.
    private var pickBlock: (suspend CoroutineScope.() -> Unit)? = null

    override operator fun getValue(thisRef: Any, property: KProperty<*>): ContactPicker = this

    override fun setCallback(callback: ContactPicker.ContactCallback) {
        this.listener = callback
        // Setting the callback at once requests the permission and then opens the contact picker;
        // there is no separate pick call.
        launchInScope { pickLauncher.launch(null) }
    }

    // Returns one item per input, in the same order. A number that is found gets its photo loaded
    // and becomes a TmContact; a miss becomes a TmContact whose msisdn is the original, unstripped
    // string.
    override suspend fun loadContacts(numbers: List<String>): List<TmContact> =
        withContext(Dispatchers.IO) {
            // the device is only queried when nothing has been cached yet
            val contactMap = if (getCachedContacts().isEmpty()) loadDeviceContacts() else getCachedContacts()

            // match requested numbers against the contact map
            val result = mutableListOf<TmContact>()
            for (target in numbers) {
                // Lookup uses digits only, so a requested "+95 9-12 3" matches the key "959123".
                val found = contactMap[target.replaceNonDigits()]
                    ?.apply {
                        photo = this.id?.let { loadBitmap(it) }
                    }
                    ?.run {
                        toTmContact(this)
                    }
                result += found ?: TmContact(msisdn = target)
            }
            result
        }

    private fun getCachedContacts(): Map<String, ContactsList> =
        ContactUtils.getContactMapRef().get() ?: emptyMap()

    /** Reads every contact with a phone number, keyed by its digits, and caches the result. */
    private fun loadDeviceContacts(): Map<String, ContactsList> {
        // Maps a digits-only number to its contact; a later contact with the same digits replaces
        // an earlier one.
        val contactMap = mutableMapOf<String, ContactsList>()

        val resolver = getResolver()
        val cursor: Cursor? = resolver?.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER),
            null, null, null
        )

        try {
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val idContact = cursor.getString(0)
                    // HAS_PHONE_NUMBER is read as text; a null value counts as no number.
                    val hasPhoneNumber = cursor.getString(1)?.toInt() ?: 0
                    if (hasPhoneNumber > 0) {
                        val phones: Cursor? = getResolver()?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME),
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(idContact),
                            "${ContactsContract.Contacts.DISPLAY_NAME} ASC"
                        )
                        try {
                            // Only the first phone row, in display-name order, is kept for each
                            // contact.
                            if (phones?.moveToFirst() == true) {
                                // Despite its name, name holds the NUMBER column; the display name
                                // is column 1.
                                val name = phones.getString(0).trim()
                                val contactName = phones.getString(1) ?: getDefaultName()
                                val contact = ContactsList()
                                contact.id = idContact
                                contact.number = name
                                contact.name = contactName
                                contactMap[name.replaceNonDigits()] = contact
                            }
                        } finally {
                            phones?.close()
                        }
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            cursor?.close()
        }
        // An empty result is cached too, but loadContacts treats an empty cache as missing and
        // queries the device again.
        ContactUtils.getContactMapRef().set(contactMap)
        return contactMap
    }

    override fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        pickBlock = block
        // The block runs only after the permission result arrives; on a denial the error listener
        // is told and the block does not run.
        activityResultLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    // launchWhenCreated holds the block until the fragment is at least CREATED.
    private val activityResultLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) fragment.lifecycleScope.launchWhenCreated { pickBlock?.invoke(this) }
        else failedListener?.onError(CommonError.PERMISSION_DENIED)
    }

    private val pickLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri -> onContactUriResult(uri) }

    override fun setErrorListener(failedListener: ContactPicker.ErrorListener) {
        this.failedListener = failedListener
    }

    // Reads the picked contact's id and HAS_PHONE_NUMBER, which must be exactly 1, then takes the
    // first phone row for that id and passes the digits-only number, the id and the display name
    // to the callback. Exceptions from the phone query report EXCEPTION2 and those from the outer
    // query report EXCEPTION. Both cursors are closed in finally blocks.
    private fun onContactUriResult(uri: Uri?) {
        if (uri == null) {
            failedListener?.onError(CommonError.URI_NULL)
            return
        }
        val resolver = getResolver()
        val cursor = resolver?.query(uri, null, null, null, null)
        try {
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val hasPhones = Integer.valueOf(
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                )
                if (hasPhones != 1) {
                    failedListener?.onError(CommonError.HAS_NO_NUMBER)
                } else {
                    val pCur = fragment.getActivity()?.contentResolver?.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                        arrayOf(id),
                        null
                    )
                    try {
                        if (pCur != null && pCur.count > 0 && pCur.moveToNext()) {
                            val phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            val username = pCur.getString(pCur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            listener?.onContact(
                                phoneNumber.replace("\\D+".toRegex(), "").replace(" ".toRegex(), ""),
                                id, username
                            )
                        } else
                            failedListener?.onError(CommonError.CURSOR_NULL_OR_EMPTY2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failedListener?.onError(CommonError.EXCEPTION2)
                    } finally {
                        pCur?.close()
                    }
                }
            } else
                failedListener?.onError(CommonError.CURSOR_NULL_OR_EMPTY)
        } catch (e: Exception) {
            e.printStackTrace()
            failedListener?.onError(CommonError.EXCEPTION)
        } finally {
            cursor?.close()
        }
    }

    private fun getResolver(): ContentResolver? = fragment.context?.contentResolver

    override suspend fun loadBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        // The url is the contact's numeric id, as stored by loadDeviceContacts; without a context
        // the result is null.
        val longId = url?.toLong() ?: return@withContext null
        val resolver = fragment.context?.contentResolver ?: return@withContext null
        val stream = ContactsContract.Contacts.openContactPhotoInputStream(
            resolver,
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, longId)
        )
        // A contact without a photo gives a null stream and a null result; use closes the stream
        // in both cases.
        return@withContext stream.use { if (it == null) null else BitmapFactory.decodeStream(it) }
    }

    private fun getDefaultName() = defaultNameLazy.value

    // Keeps only 0-9, so "+95 (9) 12" becomes "95912".
    private fun String.replaceNonDigits() = Regex("[^0-9]").replace(this, "")

    // The number is trimmed and reduced to digits, the same form as the map keys.
    private fun toTmContact(contact: ContactsList): TmContact =
        TmContact(contact.id, contact.number.orEmpty().trim().replaceNonDigits(), contact.name, contact.photo)
}
