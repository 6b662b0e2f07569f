/*
 * Called once per instance by StarRewardDetailsBaseFragment to inject a StarRewardDetailsFragment.
 */
package mm.cws.telenor.app.star.view.fragments;

public interface StarRewardDetailsFragmentInjector {
    void injectStarRewardDetailsFragment(StarRewardDetailsFragment fragment);
}
