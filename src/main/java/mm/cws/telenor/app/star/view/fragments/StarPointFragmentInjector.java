package mm.cws.telenor.app.star.view.fragments;

/**
 * Injects the dependencies of {@link StarPointActivityFragment}.
 **/
public interface StarPointFragmentInjector {
    /**
     * Called once per fragment, from StarPointBaseFragment on first attach.
     */
    void injectStarPointFragment(StarPointActivityFragment frag);
}
