/*
 * Returns BuySongViewModel's fully qualified class name as a fixed string.
 */
package mm.cws.telenor.app.mytune.buy;

public final class BuySongViewModelName {
    public static String getViewModelName() {
        return "mm.cws.telenor.app.mytune.buy.BuySongViewModel";
    }
}
