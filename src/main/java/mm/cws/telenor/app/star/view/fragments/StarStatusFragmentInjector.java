/*
 * StarStatusBaseFragment casts its component to this and injects each StarStatusFragment once.
 */
package mm.cws.telenor.app.star.view.fragments;

public interface StarStatusFragmentInjector {
    void injectStatusFragment(StarStatusFragment fragment);
}
