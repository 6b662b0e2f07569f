package mm.cws.telenor.app.home

import android.os.Bundle
import mm.cws.telenor.app.mvp.model.balance.PacksPieList
import mm.cws.telenor.app.mvp.view.home.suboo_share.SubooShareFragment
import mm.cws.telenor.app.utils.AppLogger

/**
 * Suboo-share click handler for the packs section: opens SubooShareFragment with the tapped
 * item's remaining amount ("remainingAmount") and the data type ("type").
 */
internal class SubooShareLambda(private val fragment: HomeFragment) : Function2<PacksPieList, String, Unit> {
    override fun invoke(item: PacksPieList, dataType: String) {
        AppLogger.logTagged("btnSubooShare", "Clicked")
        val bundle = Bundle()
        // The keys "remainingAmount" and "type" must match what SubooShareFragment reads; renaming
        // one needs the same change there.
        bundle.putInt("remainingAmount", item.getRemainingAmount().toInt())
        bundle.putString("type", dataType)
        val subooShareFragment = SubooShareFragment.newInstance(bundle)
        fragment.navigateTo(subooShareFragment)
    }
}
