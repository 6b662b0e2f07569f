/*
 * Supplies the BuySong view model's qualified class name as a string key, both statically and
 * through Provider.get, after Dagger's null check.
 */
package mm.cws.telenor.app.mytune.buy;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuySongViewModelKeyProvider implements Provider<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(BuySongViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
