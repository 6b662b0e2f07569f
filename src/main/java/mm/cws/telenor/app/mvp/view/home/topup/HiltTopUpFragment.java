/*
 * Gives TopUpFragment a context wrapper tied to its Hilt component and runs member injection on
 * attach. Both onAttach overloads build the wrapper and call inject, and the injected flag limits
 * injection to the first call. getContext returns the cached wrapper, and onGetLayoutInflater
 * wraps each inflater it returns.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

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

abstract class HiltTopUpFragment extends BaseDashboardFragment {
    /**
     * Built on the first attach, or on the first getContext call that has a host, and then reused.
     */
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null)
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }

    @Override
    protected void inject() {
        if (!injected) { // prevents double injection
            injected = true;
            ((TopUpFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((TopUpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null before any attach; once built, the wrapper is returned even after the base context
        // is gone.
        if (super.getContext() == null && contextWrapper == null)
            return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper on each call, so inflated views resolve through this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Fails if the cached wrapper belongs to a different activity than the one now attaching.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }
}
