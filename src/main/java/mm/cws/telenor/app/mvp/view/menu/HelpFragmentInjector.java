/*
 * Declares one callback that receives a HelpFragment so its dependencies can be supplied.
 */
package mm.cws.telenor.app.mvp.view.menu;

public interface HelpFragmentInjector {
    void inject(HelpFragment fragment);
}
