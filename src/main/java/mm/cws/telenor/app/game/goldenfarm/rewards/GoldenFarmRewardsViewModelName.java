/*
 * Returns the rewards view model's fully qualified class name, built from package segments joined
 * by dot characters.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

public final class GoldenFarmRewardsViewModelName {
  public static String viewModelClassName() {
    return "mm"
        + '.'
        + "cws"
        + '.'
        + "telenor"
        + '.'
        + "app"
        + '.'
        + "game"
        + '.'
        + "goldenfarm"
        + '.'
        + "rewards"
        + '.'
        + "GoldenFarmRewardsViewModel";
  }
}
