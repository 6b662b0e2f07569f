/*
 * Exposes the rewards view model's class name as a string key; get and viewModelKey return the
 * same null-checked value.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoldenFarmRewardsViewModelKey implements Provider<String> {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(GoldenFarmRewardsViewModelName.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
