package mm.cws.telenor.app.star.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseActivity;

public abstract class StarBaseActivity extends BaseActivity {
    /**
     * Base Activity class which registers an "onContextAvailable" listener.
     * Once the context is available, the activity injects itself through its component,
     * along with its explicit type.
     */

    StarBaseActivity() {
        // Registered in the constructor so the listener exists before any context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the call, so repeat or re-entrant calls skip injection and a failed
            // injection is not retried.
            injected = true;
            ((StarActivityInjector) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this)
                    .generatedComponent())
                    .injectStarActivity(UnsafeCasts.<StarActivity>unsafeCast(this));
        }
    }

}
