/*
 * Holds its view binding only from onCreateView to onDestroyView, and wires the toolbar's back
 * arrow to pop the navigation back stack.
 */
package mm.cws.telenor.app.game.goldenfarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import mm.cws.telenor.app.binding.GoldenFarmTermsBinding

/**
 * The golden farm terms and conditions: the HTML of the "terms" argument in a web view.
 */
class GoldenFarmTermsFragment : HiltGoldenFarmTermsFragment() {

    private var binding: GoldenFarmTermsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val terms = GoldenFarmTermsBinding.inflate(inflater, container, false)
        binding = terms
        return terms.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The early return covers a binding that is already cleared; normally onCreateView has
        // just set it.
        val terms = binding ?: return
        terms.toolbar.setNavigationOnClickListener { Navigation.findNavController(view).popBackStack() }
        // A missing argument loads an empty page; with a null base URL, relative links and images
        // in the HTML resolve against about:blank.
        terms.webView.loadDataWithBaseURL(null, arguments?.getString("terms").orEmpty(), "text/html", "UTF-8", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the views be collected while the fragment sits on the back
        // stack.
        binding = null
    }
}
