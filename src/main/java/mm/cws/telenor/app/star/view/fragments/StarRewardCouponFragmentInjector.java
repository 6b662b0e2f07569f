/*
 * Receives a StarRewardCouponFragment from StarRewardCouponBaseFragment, once per instance, for
 * injection.
 */
package mm.cws.telenor.app.star.view.fragments;

public interface StarRewardCouponFragmentInjector {
    void injectStarRewardCouponFragment(StarRewardCouponFragment fragment);
}
