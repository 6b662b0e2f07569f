package mm.cws.telenor.app.mvp;

/**
 * Empty and abstract. It only groups the interfaces listed.
 */
public abstract class BaseMvpListener implements e.a.b.b.d_2, e.a.b.c.c.c_2.c_3, e.a.c.a  {
}
