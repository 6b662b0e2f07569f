package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardItemInjector {
    /**
     * Called once per fragment by HiltStarRewardsFragment, with a StarRewardsFragment.
     */
    void injectRewardItem(StarRewardsFragment item);
}
