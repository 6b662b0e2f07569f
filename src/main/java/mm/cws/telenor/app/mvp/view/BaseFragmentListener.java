package mm.cws.telenor.app.mvp.view;

/**
 * Implemented by objects that take a BaseFragment2 reference.
 */
public interface BaseFragmentListener {
    void bindFragment(BaseFragment2 fragment);
}
