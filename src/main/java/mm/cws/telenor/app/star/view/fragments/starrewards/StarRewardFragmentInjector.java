package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardFragmentInjector {
    /**
     * Receives the StarAllRewardsFragment instance whose fields are to be injected.
     */
    void injectRewardFragment(StarAllRewardsFragment f);
}
