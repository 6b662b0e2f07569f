package mm.cws.telenor.app.game;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import e.a.c.c_2;
import e.a.c.e_2;

import mm.cws.telenor.app.BaseActivity;

abstract public class BaseGoldenFarmGameActivity extends BaseActivity {
    private boolean injected;

    BaseGoldenFarmGameActivity() {
        injected = false;
        registerContextListener();
    }

    /**
     * Registered from the constructor, so inject() runs as soon as a context becomes available.
     */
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
        // The flag is set before injecting, so a repeated callback never injects a second time.
        if (!injected) {
            injected = true;
            GoldenFarmGameInjector injector = ((GoldenFarmGameInjector) ((c_2) e_2.a(this)).N())

            ;

            // The object returned by e_2.a(this) must be a GoldenFarmGameActivity, or the cast
            // throws.
            injector.inject((GoldenFarmGameActivity) e_2.a(this));
        }
    }
}
