/*
 * Gives a view-binding fragment Hilt-managed dependencies by serving as its own component holder.
 * The component manager is built lazily under a lock, and the host context is wrapped and cached
 * on attach. Injection runs once, from whichever onAttach overload comes first. Context lookups,
 * inflated views and default ViewModel creation all go through wrappers that reach this fragment's
 * component.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * On first attach, hands this fragment to StarNearMeFragmentInjector as a StarNearMeFragment, through
 * its own Hilt component.
 */
public abstract class HiltStarNearMeFragment<B extends ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * The volatile read lets getComponentManager skip the lock once the manager exists.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stays true once set, so no later attach injects this instance again.
     */
    private boolean injected = false;

    /**
     * Uses super.getContext() because getContext() calls this method and would recurse.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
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

    /**
     * The unchecked casts require the component to implement StarNearMeFragmentInjector and this
     * object to be a StarNearMeFragment subclass; otherwise a ClassCastException is thrown.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((StarNearMeFragmentInjector) generatedComponent()).injectStarNearMeFragment(UnsafeCasts.<StarNearMeFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null but the cached wrapper is still returned, so null
        // appears only while no wrapper was ever made and there is no base context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Makes a new wrapper per call around the parent's inflater, so views inflated here
        // resolve to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Compares the activity behind an earlier wrapper with the new host; a different activity
        // throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
