/*
 * Supplies a view-binding dialog fragment with its dependency-injection component and injects it
 * as a PackPurchaseFragment. Attaching through either onAttach overload wraps the base context
 * once and then calls inject(). inject() fetches the component via componentManager(), casts it to
 * PackWithAddOnFragmentInjector and injects only on the first call. getContext() and
 * onGetLayoutInflater() return contexts wrapped with this fragment, and ViewModels are created
 * through the library's fragment factory on top of the parent factory.
 */
package mm.cws.telenor.app.pack_purchase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseBindingDialogFragment;

/**
 * inject() casts this to PackPurchaseFragment without a check, so that class must be the concrete
 * subclass.
 */
public abstract class HiltPackPurchaseFragment<T extends ViewBinding>  extends BaseBindingDialogFragment<T>
    implements GeneratedComponentManager<Object> {

    // Wrapped context, created lazily from the fragment's base context.
    private ContextWrapper componentContext;
    /**
     * volatile so a reader outside the lock never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() so the call does not loop back through the overridden
            // getContext().
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns null while not attached; otherwise the wrapped context.
    @Override
    public Context getContext() {
        // Once the fragment is detached, this returns null even if the wrapper exists.
        if (super.getContext() == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component manager once, using double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the parent inflater's context, so views inflated for this dialog fragment get a
        // context tied to it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment only once.
    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a second attach, or a call made during
            // injection itself, does not inject twice.
            injected = true;
            ((PackWithAddOnFragmentInjector) generatedComponent()).inject(((PackPurchaseFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    // A fragment already attached must not be attached again to a different activity.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because componentContext is null. Later ones must resolve to the
        // same activity through the existing wrapper, or checkState throws.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        inject();
    }
}
