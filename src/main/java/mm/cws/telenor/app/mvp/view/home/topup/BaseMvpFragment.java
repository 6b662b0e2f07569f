package mm.cws.telenor.app.mvp.view.home.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import e.a.c.c_2;

import mm.cws.telenor.app.mvp.view.BaseFragment2;

abstract class BaseMvpFragment extends BaseFragment2 {
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null)
            contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
    }

    @Override
    protected void inject() {
        if (!injected) { // prevents double injection
            injected = true;
            ((TopUpFragmentInjector) ((c_2) e.a.c.e_2.a(this)).N()).injectFragment((TopUpFragment) e.a.c.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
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
        return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        e.a.c.d_2.c(
                wrapper == null || dagger.hilt.android.internal.managers.f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }
}
