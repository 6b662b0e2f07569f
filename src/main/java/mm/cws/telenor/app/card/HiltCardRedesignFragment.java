/*
 * Supplies a binding fragment with its dependencies when it attaches. onAttach first wraps the
 * host context in a component context, then injects once through the component held by a lazily
 * built FragmentComponentManager. getContext and the layout inflater hand out that wrapped context
 * instead of the plain host, and the ViewModel factory goes through the same component machinery.
 */
package mm.cws.telenor.app.card;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * Base for fragments that get their members from the component returned by generatedComponent(). The cast in
 * inject() means only a CardRedesignFragment may extend it.
 */
public abstract class HiltCardRedesignFragment<B extends ViewBinding> extends BaseBindingFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and kept afterwards, so getContext still returns it after the
     * plain context is gone.
     */
    private ContextWrapper componentContext;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager that another
     * thread has finished building.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing past the first check build
                // only one manager.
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach both are null and callers get null rather than a wrapper around
        // nothing.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // When an activity hosts the fragment, the Fragment base calls onAttach(Activity) from
        // here, so setup and injection may already have run and the two calls below do nothing.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Injects the fragment's members once.
     */
    protected void inject() {
        // The flag is set before injecting, so a re-entrant call cannot inject a second time. The
        // two casts throw ClassCastException if generatedComponent() does not return a CardRedesignInjector or if
        // this fragment is not a CardRedesignFragment.
        if (!injected) {
            injected = true;
            ((CardRedesignInjector) generatedComponent()).inject((CardRedesignFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Never reset, so a fragment that is attached again keeps the members from its first
     * injection.
     */
    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails when the fragment already holds a component context for a different activity, as
        // happens when one instance is attached to a new activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
