/*
 * A single-method callback that receives the submitted query and the search view that raised it.
 */
package mm.cws.telenor.app.mytune.customview

fun interface OnSearchListener {
    fun onSearch(query: CharSequence, searchView: MyTuneSearchView)
}
