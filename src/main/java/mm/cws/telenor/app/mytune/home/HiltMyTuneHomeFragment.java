/*
 * Connects a view-binding fragment to Hilt injection. Each onAttach overload wraps the host
 * context, then injectOnce obtains the component from the lazily built FragmentComponentManager
 * and injects the subclass through MyTuneHomeInjector. getContext and onGetLayoutInflater return
 * wrapped contexts, and the default view model factory goes through Hilt, so injected fields are
 * usable only after the first attach.
 */
package mm.cws.telenor.app.mytune.home;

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

public abstract class HiltMyTuneHomeFragment<B extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  /**
   * Raised before inject runs, so neither a repeated attach nor one after a failed injection
   * injects a second time.
   */
  private boolean injected = false;
  private final Object componentLock = new Object();
  /**
   * volatile so a reader that sees a non-null manager also sees it fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Double-checked locking so the component manager is created only once
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies on the first attach only
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((MyTuneHomeInjector) generatedComponent())
              .inject(
                      UnsafeCasts.unsafeCast(this)
              );
    }
  }

  @Override
  public final Object generatedComponent() {
    // Result is cast to MyTuneHomeInjector in injectOnce, so it must implement that interface.
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach this yields null as a plain fragment would; once built, the wrapper is
    // returned even if the base context has been cleared.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt's fragment factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context gives views inflated here a context tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the instance is attached to an activity other than the one
    // its wrapper holds; the first attach passes since the wrapper is still null.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
