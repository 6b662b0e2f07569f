/*
 * Returns the landing view model's fully qualified class name, built from package segments
 * separated by dot characters, the same on every call.
 */
package mm.cws.telenor.app.game.goldenfarm.landing;

public final class GoldenFarmLandingViewModelName {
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
            + "landing"
            + '.'
            + "GoldenFarmLandingViewModel";
    }
}
