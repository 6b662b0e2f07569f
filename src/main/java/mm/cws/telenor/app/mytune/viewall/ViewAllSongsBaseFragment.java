/*
 * Gives a view-binding fragment its dependency-injection component and injects it as a
 * ViewAllSongsFragment when attached. Each onAttach overload creates the wrapped componentContext
 * if it is absent, then calls inject(). inject() takes the component from componentManager(),
 * casts it to ViewAllSongsInjector and acts only on its first call, guarded by injected.
 * getContext() and onGetLayoutInflater() both hand out contexts wrapped with this fragment, and
 * ViewModels come from the library's fragment factory built on the parent factory.
 */
package mm.cws.telenor.app.mytune.viewall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseBindingFragment;

public abstract class ViewAllSongsBaseFragment<B extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<B>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Wrapped context, created lazily from the fragment's base context.
    private ContextWrapper componentContext;
    /**
     * volatile lets componentManager() skip the lock once another thread has published the
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            // super.getContext() avoids recursion through the overridden getContext(), which calls
            // this method.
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
            ((ViewAllSongsInjector) generatedComponent()).inject(((ViewAllSongsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns null while not attached; otherwise the wrapped context.
    @Override
    public Context getContext() {
        // Null only if the fragment has neither a base context nor a wrapper yet. A wrapper from
        // an earlier attach outlives the detach.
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
        // The wrapper is built around the parent inflater, so every layout inflated for this
        // fragment sees the fragment-bound context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    // A fragment already attached must not be attached again to a different activity.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when componentContext is still null. Afterwards,
        // findActivity on the existing wrapper must return this same activity, or checkState
        // throws.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        inject();
    }
}
