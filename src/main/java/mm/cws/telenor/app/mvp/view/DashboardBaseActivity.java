package mm.cws.telenor.app.mvp.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import e.a.c.c_2;
import e.a.c.e_2;

abstract class DashboardBaseActivity extends BaseDashboardActivity {
  private boolean injected = false;

  DashboardBaseActivity() {
    super();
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

  /**
   * This method keeps its own flag, so this binding runs at most once per instance however many
   * listeners call it.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DashboardActivityListener) ((c_2) e_2.a(this)).N()).bindActivity((DashboardMainActivity) e_2.a(this));
    }
  }
}
