package mm.cws.telenor.app.multigame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.u0;

import dagger.hilt.android.internal.managers.f_2;

import e.a.b.c.c.a;

/**
 * Mirrors HiltFragment, but injects MultiGameFragment instead.
 */
public abstract class BaseMultiGameFragment extends Fragment implements e.a.c.c_2 {
  private ContextWrapper componentContext;

  /**
   * Volatile is needed for the double-checked locking in getComponentManager().
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set on the first inject() call, so a second onAttach call doesn't inject again.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BaseMultiGameFragment() {}

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails when a retained fragment is attached to a different activity than the one its context
    // was built for.
    e.a.c.d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(f_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Needs the super context, so the super.onAttach call must come first.
      componentContext = f_2.b(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Stays non-null once built, even after the fragment detaches.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public u0.b_2 getDefaultViewModelProviderFactory() {
    return a.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once per instance, under componentLock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Needs N()'s object to implement MultiGameFragmentInjector, which BaseMvpScreen lists.
      MultiGameFragmentInjector injectHelper = (MultiGameFragmentInjector)N();
      injectHelper.inject((MultiGameFragment) e.a.c.e_2.a(this));
    }
  }

  @Override
  public final Object N() {
    return getComponentManager().N();
  }
}
