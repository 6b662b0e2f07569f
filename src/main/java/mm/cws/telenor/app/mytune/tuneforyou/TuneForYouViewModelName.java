/*
 * Returns a constant string naming the TuneForYou view model class.
 */
package mm.cws.telenor.app.mytune.tuneforyou;

public final class TuneForYouViewModelName {
    public static String getViewModelName() {
        return "mm.cws.telenor.app.mytune.tuneforyou.TuneForYouViewModel";
    }
}
