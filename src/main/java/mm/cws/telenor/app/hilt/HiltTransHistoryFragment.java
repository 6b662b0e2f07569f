/*
 * Gives a view-binding fragment its dependencies through a Hilt fragment component. Both onAttach
 * overloads wrap the host context once and then call inject, which the injected flag limits to one
 * run per instance. inject gets the generated component from getComponentManager, which builds it
 * on first use under a lock, and casts it to TransHistoryFragmentInjector. getContext,
 * onGetLayoutInflater and the view-model factory all go through Hilt, so every lookup reaches that
 * same component.
 */
package mm.cws.telenor.app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import mm.cws.telenor.app.BaseBindingFragment;

public abstract class HiltTransHistoryFragment<B extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Made once from the raw host context, then returned by getContext in place of it.
     */
    private ContextWrapper componentContext;
    /**
     * Declared volatile so the double-checked set-up in getComponentManager never shows another
     * thread a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set to true on the first inject, so later attaches do not inject the fields again.
     */
    private boolean injected = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes before the first attach, or when findActivity of the stored context is this same
        // activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component context rather than the plain
        // host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is unattached and no wrapper exists yet; once made,
        // the wrapper is still returned after detach.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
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

    /**
     * Injects Fragment
     * See {@link #getComponentManager()}
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the cast, so if the cast or the injection throws, later calls
            // do not try again.
            injected = true;

            // This cast requires generatedComponent()'s object to implement
            // TransHistoryFragmentInjector, as BaseMvpScreen does.
            TransHistoryFragmentInjector injectHelper = (TransHistoryFragmentInjector) generatedComponent();
            // The instance must be a TransHistoryFragment, or this cast throws ClassCastException.
            injectHelper.inject((TransHistoryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
