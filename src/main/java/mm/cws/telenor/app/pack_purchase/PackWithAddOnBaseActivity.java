/*
 * Injects a PackWithAddOnActivity once its context becomes available. The constructor registers a
 * listener, and the listener calls inject(). inject() casts this to a component manager, casts its
 * component to PackWithAddOnActivityInjector and injects only the first time.
 */
package mm.cws.telenor.app.pack_purchase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseActivity;

public abstract class PackWithAddOnBaseActivity extends BaseActivity {
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    PackWithAddOnBaseActivity() {
        setupContextListener();
    }

    // Injects as soon as a context becomes available.
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PackWithAddOnActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject(((PackWithAddOnActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
