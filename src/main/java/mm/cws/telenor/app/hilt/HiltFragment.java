package mm.cws.telenor.app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u0;

import dagger.hilt.android.internal.managers.f_2;

import e.a.c.c_2;

import mm.cws.telenor.app.BaseBindingFragment;

/**
 * Base for attach-time injection; inject() casts to TransHistoryFragment, so only that type can be
 * injected through it.
 */
public abstract class HiltFragment<B extends c.y.a> extends BaseBindingFragment<B> implements c_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in getComponentManager() never sees a partly built
     * manager.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(). This flag limits injection to once per instance, and
     * it is never reset.
     */
    private boolean injected = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes before the first attach, or when f_2.d of the stored context is this same
        // activity.
        e.a.c.d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(f_2.c(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Built once from super.getContext(), so this must run after super.onAttach.
            componentContext = f_2.b(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach. After that the component context is returned,
        // even after detach.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public u0.b_2 getDefaultViewModelProviderFactory() {
        return e.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects Fragment
     * See {@link #getComponentManager()}
     */
    protected void inject() {
        if (!injected) {
            injected = true;

            // This cast requires N()'s object to implement FragmentInjector, as BaseMvpScreen
            // does.
            FragmentInjector injectHelper = (FragmentInjector) N();
            injectHelper.inject((TransHistoryFragment) e.a.c.e_2.a(this));
        }
    }

    @Override
    public final Object N() {
        return getComponentManager().N();
    }
}
