/*
 * Declares the single hook that fills a GoldenFarmRewardsListFragment's injected members.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

public interface GoldenFarmRewardsListFragmentInjector {
  void inject(GoldenFarmRewardsListFragment goldenFarmRewardsListFragment);
}
