package mm.cws.telenor.app.mytune.search.albumdetails;

/**
 * The fragment component injects {@link AlbumDetailsFragment} through this (the graph's FragmentComponentImpl
 * implements it).
 */
public interface AlbumDetailsInjector {
    void inject(AlbumDetailsFragment fragment);
}
