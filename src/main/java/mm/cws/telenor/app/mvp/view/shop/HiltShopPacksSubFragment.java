/*
 * Wraps the fragment's context with Hilt's FragmentComponentManager and runs dependency injection
 * when the fragment attaches. Both onAttach overloads create the wrapper lazily and then call
 * inject. getContext and onGetLayoutInflater hand out wrapped contexts, so code using them sees
 * the fragment's component.
 */
package mm.cws.telenor.app.mvp.view.shop;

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

abstract class HiltShopPacksSubFragment extends BaseDashboardFragment {
  /**
   * Created at most once per instance and tied to the first context seen; onAttach(Activity)
   * checks later attaches against it.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before any attach this returns null, as the base does, instead of wrapping a null context.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onAttach never injects a second time.
      injected = true;
      ((ShopPacksInjector) ((GeneratedComponentManager<?>) UnsafeCasts
          .unsafeCast(this))
          .generatedComponent()).inject((ShopPacksSubFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when the fragment is reattached to a different activity, because the existing wrapper
    // still points at the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }
}
