/*
 * Declares one method that injects dependencies into a MyTuneFavoriteFragment.
 */
package mm.cws.telenor.app.mytune.favorite;

public interface FavoriteFragmentComponent {
    void injectFavoriteFragment(MyTuneFavoriteFragment myTuneFavoriteFragment);
}
