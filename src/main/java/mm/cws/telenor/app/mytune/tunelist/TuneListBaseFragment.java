/*
 * Attaches a dependency-injection component to a view-binding fragment and injects it as a
 * TuneListFragment. Both onAttach overloads wrap the base context once into componentContext and
 * then call inject(). inject() gets the component through componentManager(), casts it to
 * TuneListFragmentInjector and injects at most once. getContext() and onGetLayoutInflater() hand
 * out contexts wrapped with this fragment, and the default ViewModel factory goes through the
 * library's fragment factory.
 */
package mm.cws.telenor.app.mytune.tunelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * Only a TuneListFragment should extend this, because inject() casts this to that type without a
 * check.
 */
public abstract class TuneListBaseFragment<B extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<B>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Wrapped context, created lazily from the fragment's base context.
    private ContextWrapper componentContext;
    /**
     * volatile so the unlocked first read in componentManager() sees a manager fully built by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Reads super.getContext(), because the overridden getContext() calls this method and would
     * recurse. Once set, the wrapper is never replaced.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TuneListFragmentInjector) generatedComponent()).inject(((TuneListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns null while not attached; otherwise the wrapped context.
    @Override
    public Context getContext() {
        // A wrapper made before a detach is still returned after it. Null comes back only when the
        // fragment was never attached.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    // A fragment already attached must not be attached again to a different activity.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach componentContext is null and the check passes. On a later attach,
        // the activity found inside the old wrapper must be this one, or checkState throws.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        inject();
    }
}
