/*
 * Returns a constant string naming the home view model class.
 */
package mm.cws.telenor.app.mytune.home;

public final class HomeViewModelName {
    public static String getViewModelName() {
        return "mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel";
    }
}
