/*
 * Declares one method that injects dependencies into a TunesForYouFragment.
 */
package mm.cws.telenor.app.mytune.tuneforyou;

public interface TuneForYouFragmentComponent {
    void injectTunesForYouFragment(TunesForYouFragment tunesForYouFragment);
}
