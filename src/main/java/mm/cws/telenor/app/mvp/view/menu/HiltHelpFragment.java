/*
 * Hooks the help screen into Hilt dependency injection by wrapping the host context in a fragment
 * component context and injecting the fragment, cast to HelpFragment, through its component.
 * getContext and the layout inflater both return wrapped contexts, so lookups and inflated views
 * resolve through the same component. Both onAttach overloads run the same wrap-then-inject steps,
 * and the injected flag keeps injection to one call.
 */
package mm.cws.telenor.app.mvp.view.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;

abstract class HiltHelpFragment extends BaseDashboardFragment {

  /**
   * Made lazily from super.getContext() and then reused; stays null until the fragment first has a
   * host context.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Wraps only once, so every later caller gets the first wrapper.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Injects the fragment's dependencies once, on the first attach.
  @Override protected void inject() {
    if (!injected) {
      injected = true;
      ((HelpFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((HelpFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before any attach there is nothing to wrap, so null is returned. Once a wrapper exists, it
    // is returned even if the host context is gone.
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
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The base inflater is rewrapped so that views inflated from it see the component context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Compares the activity behind the existing wrapper with the new one. Reattaching to a
    // different activity fails here instead of keeping a stale wrapper.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    inject();
  }
}
