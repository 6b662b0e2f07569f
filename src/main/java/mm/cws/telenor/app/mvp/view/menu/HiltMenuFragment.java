package mm.cws.telenor.app.mvp.view.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import e.a.c.c_2;
import e.a.c.d_2;
import e.a.c.e_2;

import mm.cws.telenor.app.mvp.view.BaseFragment2;

/**
 * Base fragment that wraps its context for component lookup and injects dependencies once, on the
 * first attach.
 */
abstract class HiltMenuFragment extends BaseFragment2 {

  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * The wrapper is built lazily and then kept; later calls reuse it even if the base context
   * changes.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Injects the fragment's dependencies once, on the first attach.
  @Override protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((HelpFragmentInjector) ((c_2) e_2.a(this)).N())
          .inject((HelpFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no wrapper yet, null is returned instead of wrapping a null base
    // context.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapped around this fragment, so they resolve through the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A repeat attach passes only if no wrapper exists yet or the wrapper's activity is the one
    // being attached.
    d_2.c(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectIfNeeded();
  }
}
