/*
 * Adapts a BaseDashboardActivity into a one-argument function that hands each DeeplinkMapper to
 * handleDeeplink.
 */
package mm.cws.telenor.app.home

import mm.cws.telenor.app.deeplink.DeeplinkMapper
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity

/**
 * Bound reference to BaseDashboardActivity.handleDeeplink(DeeplinkMapper): Boolean.
 */
internal class DeeplinkBottomNavFunction(private val receiver: BaseDashboardActivity) :
    Function1<DeeplinkMapper, Boolean> {
    /**
     * The Boolean is handleDeeplink's own answer, returned unchanged.
     */
    override fun invoke(p1: DeeplinkMapper): Boolean = receiver.handleDeeplink(p1)
}
