/*
 * Shows a churn campaign offer image on the home screen and turns a tap on it into a pack purchase
 * sheet. Campaign data is requested from the presenter through requestFromCache on the IO
 * dispatcher. bindAppChurnOffer then renders whatever data it is given, and hides the image when
 * there is none. One shared BuyNowListener handles the sheet's outcome: a dismissal only logs an
 * event, while a finished purchase also asks the presenter to clear the campaign.
 */
package mm.cws.telenor.app.mvp.view.home.appchurn

import android.net.Uri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.binding.FragmentHomeBinding
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignData
import mm.cws.telenor.app.mvp.presenter.home.HomeFragmentPresenter
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment.PurchaseCallback
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.runDebugOnly

class HomeAppChurnViewLogic(
    private val homeFragment: HomeFragment,
    private val presenter: HomeFragmentPresenter?,
) {

    /**
     * One listener instance is created on first use and reused for every purchase sheet this class
     * opens.
     */
    private val buyNowListener by lazy { BuyNowListener() }

    private fun updateAppChurnConsumed() {
        // MainScope is not tied to the fragment lifecycle, so the clear still runs if the screen
        // goes away before it completes.
        MainScope().launch(Dispatchers.IO) {
            presenter?.clearChurnCampaign()
        }
    }

    suspend fun requestFromCache() {
        withContext(Dispatchers.IO) {
            presenter?.loadChurnCampaign()
        }
    }


    fun bindAppChurnOffer(binding: FragmentHomeBinding, data: ChurnCampaignData?) {
        // Runs on the fragment's lifecycle scope, so this binding work is cancelled once that
        // lifecycle is destroyed.
        homeFragment.lifecycleScope.launch {
            runDebugOnly {
                Logger.t("AppChurn").d(data.toString())
            }
            if (data != null) {
                binding.churnOfferImage.isVisible = true
                val iv = binding.churnOfferImage
                // Wider screens get the 3x image
                val image = when {
                    // For example, a width of 1080 picks the 3x link and 720 picks the 2x link. If
                    // the link for the chosen size is missing, the other size is not used in its
                    // place.
                    ScreenUtils.getScreenWidth() >= 750 -> {
                        data.adImageLink3x
                    }
                    else -> {
                        data.adImageLink2x
                    }
                }
                iv.isGone = image == null
                Glide.with(iv.context)
                    .load(image)
                    .into(iv)

                Glide.with(binding.root)
                    .load(image)
                    .into(binding.churnOfferImage)

                val packId = data.packId
                binding.churnOfferImage.setOnClickListener {
                    PackPurchaseFragment.show(
                        homeFragment.parentFragmentManager,
                        data.type,
                        purchaseCallback = buyNowListener,
                        packId = packId
                    )
                    homeFragment.logEvent("AppChurn_Home")
                }
            } else {
                binding.churnOfferImage.isGone = true
            }
        }
    }

    private inner class BuyNowListener : PurchaseCallback() {
        override fun onDismissed() {
            homeFragment.logEvent("AppChrun_Buy_Now")
        }

        override fun onFinished() {
            updateAppChurnConsumed()
            homeFragment.logEvent("AppChrun_Buy_Now")
        }
    }

}
