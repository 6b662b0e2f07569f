/*
 * Returns a constant string naming the favorite view model class.
 */
package mm.cws.telenor.app.mytune.favorite;

public final class FavoriteViewModelName {
    public static String getViewModelName() {
        return "mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModel";
    }
}
