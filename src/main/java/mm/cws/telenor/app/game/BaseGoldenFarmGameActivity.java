/*
 * Injects dependencies into the golden farm game activity once, when its context becomes
 * available. The constructor registers a context listener, the listener calls inject, and inject
 * asks the activity's component for a GoldenFarmGameInjector and hands it the activity.
 */
package mm.cws.telenor.app.game;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseActivity;

abstract public class BaseGoldenFarmGameActivity extends BaseActivity {
    private boolean injected;

    BaseGoldenFarmGameActivity() {
        injected = false;
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag stops a second context-available callback from injecting the fields again.
        if (!injected) {
            injected = true;
            // Both explicit casts throw ClassCastException if the activity or its component lacks
            // the expected type.
            GoldenFarmGameInjector injector = ((GoldenFarmGameInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())

            ;

            // The object returned by UnsafeCasts.unsafeCast(this) must be a GoldenFarmGameActivity, or the cast
            // throws.
            injector.inject((GoldenFarmGameActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
