/*
 * Turns a HomeFragment into a two-argument function, so a pie-capsule click can be passed around
 * as a value and routed to onPieCapsuleClicked.
 */
package mm.cws.telenor.app.home

import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieData
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieDataData

/**
 * Bound reference to HomeFragment.onPieCapsuleClicked.
 */
internal class PieCapsuleClickFunction(private val receiver: HomeFragment) :
    Function2<HomebalancePacksPieDataPacksPieDataData, HomebalancePacksPieDataPacksPieData?, Unit> {
    /**
     * The item is required while the enclosing pie data may be null; both go on unchanged and in
     * the same order.
     */
    override fun invoke(item: HomebalancePacksPieDataPacksPieDataData, arg: HomebalancePacksPieDataPacksPieData?) {
        receiver.onPieCapsuleClicked(item, arg)
    }
}
