package mm.cws.telenor.app.deeplink;

import android.content.Context;

public abstract class DeeplinkBaseActivity extends mm.cws.telenor.app.mvp.view.BaseDashboardActivity{

    /**
     * Registered in the constructor so the listener is in place before the context becomes
     * available.
     */
    DeeplinkBaseActivity() {
        registerContextListener();
    }

    private boolean injected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.f.b_2() {
            @Override
            public void a(Context context) {
                //This is a callback for inject instance of DeeplinkActivity;
                performInjection();
            }
        });
    }

    @Override
    protected void performInjection() {
        // The flag makes injection run once, even if both the callback and another caller reach
        // this method.
        if (!injected) {
            injected = true;
            ((DeeplinkActivityInjector) ((e.a.c.c_2) e.a.c.e_2.a(this)).N()).inject((DeeplinkActivity) e.a.c.e_2.a(this));
        }
    }
}
