/*
 * Exposes the landing view model's class name as a string key; viewModelKey checks that it is not
 * null, and get returns the same value.
 */
package mm.cws.telenor.app.game.goldenfarm.landing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoldenFarmLandingViewModelKey implements Provider<String> {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(GoldenFarmLandingViewModelName.viewModelClassName());
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
