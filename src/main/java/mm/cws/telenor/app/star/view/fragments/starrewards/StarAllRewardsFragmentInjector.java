/*
 * Component side of injection for StarAllRewardsFragment: one method receiving the fragment.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarAllRewardsFragmentInjector {
    void injectStarAllRewardsFragment(StarAllRewardsFragment fragment);
}
