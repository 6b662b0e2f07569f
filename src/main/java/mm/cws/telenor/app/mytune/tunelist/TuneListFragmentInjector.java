package mm.cws.telenor.app.mytune.tunelist;

/**
 * TuneListBaseFragment casts the result of generatedComponent() to this type and passes the fragment to inject().
 */
public interface TuneListFragmentInjector {
    void inject(TuneListFragment tuneListFragment);
}
