/*
 * Static setter that writes the injected AppDataManager directly into a
 * GoldenFarmRewardHistoryFragment's dataManager field.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class GoldenFarmRewardHistoryFragmentMembersInjector {
  public static void injectDataManager(GoldenFarmRewardHistoryFragment instance,
      AppDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
