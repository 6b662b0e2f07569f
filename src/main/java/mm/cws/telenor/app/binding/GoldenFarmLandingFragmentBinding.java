/*
 * Base binding for the golden farm landing fragment. It holds the typed views of
 * fragment_game_golden_farm_landing and a GoldenFarmLandingViewModel slot; a subclass implements
 * setViewModel and the binding logic. inflate uses the default binding component and hands off to
 * inflateInternal, which inflates the layout through ViewDataBinding. The constructor only stores
 * the views it receives.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModel;

public abstract class GoldenFarmLandingFragmentBinding extends ViewDataBinding {

    public final MaterialButton btnPrimary;

    public final MaterialButton btnSecondary;

    public final Button btnCancel;

    public final Button btnConfirm;

    public final MaterialButton btnShare;

    public final MaterialButton btnNext;

    public final CoordinatorLayout rootCoordinator;

    public final ImageView imgBanner;

    public final ImageView imgIcon;

    public final LinearLayout layoutContent;

    /**
     * progressBar is the binding of an included layout, not a plain view, so its root and views
     * are reached through that binding.
     */
    public final SimpleFrameBinding progressBar;

    public final TextView tvTitle;

    /**
     * Null until setViewModel runs; subclasses read it when they rebind.
     */
    protected GoldenFarmLandingViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass registers; every view argument
     * is stored as given, with no null checks.
     */
    protected GoldenFarmLandingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnPrimary, MaterialButton btnSecondary, Button btnCancel, Button btnConfirm, MaterialButton btnShare, MaterialButton btnNext, CoordinatorLayout rootCoordinator, ImageView imgBanner, ImageView imgIcon, LinearLayout layoutContent, SimpleFrameBinding progressBar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnShare = btnShare;
        this.btnNext = btnNext;
        this.rootCoordinator = rootCoordinator;
        this.imgBanner = imgBanner;
        this.imgIcon = imgIcon;
        this.layoutContent = layoutContent;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(GoldenFarmLandingViewModel viewModel);

    public static GoldenFarmLandingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldenFarmLandingFragmentBinding inflateInternal(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The concrete class of the result is chosen by the data binding runtime for this layout
        // and returned through the generic ViewDataBinding.inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_golden_farm_landing, root, attachToRoot, component);
    }
}
