/*
 * Gives TPayFragment its Hilt component and a one-time injection. Either onAttach overload builds
 * a component-aware wrapper around the host context, then injects by casting the component to
 * TPayFragmentInjector. getContext and onGetLayoutInflater hand out that wrapper instead of the
 * plain host context. The component manager is created lazily and shared by generatedComponent and
 * inject.
 */
package mm.cws.telenor.app.tpay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseBindingDialogFragment;

/**
 * Hilt base of TPayFragment (what @AndroidEntryPoint generates): builds the fragment component,
 * injects the fragment once on attach and gives it the Hilt view-model factory.
 */
public abstract class HiltTPayFragment<B extends ViewBinding> extends BaseBindingDialogFragment<B> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;
  /**
   * Volatile plus the double-checked lock in getComponentManager let racing first calls create
   * exactly one manager and never see a half-built one.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach; on any later attach, the new activity must be the one the cached
    // wrapper was built on, or this throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // The androidx base may also forward to onAttach(Activity), so these steps can run twice per
    // attach; both are guarded to act only once.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Null only before the first attach; once built, the wrapper is returned even after detach.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so re-attaches skip injection and a failed injection is not retried.
      injected = true;
      ((TPayFragmentInjector) generatedComponent()).inject((TPayFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
