package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarOnlyMeFragmentInjector {
    /**
     * Called once per fragment by HiltStarOnlyMeFragment, with a StarOnlyMeFragment.
     */
    void injectStarOnlyMeFragment(StarOnlyMeFragment fragment);
}
