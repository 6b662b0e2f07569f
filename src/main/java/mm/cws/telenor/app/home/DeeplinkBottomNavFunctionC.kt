package mm.cws.telenor.app.home

import mm.cws.telenor.app.deeplink.DeeplinkMapper
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity

/**
 * Same bound reference as DeeplinkBottomNavFunction, used at another call site.
 */
internal class DeeplinkBottomNavFunctionC(private val receiver: BaseDashboardActivity) :
    Function1<DeeplinkMapper, Boolean> {
    /**
     * Same delegation as the other two variants; keep all three in step.
     */
    override fun invoke(p1: DeeplinkMapper): Boolean = receiver.handleDeeplink(p1)
}
