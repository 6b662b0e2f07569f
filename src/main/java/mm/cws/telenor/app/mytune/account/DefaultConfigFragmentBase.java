package mm.cws.telenor.app.mytune.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u0;

import dagger.hilt.android.internal.managers.f_2;

import e.a.c.c_2;
import e.a.c.d_2;
import e.a.c.e_2;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * Both attach overloads may run for one attach, so wrapper setup and injection each happen at most
 * once per instance.
 */
public abstract class DefaultConfigFragmentBase<B extends c.y.a> extends BaseBindingFragment<B> implements c_2 {
  /** Lazily created component manager of this fragment. */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object N() {
    return getComponentManager().N();
  }

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final f_2 getComponentManager() {
    // Checked twice so only the first caller takes the lock, and volatile lets other threads see
    // the created manager.
    if (componentManager == null) {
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
    // Null only before the first attach. Once created, the wrapper is still returned after
    // super.getContext() becomes null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public u0.b_2 getDefaultViewModelProviderFactory() {
    return e.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only if no wrapper exists yet or f_2.d of the existing wrapper is this very activity.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContextWrapper();
      injectFragment();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before the call, so an injection that throws is never retried.
      injected = true;
      ((DefaultConfigFragmentComponent) N()).injectDefaultConfigFragment(e_2.a(this));
    }
  }
}
