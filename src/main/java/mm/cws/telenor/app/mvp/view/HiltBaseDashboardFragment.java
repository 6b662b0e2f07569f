/*
 * Hilt-style base for dashboard fragments. On attach it wraps the host context, then injects once
 * by casting the lazily created generated component to BaseDashboardFragmentInjector. getContext
 * returns that wrapper and layout inflation goes through a wrapped inflater, so views and view
 * models resolve through the fragment's component.
 */
package mm.cws.telenor.app.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseDashboardFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built from super.getContext() on first attach and kept afterwards.
   */
  private ContextWrapper contextWrapper;
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;


  /**
   * Creates the wrapper once; later calls change nothing.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the generated component manager of this Fragment, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double checked locking with local variable to read fewer volatiles.
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked inside the lock, so racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the dependencies of this Fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      // Set first so a repeated attach does not bind again.
      injected = true;
      ((BaseDashboardFragmentInjector) generatedComponent()).bindFragment(UnsafeCasts.<BaseDashboardFragment>unsafeCast(this));
    }
  }

  // Override to return the creeated context
  @Override
  public Context getContext() {
    // Returns null only before the first attach; once the wrapper exists it is returned even after
    // detach.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject, since injection may need the fragment's context.
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so views inflated by this fragment get the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when the fragment is attached again to a different activity
    // than the existing wrapper came from.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    // When both onAttach overloads run, the null check and injected flag make the later calls
    // no-ops.
    inject();
  }

}
