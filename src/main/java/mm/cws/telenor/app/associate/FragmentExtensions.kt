package mm.cws.telenor.app.associate

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import mm.cws.telenor.app.utils.AnalyticsTracker

/**
 * Takes a result from the current back stack entry: the value that setSavedStateValue left by a
 * screen that was on top of it, removed so that it is handled once. Null when there is none.
 */
fun <T> Fragment.getSavedStateValue(key: String): T? {

    return findNavController().currentBackStackEntry?.savedStateHandle?.remove<T>(key)
}

fun <T> Fragment.getSavedStateLiveData(key: String): MutableLiveData<T>? {

    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)
}

/**
 * Spaces become underscores, so "Top Up Click" is sent as "Top_Up_Click".
 */
fun Fragment.trackFragmentEvent(event: String) {

    AnalyticsTracker.dispatchEvent(event.replace(" ", "_"), null)
}

/**
 * Writes to the entry below the current one, so the value reaches the screen that is returned to.
 * Returns null when there is no previous entry.
 */
fun <T> Fragment.setSavedStateValue(key: String, value: T): Unit? {

    return findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}
