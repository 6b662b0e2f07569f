package mm.cws.telenor.app.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f_2;

import e.a.b.c.c.a;
import e.a.c.c_2;
import e.a.c.d_2;
import e.a.c.e_2;

abstract class MvpFragment extends Fragment implements c_2 {
  private ContextWrapper contextWrapper;
  private final Object componentLock = new Object();
  private volatile f_2 componentManager;
  /**
   * This is set before the inject call, so a failing inject is not retried on a later attach.
   */
  private boolean injected = false;


  private void ensureContextWrapper() {
    // The wrapper is built only once. Later attaches reuse the wrapper made from the first
    // context.
    if (contextWrapper == null) {
      contextWrapper =
          f_2.b(super.getContext(), this);
      }
  }

  @Override
  public final Object N() {
    return getComponentManager().N();
  }

  /**
   * Returns the generated component manager of this Fragment, creating it on first use.
   */
  public final f_2 getComponentManager() {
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

  /** Creates the component manager. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects the dependencies of this Fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseFragmentListener) N()).bindFragment((BaseFragment2) e_2.a(this));
    }
  }

  // Override to return the creeated context
  @Override
  public Context getContext() {
    // This returns null only before the first attach. Once the wrapper exists it is returned, even
    // after detach.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // When the framework reaches both onAttach overloads for one attach, the null check in
    // ensureContextWrapper and the injected flag keep the work to one pass.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(f_2.c(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is checked before ensureContextWrapper, so on a first attach contextWrapper is still
    // null and the check passes.
    d_2.c(
        contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

}
