package mm.cws.telenor.app.home

import mm.cws.telenor.app.deeplink.DeeplinkMapper
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity

/**
 * Same bound reference as DeeplinkBottomNavFunction, used at another call site.
 */
internal class DeeplinkBottomNavFunctionB(private val receiver: BaseDashboardActivity) :
    Function1<DeeplinkMapper, Boolean> {
    /**
     * Delegates straight to the captured activity and passes its Boolean result back unchanged.
     */
    override fun invoke(p1: DeeplinkMapper): Boolean = receiver.handleDeeplink(p1)
}
