/*
 * Shows the search screen. A query, from the navigation arguments or from the search view, goes to
 * the view model, and each value of its query flow is written back into the search view. A
 * three-tab pager is built whose tabs take their titles from their positions.
 */
package mm.cws.telenor.app.mytune.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentMytuneSearchBinding
import mm.cws.telenor.app.mytune.adapter.TunePagerAdapter

class SearchFragment : SearchFragmentBase<FragmentMytuneSearchBinding>() {
    private val viewModel: SearchViewModel by viewModels()
    private val args: SearchFragmentArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMytuneSearchBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackFragmentEvent("MyTune_Discover_TunePage")
        // The navigation query is submitted only while the view model holds none, so a recreated
        // fragment keeps the query of its retained view model.
        if (viewModel.queryFlow.value.isEmpty()) viewModel.submitQuery(args.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSearchListener()
        setupViews()
    }

    private fun setupViews() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // delivers the current query again when a new view is created.
        viewModel.queryFlow.asLiveData().observe(viewLifecycleOwner) { qStr ->
            binding.searchView.setText(qStr)
        }
        binding.apply {
            val viewPager = tabLayout.let { tabLayout ->
                viewPager.apply {
                    adapter = TunePagerAdapter(this@SearchFragment)
                    // The third argument asks the mediator to rebuild tabs when the adapter's data
                    // changes. The false argument makes a tab click jump straight to its page
                    // without a smooth scroll.
                    TabLayoutMediator(tabLayout, this, true, false) { tab, position ->
                        tab.setCustomView(R.layout.custom_tab_layout)
                        tab.text = getTabTitle(position)
                    }.attach()

                }
            }
            // Swiping is turned off, so the user can change pages only by selecting a tab.
            viewPager.isUserInputEnabled = false
        }
    }

    /**
     * Positions 0, 1 and 2 map to the songs, artist and album titles. Any other position gets a
     * null title.
     */
    private fun getTabTitle(position: Int): String? {
        when (position) {
            0 -> return getString(R.string.songs)
            1 -> return getString(R.string.artist)
            2 -> return getString(R.string.album)
        }
        return null
    }

    private fun bindSearchListener() {
        // Each search action replaces the current query. The listener's second argument is
        // ignored.
        binding.searchView.setOnSearchListener { query, _ ->
            viewModel.submitQuery(query.toString())
        }
    }
}
