package mm.cws.telenor.app.mytune.home;

/**
 * The fragment component injects {@link MyTuneHomeFragment} through this (the graph's FragmentComponentImpl
 * implements it).
 */
public interface MyTuneHomeInjector {
    void inject(MyTuneHomeFragment fragment);
}
