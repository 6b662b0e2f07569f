/*
 * An abstract activity base that injects itself with Hilt. The constructor registers a listener,
 * and once the context is available inject() fetches the generated component from a lazily created
 * ActivityComponentManager and passes it this activity as a BaseActivity.
 * getDefaultViewModelProviderFactory wraps the superclass factory through Hilt's activity factory.
 */
package mm.cws.telenor.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DialogLayoutCommonWithIconBinding extends AppCompatActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   DialogLayoutCommonWithIconBinding() {
      this.registerContextListener();
   }

   // Injection runs once the activity's context becomes available.
   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            DialogLayoutCommonWithIconBinding.this.inject();
         }
      });
   }

   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         // Double-checked locking on the volatile field ensures at most one manager is created,
         // even if several threads call at once.
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      // The flag limits injection to once per instance. The cast throws ClassCastException unless
      // the concrete subclass is a BaseActivity.
      if (!this.injected) {
         this.injected = true;
         ((ActivityComponent)this.generatedComponent()).injectActivity((BaseActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
