/*
 * Connects a view-binding fragment to Hilt injection. Either onAttach overload wraps the host
 * context, then injectOnce takes the component from the lazily built FragmentComponentManager and
 * injects the subclass through FavoriteFragmentInjector. getContext and onGetLayoutInflater hand
 * out wrapped contexts, and the default view model factory is routed through Hilt, so injected
 * fields exist only after the first attach.
 */
package mm.cws.telenor.app.mytune.favorite;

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

import mm.cws.telenor.app.BaseBindingFragment;

public abstract class FavoriteFragmentBase<B extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Set before inject runs, so a repeated attach, or another attach after a failed injection,
     * does not inject again.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * volatile so a thread that reads a non-null manager also sees it fully constructed.
     */
    private volatile FragmentComponentManager componentManager;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Double-checked locking so the component manager is created only once
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies on the first attach only
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FavoriteFragmentInjector) generatedComponent())
                    .inject(
                            UnsafeCasts.unsafeCast(this)
                    );
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null like a plain fragment; once the wrapper exists
        // it keeps being returned even if the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped too, so views inflated here get a context tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the instance is reattached to an activity other than
        // the one its wrapper came from; a first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
