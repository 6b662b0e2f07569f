package mm.cws.telenor.app.mytune.tuneforyou;

/**
 * The fragment component injects {@link TunesForYouFragment} through this (the graph's FragmentComponentImpl
 * implements it).
 */
public interface TuneForYouFragmentInjector {
    void inject(TunesForYouFragment fragment);
}
