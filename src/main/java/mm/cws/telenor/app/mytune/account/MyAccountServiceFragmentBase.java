/*
 * Provides the dependency-injection setup for a fragment that uses view binding type B. On attach,
 * the context is wrapped once. The fragment is then injected by the component that a lazily
 * created FragmentComponentManager returns, cast to MyAccountServiceFragmentComponent. getContext
 * returns that wrapper, and inflated views and the default view model factory go through Hilt's
 * fragment helpers. contextWrapper and injected are assigned once per instance and are not
 * cleared.
 */
package mm.cws.telenor.app.mytune.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseBindingFragment;

public abstract class MyAccountServiceFragmentBase<B extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
  /** Lazily created component manager of this fragment. */
  private volatile FragmentComponentManager componentManager;

  /**
   * Private lock object used only for the one-time build of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectFragment, and this flag keeps the injection to a single
   * call.
   */
  private boolean injected = false;

  /**
   * Runs at most once per instance, from getComponentManager; a subclass may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock means two racing threads share one manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private ContextWrapper contextWrapper;

  @Override
  public Context getContext() {
    // An unattached fragment without a wrapper reports no context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    // Creates the wrapper the first time a base context is available and returns the cached one
    // after that.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory and falls back to it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only if no wrapper exists yet or FragmentComponentManager.d of the existing wrapper is this very activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContextWrapper();
      injectFragment();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the call, so an injection that throws is not repeated.
      injected = true;
      ((MyAccountServiceFragmentComponent) generatedComponent()).injectMyAccountServiceFragment(UnsafeCasts.unsafeCast(this));
    }
  }
}
