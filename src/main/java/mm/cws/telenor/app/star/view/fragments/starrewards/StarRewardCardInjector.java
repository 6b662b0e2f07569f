package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardCardInjector {
    /**
     * Called once per fragment by StarRewardsFragmentBaseB, with a StarNearMeFragment.
     */
    void injectRewardCard(StarNearMeFragment card);
}
