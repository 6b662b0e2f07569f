/*
 * Provides the view model name as a key; checkNotNullFromProvides rejects a null name, and get
 * delegates to the static method.
 */
package mm.cws.telenor.app.mytune.favorite;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteViewModelKey implements Provider<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(FavoriteViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
