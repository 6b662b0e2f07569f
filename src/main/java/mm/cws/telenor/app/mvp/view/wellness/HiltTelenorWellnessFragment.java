package mm.cws.telenor.app.mvp.view.wellness;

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
 * Base for fragments that get their dependencies through a component context. Injection runs once
 * per instance, from whichever onAttach overload comes first.
 */
public abstract class HiltTelenorWellnessFragment extends BaseDashboardFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;

    /**
     * Built the first time it is needed and then kept. Later calls keep the first value even if
     * the base context has changed.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    protected void inject() {
        // The flag makes repeated attach calls inject only once.
        if (!injected) {
            injected = true;
            ((TelenorWellnessFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTarget(
                    (TelenorWellnessFragment) UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public Context getContext() {
        // While not attached (no host; HiltBaseDashboardFragment's getContext stays non-null after detach),
        // callers get null instead of a wrapper built from a null base context or kept from an
        // earlier attach.
        if (getHost() == null) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    // At start of the fragment, called as soon as the fragment instance gets connected with activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    // Builds the inflater on top of the component context
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing ContextWrapper must belong to the activity being attached.
        ContextWrapper wrapper = componentContext;
        // Checked before ensureComponentContext, which never replaces a wrapper that is already
        // set and so would keep the old one silently.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        inject();
    }
}
