/*
 * Runs MyTune flows past the home screen under Robolectric. open() signs in and follows the
 * mytunes deep link into MyTuneActivity. Tests then move on by taps or the nav controller and read
 * results from view bindings, the song list's paging snapshot, the activity's media player and the
 * account state in the driver's server store. Bindings and the player are reached by reflection.
 * Seeding such as seedOwned has to run before open(), because the screens read the state as they
 * load.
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
import mm.cws.telenor.app.binding.AlertSongDetailsBinding
import mm.cws.telenor.app.binding.BuySongAlertBinding
import mm.cws.telenor.app.binding.FragmentAddSpecialCallerIdBinding
import mm.cws.telenor.app.binding.ItemMyTuneSongBinding
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.mytune.account.AddSpecialCallerIDFragment
import mm.cws.telenor.app.mytune.buy.BuySongDialogFragment
import mm.cws.telenor.app.mytune.details.SongDetailsDialogFragment
import mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteFragment
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragment
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragmentDirections
import mm.cws.telenor.app.mytune.search.SearchFragment
import mm.cws.telenor.app.mytune.search.albumdetails.AlbumDetailsFragment
import mm.cws.telenor.app.mytune.search.byartistalbum.SearchByArtistAlbumFragment
import mm.cws.telenor.app.mytune.search.bysong.SearchBySongFragment
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment
import mm.cws.telenor.app.mytune.tunelist.TuneListFragment
import mm.cws.telenor.app.mytune.viewall.ViewAllSongsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.media.MediaPlayer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The MyTune jobs past the home screen, each from the app's start: sign in, the mytunes link, then the screens' own buttons. */
@RunWith(RobolectricTestRunner::class)
class MyTuneJobsTest {
    private lateinit var driver: AppDriver
    /**
     * Assigned in open(), so nav(), player() and the Screens.fragment calls only work after it.
     */
    private lateinit var myTune: MyTuneActivity

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    private fun open(): MyTuneHomeFragment {
        val dashboard = driver.signIn()
        Screens.home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/mytunes"), R.id.container) { dashboard.handleDeeplink(it) }
        myTune = driver.open(driver.nextStarted())
        return Screens.fragment(driver, myTune)
    }

    private fun nav() = Navigation.findNavController(myTune, R.id.nav_host_fragment)

    /** The account's MyTune state on the server (set before the screen reads it). */
    private fun state(msisdn: String = driver.msisdn): JsonObject {
        // Takes any MSISDN, so the gift test can read the receiving account; an empty "mytune"
        // object is created and attached when absent.
        val seed = driver.server.store().account(msisdn).seed
        return seed.getAsJsonObject("mytune") ?: JsonObject().also { seed.add("mytune", it) }
    }

    private fun ids(key: String, msisdn: String = driver.msisdn): List<String> =
        synchronized(driver.server.store()) { state(msisdn).getAsJsonArray(key)?.map { it.asString } ?: emptyList() }

    /** The view binding a fragment keeps (its `_binding` or `binding`). */
    @Suppress("UNCHECKED_CAST")
    private fun <B> bindingOf(fragment: Fragment): B {
        // Walks from the fragment's class up through its superclasses and stops at the first class
        // declaring a _binding field or a no-argument getBinding, trying the field first. The cast
        // is unchecked, so a wrong B fails only where the result is used. A null field comes back
        // as null, which readyBuyDialog handles by asking for a nullable type.
        var type: Class<*>? = fragment.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == "_binding" }?.let { it.isAccessible = true; return it.get(fragment) as B }
            type.declaredMethods.firstOrNull { it.name == "getBinding" && it.parameterCount == 0 }?.let { it.isAccessible = true; return it.invoke(fragment) as B }
            type = type.superclass
        }
        // Reached only when no class in the chain declares either member.
        error("no binding in $fragment")
    }

    /**
     * Depth-first search of the view tree for song-row bindings held by attached view holders; a
     * null view gives an empty list.
     */
    private fun rows(view: View?): List<ItemMyTuneSongBinding> = when (view) {
        is RecyclerView -> (0 until view.childCount).mapNotNull { (view.getChildViewHolder(view.getChildAt(it)) as? BindingViewHolder<*>)?.binding as? ItemMyTuneSongBinding }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown song row with [title] in [fragment]'s view. */
    private fun row(fragment: Fragment, title: String): ItemMyTuneSongBinding =
        driver.waitFor("row $title") { rows(fragment.view).firstOrNull { it.song?.songTitle == title } }

    /** Waits until the song list inside [fragment] holds [title]. */
    private fun listed(fragment: Fragment, title: String) = driver.waitFor("$title listed") {
        // Reads the paging adapter's snapshot of the child MyTuneSongListFragment, so loaded items
        // count even before their rows are laid out.
        Screens.find(MyTuneSongListFragment::class.java, fragment.childFragmentManager.fragments)?.adapter?.snapshot()?.items?.firstOrNull { it.songTitle == title }
    }

    /** Taps the first view under [view] that listens for clicks (a list row's card). */
    private fun click(view: View): Boolean = if (view.hasOnClickListeners()) driver.tap(view).let { true }
        else view is android.view.ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it)) }

    /** Home → a top song's details dialog. */
    private fun songDetails(title: String = "Rainy Night"): AlertSongDetailsBinding {
        val home = open()
        // buttonPrimary on a home row opens that song's details dialog.
        driver.tap(row(home, title).buttonPrimary)
        return bindingOf(Screens.fragment<SongDetailsDialogFragment>(driver, myTune))
    }

    private fun readyBuyDialog(): BuySongAlertBinding {
        val buy = Screens.fragment<BuySongDialogFragment>(driver, myTune)
        // Waits until the binding exists and its root is VISIBLE before callers type into or tap
        // the dialog.
        return driver.waitFor("the buy dialog") { bindingOf<BuySongAlertBinding?>(buy)?.takeIf { it.root.visibility == View.VISIBLE } }
    }

    @Test
    fun searchBySongShowsMatchingTunes() {
        open()
        nav().navigate(MyTuneHomeFragmentDirections.searchAction("Hello"))
        Screens.fragment<SearchFragment>(driver, myTune)
        // Waits for the text anywhere in the activity's views, which proves the matching tune
        // reached the results.
        Screens.waitText(driver, myTune, "Hello Friend")
    }

    @Test
    fun searchWithNoMatchShowsTheNoDataView() {
        open()
        nav().navigate(MyTuneHomeFragmentDirections.searchAction("Zzqx"))
        val bySong = Screens.fragment<SearchBySongFragment>(driver, myTune)
        // isShown requires the view and all its parents to be visible, not just the view's own
        // flag.
        driver.waitFor("the no-data view") { bySong.view?.findViewById<View>(R.id.incNoData)?.takeIf { it.isShown } }
    }

    @Test
    fun artistResultOpensAlbumDetailsWithItsTunes() {
        open()
        nav().navigate(MyTuneHomeFragmentDirections.searchAction("Su Su"))
        val search = Screens.fragment<SearchFragment>(driver, myTune)
        // Tab 1 of the search screen holds the artist and album results.
        driver.tap(search.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabSearch).getTabAt(1)!!.view)
        val artists = Screens.fragment<SearchByArtistAlbumFragment>(driver, myTune)
        val list = driver.waitFor("artist rows") { artists.view?.findViewById<RecyclerView>(R.id.songList)?.takeIf { it.childCount > 0 } }
        // click taps the first view under the row that has a click listener, searching depth
        // first.
        click(list.getChildAt(0))
        listed(Screens.fragment<AlbumDetailsFragment>(driver, myTune), "Happy Birthday")
    }

    @Test
    fun categoryOpensItsTuneList() {
        val home = open()
        val categories = driver.waitFor("categories") { home.view?.findViewById<RecyclerView>(R.id.rvCategories)?.takeIf { it.childCount > 0 } }
        click(categories.getChildAt(0))
        listed(Screens.fragment<TuneListFragment>(driver, myTune), "Hello Friend")
    }

    /** The screen's player (the activity keeps it private). */
    private fun player(): MediaPlayer? = MyTuneActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(myTune) as MediaPlayer?

    private fun icon(row: ItemMyTuneSongBinding) = shadowOf(row.btnMore.drawable).createdFromResId

    @Test
    fun playStreamsTheTuneAndTheRowIconToggles() {
        val row = row(open(), "Rainy Night")
        val url = row.song!!.tuneUrl
        // The shadow player must know this data source before it can prepare; the media info gives
        // it a 30 000 ms length and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30_000, 100))
        driver.tap(row.btnMore)
        val playing = driver.waitFor("the tune playing") { player()?.takeIf { it.isPlaying } }
        assertEquals(DataSource.toDataSource(url), shadowOf(playing).dataSource)
        // The row's icon is identified by the resource id its drawable was created from.
        driver.waitFor("the pause icon") { icon(row).takeIf { it == R.drawable.ic_pause } }
        driver.tap(row.btnMore)
        driver.waitFor("the play icon") { icon(row).takeIf { it == R.drawable.ic_play } }
        // A second tap stops playback and leaves the activity's player field null.
        assertEquals(null, player())
    }

    @Test
    fun viewAllShowsEveryRecommendedTune() {
        val home = open()
        // The recommended section is waited for before tapping View more, so the full list has
        // data behind it.
        driver.waitFor("recommended songs") { rows(home.view).firstOrNull { it.song?.songTitle == "Golden Land" } }
        driver.tap(home.requireView().findViewById<View>(R.id.tvRecommendedSongsViewMore))
        listed(Screens.fragment<ViewAllSongsFragment>(driver, myTune), "Hello Friend")
    }

    @Test
    fun songDetailsFavouriteIsSavedAndListedInFavourites() {
        val details = songDetails()
        driver.tap(details.favoriteIv)
        // The favourite flag is read from the dialog's view model rather than the icon.
        driver.waitFor("the favourite flag") { details.viewModel?.favorite?.value?.takeIf { it } }
        nav().navigate(MyTuneHomeFragmentDirections.favoriteAction())
        val favourites = Screens.fragment<MyTuneFavoriteFragment>(driver, myTune)
        row(favourites, "Rainy Night")
    }

    @Test
    fun buyChargesSongAndCrbtFeeAndFillsTheCollection() {
        // setTuneIv on the details dialog opens the buy dialog; btnClose is the control that
        // completes the purchase there.
        driver.tap(songDetails().setTuneIv)
        driver.tap(readyBuyDialog().btnClose)
        driver.waitFor("the bought tune") { ids("collection").takeIf { "T1002" in it } }
        // Expected main balance is 5000 - 250 - 99 = 4651.
        assertEquals(5000.0 - 250 - 99, driver.server.store().account(driver.msisdn).seed.getAsJsonObject("balance").get("main").asDouble, 0.0)
    }

    @Test
    fun giftGoesToTheNumberTyped() {
        driver.tap(songDetails().giftIv)
        val buy = readyBuyDialog()
        // The typed number selects the account that receives the gift.
        buy.etUserNumber.setText("9797654321")
        driver.tap(buy.btnClose)
        driver.waitFor("the gifted tune") { ids("collection", "9797654321").takeIf { "T1002" in it } }
        // The buyer's own collection must stay empty after a gift.
        assertEquals(emptyList<String>(), ids("collection"))
    }

    /**
     * Replaces the collection with tunes and turns CRBT on; call it before open() so the screens
     * load this state.
     */
    private fun seedOwned(vararg tunes: String) {
        val state = state()
        state.add("collection", JsonArray().apply { tunes.forEach(::add) })
        state.addProperty("crbt", 1)
    }

    @Test
    fun specialCallerIsAddedFromSongDetails() {
        seedOwned("T1002")
        // detailsIv opens AddSpecialCallerIDFragment for the selected tune.
        driver.tap(songDetails().detailsIv)
        val add = Screens.fragment<AddSpecialCallerIDFragment>(driver, myTune)
        val form = bindingOf<FragmentAddSpecialCallerIdBinding>(add)
        form.etUserNumber.setText("9797654321")
        // The add button is tapped only once the typed number has enabled it.
        driver.tap(driver.waitFor("the add button") { form.btnBuyNow.takeIf { it.isEnabled } })
        driver.waitFor("the special caller") {
            // Read under the store's lock, since the app may still be writing the new caller.
            synchronized(driver.server.store()) { state().getAsJsonArray("specialCallers")?.firstOrNull { it.asJsonObject["msisdn"].asString == "9797654321" } }
        }
    }

}
