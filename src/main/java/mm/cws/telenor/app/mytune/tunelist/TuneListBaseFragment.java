package mm.cws.telenor.app.mytune.tunelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u0;

import dagger.hilt.android.internal.managers.f_2;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * Base for TuneListFragment. Both onAttach overloads build the wrapped context and then call
 * inject(), which passes a TuneListFragment to the injector.
 */
public abstract class TuneListBaseFragment<B extends c.y.a> extends BaseBindingFragment<B>
    implements e.a.c.c_2 {

    // Wrapped context, created lazily from the fragment's base context.
    private ContextWrapper componentContext;
    /**
     * Volatile so a thread that skips the lock in componentManager() still sees a fully built
     * manager.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Never reset, so injection runs at most once per instance, even across detach and reattach.
     */
    private boolean injected = false;

    private void initComponentContext() {
        // Built once and then kept; later attaches reuse the first wrapper.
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
     * Returns a new instance on every call; use componentManager() to get the shared one.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Injects this fragment only once.
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a throw during injection is not retried.
            injected = true;
            ((TuneListFragmentInjector) N()).inject(((TuneListFragment) e.a.c.e_2.a(this)));
        }
    }

    @Override
    public final Object N() {
        return componentManager().N();
    }

    // Returns null while not attached; otherwise the wrapped context.
    @Override
    public Context getContext() {
        // Once componentContext exists, this never returns null again, even after the fragment
        // detaches.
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
        // super.onAttach must run first so super.getContext() is set before the wrapper is built
        // from it.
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
        // Checked before initComponentContext, so the first attach always passes with
        // componentContext still null.
        e.a.c.d_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        // Both onAttach overloads reach here; the injected flag keeps injection from running
        // twice.
        inject();
    }
}
