package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardCardInjector {
    /**
     * Called once per fragment by HiltStarNearMeFragment, with a StarNearMeFragment.
     */
    void injectRewardCard(StarNearMeFragment card);
}
