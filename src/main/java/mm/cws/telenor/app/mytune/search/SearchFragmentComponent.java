/*
 * Declares one method that injects dependencies into a SearchFragment.
 */
package mm.cws.telenor.app.mytune.search;

public interface SearchFragmentComponent {
    void injectSearchFragment(SearchFragment searchFragment);
}
