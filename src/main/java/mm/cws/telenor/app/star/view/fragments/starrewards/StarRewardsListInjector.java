/*
 * StarRewardsListBaseFragment casts its component to this and injects each StarRewardsListFragment
 * once.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface  StarRewardsListInjector {
    void injectStarRewardsList(StarRewardsListFragment fragment);
}
