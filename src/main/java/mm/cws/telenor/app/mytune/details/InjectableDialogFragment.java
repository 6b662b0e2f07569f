package mm.cws.telenor.app.mytune.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.d_2;
import androidx.lifecycle.u0;

import dagger.hilt.android.internal.managers.f_2;

import e.a.b.c.c.a;
import e.a.c.c_2;
import e.a.c.e_2;

/**
 * Dialog fragment base class that injects {@link SongDetailsDialogFragment} when it is attached.
 */
public abstract class InjectableDialogFragment extends d_2 implements c_2 {
  private ContextWrapper componentContext;
  /**
   * Volatile is needed for the double-checked lock in getComponentManager, so another thread never
   * sees a half-built manager.
   */
  private volatile f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /** @see d_2#d_2() */
  InjectableDialogFragment() {
    super();
  }

  /** @see d_2#d_2(int) */
  InjectableDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object N() {
    return getComponentManager().N();
  }

  /** Returns the {@link dagger.hilt.android.internal.managers.f_2}. */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link dagger.hilt.android.internal.managers.f_2}.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Inject the Fragment when the Fragment is being attached to the parent Activity. This is a
   * no-op if the Fragment has already been injected.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so the two onAttach overloads and any re-entrant call
      // inject only once per instance.
      injected = true;
      ((SongDetailsInjector) N()).inject((SongDetailsDialogFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach, when neither a base context nor a wrapper exists yet.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  // Lazily wraps the base context with the component context.
  private void ensureContextWrapper() {
    // The wrapper is created once and kept, so later calls return the same context even after
    // super.getContext() changes.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
    }
  }

  @Override
  public u0.b_2 getDefaultViewModelProviderFactory() {
    return a.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The wrapper must exist before injection, since injection may resolve dependencies through
    // getContext.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The condition holds on first attach, when there is no wrapper yet, or when reattached to the
    // same activity the wrapper was built around.
    e.a.c.d_2.c(
        componentContext == null
            || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
