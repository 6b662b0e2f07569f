package mm.cws.telenor.app.common

import androidx.fragment.app.Fragment

/**
 * Each call creates a new picker tied to this fragment.
 */
fun Fragment.createContactPicker(): ContactPicker = FragmentContactPicker(this)
