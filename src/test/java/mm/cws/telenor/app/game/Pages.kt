package mm.cws.telenor.app.game

import android.net.Uri
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.mvp.view.DashboardMainActivity


/** Opens https://app.example/[page] the way the home screen does: through its DeeplinkNavigator. */
fun AppDriver.openPage(dashboard: DashboardMainActivity, page: String) {
    val home = waitFor("home") { dashboard.supportFragmentManager.findFragmentById(R.id.container) as? HomeFragment }
    home.deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/$page"))
}

/** The fragment of type [T] on top of the dashboard's container once it has a view. */
inline fun <reified T : Fragment> AppDriver.screen(dashboard: DashboardMainActivity): T =
    waitFor(T::class.java.simpleName) {
        (dashboard.supportFragmentManager.findFragmentById(R.id.container) as? T)?.takeIf { it.view != null }
    }

/** The account's seed state of one part ("loyalty", "games"), as the stand-in server keeps it. */
fun AppDriver.state(part: String): com.google.gson.JsonObject? =
    server.store().account(msisdn).seed.getAsJsonObject(part)

/** Taps the item at [position] of [rv] (or its view [child]) as a user does. */
fun AppDriver.tapItem(rv: androidx.recyclerview.widget.RecyclerView, position: Int = 0, child: Int = 0) {
    rv.scrollToPosition(position)
    val holder = waitFor("item $position") { rv.findViewHolderForAdapterPosition(position)?.takeIf { it.itemView.height > 0 } }
    tap(if (child == 0) holder.itemView else holder.itemView.findViewById(child))
}

/** Taps the positive button of the newest dialog (the app's common popup has its own OK, btnOK). */
fun AppDriver.confirmDialog() {
    val dialog = waitFor("a dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    val ok = dialog.findViewById<android.view.View>(R.id.btnOK)
    if (ok != null) { tap(ok); return }
    when (dialog) {
        is androidx.appcompat.app.AlertDialog -> tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        is android.app.AlertDialog -> tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        else -> error("not an alert dialog: $dialog")
    }
}

/** Waits for a pop-up that shows [text]. */
fun AppDriver.dialogText(text: String): String = waitFor("a pop-up saying \"$text\"") {
    org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { mm.cws.telenor.app.content.Screens.texts(it.window!!.decorView) }?.firstOrNull { it.contains(text) }
}
