/*
 * Declares the single hook that fills a GoldenFarmRewardsFragment's injected members.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

public interface GoldenFarmRewardsFragmentInjector {
  void inject(GoldenFarmRewardsFragment goldenFarmRewardsFragment);
}
