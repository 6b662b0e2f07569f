/*
 * Provides the MultiGameViewModel class name as a key string; getKey and get both return it and
 * fail on null.
 */
package mm.cws.telenor.app.multigame;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiGameViewModelKey  implements Provider<String> {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(MultiGameClassName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
