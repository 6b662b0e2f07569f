package mm.cws.telenor.app.mytune.favorite;

/**
 * The fragment component injects {@link MyTuneFavoriteFragment} through this (the graph's FragmentComponentImpl
 * implements it).
 */
public interface FavoriteFragmentInjector {
    void inject(MyTuneFavoriteFragment fragment);
}
