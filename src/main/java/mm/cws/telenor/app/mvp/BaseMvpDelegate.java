package mm.cws.telenor.app.mvp;

/**
 * Empty and abstract. It only groups the interfaces listed.
 */
public abstract class BaseMvpDelegate implements e.a.b.b.b_2, dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.b_2.d_2, e.a.c.a {
}
