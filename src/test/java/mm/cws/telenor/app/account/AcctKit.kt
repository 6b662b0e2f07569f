package mm.cws.telenor.app.account

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import mm.cws.telenor.app.AppDriver
import dagger.hilt.internal.GeneratedComponentManager
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.MvpApp

/** The first resumed fragment of type [T] with a view, searched through child managers too. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? = find(supportFragmentManager, T::class.java)

fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
    for (f in fm.fragments.reversed()) {
        if (type.isInstance(f) && f.isAdded && f.view != null) return type.cast(f)
        find(f.childFragmentManager, type)?.let { return it }
    }
    return null
}

inline fun <reified T : Fragment> AppDriver.screen(activity: FragmentActivity): T =
    waitFor(T::class.java.simpleName) { activity.shown<T>() }

fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

/** A user's tap on the view [id] of [fragment]'s screen. */
fun AppDriver.tap(fragment: Fragment, id: Int) = tap(fragment.requireView().findViewById<View>(id))

/** What the dashboard does with an in-app link (CardRedesignFragment.handleLinks): its own navigator dispatches it. */
fun AppDriver.openDeeplink(dashboard: DashboardMainActivity, page: String) {
    val c = (app as GeneratedComponentManager<*>).generatedComponent()
    fun <T> part(name: String): T = c.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(c) as T
    (app as MvpApp).dataManager.setDeepLinkUri(Uri.parse("https://links.operatorapp.example/$page"))
    DeeplinkNavigator(dashboard, part("deeplinkHandler"), part("deeplinkRouter"), part("deeplinkFactory"))
        .dispatchDeeplink { dashboard.handleDeeplink(it) }
}

/** Crashlytics' handler has no default behind it under Robolectric: show what a coroutine threw. */
fun showUncaught() = Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); throw e }

/** The row at [position] of a RecyclerView, once the screen has laid it out. */
fun AppDriver.row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View = waitFor("row $position of ${list.adapter?.itemCount} (${list.layoutManager}, ${list.isShown})") {
    list.layoutManager?.scrollToPosition(position)
    list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isLaidOut }
}

/**
 * The view [id] of the newest dialog that is showing and has it, once there is one: a loading dialog
 * shown again after it (the reused LoadingDialog) does not hide it from the search.
 */
fun AppDriver.dialogView(id: Int): View = try {
    waitFor("a dialog with the view $id") {
        org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById<View>(id)
    }
} catch (e: AssertionError) {
    throw AssertionError("${e.message}; dialogs shown: " + org.robolectric.shadows.ShadowDialog.getShownDialogs().map { "${it.javaClass.simpleName} (showing: ${it.isShowing})" })
}

/** The account's state on the stand-in server. */
fun AppDriver.tab(msisdn: String = "9791234567") = server.store().account(msisdn)!!.seed.getAsJsonObject("accountTab")!!

/** Lets the app's 400 ms tap throttle (AppDataManager.isThrottleElapsed) pass, as a user's pause would. */
fun pause() = org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
