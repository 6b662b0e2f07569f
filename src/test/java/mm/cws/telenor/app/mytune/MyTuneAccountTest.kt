/*
 * Exercises MyTune's account screens under Robolectric. Each test seeds the account's "mytune"
 * JSON in the driver's server store, signs in, follows the mytunes deep link into MyTuneActivity,
 * navigates to My Account and selects a tab. Rows are read through their data bindings, and
 * dialogs are confirmed by whichever OK control they carry. Results are checked by polling the
 * store for the changed arrays, with reads made while the app runs taking the store object's lock.
 */
package mm.cws.telenor.app.mytune

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.binding.ItemMyTuneSongBinding
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.binding.ListItemMytuneCallerBinding
import mm.cws.telenor.app.mytune.account.CallerGroupFragment
import mm.cws.telenor.app.mytune.account.CallerSettingsFragment
import mm.cws.telenor.app.mytune.account.DefaultConfigFragment
import mm.cws.telenor.app.mytune.account.MyAccountFragment
import mm.cws.telenor.app.mytune.account.MyAccountServiceFragment
import mm.cws.telenor.app.mytune.account.MyAccountSongCollectionFragment
import mm.cws.telenor.app.mytune.account.SongSelectionDialog
import mm.cws.telenor.app.mytune.account.TransactionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import android.content.DialogInterface
import android.widget.EditText
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragmentDirections
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.ContactsContract
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The My Account jobs of MyTune, each from the app's start: sign in, the mytunes link, the Account button. */
@RunWith(RobolectricTestRunner::class)
class MyTuneAccountTest {
    private lateinit var driver: AppDriver
    /**
     * Assigned in account(), so tab() and the Screens.fragment calls on it only work after
     * account() has run.
     */
    private lateinit var myTune: MyTuneActivity

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Returns the account's "mytune" object, creating and attaching an empty one on first use.
     * Writes made before sign-in therefore land in the object the server store keeps.
     */
    private fun state(): JsonObject {
        val seed = driver.server.store().account(driver.msisdn).seed
        return seed.getAsJsonObject("mytune") ?: JsonObject().also { seed.add("mytune", it) }
    }

    /**
     * Returns the string ids under key, or an empty list when the array is absent, read under the
     * store's lock.
     */
    private fun ids(key: String): List<String> =
        synchronized(driver.server.store()) { state().getAsJsonArray(key)?.map { it.asString } ?: emptyList() }

    /** Signs in, opens MyTune by its link and its Account screen with [owned] tunes in the collection and CRBT on. */
    private fun account(vararg owned: String): MyAccountFragment {
        // Each call replaces the collection rather than adding to it; with no owned ids, the
        // collection becomes an empty array.
        state().add("collection", JsonArray().apply { owned.forEach(::add) })
        state().addProperty("crbt", 1)
        val dashboard = driver.signIn()
        // The link goes through the home screen's navigator with a callback into the dashboard;
        // the activity this starts is then taken from nextStarted and opened.
        Screens.home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/mytunes"), R.id.container) { dashboard.handleDeeplink(it) }
        myTune = driver.open(driver.nextStarted())
        // Waiting for the home fragment first makes sure the nav graph has started before
        // myAccountAction is navigated.
        Screens.fragment<mm.cws.telenor.app.mytune.home.MyTuneHomeFragment>(driver, myTune)
        Navigation.findNavController(myTune, R.id.nav_host_fragment).navigate(MyTuneHomeFragmentDirections.myAccountAction())
        // The declared return type decides which fragment Screens.fragment waits for.
        return Screens.fragment(driver, myTune)
    }

    /**
     * Walks the view tree depth first and collects song bindings from each RecyclerView's attached
     * view holders. Only rows currently laid out are seen, and a null view gives an empty list.
     */
    private fun rows(view: View?): List<ItemMyTuneSongBinding> = when (view) {
        is RecyclerView -> (0 until view.childCount).mapNotNull { (view.getChildViewHolder(view.getChildAt(it)) as? BindingViewHolder<*>)?.binding as? ItemMyTuneSongBinding }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The account screen's [position] tab (0 collection, 1 CRBT, 2 RRBT, 3 transactions), once its page is resumed. */
    private inline fun <reified F : Fragment> tab(account: MyAccountFragment, position: Int): F {
        // The tab is selected by tapping its view, as a user would; the type parameter F decides
        // which page is then awaited.
        driver.tap(account.requireView().findViewById<TabLayout>(R.id.tlMyAccount).getTabAt(position)!!.view)
        return Screens.fragment(driver, myTune)
    }

    /** Taps the positive button of the newest dialog (the app's popup has its own OK). */
    private fun confirm() {
        // Only a dialog that is still showing counts, so one dismissed earlier in the test is not
        // picked again.
        val dialog = driver.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        when {
            // The app's own popup is recognised by its btnOK id.
            dialog.findViewById<View>(R.id.btnOK) != null -> driver.tap(dialog.findViewById<View>(R.id.btnOK))
            // Data-bound dialogs carry no id on their OK button, so it is found by its text.
            okButtons(dialog.window!!.decorView).isNotEmpty() -> driver.tap(okButtons(dialog.window!!.decorView).first())
            // Otherwise a platform AlertDialog's positive button is used; any remaining dialog
            // must be an appcompat AlertDialog, or the cast below throws.
            dialog is android.app.AlertDialog -> driver.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            else -> driver.tap((dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        }
    }

    /** The common dialog's data-bound OK button (found by its text: it has no id). */
    private fun okButtons(view: View): List<View> = when {
        // Texts are compared with the strings resolved from the button's own context, so the match
        // follows the locale in use, e.g. whatever ok_caps resolves to there.
        view is android.widget.Button && view.text.toString() in listOf(R.string.buy_now, R.string.ok_caps, R.string.delete_caps).map { view.context.getString(it) } -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { okButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Like rows, but for caller-row bindings, and only among the list's direct children with no
     * deeper search.
     */
    private fun callers(list: RecyclerView): List<ListItemMytuneCallerBinding> =
        (0 until list.childCount).mapNotNull { (list.getChildViewHolder(list.getChildAt(it)) as? BindingViewHolder<*>)?.binding as? ListItemMytuneCallerBinding }

    /**
     * Seeds one group, "Family" with id "7", holding one member and tune T1002, the tune that
     * account("T1002") also puts in the collection.
     */
    private fun seedGroup() = state().add("groups", JsonParser.parseString(
        """[{"groupName":"Family","groupId":"7","memberList":[{"msisdn":"9797654321"}],"tuneList":["T1002"]}]"""))

    @Test
    fun songCollectionListsOwnedTunesAndDeletesOne() {
        val collection = tab<MyAccountSongCollectionFragment>(account("T1002"), 0)
        val row = driver.waitFor("the owned tune") { rows(collection.view).firstOrNull { it.song?.songTitle == "Rainy Night" } }
        assertEquals(View.VISIBLE, row.buttonSecondary.visibility)
        driver.tap(row.buttonSecondary)
        confirm()
        driver.waitFor("the tune deleted") { ids("collection").takeIf { it.isEmpty() } }
    }

    @Test
    fun crbtTabListsGroupsAndSpecialCallersAndDeletesThem() {
        seedGroup()
        state().add("specialCallers", JsonParser.parseString("""[{"songTitle":"Rainy Night","id":"T1002","msisdn":"9797111111"}]"""))
        val crbt = tab<CallerSettingsFragment>(account("T1002"), 1)
        // Group rows and special-caller rows live in two separate lists, rvCallerGroup and
        // rvSpecialCallerId.
        driver.waitFor("the group row") { callers(crbt.requireView().findViewById(R.id.rvCallerGroup)).firstOrNull { it.descriptionText.text == "Family" } }
        val special = driver.waitFor("the special caller row") { callers(crbt.requireView().findViewById(R.id.rvSpecialCallerId)).firstOrNull() }
        // On caller rows playButton is the delete control; the test confirms it and then checks
        // the store.
        driver.tap(special.playButton)
        confirm()
        // A second dialog follows this deletion and must be confirmed before the group row can be
        // tapped.
        driver.waitFor("the special caller deleted") { synchronized(driver.server.store()) { state().getAsJsonArray("specialCallers").takeIf { it.size() == 0 } } }
        confirm()
        // the deletion above rebinds the list: tap the group row shown now
        driver.tap(driver.waitFor("the shown group row") { callers(crbt.requireView().findViewById(R.id.rvCallerGroup)).firstOrNull { it.descriptionText.text == "Family" && it.root.isShown } }.playButton)
        confirm()
        driver.waitFor("the group deleted") { synchronized(driver.server.store()) { state().getAsJsonArray("groups").takeIf { it.size() == 0 } } }
    }

    @Test
    fun callerGroupSettingsSaveTheRenamedGroup() {
        seedGroup()
        val crbt = tab<CallerSettingsFragment>(account("T1002"), 1)
        // On a group row shareButton opens CallerGroupFragment to edit that group.
        driver.tap(driver.waitFor("the group row") { callers(crbt.requireView().findViewById(R.id.rvCallerGroup)).firstOrNull() }.shareButton)
        val form = Screens.fragment<CallerGroupFragment>(driver, myTune).requireView()
        form.findViewById<EditText>(R.id.etGroupName).setText("Friends")
        // Save is tapped only once it is enabled, after the name change has been taken in.
        driver.tap(driver.waitFor("the save button") { form.findViewById<View>(R.id.btSaveCallerGroup).takeIf { it.isEnabled } })
        driver.waitFor("the renamed group") { synchronized(driver.server.store()) { state().getAsJsonArray("groups").firstOrNull { it.asJsonObject["groupName"].asString == "Friends" } } }
    }

    @Test
    fun newCallerGroupSavesThePickedContactAndTune() {
        // Registers Contacts for the contacts authority so the form's lookups after the pick
        // resolve to its one contact.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // READ_CONTACTS is granted before the form runs, so reading the picked contact does not
        // stop at a permission request.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val crbt = tab<CallerSettingsFragment>(account("T1002"), 1)
        driver.tap(driver.waitFor("the add group button") { crbt.requireView().findViewById<View>(R.id.btAddCallerGroup).takeIf { it.isEnabled } })
        val form = Screens.fragment<CallerGroupFragment>(driver, myTune).requireView()
        driver.tap(form.findViewById<View>(R.id.btContact))
        // The contact button starts an ACTION_PICK for a result; the test answers it itself below
        // with the URI of contact 1.
        val pick = driver.waitFor("the contact picker") { shadowOf(myTune).peekNextStartedActivityForResult()?.intent?.takeIf { it.action == Intent.ACTION_PICK } }
        shadowOf(myTune).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")))
        driver.tap(form.findViewById<View>(R.id.btAddNewTune))
        val picker = Screens.fragment<SongSelectionDialog>(driver, myTune)
        // Only a row whose card already has a click listener is tapped, so the tap is not lost on
        // a row still being bound.
        driver.tap(driver.waitFor("the tune to pick") { rows(picker.view).firstOrNull { it.song?.songTitle == "Rainy Night" && it.cardOuter.hasOnClickListeners() } }.cardOuter)
        form.findViewById<EditText>(R.id.etGroupName).setText("Friends")
        driver.tap(driver.waitFor("the save button") { form.findViewById<View>(R.id.btSaveCallerGroup).takeIf { it.isEnabled } })
        val group = driver.waitFor("the new group") { synchronized(driver.server.store()) { state().getAsJsonArray("groups")?.firstOrNull { it.asJsonObject["groupName"].asString == "Friends" }?.asJsonObject } }
        // The number is saved without spaces: "09 7976 54321" from the provider becomes
        // "09797654321".
        assertEquals("09797654321", group.getAsJsonArray("memberList")[0].asJsonObject["msisdn"].asString)
        assertEquals("T1002", group.getAsJsonArray("tuneList")[0].asString)
    }

    /** The device's contacts: one contact, id 1, with one number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Dispatches on the URI path. The contact lookup gives one row with HAS_PHONE_NUMBER "1",
         * and the phones query gives one number and display name. Any other path gets an empty
         * cursor with the requested columns, or _ID when none are asked for.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor = when (uri.path) {
            "/contacts/1" -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("1", "1")) }
            "/data/phones" -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("09 7976 54321", "Aung Aung")) }
            else -> MatrixCursor(projection ?: arrayOf(ContactsContract.Contacts._ID))
        }
        /**
         * No type is reported; inserts, deletes and updates change nothing and report no rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun defaultConfigSavesThePickedTune() {
        val crbt = tab<CallerSettingsFragment>(account("T1002"), 1)
        // The config button is tapped only once enabled, after the CRBT tab has loaded.
        driver.tap(driver.waitFor("the config button") { crbt.requireView().findViewById<View>(R.id.btDefaultConfigSettings).takeIf { it.isEnabled } })
        val config = Screens.fragment<DefaultConfigFragment>(driver, myTune)
        driver.tap(config.requireView().findViewById<View>(R.id.bt_add_tune))
        val picker = Screens.fragment<SongSelectionDialog>(driver, myTune)
        driver.tap(driver.waitFor("the tune to pick") { rows(picker.view).firstOrNull { it.song?.songTitle == "Rainy Night" && it.cardOuter.hasOnClickListeners() } }.cardOuter)
        // Deleting the added tune gives back the list as it was: Save goes off again, until it is picked again.
        driver.waitFor("the save button") { config.view?.findViewById<View>(R.id.btSave)?.takeIf { it.isEnabled } }
        // buttonSecondary on the added row removes it, after the confirm dialog below.
        driver.tap(driver.waitFor("the added row") { rows(config.view).firstOrNull { it.song?.songTitle == "Rainy Night" } }.buttonSecondary)
        confirm()
        driver.waitFor("the save button off") { config.view?.findViewById<View>(R.id.btSave)?.takeIf { !it.isEnabled } }
        driver.tap(config.requireView().findViewById<View>(R.id.bt_add_tune))
        val again = Screens.fragment<SongSelectionDialog>(driver, myTune)
        driver.tap(driver.waitFor("the tune to pick again") { rows(again.view).firstOrNull { it.song?.songTitle == "Rainy Night" && it.cardOuter.hasOnClickListeners() } }.cardOuter)
        driver.tap(driver.waitFor("the save button") { config.view?.findViewById<View>(R.id.btSave)?.takeIf { it.isEnabled } })
        // Saving writes the picked tune id into the crbtTunes array of the store.
        driver.waitFor("the saved default tune") { ids("crbtTunes").takeIf { "T1002" in it } }
    }

    @Test
    fun transactionsTabListsPastPurchases() {
        // Transactions are seeded before account() so the tab's first load lists them; account()
        // with no ids leaves the collection empty.
        state().add("transactions", JsonParser.parseString(
            """[{"title":"Rainy Night","amount":"250 Ks","createdDate":"2026-01-01","expiredDate":"2026-01-31","channel":"MyTM"}]"""))
        val transactions = tab<TransactionFragment>(account(), 3)
        // The row is matched with contains, so other text joined with the title does not matter.
        driver.waitFor("the transaction row") { Screens.texts(transactions.view).firstOrNull { it.contains("Rainy Night") } }
    }

    @Test
    fun rrbtSwitchTurnsTheServiceOnAndCharges() {
        val rrbt = tab<MyAccountServiceFragment>(account(), 2)
        // The switch is used only once it is shown, because the tab's page may still be loading.
        val switch = driver.waitFor("the RRBT switch") { rrbt.view?.findViewById<android.widget.CompoundButton>(R.id.switchMt)?.takeIf { it.isShown } }
        driver.tap(switch)
        // Declined with the popup's close icon: the switch goes back off and nothing is charged.
        driver.tap(driver.waitFor("the popup's close icon") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.imgDismissDialog) })
        driver.waitFor("the switch back off") { switch.takeIf { !it.isChecked } }
        // The main balance must still equal 5000 exactly after the decline.
        assertEquals(5000.0, driver.server.store().account(driver.msisdn).seed.getAsJsonObject("balance")["main"].asDouble, 0.0)
        driver.tap(switch)
        // The second switch-on is accepted through confirm, which should set rrbt to 1 in the
        // store and charge the balance.
        confirm()
        driver.waitFor("RRBT on") { synchronized(driver.server.store()) { state()["rrbt"].asInt.takeIf { it == 1 } } }
        // Only a drop below 5000 is checked, not the exact fee.
        assertTrue(driver.server.store().account(driver.msisdn).seed.getAsJsonObject("balance")["main"].asDouble < 5000.0)
    }
}
