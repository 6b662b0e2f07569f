/*
 * Binds the rewards fragment to a Hilt fragment component and injects it once attached. The first
 * onAttach builds componentContext from the host context. Then injectIfNeeded resolves the
 * component through a manager that is created lazily under a lock and passes the fragment to
 * GoldenFarmRewardsFragmentInjector. getContext, inflation and the default view model factory all
 * use that component, and a later attach to a different activity fails a state check.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltGoldenFarmRewardsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Used only to synchronize the lazy creation of componentManager.
     */
    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private boolean injected;

    HiltGoldenFarmRewardsFragment() {
        injected = false;
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Wraps whatever super.getContext returns at that moment; later calls keep the first
            // wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null test avoids locking once the manager exists; the second, under the lock,
        // limits creation to one instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory for the manager; getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            GoldenFarmRewardsFragmentInjector injector = ((GoldenFarmRewardsFragmentInjector) generatedComponent())

            ;

            injector.inject((GoldenFarmRewardsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && componentContext == null) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory, wrapping the default factory from Fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater carries a component-aware wrapper around the inflater's own
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;

        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity)
            == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");

        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Passes the layout id to Fragment; the injected state starts false as in the no-argument
     * constructor.
     */
    HiltGoldenFarmRewardsFragment(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }
}
