/*
 * Sets up dependency injection for an activity through Hilt's ActivityComponentManager. The
 * constructor registers a context-available listener, so inject runs once the activity gets its
 * context; inject reads generatedComponent, which creates the manager lazily under a lock, and
 * casts the component to ActivityComponentBuilder. The view model factory is wrapped so Hilt view
 * models resolve.
 */
package mm.cws.telenor.app.mvp.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  /**
   * Guards the one-time creation of componentManager across threads.
   */
  private final Object componentLock = new Object();

  /**
   * volatile so a thread passing the unlocked null check sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  BaseActivity() {
    super();
    // Registered in the constructor so the listener exists before the context attaches;
    // registering later could miss the callback and skip injection.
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
  public final ActivityComponentManager getComponentManager() {
    // Double checked locking with local variable to read fewer volatiles.
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked inside the lock: two threads that both saw null outside create only one
        // manager, the first to enter.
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Keeps injection to a single run even if inject is called again.
   */
  private boolean injected = false;

  /**
   * Injects the dependencies of this Activity once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested or repeated call returns at once instead of injecting
      // twice.
      injected = true;
      ((ActivityComponentBuilder) generatedComponent()).injectActivity(UnsafeCasts.<BaseDashboardActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models are created through the component, falling
    // back to the default factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
