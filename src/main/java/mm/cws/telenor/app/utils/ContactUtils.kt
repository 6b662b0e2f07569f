/*
 * Matches a list of phone numbers against the device contacts and publishes the results, with
 * names and photos, through a LiveData. fetchContactListAsync stores the numbers and starts a
 * coroutine. That coroutine publishes a first result from whatever contact map is already cached.
 * It then checks READ_CONTACTS and, when the permission is granted and the cache is empty, loads
 * the map through loadContactMap and publishes again. The contact cache and the permission-request
 * timestamp live in the companion object, so every instance shares them, while origList belongs to
 * one instance. The fragment must forward onRequestPermissionsResult here so that the lookup
 * reruns once the permission is granted.
 */
package mm.cws.telenor.app.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ContactUtils {
    /**
     * Holds the numbers from the latest fetchContactListAsync call; it is atomic because
     * background coroutines read it and onRequestPermissionsResult replays it.
     */
    private val origList = AtomicReference<List<String>>()
    /**
     * Written only through publishContactList, which uses postValue, so updates can come from
     * background threads.
     */
    private val contactList = MutableLiveData<List<ContactsList>>()
    /**
     * Used as the photo for numbers without a contact photo; it is read again on every filter
     * pass, so set it before fetching.
     */
    var defaultPhotoResId: Int = R.drawable.circular_tm_logo

    fun getContactList(): LiveData<List<ContactsList>> {
        return contactList
    }

    // Loads contacts map and keep it in memory; then filtration
    // of passed orig list is performed, contact photos are loaded
    // and observers of contactList are notified in the background.
    // If contacts are changed in the meantime, this must be called again.
    @Throws(Exception::class)
    private suspend fun loadContactMap(context: Activity?) = withContext(Dispatchers.IO) {
        val ctx = context ?: return@withContext
        val cr = ctx.contentResolver ?: return@withContext
        // If two contacts strip to the same digits, the later one replaces the earlier entry under
        // that key.
        val map: MutableMap<String, ContactsList> = LinkedHashMap()
        // Only ID and HAS_PHONE_NUMBER are read here; phone rows are then queried once for each
        // contact that has a number.
        var cursor: Cursor? =
            cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER),
                null, null, null
            )
        // Declared outside the loop so that the finally block can still close the current phone
        // cursor if a query or read throws.
        var pCur: Cursor? = null
        try {
        // For a null or empty cursor the checks skip the do-while entirely, so an empty map is
        // stored.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val hasPhoneNumber = cursor.getString(1)
                // A null flag counts as "0"; a non-numeric value would throw NumberFormatException
                // out of this function.
                if (((hasPhoneNumber ?: "0").toInt()) > 0) {
                    pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                        ),
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id),
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
                    )
                    // Only the first phone row, ordered by display name, is used, so a contact
                    // with several numbers adds just one of them.
                    if (pCur?.moveToFirst() == true) {
                        val rawPhoneNumber = pCur.getString(0)

                        // A row without a display name falls back to the multi-account label.
                        val name = pCur.getString(1) ?: getMultiAccountText(ctx)
                        // The key keeps digits only, e.g. "+95 9-123 456" becomes "959123456", the
                        // same form the lookup in filterAndUpdateContactList uses.
                        val key = rawPhoneNumber.stripNonDigits()
                        val contactsList = ContactsList()
                        contactsList.name = name
                        contactsList.number = rawPhoneNumber
                        contactsList.id = id
                        map[key] = contactsList
                    }
                    // Closed on each pass so phone cursors don't pile up across contacts; the
                    // finally block covers the exception path.
                    pCur?.close()
                }
            } while (cursor.moveToNext())
        }
        } finally {
            pCur?.close()
            cursor?.close()
        }
        // Swaps the shared cache in one atomic step, so every instance reads either the old map or
        // the complete new one.
        contactMap.set(map)
        // after new map is ready, refresh current contact list
        filterAndUpdateContactList(ctx)
    }

    // Filters passed origList from contactMap, also loading contact photos,
    // and notifies registered observers of contactList on the background.
    private suspend fun filterAndUpdateContactList(context: Activity?) =
        withContext(Dispatchers.Default) {
            val origList = origList.get()
            // This check runs before the context check, so observers are cleared even when no
            // activity is available.
            if (origList.isNullOrEmpty()) {
                publishContactList(listOf())
                return@withContext
            }
            // With no activity nothing is published, and observers keep the previous value.
            val ctx = context ?: return@withContext
            val multiAc = getMultiAccountText(ctx)
            val defaultPhoto = getDefaultBitmap(ctx)
            val filteredList: MutableList<ContactsList> = ArrayList()
            // The output keeps the order and any duplicates of origList, and each entry keeps the
            // number exactly as it was given.
            for (rawPhoneNumber in origList) {
                val list = ContactsList()
                list.number = rawPhoneNumber
                list.name = multiAc
                list.photo = defaultPhoto
                // look up the matching phone contact
                val contactsList = contactMap.get()?.get(rawPhoneNumber.stripNonDigits())
                contactsList?.name?.let { n -> list.name = n }
                // load photo by contactsList?.id,
                // keeping the default photo if none is found
                loadContactPhoto(ctx, contactsList?.id)?.let { p -> list.photo = p }
                filteredList.add(list)
            }
            publishContactList(filteredList)
        }

    /**
     * Returns null for a missing id, a missing photo or an IOException; contactId must parse as a
     * Long.
     */
    private suspend fun loadContactPhoto(context: Context, contactId: String?): Bitmap? =
        withContext(Dispatchers.IO) {
            val contactId1 = contactId ?: return@withContext null
            var bitmap: Bitmap? = null
            var input: InputStream? = null
            try {
                input = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.contentResolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId1.toLong()))
                if (input != null) bitmap = BitmapFactory.decodeStream(input)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            input?.close()
            bitmap
        }

    private fun getDefaultDrawable(context: Context): Drawable? {
        // The themed overload is used from API 21 on, and the unthemed one on older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.resources
                .getDrawable(defaultPhotoResId, context.theme)
        } else context.resources
            .getDrawable(defaultPhotoResId)
    }

    private fun getMultiAccountText(context: Context): String {
        return context.getString(R.string.telenor_user_multi_ac)
    }

    /**
     * Called once per filter pass, and every entry without a photo gets this same bitmap object.
     */
    private fun getDefaultBitmap(context: Context): Bitmap {
        return getDefaultDrawable(context)!!.drawableToBitmap()
    }

    /**
     * For example, "(09) 123-456" becomes "09123456".
     */
    private fun String.stripNonDigits(): String {
        return replace("[^0-9]".toRegex(), "")
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is drawn onto a new ARGB_8888
     * bitmap of its intrinsic size.
     */
    private fun Drawable.drawableToBitmap(): Bitmap {
        if (this is BitmapDrawable) {
            return this.bitmap
        }
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }

    private fun publishContactList(l: List<ContactsList>?) {
        // Skips posting when the current value is equal as a list; a null argument is posted as an
        // empty list.
        if (contactList.value == l) return
        contactList.postValue(l ?: listOf())
    }

    // Requests contact info of `origList`, asking the fragment for
    // contact permission if it is missing
    fun fetchContactListAsync(
        fragment: Fragment?,
        origList: List<String>? = null,
        coroutineScope: CoroutineScope? = null
    ) {
        // Stored before the null checks, so onRequestPermissionsResult can replay these numbers
        // even if this call returns early.
        this.origList.set(origList)
        if (fragment == null || fragment.context == null || fragment.activity == null) return
        (coroutineScope ?: GlobalScope).launch {
            // try to filter and show new list as soon as possible
            filterAndUpdateContactList(fragment.activity)
            val ctx = fragment.context ?: return@launch
            val hasPermission = ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.READ_CONTACTS
            )
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // Asks only while the fragment is attached and at least a minute has passed since
                // the last request, counted across all instances.
                if (fragment.isAdded && isRetryWindowElapsed()) {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        REQUEST_CONTACT
                    )
                    lastPermissionRequestTime.set(System.currentTimeMillis())
                }

                return@launch
            }
            // The first filter pass already used this cached map, so no reload happens here.
            val currentMap = contactMap.get()
            if (currentMap != null && currentMap.isNotEmpty()) {
                return@launch
            }
            try {
                // Loads the map and then filters again, so observers get a second update.
                loadContactMap(fragment.activity)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Pass implementation to onRequestPermissionsResult to ask contact
    // list again if required contact permission is granted
    fun onRequestPermissionsResult(
        fragment: Fragment, requestCode: Int,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CONTACT) {
            return
        }
        // Only the first result is checked because only READ_CONTACTS is requested; on denial
        // nothing is republished.
        if (grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            val list = origList.get()
            if (list != null) {
                // The replay passes no scope, so the retry runs in GlobalScope.
                fetchContactListAsync(fragment, list)
            }
        }
    }

    companion object {
        // rate limit for contact requests
        private const val REQUEST_CONTACT = 125
        /**
         * Epoch millis of the last request; the initial value of zero lets the first request
         * through at once.
         */
        private val lastPermissionRequestTime = AtomicLong(0)
        /**
         * The window is 60 * 1000 = 60,000 ms, so after a request at time t the next one is
         * allowed only after t + 60,000.
         */
        private fun isRetryWindowElapsed() = System.currentTimeMillis() >
                lastPermissionRequestTime.get() + 60 * 1000

        // cached phone contacts keyed by their digits-only number
        private val contactMap = AtomicReference<MutableMap<String, ContactsList>>()

        /**
         * Hands out the shared reference itself, so outside code can read or replace the cache
         * that every instance uses.
         */
        @JvmStatic
        fun getContactMapRef(): AtomicReference<MutableMap<String, ContactsList>> = contactMap

        // loads the contact map in the background if contact permission is granted
        fun fetchContactListAsync(fragment: Fragment) = GlobalScope.launch {
            // Unlike the instance method, this never asks for permission and reloads even when a
            // map is cached; the throwaway instance has no origList, so its filter pass publishes
            // an empty list that only that instance holds.
            if (fragment.context == null) {
                return@launch
            }
            val hasPermission = ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.READ_CONTACTS
            )
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return@launch
            }
            try {
                ContactUtils().loadContactMap(fragment.activity)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
