package mm.cws.telenor.app.mvp.view.telenorzay;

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

/**
 * Subclasses must be ZayDetailsFragment instances, because inject casts this fragment to that
 * type and otherwise throws ClassCastException.
 */
public abstract class HiltZayDetailsFragment extends BaseDashboardFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;

    @Override protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so whichever onAttach overload runs first injects,
            // and later calls do nothing.
            injected = true;
            ZayDetailsFragmentInjector fragmentInjector = (ZayDetailsFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            ZayDetailsFragment fragment = (ZayDetailsFragment) UnsafeCasts.unsafeCast(this);
            fragmentInjector.inject(fragment);
        }
    }

    private void initContextIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Hands out the Hilt-wrapped context once the fragment is attached.
    @Override public Context getContext() {
        // While not attached there is nothing to wrap, so null is returned, as Fragment does. The
        // host is checked because HiltBaseDashboardFragment's getContext stays non-null after detach.
        if (getHost() == null) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        inject();
    }

    @Override public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @SuppressWarnings("deprecation") @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Rejects an attach to a different activity, as the message says; componentContext is
        // never reset once created.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        inject();
    }
}
