package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarNearMeFragmentInjector {
    /**
     * Called once per fragment by HiltStarNearMeFragment, with a StarNearMeFragment.
     */
    void injectStarNearMeFragment(StarNearMeFragment fragment);
}
