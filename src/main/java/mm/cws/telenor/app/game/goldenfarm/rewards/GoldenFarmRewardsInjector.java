package mm.cws.telenor.app.game.goldenfarm.rewards;

/**
 * Its single method receives the rewards list fragment whose members are to be filled.
 */
public interface GoldenFarmRewardsInjector {
  void inject(GoldenFarmRewardsListFragment goldenFarmRewardsListFragment);
}
