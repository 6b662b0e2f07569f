/*
 * Declares the single hook that fills a GoldenFarmRewardHistoryFragment's injected members.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

public interface GoldenFarmRewardHistoryFragmentInjector {
  void inject(GoldenFarmRewardHistoryFragment goldenFarmRewardHistoryFragment);
}
