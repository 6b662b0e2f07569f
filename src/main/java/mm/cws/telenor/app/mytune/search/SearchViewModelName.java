/*
 * Returns a constant string naming the search view model class.
 */
package mm.cws.telenor.app.mytune.search;

public final class SearchViewModelName {
    public static String getViewModelName() {
        return "mm.cws.telenor.app.mytune.search.SearchViewModel";
    }
}
