package mm.cws.telenor.app.mytune.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Dialog fragment base class that injects {@link SongDetailsDialogFragment} when it is attached.
 */
public abstract class HiltSongDetailsDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;
  /**
   * Volatile is needed for the double-checked lock in getComponentManager, so another thread never
   * sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /** @see DialogFragment#DialogFragment() */
  HiltSongDetailsDialogFragment() {
    super();
  }

  /** @see DialogFragment#DialogFragment(int) */
  HiltSongDetailsDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the {@link dagger.hilt.android.internal.managers.FragmentComponentManager}. */
  public final FragmentComponentManager getComponentManager() {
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
   * Creates the {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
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
      ((SongDetailsInjector) generatedComponent()).inject((SongDetailsDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment has no base context, before attach or after detach.
    if (super.getContext() == null) {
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The condition holds on first attach, when there is no wrapper yet, or when reattached to the
    // same activity the wrapper was built around.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
