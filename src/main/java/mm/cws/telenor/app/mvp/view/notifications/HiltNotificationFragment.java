/*
 * Gives NotificationFragment Hilt injection and a context that carries its component. Attaching
 * the fragment wraps the host context in a component ContextWrapper and then injects dependencies.
 * getContext and the layout inflater both hand out that wrapped context, so inflated views and
 * callers see the component. The injected flag limits injection to one run, even though both
 * onAttach overloads call inject.
 */
package mm.cws.telenor.app.mvp.view.notifications;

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

abstract class HiltNotificationFragment extends BaseDashboardFragment {
    // The ContextWrapper used for the non-local Context
    private ContextWrapper componentContext;
    // Whether the component has been injected.
    private boolean injected = false;

    private void initHiltContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((NotificationFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).inject((NotificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the fragment has ever been attached; once a wrapper exists it keeps
        // being returned, even after the host context is gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }

        initHiltContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate views with the component-wrapped context
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @SuppressWarnings({"deprecation", "MissingSuperCall"})
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Throws an IllegalStateException when a wrapper already exists for a different activity,
        // as when the same fragment instance is attached to a new activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        inject();
    }
}
