/*
 * Gives the fragment a Hilt-aware context and field injection. On attach it wraps the context once
 * and injects the fragment once, and its layout inflater is built on a wrapped context. The two
 * onAttach overloads share the same wrapper and the same injected flag.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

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

abstract class HiltCBInsuranceFragment extends BaseDashboardFragment {
  private ContextWrapper contextWrapper;
  /**
   * Both onAttach overloads call inject; this flag makes only the first call inject.
   */
  private boolean injected = false;

  /**
   * Lazily initialize our {@link ContextWrapper}.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CBInsuranceFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
              .inject((CBInsuranceFragment) UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public Context getContext() {
    // Before attach, with no wrapper yet, this returns null like an unattached fragment; after
    // that it always returns the same wrapper.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach to a different activity fails this check, because the wrapper stays bound to
    // the first activity.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
