/*
 * Supplies the Category view model's qualified class name as a string key, statically or via
 * Provider.get, passed through Dagger's null check.
 */
package mm.cws.telenor.app.mytune.category;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryViewModelKeyProvider implements Provider<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CategoryViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
