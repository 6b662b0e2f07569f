package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardCouponInjector {
    /**
     * Called once per fragment by HiltStarTelenorRewardsFragment, with a StarTelenorRewardsFragment.
     */
    void injectRewardCoupon(StarTelenorRewardsFragment coupon);
}
