package mm.cws.telenor.app.mvp;

/**
 * Empty and abstract. It carries MvpAppInjector, which BaseMvpApplication.onCreate casts to.
 */
public abstract class BaseMvpSupport implements dagger.hilt.android.internal.managers.b_2.b_3, e.a.c.a, MvpAppInjector {
}
