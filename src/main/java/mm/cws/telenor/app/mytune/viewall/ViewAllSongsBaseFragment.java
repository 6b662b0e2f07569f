package mm.cws.telenor.app.mytune.viewall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u0;

import dagger.hilt.android.internal.managers.f_2;

import e.a.c.d_2;
import e.a.c.e_2;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * Base for ViewAllSongsFragment. Both onAttach overloads build the wrapped context and then call
 * inject(), which passes a ViewAllSongsFragment.
 */
public abstract class ViewAllSongsBaseFragment<B extends c.y.a> extends BaseBindingFragment<B>
    implements e.a.c.c_2 {

    // Wrapped context, created lazily from the fragment's base context.
    private ContextWrapper componentContext;
    /**
     * Volatile, required for the double-checked read in componentManager() to see a fully built
     * object.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Never reset, so one instance is injected at most once, even if it is attached again.
     */
    private boolean injected = false;

    private void initComponentContext() {
        // Created on the first attach or getContext() call and reused afterwards.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
        }
    }

    // Creates the component manager once, using double-checked locking.
    public final f_2 componentManager() {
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
     * Builds a fresh instance each time; callers should go through componentManager().
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Injects this fragment only once.
    protected void inject() {
        if (!injected) {
            // The flag flips before the injector call, so a failed injection is not repeated.
            injected = true;
            ((ViewAllSongsInjector) N()).inject(((ViewAllSongsFragment) e_2.a(this)));
        }
    }

    @Override
    public final Object N() {
        return componentManager().N();
    }

    // Returns null while not attached; otherwise the wrapped context.
    @Override
    public Context getContext() {
        // Returns null only before the first wrapper exists; after that the wrapper is returned
        // even once the fragment is detached.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public u0.b_2 getDefaultViewModelProviderFactory() {
        return e.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Order matters: super.onAttach sets super.getContext(), which initComponentContext needs.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }

    // A fragment already attached must not be attached again to a different activity.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before initComponentContext, so on the first attach componentContext is null and
        // the check passes.
        d_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        // Reached by both onAttach overloads; the flag prevents double injection.
        inject();
    }
}
