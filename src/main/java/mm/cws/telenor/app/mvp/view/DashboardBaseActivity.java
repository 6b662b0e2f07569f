/*
 * Replaces the inherited inject so injection binds through the generated component cast to
 * DashboardActivityListener, passing this as DashboardMainActivity. Its own flag keeps that
 * binding to one run; since inject is overridden, any listener calling inject reaches this
 * version.
 */
package mm.cws.telenor.app.mvp.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class DashboardBaseActivity extends BaseDashboardActivity {
  private boolean injected = false;

  DashboardBaseActivity() {
    super();
    // Adds a second context-available listener; the injected flag makes repeat calls no-ops.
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
    if (!injected) {
      // Set first so a re-entrant call cannot bind twice.
      injected = true;
      ((DashboardActivityListener) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this).generatedComponent()).bindActivity(UnsafeCasts.<DashboardMainActivity>unsafeCast(this));
    }
  }
}
