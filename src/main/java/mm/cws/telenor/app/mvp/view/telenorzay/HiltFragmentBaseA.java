package mm.cws.telenor.app.mvp.view.telenorzay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.f_2;
import e.a.c.c_2;
import e.a.c.d_2;
import e.a.c.e_2;

import mm.cws.telenor.app.mvp.view.BaseFragment2;

/**
 * Subclasses must be ZayDetailsFragment instances, because injectOnce casts this fragment to that
 * type and otherwise throws ClassCastException.
 */
public abstract class HiltFragmentBaseA extends BaseFragment2 {
    private ContextWrapper componentContext;
    private boolean injected = false;

    @Override protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so whichever onAttach overload runs first injects,
            // and later calls do nothing.
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) ((c_2) e_2.a(this)).N();
            ZayDetailsFragment fragment = (ZayDetailsFragment) e_2.a(this);
            fragmentInjector.inject(fragment);
        }
    }

    private void initContextIfNeeded() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
        }
    }

    // Hands out the Hilt-wrapped context once the fragment is attached.
    @Override public Context getContext() {
        // Before the first attach there is nothing to wrap, so null is returned, as the base
        // fragment does.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectOnce();
    }

    @Override public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @SuppressWarnings("deprecation") @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Rejects an attach to a different activity, as the message says; componentContext is
        // never reset once created.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectOnce();
    }
}
