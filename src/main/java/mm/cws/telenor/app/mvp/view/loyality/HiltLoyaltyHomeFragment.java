/*
 * Gives LoyaltyHomeFragment its Hilt context wrapper and one-time member injection. Either
 * onAttach overload calls the superclass, builds the wrapper through ensureContextWrapper, then
 * calls inject, which hands the fragment to LoyaltyHomeFragmentInjector from the generated
 * component. getContext and onGetLayoutInflater return Hilt-wrapped objects, so later lookups and
 * inflated views see the fragment component. The contextWrapper field is created lazily and never
 * cleared, so the Activity overload checks that a later attach comes from the same activity.
 */
package mm.cws.telenor.app.mvp.view.loyality;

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

// Wraps the fragment context for Hilt and injects LoyaltyHomeFragment when attached
abstract class HiltLoyaltyHomeFragment extends BaseDashboardFragment {
    /**
     * Both onAttach overloads call inject, and this flag keeps injection to one run per
     * instance.
     */
    private boolean injected = false;

    /**
     * Holds the fragment's base context wrapped by Hilt; it is built on first need and then
     * reused.
     */
    private ContextWrapper contextWrapper;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Runs the member injection only on the first attach
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LoyaltyHomeFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectLoyaltyHomeFragment(
                            (LoyaltyHomeFragment) UnsafeCasts
                                    .unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach, both the base context and the wrapper are null, so null is returned.
        // Once the wrapper exists, it is returned even if the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the superclass inflater so that views it inflates get the Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity, or checkState
        // fails with the given message.
        Preconditions
                .checkState(contextWrapper == null || FragmentComponentManager
                        .findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
