package mm.cws.telenor.app.mytune.search;

/**
 * The fragment component injects {@link SearchFragment} through this (the graph's FragmentComponentImpl
 * implements it).
 */
public interface SearchFragmentInjector {
    void inject(SearchFragment fragment);
}
