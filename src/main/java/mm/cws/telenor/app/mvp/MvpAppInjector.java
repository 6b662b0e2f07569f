package mm.cws.telenor.app.mvp;

/**
 * BaseMvpApplication.onCreate casts generatedComponent() to this type, and BaseMvpSupport implements it.
 */
public interface MvpAppInjector {
    void inject(MvpApp mvpApp);
}
