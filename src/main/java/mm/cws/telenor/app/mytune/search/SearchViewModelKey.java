/*
 * Provides the search view model name as a key; checkNotNullFromProvides rejects a null name and
 * get delegates to the static method.
 */
package mm.cws.telenor.app.mytune.search;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchViewModelKey implements Provider<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SearchViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
