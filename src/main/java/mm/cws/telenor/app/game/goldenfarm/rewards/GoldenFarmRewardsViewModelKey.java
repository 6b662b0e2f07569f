package mm.cws.telenor.app.game.goldenfarm.rewards;

import e.b.c_2;

import f.a.a;

public final class GoldenFarmRewardsViewModelKey implements a {
  public static String viewModelKey() {
    // The key is derived from the class name above, so it changes whenever that name does.
    return c_2.c(GoldenFarmRewardsViewModelName.viewModelClassName());
  }
}
