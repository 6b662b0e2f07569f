package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarTelenorRewardsFragmentInjector {
    /**
     * Called once per fragment by HiltStarTelenorRewardsFragment, with a StarTelenorRewardsFragment.
     */
    void injectStarTelenorRewardsFragment(StarTelenorRewardsFragment fragment);
}
