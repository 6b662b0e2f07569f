/*
 * Wraps a HomeFragment as a function that passes a possibly null String to openShopFragment.
 */
package mm.cws.telenor.app.home

/**
 * Bound reference to HomeFragment.openShopFragment(String).
 */
internal class OpenShopFunction(private val receiver: HomeFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        receiver.openShopFragment(p1)
    }
}
