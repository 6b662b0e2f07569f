/*
 * Base activity that runs inject() once a Context becomes available, through a listener registered
 * in the constructor. inject takes the Hilt generated component from this activity, treats it as a
 * DeeplinkActivityInjector and injects this instance as a DeeplinkActivity.
 */
package mm.cws.telenor.app.deeplink;

import android.content.Context;

public abstract class DeeplinkBaseActivity extends mm.cws.telenor.app.mvp.view.BaseDashboardActivity{

    DeeplinkBaseActivity() {
        registerContextListener();
    }

    private boolean injected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                //This is a callback for inject instance of DeeplinkActivity;
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes injection happen once, even if the context callback repeats or inject is
        // called directly.
        if (!injected) {
            injected = true;
            ((DeeplinkActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DeeplinkActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
