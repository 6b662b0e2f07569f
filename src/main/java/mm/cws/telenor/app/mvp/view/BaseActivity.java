package mm.cws.telenor.app.mvp.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import e.a.c.c_2;
import e.a.c.e_2;

public abstract class BaseActivity extends AppCompatActivity implements c_2 {

  private final Object componentLock = new Object();

  /**
   * volatile lets the unsynchronized first check in getComponentManager see a fully built object.
   */
  private volatile dagger.hilt.android.internal.managers.a componentManager;

  BaseActivity() {
    super();
    // This is registered in the constructor so that inject() runs when the context becomes
    // available, inside super.onCreate and before any subclass onCreate code.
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
   * Returns the generated component manager of this Activity, creating it on first use.
   */
  public final dagger.hilt.android.internal.managers.a getComponentManager() {
    // Double checked locking with local variable to read fewer volatiles.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  /**
   * This makes inject() one-shot per instance. It is set before the call, so a failing inject is
   * not retried.
   */
  private boolean injected = false;

  /**
   * Injects the dependencies of this Activity once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActivityComponentBuilder) N()).injectActivity((BaseDashboardActivity) e_2.a(this));
    }
  }

  @Override
  public final Object N() {
    return getComponentManager().N();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
  }
}
