/*
 * Walks the user through six onboarding images shown one at a time in a single ImageView. Each tap
 * on the image advances to the next picture. A tap past the sixth navigates to the dashboard, but
 * only if the current navigation destination offers that action. The binding is created in
 * onCreateView, and onActivityCreated later uses it to set the first image and the click listener.
 * pageIndex is the only state kept between taps.
 */
package mm.cws.telenor.app.associate.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentAssocOnboardBinding

class OnBoardFragment : Fragment() {

    private var binding: FragmentAssocOnboardBinding? = null

    /**
     * Number of the image on screen, starting at 1; taps keep raising it past 6, so tapping image
     * 6 makes it 7 and triggers navigation.
     */
    private var pageIndex = 1

    private fun setupImages() {
        binding?.imgViewOnBoard?.setImageResource(R.drawable.telenor_associate_onboard_img1)
        binding?.imgViewOnBoard?.setOnClickListener(::onImageClicked)
    }

    private fun onImageClicked(view: View) {
        // Incremented before the when, so the first tap goes from 1 to 2 and shows the second
        // image; values above 6 match no branch and leave the last image in place.
        pageIndex++
        when (pageIndex){
            2 -> binding?.imgViewOnBoard?.setImageResource(R.drawable.telenor_associate_onboard_img2)
            3 -> binding?.imgViewOnBoard?.setImageResource(R.drawable.telenor_associate_onboard_img3)
            4 -> binding?.imgViewOnBoard?.setImageResource(R.drawable.telenor_associate_onboard_img4)
            5 -> binding?.imgViewOnBoard?.setImageResource(R.drawable.telenor_associate_onboard_img5)
            6 -> binding?.imgViewOnBoard?.setImageResource(R.drawable.telenor_associate_onboard_img6)
        }
        // Past the last page, leave onboarding for the dashboard
        if(pageIndex>6 && findNavController().currentDestination?.getAction(R.id.action_associateOnBoardFragment_to_associateDashboardFragment) != null){
            // Only reached when the current destination has this action, so navigate is never
            // called with an action the graph cannot resolve from there.
            findNavController().navigate(R.id.action_associateOnBoardFragment_to_associateDashboardFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already set here.
        setupImages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAssocOnboardBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
