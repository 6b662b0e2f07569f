package mm.cws.telenor.app.mvp;

/**
 * BaseMvpApplication.onCreate casts N() to this type, and BaseMvpSupport implements it.
 */
public interface MvpAppInjector {
    void inject(MvpApp mvpApp);
}
