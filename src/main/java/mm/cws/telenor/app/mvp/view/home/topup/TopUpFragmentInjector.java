/*
 * Contract for injecting dependencies into a TopUpFragment.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

public interface TopUpFragmentInjector {
    void injectFragment(TopUpFragment fragment);
}
