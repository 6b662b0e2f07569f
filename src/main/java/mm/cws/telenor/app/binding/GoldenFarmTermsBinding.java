/*
 * Declares the view fields and title variable of the golden farm terms screen: an app bar, a
 * coordinator layout, a toolbar and a web view. inflate builds the fragment_game_golden_farm_terms
 * layout through the data binding library and returns its concrete binding cast to this type. The
 * title reaches the views only through the abstract setter that a subclass implements.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import mm.cws.telenor.app.R;

public abstract class GoldenFarmTermsBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    /**
     * Read by the subclass when it binds the title; it has no getter in this class.
     */
    protected String title;

    /**
     * Protected: instances come only from inflate, which creates a subclass, never from callers
     * directly.
     */
    protected GoldenFarmTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar
            , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static GoldenFarmTermsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil.getDefaultComponent(). The four-argument overload is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout and builds its binding with the given component,
     * attaching to root only when attachToRoot is true.
     */
    @Deprecated
    public static GoldenFarmTermsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object component) {
        return (GoldenFarmTermsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_golden_farm_terms, root, attachToRoot, component);
    }

    /**
     * Implementations store the title and schedule a rebind; calling it does not update the views
     * immediately.
     */
    public abstract void setTitle(String title);
}
