package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardsBaseInjector {
    /**
     * Called once per fragment by HiltStarOnlyMeFragment, with a StarOnlyMeFragment.
     */
    void injectRewardBase(StarOnlyMeFragment base);
}
