package mm.cws.telenor.app.star.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import e.a.c.c_2;
import e.a.c.e_2;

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
                injectOnce();
            }
        });
    }


    private boolean injected = false;

    @Override
    protected void injectOnce() {
        if (!injected) {
            // Set before the call, so repeat or re-entrant calls skip injection and a failed
            // injection is not retried.
            injected = true;
            ((StarActivityInjector) e_2.<c_2>a(this)
                    .N())
                    .injectStarActivity(e_2.<StarActivity>a(this));
        }
    }

}
