package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardsFragmentInjector {
    /**
     * Called once per fragment by HiltStarRewardsFragment, with a StarRewardsFragment.
     */
    void injectStarRewardsFragment(StarRewardsFragment fragment);
}
